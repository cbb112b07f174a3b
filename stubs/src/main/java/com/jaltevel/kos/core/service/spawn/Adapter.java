/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.spawn;

import java.io.File;

/**
 * A native helper the host spawns, run from its base directory.
 */
public class Adapter {
    protected final File baseDir;

    public Adapter(File baseDir) {
        this.baseDir = baseDir;
    }
}
