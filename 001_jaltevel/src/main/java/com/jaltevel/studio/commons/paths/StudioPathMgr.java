/*
 * Extends the generic path manager with org-specific paths and lookup of platform-specific
 * executables. The Platform supplies the root path handed to the superclass and, later, the type,
 * architecture and binary extension used by getBin. getBin optionally maps a logical name through
 * a BinResolver, appends the extension, resolves the result under a named path, and checks that it
 * exists on disk.
 */
package com.jaltevel.studio.commons.paths;

import com.jaltevel.kos.commons.path.NamedPathOverrides;
import com.jaltevel.kos.commons.path.PathMgr;
import com.jaltevel.kos.commons.util.platform.Platform;

import java.io.File;

public class StudioPathMgr extends PathMgr {

    public static interface BinResolver {
        String getBinName(String name, String platformKey);
    }

    private Platform platform;

    public StudioPathMgr(Platform platform, NamedPathOverrides overrides) {
        super(platform.getRootPath(), overrides);
        this.platform = platform;
    }

    public File getOrgFile(String orgId) {
        return getFile(StudioPath.ORGS_DIR, orgId);
    }

    public File getOrgFile(String orgId, String path) {
        return new File(getOrgFile(orgId), path);
    }

    public File getBin(StudioPath path, String name) {
        return getBin(path, name, null);
    }

    public File getBin(StudioPath path, String name, BinResolver resolver) {

        String resolvedName = name;
        if (resolver != null) {
            resolvedName = resolver.getBinName(name, platform.getType().name() + "." + platform.getArch());
        }
        // A resolver returning null means there is no binary for this platform, so this throws
        // BinNotFoundException instead of looking up a file.
        if (resolvedName == null) {
            throw new BinNotFoundException(name + " not resolved to platform specific name");
        }

        final String fullName = resolvedName + platform.getBinExt();
        final File bin = getFile(path, fullName);
        if (!bin.exists()) {
            throw new BinNotFoundException(name + " doesn't exist: " + bin);
        }
        return bin;
    }

    //---------- Getters ----------
    public Platform getPlatform() { return platform; }
}
