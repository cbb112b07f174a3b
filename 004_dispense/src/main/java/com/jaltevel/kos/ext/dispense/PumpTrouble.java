/*
 * Trouble tied to one pump that can block that pump's ingredient or beverage pours. It reports the
 * pump's nozzle, pump, ingredient and holder by reading the pump at each call, so the values
 * follow later changes.
 */
package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.ext.dispense.troubles.HolderTroubleIface;
import com.jaltevel.kos.ext.dispense.troubles.PumpTroubleIface;

public class PumpTrouble extends PourAvailabilityTrouble implements PumpTroubleIface, HolderTroubleIface {

	private final Pump<?> pump;

	public PumpTrouble( Pump<?> pump ) {
		this.pump = pump;
		PumpTroubleIface.addIface(this);
		HolderTroubleIface.addIface(this);
	}

	public void blockIngredientPour() {blockIngredientPour(pump);}
	public void blockBeveragePour() {blockBeveragePour(pump);}

	@Override
	public String getNozzlePath() {return pump.getNozzle() == null ? null : pump.getNozzle().getHandle().getPath();}

	@Override
	public String getPumpPath() {return pump.getHandle().getPath();}

	@Override
	public String getIngredientId() {return pump.getIngredientId();}

	@Override
	public String[] getHolderPaths() {return pump.getHolder() == null ? new String[0] : new String[] {pump.getHolder().getHandle().getPath()};}

	@Override
	public String[] getHolderNames() {return pump.getHolder() == null ? new String[0] : new String[] {pump.getHolder().getHandle().getName()};}

	@Override
	public String toString() {return getType() + "[" + getPumpPath() + "]";}

	public Pump<?> getPump() {return pump;}
}
