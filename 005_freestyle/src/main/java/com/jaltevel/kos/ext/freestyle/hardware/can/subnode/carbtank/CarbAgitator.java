package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.carbtank;

import com.jaltevel.kos.commons.core.service.config.BeanChanges;
import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.state.StateAware;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

import java.io.IOException;

/**
 * Agitator for the carbonation tank, exposing its settings through a config bean and its live
 * status through a state bean.
 */
public class CarbAgitator implements ConfigAware<CarbAgitatorConfig>, StateAware<CarbAgitatorState>
{
    /**
     * The constructor is private, so instances come only from inside this class.
     */
    private CarbAgitator()                             {}

    public void setEnabled(boolean enabled)            {}

    /**
     * Returns a FutureWork so the caller can track a test agitation run that finishes later.
     */
    public FutureWork testAgitation()                  { return null; }

    public void onConfigChanged(BeanChanges changes)   {}

    @Override
    public CarbAgitatorState getState()           { return null; }

    /**
     * Takes the CAN object id of the water side to link to; the link can fail with an IOException.
     */
    public void linkWater(short cobId) throws IOException                 {}

    public Handle getHandle() { return null; }

    @Override
    public CarbAgitatorConfig getConfig()              { return null; }
    @Override
    public void setConfig(CarbAgitatorConfig config) {}
}
