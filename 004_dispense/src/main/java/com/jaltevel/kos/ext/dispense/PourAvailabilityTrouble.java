package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.commons.core.service.trouble.Trouble;

/**
 * Trouble that blocks pours on a bean through its availability locks.
 */
public class PourAvailabilityTrouble extends Trouble {

	public void blockIngredientPour( PourAvailability bean ) {}
	public void blockBeveragePour( PourAvailability bean ) {}
	/**
	 * type chooses between an ingredient block and a beverage block.
	 */
	public void blockPour( PourAvailability bean, PourAvailability.Type type ) {}
}
