package com.jaltevel.kos.ext.dispense.service.ingredient;

import com.jaltevel.kos.ext.dispense.service.insertion.InsertRequest;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionFilter;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionFilterConfig;

/**
 * Insertion filter named "ingredientFilter".
 */
public final class IngredientFilter extends InsertionFilter<InsertionFilterConfig>
{
	public static final String NAME = "ingredientFilter";

	public IngredientFilter()
	{
		super( NAME );
	}

	/**
	 * Does nothing for any request.
	 */
	@Override
	public void checkRequest( InsertRequest request )
	{
	}
}
