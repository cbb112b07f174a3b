/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.app;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.vfs.VFSSource;
import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.core.manifest.ResolvedManifestSection;

/**
 * Base of the applications the host runs, configured by a T. The AppLoader hands in the app's
 * name, manifest section, UI KAB and a VFS source serving that KAB, then calls start.
 */
public abstract class Application<T extends BaseAppConfig> {
    String name;
    ResolvedManifestSection section;
    KabFile uiKab;
    VFSSource source;

    public void start() {
    }

    /**
     * Host hooks: the AppLoader runs activate with the host's context once the app has started, and
     * deactivate when the app is about to be inactive.
     */
    public void activate(BeanContext ctx) {
    }

    public void deactivate(BeanContext ctx) {
    }

    public String getName() {
        return name;
    }

    public ResolvedManifestSection getSection() {
        return section;
    }

    public KabFile getUiKab() {
        return uiKab;
    }

    public VFSSource getSource() {
        return source;
    }
}
