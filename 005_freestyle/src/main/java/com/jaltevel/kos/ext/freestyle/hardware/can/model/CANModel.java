/*
 * Fixed pairing of a model number with its board type, settings and instance ID type, all set once
 * in the constructor. getName delegates to the type.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.model;

public class CANModel
{
   private final CANBoardType type;
   private final int modelNumber;
   private final CANModelSettings settings;
   private final CANBoardInstanceIdType instanceIdType;

   public CANModel( CANBoardType type, int modelNumber, CANModelSettings settings, CANBoardInstanceIdType instanceIdType )
   {
      super();
      this.type = type;
      this.modelNumber = modelNumber;
      // May be null; CANModelMgr passes null when a model is added without settings.
      this.settings = settings;
      this.instanceIdType = instanceIdType;
   }

   public String getName()
   {
      return type.getName();
   }

   public CANModelSettings getSettings()
   {
      return settings;
   }

   public CANBoardType getType()
   {
      return type;
   }

   public int getModelNumber()
   {
      return modelNumber;
   }

   public CANBoardInstanceIdType getInstanceIdType()
   {
      return instanceIdType;
   }

   public boolean isUnsupported()
   {
      // False for every instance of this class.
      return false;
   }
}
