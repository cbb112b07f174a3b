/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.firmware;

/**
 * A firmware update found by FirmwareUpdater.checkForUpdate.
 */
public class UpdateTask {
    private final FirmwareService service;
    private final FirmwareUpdatableDevice device;
    private final String version;

    public UpdateTask(FirmwareService service, FirmwareUpdatableDevice device, String version) {
        this.service = service;
        this.device = device;
        this.version = version;
    }

    public FirmwareService getService() {
        return service;
    }

    public FirmwareUpdatableDevice getDevice() {
        return device;
    }

    /**
     * The firmware version to put on the device.
     */
    public String getVersion() {
        return version;
    }
}
