package com.jaltevel.kos.ext.cms.service.screen;

import com.jaltevel.kos.commons.core.service.AbstractService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Final, with a private constructor, so it cannot be subclassed or built from outside.
 * It keeps the screen contexts mounted, by path.
 */
public final class ScreenService extends AbstractService
{	
	private final Map<String, ScreenContext> contexts = Collections.synchronizedMap( new HashMap<>() );
	
	private ScreenService() { }
	
	@Override
	public boolean onBeanReady()
	{
	    return true;
	}
	
	/**
	 * The path becomes the context's path; a context mounted there before is unmounted, and so is
	 * the path the context was mounted at before.
	 */
	public void mount( String path, ScreenContext ctx )
	{
	    contexts.remove( ctx.getPath(), ctx );
	    ScreenContext replaced = contexts.put( path, ctx );
	    if ( replaced != null && replaced != ctx )
	    {
	        replaced.setPath( null );
	    }
	    ctx.setPath( path );
	}
	
	public void unmount( ScreenContext ctx )
	{
	    unmount( ctx.getPath() );
	}
	
	/**
	 * Unmounting a path where nothing is mounted changes nothing.
	 */
	public void unmount( String path )
	{
	    ScreenContext ctx = contexts.remove( path );
	    if ( ctx != null )
	    {
	        ctx.setPath( null );
	    }
	}
}
