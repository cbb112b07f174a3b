/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.app;

/**
 * Loads an application for the host.
 */
public class AppLoader {
}
