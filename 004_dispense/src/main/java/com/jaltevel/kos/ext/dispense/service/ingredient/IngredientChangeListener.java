package com.jaltevel.kos.ext.dispense.service.ingredient;

public interface IngredientChangeListener
{
	/**
	 * Receives the service, the id of the changed source and the source itself.
	 */
	public void onIngredientChange( IngredientService service, String sourceId, IngredientSource source );
}
