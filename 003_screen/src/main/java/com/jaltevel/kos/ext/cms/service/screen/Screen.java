package com.jaltevel.kos.ext.cms.service.screen;

import com.jaltevel.kos.commons.kab.KabFile;

/**
 * Bean of screen fields; every getter returns a fixed null or 0 and every setter discards its
 * argument, so a set value is never read back.
 */
public class Screen 
{
    /**
     * The private constructor means instances can only be made inside this class.
     */
    private Screen() {}
    
    public KabFile getKab()
    {
        return null;
    }
    
    public String getKabPath()
    {
        return null;
    }
    
    public String getVfsPath()
    {
        return null;
    }
    
    public String getName()
    {
        return null;
    }
    
    public String getScreenType()
    {
        return null;
    }
    
    public String getContentType()
    {
        return null;
    }
    
    public int getWidth()
    {
        return 0;
    }
    
    public int getHeight()
    {
        return 0;
    }
    
    public int getVideoLoops()
    {
        return 0;
    }
    
    public int getImageDisplaySec()
    {
        return 0;
    }
    
    public int getPriority()
    {
        return 0;
    }
    
    public String getStartDate()
    {
        return null;
    }
    
    public String getEndDate()
    {
        return null;
    }
    
    /**
     * Returns a long, unlike the String start and end dates; here it is always 0.
     */
    public long getBuildDate()
    {
        return 0;
    }
    
    /**
     * Has no effect: getKab still returns null after this call.
     */
    public void setKab( KabFile kab )
    {
    }
    
    public void setKabPath( String kabPath )
    {
    }
    
    public void setVfsPath( String vfsPath )
    {
    }
    
    public void setName( String name )
    {
    }
    
    public void setScreenType( String screenType )
    {
    }
    
    public void setContentType( String contentType )
    {
    }
    
    public void setWidth( int width )
    {
    }
    
    public void setHeight( int height )
    {
    }
    
    public void setVideoLoops( int videoLoops )
    {
    }
    
    public void setImageDisplaySec( int imageDisplaySec )
    {
    }
    
    public void setPriority( int priority )
    {
    }
    
    public void setStartDate( String startDate )
    {
    }
    
    public void setEndDate( String endDate )
    {
    }
    
    public void setBuildDate( long buildDate )
    {
    }
}
