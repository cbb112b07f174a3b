/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.firmware;

/**
 * A firmware update found by FirmwareUpdater.checkForUpdate.
 */
public class UpdateTask {
}
