/*
 * Named set of ingredients that IngredientService looks up by id.
 */
package com.jaltevel.kos.ext.dispense.service.ingredient;

import java.util.Collection;

public interface IngredientSource
{
	public String getSourceId();

	public Collection<? extends BaseIngredient> getIngredients();

	public BaseIngredient getIngredient( String id );
}
