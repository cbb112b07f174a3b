package com.jaltevel.kos.ext.dispense.service.assignment;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.assembly.AssemblyListener;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionHolderListener;
import com.jaltevel.kos.ext.dispense.service.pumpevent.ReplaceLineListener;

import java.util.Collection;

/**
 * Final service that also listens for assembly install and uninstall, container insert and remove,
 * and line replacement.
 */
public final class AssignmentService extends AbstractService implements AssemblyListener, InsertionHolderListener,
	ReplaceLineListener
{
	public boolean onBeanReady()
	{
		return false;
	}

	public void setContainerFactory( AssignmentContainerFactory containerFactory )
	{
	}

	/**
	 * assign may throw any Exception. unassign takes only a holder path and declares none.
	 */
	public void assign( Assignment assignment ) throws Exception
	{
	}

	public void unassign( String holderPath )
	{
	}

	public Collection<Assignment> getAssignments()
	{
		return null;
	}

	public void onPostInstall( Assembly assembly )
	{
	}

	public void onUninstall( Assembly assembly )
	{
	}

	/**
	 * Receives the container together with every holder it covers, as an array.
	 */
	@Override
	public void onContainerInsertStart( Container container, Holder[] holders )
	{
	}

	@Override
	public void onContainerRemove( Container container, Holder[] holders )
	{
	}

	@Override
	public void onLineReplaced( Holder holder )
	{
	}

	public AssignmentContainerFactory getContainerFactory()
	{
		return null;
	}
}
