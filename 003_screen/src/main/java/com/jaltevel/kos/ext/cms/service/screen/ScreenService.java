package com.jaltevel.kos.ext.cms.service.screen;

import com.jaltevel.kos.commons.core.service.AbstractService;

/**
 * Final, with a private constructor, so it cannot be subclassed or built from outside.
 */
public final class ScreenService extends AbstractService
{	
	private ScreenService() { }
	
	@Override
	public boolean onBeanReady()
	{
	    return false;
	}
	
	public void mount( String path, ScreenContext ctx )
	{
	}
	
	public void unmount( ScreenContext ctx )
	{
	}
	
	public void unmount( String path )
	{
	}
}
