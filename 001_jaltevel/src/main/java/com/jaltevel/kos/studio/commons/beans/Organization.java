package com.jaltevel.kos.studio.commons.beans;

/**
 * The organization the user signed in to, read from org.json in the studio data root; other
 * fields of the file are ignored.
 */
public class Organization
{
    /**
     * No setter is declared, so the class offers no way to change it.
     */
    private String id;

    /**
     * @return the id
     */
    public String getId()
    {
        return id;
    }
}
