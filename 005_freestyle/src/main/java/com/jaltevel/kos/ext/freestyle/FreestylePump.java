package com.jaltevel.kos.ext.freestyle;

import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.PumpBoard;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;

/**
 * Pump base for this extension; the type parameter ties each pump to a FreestylePumpConfig
 * subtype, so its config has the extension's fields.
 */
public abstract class FreestylePump<T extends FreestylePumpConfig> extends Pump<T> {

    private boolean fixedRatePump;

    /**
     * @param board the board to which this pump is a sub-node
     * @param info the pump info
     */
    public FreestylePump(PumpBoard board, PumpInfo info) {
        super(board, info.getName(), info.getCategory());

    }

    /**
     * Callers can use this to tell fixed-rate pumps apart from other pumps.
     */
    public boolean isFixedRatePump() {
        return fixedRatePump;
    }

    public void setFixedRatePump( boolean fixedRatePump ) {
        this.fixedRatePump = fixedRatePump;

    }

}
