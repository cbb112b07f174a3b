/*
 * In-memory IngredientSource whose ingredients sit in a concurrent map keyed by ingredient id.
 */
package com.jaltevel.kos.ext.dispense.service.ingredient;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SimpleIngredientSource implements IngredientSource
{
	private final String sourceId;
	private final Map<String, BaseIngredient> ingredients = new ConcurrentHashMap<>();

	public SimpleIngredientSource( String sourceId )
	{
		this.sourceId = sourceId;
	}

	public void add( BaseIngredient ingredient )
	{
		// Adding a second ingredient with the same id replaces the first.
		ingredients.put( ingredient.getId(), ingredient );
	}

	@Override
	public Collection<BaseIngredient> getIngredients()
	{
		// This is the map's live values view, so later adds show through it.
		return ingredients.values();
	}

	@Override
	public BaseIngredient getIngredient( String id )
	{
		return ingredients.get( id );
	}

	@Override
	public String getSourceId()
	{
		return sourceId;
	}
}
