package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.carbtank;

import com.jaltevel.kos.commons.core.service.config.BeanChanges;
import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.state.StateAware;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.AbstractCANSubNode;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;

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

    /**
     * SDO index of the carb agitator on its board, one sub-index per value: ENABLED (1 or 0),
     * AGITATE_MS (agitates that long), WATER_COB_ID (CAN object id of the water side it fills
     * from), DRAWING (1 while carbonated water is drawn) and STATUS (bits the device reports, in
     * the order of the state's flags).
     */
    private static final int SDO_INDEX = 0x2200, ENABLED = 1, AGITATE_MS = 2, WATER_COB_ID = 3, DRAWING = 4, STATUS = 5;
    private static final int TEST_MS = 1000;

    private CarbAgitator()                             {}

    /**
     * Made by CarbTank: the agitator of the given board, with its handle under the tank's.
     */
    public CarbAgitator(Handle parent, CarbAgitatorAware board) {
        this.board = board;
        handle = new Handle(parent, "agitator");
        state = new CarbAgitatorState(handle);
        config = new CarbAgitatorConfig();
    }

    /**
     * The enabled flag goes to the config and, while the board is reached, to the device.
     */
    public void setEnabled(boolean enabled) {
        config.setEnabled(enabled);
        onConfigChanged(null);
    }

    /**
     * Returns a FutureWork so the caller can track a test agitation run that finishes later.
     */
    public FutureWork testAgitation() {
        FutureWork work = new FutureWork("testAgitation", TEST_MS);
        work.setRunnable(w -> {
            AbstractCANSubNode.simBoard((CANBoard<?>) board).writeSDOInt(SDO_INDEX, AGITATE_MS, TEST_MS);
            w.setTimeout(TEST_MS, FutureWork::success);
        });
        work.run();
        return work;
    }

    public void onConfigChanged(BeanChanges changes) {
        SimCANBoard sim = ((CANBoard<?>) board).getSimBoard();
        if (sim != null) {
            sim.writeSDOInt(SDO_INDEX, ENABLED, config.isEnabled() ? 1 : 0);
        }
    }

    /**
     * Tells the device, while its board is reached, whether carbonated water is being drawn.
     */
    public void setDrawing(boolean drawing) {
        SimCANBoard sim = ((CANBoard<?>) board).getSimBoard();
        if (sim != null) {
            sim.writeSDOInt(SDO_INDEX, DRAWING, drawing ? 1 : 0);
        }
    }

    /**
     * The state is read from the device while the board is reached.
     */
    @Override
    public CarbAgitatorState getState() {
        SimCANBoard sim = ((CANBoard<?>) board).getSimBoard();
        if (sim != null) {
            int status = sim.readSDOInt(SDO_INDEX, STATUS);
            state.setAgitating((status & 1) != 0);
            state.setCarbonatorFault((status & 2) != 0);
            state.setHighProbeWet((status & 4) != 0);
            state.setLowProbeWet((status & 8) != 0);
            state.setProbesDetected((status & 16) != 0);
        }
        return state;
    }

    /**
     * Takes the CAN object id of the water side to link to; the link can fail with an IOException.
     */
    public void linkWater(short cobId) throws IOException                 {
        AbstractCANSubNode.simBoard((CANBoard<?>) board).writeSDOInt(SDO_INDEX, WATER_COB_ID, cobId);
    }

    public Handle getHandle() { return handle; }

    @Override
    public CarbAgitatorConfig getConfig()              { return config; }
    @Override
    public void setConfig(CarbAgitatorConfig config) { this.config = config; }
}
