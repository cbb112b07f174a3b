/*
 * A board type's name plus the list of models registered under it, used to ask whether a model
 * number belongs to the type. The string constants are the type names CANModelMgr registers.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.model;

import java.util.ArrayList;
import java.util.List;

public class CANBoardType
{
   public static final String MICRO12 = "MICRO12";
   public static final String KSM = "KSM";
   public static final String MACKSM = "MACKSM";
   public static final String MICRO13 = "MICRO13";
   public static final String MACRO = "MACRO";
   public static final String MICROAGIT8 = "MICROAGIT8";
   public static final String RCGP = "RCGP";
   public static final String QCGP = "QCGP";
   public static final String NUTATING4 = "NUTATING4";
   public static final String TPM = "TPM";
   public static final String FCM = "FCM";
   public static final String FLEXMicro = "FLEXMicro";
   public static final String FLEXMacro = "FLEXMacro";

   private final String boardName;
   /**
    * Returned directly by getModels, so the registry and any caller change this same list.
    */
   private final List<CANModel> models = new ArrayList<>();

   public CANBoardType( String boardName )
   {
      super();
      this.boardName = boardName;
   }

   /**
    * CANModelMgr adds each model registered under this type to this list.
    */
   public List<CANModel> getModels()
   {
      return models;
   }

   /**
    * Scans the models in order. With models 12 and 13, isMatch(13) is true and isMatch(14) is
    * false. An empty list always gives false.
    */
   public boolean isMatch( int modelNumber )
   {
      return models.stream().anyMatch( m -> m.getModelNumber() == modelNumber );
   }

   /**
    * Compares by number only, so any model with a registered number matches, whatever its type.
    */
   public boolean isMatch( CANModel model )
   {
      return isMatch( model.getModelNumber() );
   }

   public String getName()
   {
      return boardName;
   }

   /**
    * Gives the same value as getName.
    */
   public String getBoardType()
   {
      return boardName;
   }
}
