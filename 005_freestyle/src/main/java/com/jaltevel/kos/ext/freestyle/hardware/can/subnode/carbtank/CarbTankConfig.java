/*
 * Config bean with one enabled flag, false by default. CarbTank copies it to its agitator.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.carbtank;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

public class CarbTankConfig extends ConfigBean
{
   private boolean enabled;

   public boolean isEnabled()
   {
      return enabled;
   }

   public void setEnabled( boolean enabled )
   {
      this.enabled = enabled;
   }
}
