/*
 * Hardware board that hosts pumps, with its own beverage and ingredient locks and a limit on how
 * many of its pumps can be granted at once.
 */
package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.hardware.Board;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.grants.PumpOpLimitAware;

import java.util.List;

public abstract class PumpBoard extends Board implements PourAvailability, PumpOpLimitAware {

    private final AvailabilityLock beverageLock = new AvailabilityLock();
    private final AvailabilityLock ingredientLock = new AvailabilityLock();
    private int pumpOpGrantLimit;

    public PumpBoard( Assembly assembly, String key ) {
        super(assembly, key);
    }

    public boolean checkPumpOpLimits(List<String> pumpPaths) {
        // Counts only paths that start with this board's name and a dot: for board b1 with limit
        // 2, the paths b1.p1, b1.p2 and b10.p1 count 2 and pass; a limit of 0 or less allows any
        // number.
        return pumpOpGrantLimit <= 0 || pumpPaths.stream().filter(path -> path.startsWith(getName() + ".")).count() <= pumpOpGrantLimit;
    }

    public AvailabilityLock getBeverageAvailabilityLock() {return beverageLock;}
	public AvailabilityLock getIngredientAvailabilityLock()  {return ingredientLock;}
	public int getPumpOpGrantLimit() {return pumpOpGrantLimit;}
	public void setPumpOpGrantLimit(int pumpOpGrantLimit) {this.pumpOpGrantLimit = pumpOpGrantLimit;}

}
