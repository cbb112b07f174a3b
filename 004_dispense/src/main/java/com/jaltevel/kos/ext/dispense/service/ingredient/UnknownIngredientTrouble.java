package com.jaltevel.kos.ext.dispense.service.ingredient;

import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.service.insertion.troubles.ContainerSliceTrouble;

/**
 * Trouble tied to a container slice whose ingredient is unknown; it sets no pour block type.
 */
public class UnknownIngredientTrouble extends ContainerSliceTrouble
{
	private final String ingredientId;

	public UnknownIngredientTrouble( ContainerSlice slice, IngredientService ingredientService )
	{
		super( slice, null );
		ingredientId = slice.getIngredientId();
	}

	/**
	 * The ingredient id of the slice that no source knows.
	 */
	public String getUnknonwnIngredientId()
	{
		return ingredientId;
	}
}
