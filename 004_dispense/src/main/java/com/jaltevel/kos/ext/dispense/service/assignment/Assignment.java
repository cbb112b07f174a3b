package com.jaltevel.kos.ext.dispense.service.assignment;

import com.jaltevel.kos.ext.dispense.Container;

/**
 * Final holder for one assignment: ingredient id, holder path, container id, factory JSON, create
 * time, container and error text.
 */
public final class Assignment
{
	public String getIngredientId()
	{
		return null;
	}

	public String getHolderPath()
	{
		return null;
	}

	public String getContainerId()
	{
		return null;
	}

	/**
	 * Matches the factoryJson argument of AssignmentContainerFactory.getContainer.
	 */
	public String getFactoryJson()
	{
		return null;
	}

	public long getCreateTime()
	{
		return 0l;
	}

	public Container getContainer()
	{
		return null;
	}

	public String getError()
	{
		return null;
	}

	public void setIngredientId( String ingredientId )
	{
	}

	public void setHolderPath( String holderPath )
	{
	}

	public void setContainerId( String containerId )
	{
	}

	public void setFactoryJson( String factoryJson )
	{

	}

	public void setCreateTime( long createTime )
	{
	}

	public void setContainer( Container container )
	{
	}

	public void setError( String error )
	{
	}

	@Override
	public String toString()
	{
		return null;
	}
}
