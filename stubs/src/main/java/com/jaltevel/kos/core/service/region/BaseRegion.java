/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.region;

/**
 * Base of the region objects; extensions add their regional settings.
 */
public class BaseRegion {
}
