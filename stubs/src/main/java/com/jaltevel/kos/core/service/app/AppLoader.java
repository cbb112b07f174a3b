/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.app;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.commons.util.json.fragments.AppInfoFragment;
import com.jaltevel.kos.core.manifest.ResolvedManifestSection;

/**
 * Loads an application for the host: makes the app class named under "kos.app" in the app KAB's
 * descriptor (from the class path), hands it its name (the app KAB's), its manifest section, its
 * UI KAB and a VFS source serving that KAB, starts it, then activates it with the host's context.
 * The stand-in joins the host to the apps through the Application's activate and deactivate
 * hooks, which a CUI app answers by running its cuiLoad, cuiStart and cuiStarted, and its cuiStop.
 */
public class AppLoader {
    private final BeanContext ctx;

    public AppLoader(BeanContext ctx) {
        this.ctx = ctx;
    }

    public Application<?> load(ResolvedManifestSection section, KabFile appKab, KabFile uiKab) throws ReflectiveOperationException {
        AppInfoFragment info = appKab.getDescriptor().getBean(AppInfoFragment.PATH, AppInfoFragment.class);
        Application<?> app = (Application<?>) Class.forName(info.getAppClass()).getDeclaredConstructor().newInstance();
        app.name = appKab.getName();
        app.section = section;
        app.uiKab = uiKab;
        app.source = uiKab::getInputStream;
        app.start();
        app.activate(ctx);
        return app;
    }

    /**
     * Makes a loaded app inactive.
     */
    public void deactivate(Application<?> app) {
        app.deactivate(ctx);
    }
}
