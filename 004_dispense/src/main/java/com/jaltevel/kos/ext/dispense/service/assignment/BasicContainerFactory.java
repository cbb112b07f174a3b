package com.jaltevel.kos.ext.dispense.service.assignment;

import com.jaltevel.kos.ext.dispense.Container;

/**
 * AssignmentContainerFactory that returns null for any arguments.
 */
public class BasicContainerFactory implements AssignmentContainerFactory
{
	@Override
	public Container getContainer( String ingredientId, String containerId, String factoryJson ) throws Exception
	{
		return null;
	}
}
