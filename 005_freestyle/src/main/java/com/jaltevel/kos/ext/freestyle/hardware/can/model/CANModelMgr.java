package com.jaltevel.kos.ext.freestyle.hardware.can.model;

/**
 * Static registry of board types and models, looked up by model number or board type name.
 */
public class CANModelMgr
{
   public static void add( CANBoardType type )
   {
   }

   public static CANModel getModel( int modelNumber )
   {
      return null;
   }

   public static CANBoardType getBoardType( String name )
   {
      return null;
   }

   /**
    * Registers a model number under a board type; the overloads add optional settings and an
    * instance ID type.
    */
   public static CANModel add( CANBoardType type, int modelNum )
   {
      return null;
   }

   public static CANModel add( CANBoardType type, int modelNum, CANModelSettings modelSettings )
   {
      return null;
   }

   public static CANModel add( CANBoardType type, int modelNum, CANModelSettings modelSettings, CANBoardInstanceIdType instanceIdType )
   {
      return null;
   }
}
