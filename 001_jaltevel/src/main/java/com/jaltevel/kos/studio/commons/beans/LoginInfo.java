package com.jaltevel.kos.studio.commons.beans;

/**
 * Bundle returned for a login: the user, the org, the user's membership record in that org, and a
 * minimum acceptance ID.
 */
public class LoginInfo
{
    /**
     * Primitive int, so it reads as zero when never set.
     */
    private int            minAcceptanceId;
    private SimpleOrgUser  orgUser;
    private User           user;
    private Organization   org;

    /**
     * @return the minAcceptanceId
     */
    public int getMinAcceptanceId()
    {
        return minAcceptanceId;
    }

    /**
     * @return the orgUser
     */
    public SimpleOrgUser getOrgUser()
    {
        return orgUser;
    }

    /**
     * @return the user
     */
    public User getUser()
    {
        return user;
    }

    /**
     * @return the org
     */
    public Organization getOrg()
    {
        return org;
    }

    /**
     * @param minAcceptanceId
     *            the minAcceptanceId to set
     */
    public void setMinAcceptanceId(final int minAcceptanceId)
    {
        this.minAcceptanceId = minAcceptanceId;
    }

    /**
     * @param orgUser
     *            the orgUser to set
     */
    public void setOrgUser(final SimpleOrgUser orgUser)
    {
        this.orgUser = orgUser;
    }

    /**
     * @param user
     *            the user to set
     */
    public void setUser(final User user)
    {
        this.user = user;
    }

    /**
     * @param org
     *            the org to set
     */
    public void setOrg(final Organization org)
    {
        this.org = org;
    }
}
