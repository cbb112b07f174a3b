/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.manifest;

import com.jaltevel.kos.commons.kab.KabFile;

import java.util.List;

/**
 * A section of an app manifest whose files the host has resolved.
 */
public class ResolvedManifestSection {
    private final List<KabFile> kabs;

    public ResolvedManifestSection(List<KabFile> kabs) {
        this.kabs = kabs;
    }

    /**
     * The KAB files of the section.
     */
    public List<KabFile> getKabs() {
        return kabs;
    }
}
