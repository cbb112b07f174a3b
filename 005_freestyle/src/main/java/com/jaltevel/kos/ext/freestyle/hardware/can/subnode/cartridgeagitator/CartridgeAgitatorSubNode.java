package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.cartridgeagitator;

import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.AbstractCANSubNode;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;
import com.jaltevel.kos.ext.freestyle.sim.can.subnode.SimCartridgeAgitator;

import java.io.IOException;

public class CartridgeAgitatorSubNode extends AbstractCANSubNode
{
    /**
     * Mode value 3 selects a single agitation run.
     */
    public static final int AGITATOR_MODE_ONE_SHOT            = 3;

    /**
     * Sub-indexes: MODE (off, home or one shot), the RPM and duration of a one-shot run, and the
     * home sensor (non-zero when homed).
     */
    private static final int MODE = 1, RPM = 2, DURATION_MS = 3, HOMED = 4;
    private static final int AGITATOR_MODE_OFF = 0, AGITATOR_MODE_HOME = 1;

    private final CartridgeAgitatorState state;

    public CartridgeAgitatorSubNode(final CANBoard<?> board, int subNodeId) {
        super(board, subNodeId);
        state = new CartridgeAgitatorState(new Handle(new Handle(null, board.getName()), "agitator" + subNodeId));
    }
    
    public CartridgeAgitatorState getState() { return state; }

    /**
     * Runs one agitation of durationMs at rpm; the device stops by itself at its end.
     */
    public void agitate(int rpm, int durationMs) throws IOException {
        write(RPM, rpm);
        write(DURATION_MS, durationMs);
        write(MODE, AGITATOR_MODE_ONE_SHOT);
        simAgitator().turn();
    }

    /**
     * The simulated agitator at this sub-node, made when first used; it reports its home sensor
     * at HOMED.
     */
    private SimCartridgeAgitator simAgitator() throws IOException {
        SimCANBoard sim = simBoard(board);
        synchronized (sim) {
            if (sim.getSubNode(subnodeNumber) == null) {
                sim.add(new SimCartridgeAgitator(sim, subnodeNumber, SDO_INDEX + subnodeNumber, HOMED));
            }
            return (SimCartridgeAgitator) sim.getSubNode(subnodeNumber);
        }
    }

    public void stop() throws IOException {
        write(MODE, AGITATOR_MODE_OFF);
    }

    /**
     * Moves the agitator to its home (open) position; homing lasts until the sensor reads homed.
     */
    public void home() throws IOException {
        write(MODE, AGITATOR_MODE_HOME);
        state.setHoming(true);
    }

    /**
     * Reads the home sensor into the state; false while the board is not reached.
     */
    public boolean readHomed() {
        Integer homed = poll(HOMED);
        state.setHomed(homed != null && homed != 0);
        state.setHoming(state.isHoming() && !state.isHomed());
        return state.isHomed();
    }
}
