/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.assembly;

/**
 * Bean told by AssemblyService when an assembly is installed or uninstalled. Boards are linked
 * between onInstall and onPostInstall and unlinked between onUninstall and onPostUninstall.
 */
public interface AssemblyListener {

    default void onInstall(Assembly assembly) {
    }

    default void onPostInstall(Assembly assembly) {
    }

    default void onUninstall(Assembly assembly) {
    }

    default void onPostUninstall(Assembly assembly) {
    }
}
