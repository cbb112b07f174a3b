package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.carbtank;

import com.jaltevel.kos.commons.core.service.config.ConfigBean;

public class CarbAgitatorConfig extends ConfigBean
{
    /**
     * Enabled flag carried in the config bean, which the agitator reads through getConfig.
     */
    public boolean isEnabled() { return false; }
    public void setEnabled(boolean enabled) {}
}
