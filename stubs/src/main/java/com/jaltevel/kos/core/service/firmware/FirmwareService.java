/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.firmware;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host service that updates device firmware.
 * Here it keeps, by device instance id, the firmware version offered for a device and the
 * version the device runs (as a device would report it).
 */
public class FirmwareService {
    private final Map<String, String> offered = new ConcurrentHashMap<>();
    private final Map<String, String> running = new ConcurrentHashMap<>();

    public void setFirmware(String instanceId, String version) {
        offered.put(instanceId, version);
    }

    /**
     * The version offered for the device, or null when there is none.
     */
    public String getFirmware(FirmwareUpdatableDevice device) {
        return offered.get(device.getInstanceId());
    }

    /**
     * The version the device runs, or null when unknown.
     */
    public String getDeviceVersion(FirmwareUpdatableDevice device) {
        return running.get(device.getInstanceId());
    }

    public void setDeviceVersion(FirmwareUpdatableDevice device, String version) {
        running.put(device.getInstanceId(), version);
    }
}
