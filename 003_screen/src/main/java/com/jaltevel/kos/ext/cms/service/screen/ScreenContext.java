package com.jaltevel.kos.ext.cms.service.screen;

import com.fasterxml.jackson.databind.JsonNode;
import com.jaltevel.kos.commons.core.vfs.VFSParent;
import com.jaltevel.kos.commons.core.vfs.VFSSource;
import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.core.manifest.ResolvedManifestSection;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * VFS source for screens. A screen KAB's descriptor.json lists its screens under "screens", one
 * object per screen with the Screen fields; kabPath names the screen's content file in the KAB:
 * <pre>
 * { "screens": [ { "name": "welcome", "kabPath": "img/welcome.png", "contentType": "image/png",
 *                  "screenType": "idle", "width": 1920, "height": 1080, "priority": 1 } ] }
 * </pre>
 * A screen is served at the VFS path "KAB identifier/kabPath" within this context; the context is
 * enabled while it is mounted.
 */
public class ScreenContext implements VFSSource
{
	private final List<Screen> screens = new CopyOnWriteArrayList<>();
	private String path;
	private VFSParent parent;
	
	public String getPath()
	{
	    return path;
	}
	
	/**
	 * Set by ScreenService on mount, cleared on unmount.
	 */
	void setPath( String path )
	{
	    this.path = path;
	}
	
	/**
	 * Adds the screens of each KAB of the section.
	 */
	public void add( ResolvedManifestSection section )
	{
	    section.getKabs().forEach( this::add );
	}
	
	public void add( KabFile kab )
	{
	    for ( JsonNode node : kab.getDescriptor().getRoot().path( "screens" ) )
	    {
	        Screen screen = KosUtil.getMapper().convertValue( node, Screen.class );
	        screen.setKab( kab );
	        screen.setVfsPath( kab.getIdentifier() + "/" + screen.getKabPath() );
	        screens.add( screen );
	    }
	}
	
	/**
	 * The content of the screen at the VFS path, or null when no screen has that path.
	 */
	public InputStream getInputStream( String path )
	{
	    for ( Screen screen : screens )
	    {
	        if ( screen.getVfsPath().equals( path ) )
	        {
	            return screen.getKab().getInputStream( screen.getKabPath() );
	        }
	    }
	    return null;
	}
	
	//-----------------------------------------------------------------
	// ScreenContext Methods
	//-----------------------------------------------------------------
	public boolean isEnabled()
	{
	    return path != null;
	}
	
	public List<Screen> getScreens()
	{
	    return screens;
	}
	
	//-----------------------------------------------------------------
	// Properties
	//-----------------------------------------------------------------
	public VFSParent getParent()
	{
	    return parent;
	}
	
	public void setParent( VFSParent parent )
	{
	    this.parent = parent;
	}
}
