/*
 * Callback that sets access data on a destination archive entry.
 */
package com.jaltevel.kos.commons.kab;

public interface KabAccessProvider {
    public void setAccess(final KabEntry dstEntry);
}
