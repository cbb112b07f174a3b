package com.jaltevel.kos.ext.freestyle.hardware.can.model;

import java.util.List;

/**
 * Names a kind of CAN board and the models that belong to it; the string constants are the known
 * board type names.
 */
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

   public CANBoardType( String boardName )
   {
      super();
   }

   public List<CANModel> getModels()
   {
      return null;
   }

   /**
    * Tells whether the given numeric model number belongs to this board type.
    */
   public boolean isMatch( int modelNumber )
   {
      return false;
   }

   /**
    * Same test as the model-number overload, taking a model object.
    */
   public boolean isMatch( CANModel model )
   {
      return false;
   }

   public String getName()
   {
      return null;
   }

   public String getBoardType()
   {
      return null;
   }
}
