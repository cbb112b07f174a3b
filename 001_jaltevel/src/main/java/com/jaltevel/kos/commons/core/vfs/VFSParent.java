package com.jaltevel.kos.commons.core.vfs;

/**
 * The place a VFSSource is mounted under.
 */
public interface VFSParent {
}
