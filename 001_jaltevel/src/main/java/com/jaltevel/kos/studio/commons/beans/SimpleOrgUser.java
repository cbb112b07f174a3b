package com.jaltevel.kos.studio.commons.beans;

/**
 * Bare-bone org user details
 */
public class SimpleOrgUser
{
    /**
     * Membership ID; serverUserId holds the separate user ID this record links to.
     */
    private String  id;
    private String  serverUserId;
    /**
     * Primitive boolean, so it defaults to false and a missing value means not an admin.
     */
    private boolean admin;
    private long    createTime;

    /**
     * @return the id
     */
    public String getId()
    {
        return id;
    }

    /**
     * @return the serverUserId
     */
    public String getServerUserId()
    {
        return serverUserId;
    }

    /**
     * @return the admin
     */
    public boolean isAdmin()
    {
        return admin;
    }

    /**
     * @return the createTime
     */
    public long getCreateTime()
    {
        return createTime;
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
     * @param serverUserId
     *            the serverUserId to set
     */
    public void setServerUserId(final String serverUserId)
    {
        this.serverUserId = serverUserId;
    }

    /**
     * @param admin
     *            the admin to set
     */
    public void setAdmin(final boolean admin)
    {
        this.admin = admin;
    }

    /**
     * @param createTime
     *            the createTime to set
     */
    public void setCreateTime(final long createTime)
    {
        this.createTime = createTime;
    }
}
