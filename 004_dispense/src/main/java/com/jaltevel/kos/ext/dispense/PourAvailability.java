package com.jaltevel.kos.ext.dispense;

/**
 * Gives access to the locks that control beverage and ingredient pours.
 */
public interface PourAvailability {

	/**
	 * Selects which of the two locks getAvailabilityLock returns.
	 */
	enum Type {
		INGREDIENT,
        BEVERAGE
	}

    /**
     * Maps a Type to the matching ingredient or beverage lock.
     */
    default AvailabilityLock getAvailabilityLock( Type type ) {return type == Type.INGREDIENT ? getIngredientAvailabilityLock() : getBeverageAvailabilityLock();}

    public AvailabilityLock getIngredientAvailabilityLock();
	public AvailabilityLock getBeverageAvailabilityLock();
}
