package com.jaltevel.kos.ext.freestyle.hardware.can.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Static registry of board types and models, looked up by model number or board type name. The
 * known board types (the constants of CANBoardType) are registered from the start, without models.
 */
public class CANModelMgr
{
   private static final Map<String, CANBoardType> types = new HashMap<>();
   private static final Map<Integer, CANModel> models = new HashMap<>();

   static
   {
      for ( String name : new String[] { CANBoardType.MICRO12, CANBoardType.KSM, CANBoardType.MACKSM, CANBoardType.MICRO13,
            CANBoardType.MACRO, CANBoardType.MICROAGIT8, CANBoardType.RCGP, CANBoardType.QCGP, CANBoardType.NUTATING4,
            CANBoardType.TPM, CANBoardType.FCM, CANBoardType.FLEXMicro, CANBoardType.FLEXMacro } )
      {
         add( new CANBoardType( name ) );
      }
   }

   public static void add( CANBoardType type )
   {
      types.put( type.getName(), type );
   }

   public static CANModel getModel( int modelNumber )
   {
      return models.get( modelNumber );
   }

   public static CANBoardType getBoardType( String name )
   {
      return types.get( name );
   }

   /**
    * Registers a model number under a board type; the overloads add optional settings and an
    * instance ID type.
    */
   public static CANModel add( CANBoardType type, int modelNum )
   {
      return add( type, modelNum, null );
   }

   /**
    * Without an instance ID type the model uses none (NONE).
    */
   public static CANModel add( CANBoardType type, int modelNum, CANModelSettings modelSettings )
   {
      return add( type, modelNum, modelSettings, CANBoardInstanceIdType.NONE );
   }

   public static CANModel add( CANBoardType type, int modelNum, CANModelSettings modelSettings, CANBoardInstanceIdType instanceIdType )
   {
      CANModel model = new CANModel( type, modelNum, modelSettings, instanceIdType );
      type.getModels().add( model );
      models.put( modelNum, model );
      types.putIfAbsent( type.getName(), type );
      return model;
   }
}
