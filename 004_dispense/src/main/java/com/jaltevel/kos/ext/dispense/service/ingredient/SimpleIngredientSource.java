package com.jaltevel.kos.ext.dispense.service.ingredient;

import java.util.Collection;

/**
 * Source with an id fixed at construction, filled through add.
 */
public class SimpleIngredientSource implements IngredientSource
{
	public SimpleIngredientSource( String sourceId )
	{
	}

	public void add( BaseIngredient ingredient )
	{
	}

	@Override
	public Collection<BaseIngredient> getIngredients()
	{
		return null;
	}

	@Override
	public BaseIngredient getIngredient( String id )
	{
		return null;
	}

	@Override
	public String getSourceId()
	{
		return null;
	}
}
