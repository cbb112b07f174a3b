package com.jaltevel.kos.ext.dispense.service.assignment;

import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.ContainerSlice;

/**
 * AssignmentContainerFactory that makes a container with one slice of the ingredient.
 */
public class BasicContainerFactory implements AssignmentContainerFactory
{
	@Override
	public Container getContainer( String ingredientId, String containerId, String factoryJson ) throws Exception
	{
		return new Container( containerId, new ContainerSlice( ingredientId ) );
	}
}
