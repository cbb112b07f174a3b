/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.app;

/**
 * Base of the applications the host runs, configured by a T.
 */
public abstract class Application<T extends BaseAppConfig> {
}
