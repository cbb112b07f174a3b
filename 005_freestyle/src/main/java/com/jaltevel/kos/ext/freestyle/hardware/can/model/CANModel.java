package com.jaltevel.kos.ext.freestyle.hardware.can.model;

/**
 * One model of a board type, tied to its model number, its settings and how its nodes are
 * identified on the bus.
 */
public class CANModel
{
   public CANModel( CANBoardType type, int modelNumber, CANModelSettings settings, CANBoardInstanceIdType instanceIdType )
   {
      super();
   }

   public String getName()
   {
      return null;
   }

   public CANModelSettings getSettings()
   {
      return null;
   }

   public CANBoardType getType()
   {
      return null;
   }

   public int getModelNumber()
   {
      return 0;
   }

   public CANBoardInstanceIdType getInstanceIdType()
   {
      return null;
   }

   /**
    * True when this model is known but marked as not supported.
    */
   public boolean isUnsupported()
   {
      return false;
   }
}
