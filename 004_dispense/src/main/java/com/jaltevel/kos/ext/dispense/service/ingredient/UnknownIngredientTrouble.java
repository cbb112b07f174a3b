package com.jaltevel.kos.ext.dispense.service.ingredient;

import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.service.insertion.troubles.ContainerSliceTrouble;

/**
 * Trouble tied to a container slice whose ingredient is unknown; it sets no pour block type.
 */
public class UnknownIngredientTrouble extends ContainerSliceTrouble
{
	public UnknownIngredientTrouble( ContainerSlice slice, IngredientService ingredientService )
	{
		super( slice, null );
	}

	/**
	 * Returns null for every instance.
	 */
	public String getUnknonwnIngredientId()
	{
		return null;
	}
}
