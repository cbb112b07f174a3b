package com.jaltevel.kos.ext.dispense.service.assignment;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.assembly.AssemblyListener;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionHolderListener;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionService;
import com.jaltevel.kos.ext.dispense.service.pumpevent.ReplaceLineListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Final service that also listens for assembly install and uninstall, container insert and remove,
 * and line replacement.
 */
public final class AssignmentService extends AbstractService implements AssemblyListener, InsertionHolderListener,
	ReplaceLineListener
{
	/**
	 * Assignments by holder path, kept in memory.
	 */
	private final Map<String, Assignment> assignments = new ConcurrentHashMap<>();
	private AssignmentContainerFactory containerFactory = new BasicContainerFactory();

	public boolean onBeanReady()
	{
		return true;
	}

	public void setContainerFactory( AssignmentContainerFactory containerFactory )
	{
		this.containerFactory = containerFactory;
	}

	/**
	 * assign may throw any Exception. unassign takes only a holder path and declares none.
	 */
	public void assign( Assignment assignment ) throws Exception
	{
		apply( assignment );
		assignments.put( assignment.getHolderPath(), assignment );
	}

	public void unassign( String holderPath )
	{
		Assignment assignment = assignments.remove( holderPath );
		if ( assignment != null && assignment.getContainer() != null )
		{
			getCtx().getBean( InsertionService.class ).removeContainer( assignment.getContainer() );
		}
	}

	public Collection<Assignment> getAssignments()
	{
		return new ArrayList<>( assignments.values() );
	}

	/**
	 * Makes the container of the assignment with the factory and inserts it into the holder; a
	 * holder not installed yet gets it when its assembly is installed.
	 */
	private void apply( Assignment assignment ) throws Exception
	{
		assignment.setContainer( containerFactory.getContainer( assignment.getIngredientId(), assignment.getContainerId(), assignment.getFactoryJson() ) );
		getCtx().getBean( InsertionService.class ).insert( false, assignment.getContainer(), assignment.getHolderPath() );
	}

	private void reapply( Assignment assignment )
	{
		try
		{
			apply( assignment );
			assignment.setError( null );
		}
		catch ( Exception e )
		{
			assignment.setError( String.valueOf( e ) );
		}
	}

	public void onPostInstall( Assembly assembly )
	{
		assignments.values().forEach( this::reapply );
	}

	/**
	 * The containers go with the assembly, so their removal does not end the assignments;
	 * onPostInstall makes new ones.
	 */
	public void onUninstall( Assembly assembly )
	{
		assignments.values().forEach( assignment -> assignment.setContainer( null ) );
	}

	/**
	 * Receives the container together with every holder it covers, as an array.
	 */
	@Override
	public void onContainerInsertStart( Container container, Holder[] holders )
	{
		// Another container going into an assigned holder ends its assignment.
		for ( Holder holder : holders )
		{
			assignments.computeIfPresent( holder.getHandle().getPath(), ( path, assignment ) -> assignment.getContainer() == container ? assignment : null );
		}
	}

	@Override
	public void onContainerRemove( Container container, Holder[] holders )
	{
		// The assigned container taken out other than by unassign ends its assignment.
		for ( Holder holder : holders )
		{
			assignments.computeIfPresent( holder.getHandle().getPath(), ( path, assignment ) -> assignment.getContainer() == container ? null : assignment );
		}
	}

	/**
	 * The new line is filled again from the assignment of the holder.
	 */
	@Override
	public void onLineReplaced( Holder holder )
	{
		Assignment assignment = assignments.get( holder.getHandle().getPath() );
		if ( assignment != null )
		{
			reapply( assignment );
		}
	}

	public AssignmentContainerFactory getContainerFactory()
	{
		return containerFactory;
	}
}
