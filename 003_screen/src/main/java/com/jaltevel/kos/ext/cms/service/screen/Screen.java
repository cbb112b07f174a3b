/*
 * Holds one screen's settings. ScreenContext.add builds one per entry under "screens" with the
 * shared Jackson mapper, which fills fields through the setters. It then sets kab and vfsPath
 * before listing the screen. ScreenContext.getInputStream later finds a screen by vfsPath and
 * reads kabPath from its kab.
 */
package com.jaltevel.kos.ext.cms.service.screen;

import com.jaltevel.kos.commons.kab.KabFile;

/**
 * Bean of screen fields, read from a screen KAB's descriptor; ScreenContext sets the KAB and the
 * VFS path.
 */
public class Screen 
{
    /**
     * Never comes from the descriptor; add sets it after conversion, and content lookups read from
     * it.
     */
    private KabFile kab;
    /**
     * Joined to the KAB identifier to form vfsPath: identifier "abc" with "img/welcome.png" gives
     * "abc/img/welcome.png".
     */
    private String kabPath;
    /**
     * Set by add before the screen is listed, so getInputStream can call equals on it without a
     * null check.
     */
    private String vfsPath;
    private String name;
    private String screenType;
    private String contentType;
    private int width;
    private int height;
    /**
     * Primitive int fields stay 0 when the descriptor entry omits them.
     */
    private int videoLoops;
    private int imageDisplaySec;
    private int priority;
    /**
     * Kept as text; nothing in the class parses or checks it.
     */
    private String startDate;
    private String endDate;
    /**
     * Stays 0 when the descriptor has no build date.
     */
    private long buildDate;
    
    /**
     * The private constructor means instances can only be made inside this class, or by Jackson.
     */
    private Screen() {}
    
    public KabFile getKab()
    {
        return kab;
    }
    
    public String getKabPath()
    {
        return kabPath;
    }
    
    public String getVfsPath()
    {
        return vfsPath;
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getScreenType()
    {
        return screenType;
    }
    
    public String getContentType()
    {
        return contentType;
    }
    
    public int getWidth()
    {
        return width;
    }
    
    public int getHeight()
    {
        return height;
    }
    
    public int getVideoLoops()
    {
        return videoLoops;
    }
    
    public int getImageDisplaySec()
    {
        return imageDisplaySec;
    }
    
    public int getPriority()
    {
        return priority;
    }
    
    public String getStartDate()
    {
        return startDate;
    }
    
    public String getEndDate()
    {
        return endDate;
    }
    
    /**
     * Returns a long, unlike the String start and end dates.
     */
    public long getBuildDate()
    {
        return buildDate;
    }
    
    public void setKab( KabFile kab )
    {
        this.kab = kab;
    }
    
    public void setKabPath( String kabPath )
    {
        this.kabPath = kabPath;
    }
    
    public void setVfsPath( String vfsPath )
    {
        // A "vfsPath" in the descriptor would be written here first, then replaced when add sets
        // the computed path.
        this.vfsPath = vfsPath;
    }
    
    public void setName( String name )
    {
        this.name = name;
    }
    
    public void setScreenType( String screenType )
    {
        this.screenType = screenType;
    }
    
    public void setContentType( String contentType )
    {
        this.contentType = contentType;
    }
    
    public void setWidth( int width )
    {
        this.width = width;
    }
    
    public void setHeight( int height )
    {
        this.height = height;
    }
    
    public void setVideoLoops( int videoLoops )
    {
        this.videoLoops = videoLoops;
    }
    
    public void setImageDisplaySec( int imageDisplaySec )
    {
        this.imageDisplaySec = imageDisplaySec;
    }
    
    public void setPriority( int priority )
    {
        this.priority = priority;
    }
    
    public void setStartDate( String startDate )
    {
        this.startDate = startDate;
    }
    
    public void setEndDate( String endDate )
    {
        this.endDate = endDate;
    }
    
    public void setBuildDate( long buildDate )
    {
        this.buildDate = buildDate;
    }
}
