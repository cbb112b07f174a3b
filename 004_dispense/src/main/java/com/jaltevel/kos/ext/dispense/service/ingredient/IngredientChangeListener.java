package com.jaltevel.kos.ext.dispense.service.ingredient;

public interface IngredientChangeListener
{
	/**
	 * Receives the service, the changed ingredient id and the source involved.
	 */
	public void onIngredientChange( IngredientService service, String id, IngredientSource source );
}
