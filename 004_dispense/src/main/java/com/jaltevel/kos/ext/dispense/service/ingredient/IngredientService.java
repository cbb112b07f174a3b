/*
 * Registry of ingredient sources keyed by source id, plus an optional default source. Lookups take
 * either a qualified id, resolved in the named source, or a plain id, resolved in the default.
 * Setting the default, adding a source or removing one tells the IngredientChangeListener beans of
 * the context.
 */
package com.jaltevel.kos.ext.dispense.service.ingredient;

import com.jaltevel.kos.commons.core.service.AbstractService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IngredientService extends AbstractService
{
	public static final String DEFAULT_INGREDIENT_SOURCE_SEPARATOR = "::";

	private final Map<String, IngredientSource> sources = new ConcurrentHashMap<>();
	private IngredientSource defaultSource;

	public void setDefaultSource( IngredientSource defaultSource )
	{
		this.defaultSource = defaultSource;
		notifyChange( defaultSource );
	}

	public IngredientSource getDefaultSource()
	{
		return defaultSource;
	}

	public void addSource( IngredientSource source )
	{
		// A source whose id is already present replaces the old one, and listeners are still told.
		sources.put( source.getSourceId(), source );
		notifyChange( source );
	}

	public void removeSource( String sourceId )
	{
		// Removing an unknown id changes nothing and notifies no one.
		IngredientSource source = sources.remove( sourceId );
		if ( source != null )
		{
			notifyChange( source );
		}
	}

	public IngredientSource getSource( String sourceId )
	{
		return sources.get( sourceId );
	}

	public Collection<IngredientSource> getSources()
	{
		return new ArrayList<>( sources.values() );
	}

	public boolean hasSource( String sourceId )
	{
		return sources.containsKey( sourceId );
	}

	public boolean hasAnySource()
	{
		return defaultSource != null || !sources.isEmpty();
	}

	/**
	 * An id written "source::id" is looked up in that source, a plain id in the default source.
	 */
	public BaseIngredient getIngredient( String id )
	{
		// The split limit of 2 keeps later separators in the id, e.g. "a::b::c" gives source "a"
		// and id "b::c".
		String[] parts = id.split( DEFAULT_INGREDIENT_SOURCE_SEPARATOR, 2 );
		IngredientSource source = parts.length == 2 ? getSource( parts[0] ) : defaultSource;
		// An unknown source, or no default, yields null rather than an exception.
		return source == null ? null : source.getIngredient( parts[parts.length - 1] );
	}

	public BaseIngredient getIngredient( String sourceId, String id )
	{
		// Joining the pair into source::id lets both forms share one lookup, e.g. (null, "x") goes
		// to the default source and ("s", "x") to source s.
		return sourceId == null ? getIngredient( id ) : getIngredient( sourceId + DEFAULT_INGREDIENT_SOURCE_SEPARATOR + id );
	}

	public String getIngredientSourceSeparator()
	{
		return DEFAULT_INGREDIENT_SOURCE_SEPARATOR;
	}

	/**
	 * Tells the IngredientChangeListener beans that the ingredients of the source changed; the id
	 * passed is the source id.
	 */
	private void notifyChange( IngredientSource source )
	{
		for ( IngredientChangeListener listener : getCtx().getBeans( IngredientChangeListener.class ) )
		{
			listener.onIngredientChange( this, source.getSourceId(), source );
		}
	}
}
