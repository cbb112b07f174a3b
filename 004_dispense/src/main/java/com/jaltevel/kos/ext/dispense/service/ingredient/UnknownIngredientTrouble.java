package com.jaltevel.kos.ext.dispense.service.ingredient;

import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.service.insertion.troubles.ContainerSliceTrouble;

/**
 * Trouble tied to a container slice. Its constructor passes null for both arguments of
 * ContainerSliceTrouble.
 */
public class UnknownIngredientTrouble extends ContainerSliceTrouble
{
	public UnknownIngredientTrouble( ContainerSlice slice, IngredientService ingredientService )
	{
		super( null, null );
	}

	/**
	 * Returns null for every instance.
	 */
	public String getUnknonwnIngredientId()
	{
		return null;
	}
}
