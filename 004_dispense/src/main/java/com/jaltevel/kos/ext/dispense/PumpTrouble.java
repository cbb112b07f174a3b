package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.ext.dispense.troubles.HolderTroubleIface;
import com.jaltevel.kos.ext.dispense.troubles.PumpTroubleIface;

/**
 * Trouble tied to one pump, reporting the nozzle, pump and holder paths involved.
 */
public class PumpTrouble extends PourAvailabilityTrouble implements PumpTroubleIface, HolderTroubleIface {

	public PumpTrouble( Pump<?> pump ) {}

	/**
	 * Forms that take no bean and act on the pump given to the constructor.
	 */
	public void blockIngredientPour() {}
	public void blockBeveragePour() {}

	@Override
	public String getNozzlePath() {return null;}

	@Override
	public String getPumpPath() {return null;}

	@Override
	public String getIngredientId() {return null;}

	/**
	 * A pump can belong to several holders, so paths and names are arrays.
	 */
	@Override
	public String[] getHolderPaths() {return null;}

	@Override
	public String[] getHolderNames() {return null;}

	@Override
	public String toString() {return null;}

	public Pump<?> getPump() {return null;}
}
