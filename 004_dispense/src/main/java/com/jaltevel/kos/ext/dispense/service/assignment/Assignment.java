/*
 * Mutable record that ties an ingredient to a holder path. It holds the ids and factory JSON from
 * which AssignmentService's factory makes a container, the container last made, and the error from
 * the last failed reapply.
 */
package com.jaltevel.kos.ext.dispense.service.assignment;

import com.jaltevel.kos.ext.dispense.Container;

public final class Assignment
{
	private String ingredientId;
	private String holderPath;
	private String containerId;
	private String factoryJson;
	private long createTime;
	/**
	 * Set by AssignmentService.apply, and set back to null when the assembly is uninstalled.
	 */
	private Container container;
	/**
	 * String.valueOf of the exception from a failed reapply, and null again after one succeeds.
	 */
	private String error;

	public String getIngredientId()
	{
		return ingredientId;
	}

	public String getHolderPath()
	{
		return holderPath;
	}

	public String getContainerId()
	{
		return containerId;
	}

	public String getFactoryJson()
	{
		return factoryJson;
	}

	public long getCreateTime()
	{
		return createTime;
	}

	public Container getContainer()
	{
		return container;
	}

	public String getError()
	{
		return error;
	}

	public void setIngredientId( String ingredientId )
	{
		this.ingredientId = ingredientId;
	}

	public void setHolderPath( String holderPath )
	{
		this.holderPath = holderPath;
	}

	public void setContainerId( String containerId )
	{
		this.containerId = containerId;
	}

	public void setFactoryJson( String factoryJson )
	{
		this.factoryJson = factoryJson;
	}

	public void setCreateTime( long createTime )
	{
		this.createTime = createTime;
	}

	public void setContainer( Container container )
	{
		this.container = container;
	}

	public void setError( String error )
	{
		this.error = error;
	}

	@Override
	public String toString()
	{
		// The error part appears only when one is set, e.g. Assignment[h <- i, container=c].
		return "Assignment[" + holderPath + " <- " + ingredientId + ", container=" + containerId + ( error == null ? "" : ", error=" + error ) + "]";
	}
}
