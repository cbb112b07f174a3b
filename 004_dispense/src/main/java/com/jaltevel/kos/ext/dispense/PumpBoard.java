package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.hardware.Board;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.grants.PumpOpLimitAware;

import java.util.List;

/**
 * Hardware board that hosts pumps, with pour locks and a limit on concurrent pump operations.
 */
public abstract class PumpBoard extends Board implements PourAvailability, PumpOpLimitAware {

    public PumpBoard( Assembly assembly, String key ) {
        super(assembly, key);
    }

    /**
     * Same check as in DispenseAssembly, scoped to the pumps on this board.
     */
    public boolean checkPumpOpLimits(List<String> pumpPaths) {return false;}

    public AvailabilityLock getBeverageAvailabilityLock() {return null;}
	public AvailabilityLock getIngredientAvailabilityLock()  {return null;}
	public int getPumpOpGrantLimit() {return 0;}
	public void setPumpOpGrantLimit(int pumpOpGrantLimit) {}

}
