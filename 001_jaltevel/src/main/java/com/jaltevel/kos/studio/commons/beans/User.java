package com.jaltevel.kos.studio.commons.beans;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Bean for a user account. It has the same suspend rule as ApiKey: a suspend time above zero means
 * suspended.
 */
public class User
{
    private String id;
    private String name;
    private String email;
    /**
     * Primitive int, so an unset acceptance ID reads as zero.
     */
    private int    acceptanceId;
    private long   suspendTime;
    private long   createTime;
    private long   lastConnectTime;
    private int    version;

    /**
     * Computed from suspendTime and excluded from JSON so only the timestamp is serialized.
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
     * @return the email
     */
    public String getEmail()
    {
        return email;
    }

    /**
     * @return the acceptanceId
     */
    public int getAcceptanceId()
    {
        return acceptanceId;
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
     * @param email
     *            the email to set
     */
    public void setEmail(final String email)
    {
        this.email = email;
    }

    /**
     * @param acceptanceId
     *            the acceptanceId to set
     */
    public void setAcceptanceId(final int acceptanceId)
    {
        this.acceptanceId = acceptanceId;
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
