/*
 * Makes the container that AssignmentService inserts for an assignment.
 */
package com.jaltevel.kos.ext.dispense.service.assignment;

import com.jaltevel.kos.ext.dispense.Container;

public interface AssignmentContainerFactory
{
	public Container getContainer( String ingredientId, String containerId, String factoryJson ) throws Exception;
}
