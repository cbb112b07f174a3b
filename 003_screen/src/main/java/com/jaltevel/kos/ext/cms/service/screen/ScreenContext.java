package com.jaltevel.kos.ext.cms.service.screen;

import com.jaltevel.kos.commons.core.vfs.VFSParent;
import com.jaltevel.kos.commons.core.vfs.VFSSource;
import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.core.manifest.ResolvedManifestSection;

import java.io.InputStream;
import java.util.List;

/**
 * VFS source for screens; here getInputStream always returns null and isEnabled is always false.
 */
public class ScreenContext implements VFSSource
{
	public String getPath()
	{
	    return null;
	}
	
	/**
	 * Both add overloads ignore their argument, so getScreens stays null rather than an empty
	 * list.
	 */
	public void add( ResolvedManifestSection section )
	{
	}
	
	public void add( KabFile kab )
	{
	}
	
	public InputStream getInputStream( String path )
	{
	    return null;
	}
	
	//-----------------------------------------------------------------
	// ScreenContext Methods
	//-----------------------------------------------------------------
	public boolean isEnabled()
	{
	    return false;
	}
	
	/**
	 * Callers must handle null; no list is ever returned.
	 */
	public List<Screen> getScreens()
	{
	    return null;
	}
	
	//-----------------------------------------------------------------
	// Properties
	//-----------------------------------------------------------------
	public VFSParent getParent()
	{
	    return null;
	}
	
	/**
	 * Does nothing, so getParent keeps returning null.
	 */
	public void setParent( VFSParent parent )
	{
	}
}
