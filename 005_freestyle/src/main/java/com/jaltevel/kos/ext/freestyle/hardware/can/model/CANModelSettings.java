/*
 * Mutable holder of two EEPROM addresses for a model. Both are zero until set, and the setters
 * accept any int without checks.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.model;

public class CANModelSettings
{
   private int eepromAddr;
   private int externalEepromAddr;

   public int getEepromAddr()
   {
      return eepromAddr;
   }

   public void setEepromAddr( int eepromAddr )
   {
      this.eepromAddr = eepromAddr;
   }

   public int getExternalEepromAddr()
   {
      return externalEepromAddr;
   }

   public void setExternalEepromAddr( int externalEepromAddr )
   {
      this.externalEepromAddr = externalEepromAddr;
   }
}
