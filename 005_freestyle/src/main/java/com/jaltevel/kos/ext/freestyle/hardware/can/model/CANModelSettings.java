package com.jaltevel.kos.ext.freestyle.hardware.can.model;

/**
 * Per-model settings holding the internal and external EEPROM addresses.
 */
public class CANModelSettings
{
   public int getEepromAddr()
   {
      return 0;
   }

   public void setEepromAddr( int eepromAddr )
   {
   }

   public int getExternalEepromAddr()
   {
      return 0;
   }

   public void setExternalEepromAddr( int externalEepromAddr )
   {
   }
}
