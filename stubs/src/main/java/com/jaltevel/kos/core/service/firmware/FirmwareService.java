/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.firmware;

/**
 * The host service that updates device firmware.
 */
public class FirmwareService {
}
