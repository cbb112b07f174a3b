/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.firmware;

/**
 * A device whose firmware the updater from getUpdater can update.
 */
public interface FirmwareUpdatableDevice {

    String getInstanceId();

    FirmwareUpdater getUpdater();
}
