/*
 * Builds the single StudioPathMgr for the studio app and registers every StudioPath against it.
 * The platform app named by STUDIO_APP_NAME supplies the platform, the install root and the data
 * root. Command line args are handed over as path overrides. Read-only paths hang off INSTALL_ROOT
 * and writable ones off DATA_ROOT, each as a relative child, and each parent is registered before
 * its children. getInstance returns the same manager on each call.
 */
package com.jaltevel.studio.commons.paths;

import com.jaltevel.kos.commons.path.CmdLinePathOverrides;
import com.jaltevel.kos.commons.path.PathMgr;
import com.jaltevel.kos.commons.util.platform.PlatformApp;
import com.jaltevel.kos.commons.util.platform.PlatformFactory;

public class StudioPathMgrFactory {
    
    public static final String STUDIO_APP_NAME = "kosStudio";
    
    private StudioPathMgr pathMgr;
    
    public StudioPathMgrFactory() {
        // Passes an empty argument array, so nothing from the command line goes into the
        // overrides.
        this(new String[0]);
    }
    
    
    public StudioPathMgrFactory(String[] args) {
        PlatformApp app = PlatformFactory.getInstance().getApp(STUDIO_APP_NAME);
        
        pathMgr = new StudioPathMgr(app.getPlatform(), new CmdLinePathOverrides(args));
        this.pathMgr.addPath(StudioPath.INSTALL_ROOT, PathMgr.ROOT, app.getInstallRoot());
        this.pathMgr.addPath(StudioPath.STUDIO_KAB, StudioPath.INSTALL_ROOT, "kabs/studio.kab");
        this.pathMgr.addPath(StudioPath.UPDATER_KAB, StudioPath.INSTALL_ROOT, "kabs/updater.kab");
        this.pathMgr.addPath(StudioPath.TOOLS_DIR, StudioPath.INSTALL_ROOT, "kabs/tools");
        this.pathMgr.addPath(StudioPath.BIN_DIR, StudioPath.INSTALL_ROOT, "bin");
        
        // Writeable Paths
        this.pathMgr.addPath(StudioPath.DATA_ROOT, PathMgr.ROOT, app.getDataRoot());
        this.pathMgr.addPath(StudioPath.UPDATE_DIR, StudioPath.DATA_ROOT, "update");
        this.pathMgr.addPath(StudioPath.DATABASE_DIR, StudioPath.DATA_ROOT, "database");
        this.pathMgr.addPath(StudioPath.ORG_FILE, StudioPath.DATA_ROOT, "org.json");
        this.pathMgr.addPath(StudioPath.LOG_DIR, StudioPath.DATA_ROOT, "logs");
        this.pathMgr.addPath(StudioPath.ORGS_DIR, StudioPath.DATA_ROOT, "orgs");
        this.pathMgr.addPath(StudioPath.RELEASE_DIR, StudioPath.DATA_ROOT, "releases");
        this.pathMgr.addPath(StudioPath.IMAGEFS_DIR, StudioPath.DATA_ROOT, "imagefs");
        this.pathMgr.addPath(StudioPath.UNIQUE_ID, StudioPath.DATA_ROOT, "studioId");
        
        // These bundled tool directories sit under the install root, not the data root, so getBin
        // can find executables in them just as it does in BIN_DIR.
        this.pathMgr.addPath(StudioPath.GENSQUASHFS_DIR, StudioPath.INSTALL_ROOT, "lib/squashfs-tools-ng/bin");
        this.pathMgr.addPath(StudioPath.QEMU_DIR, StudioPath.INSTALL_ROOT, "lib/qemu/bin");
    }
    
    
    public StudioPathMgr getInstance() {
        return pathMgr;
    }
}
