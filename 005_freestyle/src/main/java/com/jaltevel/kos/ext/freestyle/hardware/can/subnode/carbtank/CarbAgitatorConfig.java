/*
 * Config bean holding only the enabled flag, which the carb agitator writes to its device as 1 or
 * 0.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.carbtank;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

public class CarbAgitatorConfig extends ConfigBean
{
    /**
     * Defaults to false until setEnabled is called.
     */
    private boolean enabled;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
