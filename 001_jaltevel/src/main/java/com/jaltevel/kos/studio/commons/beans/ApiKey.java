package com.jaltevel.kos.studio.commons.beans;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Bean for an API key record. Times are longs and a suspend time above zero marks the key as
 * suspended, so zero or a negative value means active.
 */
public class ApiKey
{
    private String id;
    private String name;
    private long   suspendTime;
    private long   createTime;
    private long   lastConnectTime;
    private int    version;

    /**
     * Derived from suspendTime and kept out of JSON so the computed flag never round-trips as a
     * separate field on deserialization.
     */
    @JsonIgnore
    public boolean isSuspended()
    {
        return suspendTime > 0;
    }

    /**
     * @return the id
     */
    public String getId()
    {
        return id;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @return the suspendTime
     */
    public long getSuspendTime()
    {
        return suspendTime;
    }

    /**
     * @return the createTime
     */
    public long getCreateTime()
    {
        return createTime;
    }

    /**
     * @return the lastConnectTime
     */
    public long getLastConnectTime()
    {
        return lastConnectTime;
    }

    /**
     * @return the version
     */
    public int getVersion()
    {
        return version;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(final String id)
    {
        this.id = id;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(final String name)
    {
        this.name = name;
    }

    /**
     * @param suspendTime
     *            the suspendTime to set
     */
    public void setSuspendTime(final long suspendTime)
    {
        this.suspendTime = suspendTime;
    }

    /**
     * @param createTime
     *            the createTime to set
     */
    public void setCreateTime(final long createTime)
    {
        this.createTime = createTime;
    }

    /**
     * @param lastConnectTime
     *            the lastConnectTime to set
     */
    public void setLastConnectTime(final long lastConnectTime)
    {
        this.lastConnectTime = lastConnectTime;
    }

    /**
     * @param version
     *            the version to set
     */
    public void setVersion(final int version)
    {
        this.version = version;
    }
}
