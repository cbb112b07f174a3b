package com.jaltevel.kos.commons.core.vfs;

/**
 * A source of files mounted into the virtual file system.
 */
public interface VFSSource {
}
