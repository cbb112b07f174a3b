package com.jaltevel.kos.ext.dispense.service.ingredient;

import com.jaltevel.kos.commons.core.service.AbstractService;

import java.util.Collection;

public final class IngredientService extends AbstractService
{
	public static final String DEFAULT_INGREDIENT_SOURCE_SEPARATOR = "::";

	public void setDefaultSource( IngredientSource defaultSource )
	{
	}

	public IngredientSource getDefaultSource()
	{
		return null;
	}

	public void addSource( IngredientSource source )
	{
	}

	public void removeSource( String sourceId )
	{
	}

	public IngredientSource getSource( String sourceId )
	{
		return null;
	}

	public Collection<IngredientSource> getSources()
	{
		return null;
	}

	public boolean hasSource( String sourceId )
	{
		return false;
	}

	public boolean hasAnySource()
	{
		return false;
	}

	public BaseIngredient getIngredient( String id )
	{
		return null;
	}

	/**
	 * The second overload takes a source id in addition to the ingredient id.
	 */
	public BaseIngredient getIngredient( String sourceId, String id )
	{
		return null;
	}

	public String getIngredientSourceSeparator()
	{
		return null;
	}
}
