/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.app;

import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.commons.util.json.fragments.AppInfoFragment;
import com.jaltevel.kos.core.manifest.ResolvedManifestSection;

/**
 * Loads an application for the host: makes the app class named under "kos.app" in the app KAB's
 * descriptor (from the class path), hands it its name (the app KAB's), its manifest section, its
 * UI KAB and a VFS source serving that KAB, and starts it.
 */
public class AppLoader {
    public Application<?> load(ResolvedManifestSection section, KabFile appKab, KabFile uiKab) throws ReflectiveOperationException {
        AppInfoFragment info = appKab.getDescriptor().getBean(AppInfoFragment.PATH, AppInfoFragment.class);
        Application<?> app = (Application<?>) Class.forName(info.getAppClass()).getDeclaredConstructor().newInstance();
        app.name = appKab.getName();
        app.section = section;
        app.uiKab = uiKab;
        app.source = uiKab::getInputStream;
        app.start();
        return app;
    }
}
