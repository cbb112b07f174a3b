/*
 * Wraps a set of keys and tests a list of candidate keys against it.
 */
package com.jaltevel.kos.studio.commons.beans.release;

import java.util.List;
import java.util.Set;

public class ReleaseConfig
{
    Set<String> keys;

    /**
     * An unset keys set matches nothing, a null list matches everything, and otherwise the first
     * shared key wins: keys {a,b} with [c,b] gives true, and an empty list gives false.
     */
    public boolean containsKey(final List<String> anyKeys)
    {
        if (keys == null)
        {
            return false;
        }
        else if (anyKeys == null)
        {
            return true;
        }
        else
        {
            for (final String anyKey : anyKeys)
            {
                if (keys.contains(anyKey))
                {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * @return the keys
     */
    public Set<String> getKeys()
    {
        return keys;
    }

    /**
     * @param keys
     *            the keys to set
     */
    public void setKeys(final Set<String> keys)
    {
        this.keys = keys;
    }

}
