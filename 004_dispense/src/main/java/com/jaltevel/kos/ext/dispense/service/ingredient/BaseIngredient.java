package com.jaltevel.kos.ext.dispense.service.ingredient;

import java.util.Objects;

/**
 * An ingredient known to an IngredientSource: id, name and type. Two ingredients are equal when
 * their ids are.
 */
public class BaseIngredient
{
	private String id;
	private String name;
	private String type;

	public String getId()
	{
		return id;
	}

	public void setId( String id )
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public String getType()
	{
		return type;
	}

	public void setType( String type )
	{
		this.type = type;
	}

	@Override
	public boolean equals( Object obj )
	{
		// Only id counts; name and type are ignored, and two ingredients with null ids are equal.
		return obj instanceof BaseIngredient && Objects.equals( id, ( (BaseIngredient) obj ).id );
	}

	@Override
	public int hashCode()
	{
		// Matches equals. Changing id while the ingredient sits in a hash set or serves as a map
		// key makes it unreachable there.
		return Objects.hashCode( id );
	}
}
