package com.jaltevel.kos.ddk.service.cui;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.vfs.VFSSource;
import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.core.manifest.ResolvedManifestSection;
import com.jaltevel.kos.core.service.app.Application;
import com.jaltevel.kos.core.service.app.BaseAppConfig;

/**
 * Each lifecycle hook is an empty default, so subclasses override only the stages they need.
 */
public abstract class BaseCuiApp<T extends BaseAppConfig> extends Application<T> implements CuiApp, FixedVolumeResolver {
    public void start() {}

    /**
     * This method gets called before the browser starts, and
     * it is the last time to interact with the GlobalpageContext
     * before the browser hook up the page context to various
     * page spaces.
     *
     */
    public void cuiLoad(BeanContext ctx) {}

    /** This method gets called after the page contexts and Java Script have be connected.
     * This is the first time this app should interact with any Java Script bindings.
     * 
     * This is where you might want to invoke showApp() to begin interacting with client.
     */
    public void cuiStart(BeanContext ctx) {}

    /** This is the last time you can interact with KOS in until you stop being active */
    public void cuiStarted(BeanContext ctx) {}

    /** KOS calls cuiStop when this app is about to be inactive */
    public void cuiStop(BeanContext ctx) {}

    /**
     * The host's activation runs cuiLoad, cuiStart and cuiStarted in that order.
     */
    @Override
    public void activate(BeanContext ctx) {
        cuiLoad(ctx);
        cuiStart(ctx);
        cuiStarted(ctx);
    }

    @Override
    public void deactivate(BeanContext ctx) {
        cuiStop(ctx);
    }

    /**
     * Returns 0 for every name, so any fixed volume resolves to zero fl oz unless a subclass
     * overrides this.
     */
    @Override
    public double getFixedVolumeByName(String name) {
        return 0;
    }

    /**
     * The info the host handed in when it loaded this app.
     */
    public CuiAppInfo getCuiAppInfo() {
        return new CuiAppInfo() {
            @Override
            public String getName() {
                return BaseCuiApp.this.getName();
            }

            @Override
            public ResolvedManifestSection getSection() {
                return BaseCuiApp.this.getSection();
            }

            @Override
            public KabFile getUiKab() {
                return BaseCuiApp.this.getUiKab();
            }

            @Override
            public VFSSource getSource() {
                return BaseCuiApp.this.getSource();
            }
        };
    }
}
