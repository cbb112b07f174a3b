package com.jaltevel.studio.commons.paths;

public enum StudioPath {

    INSTALL_ROOT, //root of the app install
    STUDIO_KAB, //kabs/studio.kab
    UPDATER_KAB, //kabs/updater.kab
    TOOLS_DIR, //kabs/tools
    BIN_DIR, //bin

    DATA_ROOT, //root of the app's data dir(writable)
    UPDATE_DIR, //directory to store update files
    DATABASE_DIR, //where to put the database
    ORG_FILE, //org.json in the data root
    LOG_DIR, //root of all logs
    ORGS_DIR, //root of where org specific data is landed
    RELEASE_DIR, //where release caches are made
    IMAGEFS_DIR, //where generated imagefs are stored
    /**
     * Maps to the studioId file under the data root.
     */
    UNIQUE_ID,

    /**
     * Directories holding bundled native tools under the install root.
     */
    GENSQUASHFS_DIR,
    QEMU_DIR,
}
