/*
 * Trouble that gathers the availability locks of chosen beans and pour types, locking each one
 * with itself as the reference when added and unlocking them when removed.
 */
package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.commons.core.service.trouble.Trouble;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PourAvailabilityTrouble extends Trouble {

	private final List<AvailabilityLock> locks = new CopyOnWriteArrayList<>();

	public void blockIngredientPour( PourAvailability bean ) {blockPour(bean, PourAvailability.Type.INGREDIENT);}
	public void blockBeveragePour( PourAvailability bean ) {blockPour(bean, PourAvailability.Type.BEVERAGE);}
	/**
	 * Only records the lock; a lock listed after the trouble is added stays free until onAdded
	 * runs again.
	 */
	public void blockPour( PourAvailability bean, PourAvailability.Type type ) {locks.add(bean.getAvailabilityLock(type));}

	/**
	 * The blocked locks are held by this trouble while it is added.
	 */
	@Override
	public void onAdded() {
		locks.forEach(lock -> lock.lock(this));
	}

	@Override
	public void onRemoved() {
		locks.forEach(lock -> lock.unlock(this));
	}
}
