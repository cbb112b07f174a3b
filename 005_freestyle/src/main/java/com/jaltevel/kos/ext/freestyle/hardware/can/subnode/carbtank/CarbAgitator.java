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
    private CarbAgitatorAware board;
    private Handle handle;
    private CarbAgitatorState state;
    private CarbAgitatorConfig config;

    private CarbAgitator()                             {}

    /**
     * Made by CarbTank: the agitator of the given board, with its handle under the tank's.
     */
    public CarbAgitator(Handle parent, CarbAgitatorAware board) {
        this.board = board;
        handle = new Handle(parent, "agitator");
        state = new CarbAgitatorState(handle);
    }

    public void setEnabled(boolean enabled)            {}

    /**
     * Returns a FutureWork so the caller can track a test agitation run that finishes later.
     */
    public FutureWork testAgitation()                  { return null; }

    public void onConfigChanged(BeanChanges changes)   {}

    @Override
    public CarbAgitatorState getState()           { return state; }

    /**
     * Takes the CAN object id of the water side to link to; the link can fail with an IOException.
     */
    public void linkWater(short cobId) throws IOException                 {}

    public Handle getHandle() { return handle; }

    @Override
    public CarbAgitatorConfig getConfig()              { return config; }
    @Override
    public void setConfig(CarbAgitatorConfig config) { this.config = config; }
}
