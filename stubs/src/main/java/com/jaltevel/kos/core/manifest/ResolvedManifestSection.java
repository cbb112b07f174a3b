/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.manifest;

/**
 * A section of an app manifest whose files the host has resolved.
 */
public class ResolvedManifestSection {
}
