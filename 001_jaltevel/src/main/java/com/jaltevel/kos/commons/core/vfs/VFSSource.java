package com.jaltevel.kos.commons.core.vfs;

import java.io.InputStream;

/**
 * A source of files mounted into the virtual file system.
 */
public interface VFSSource {
    /**
     * The content of the file at the path within this source, or null when there is none.
     */
    InputStream getInputStream(String path);
}
