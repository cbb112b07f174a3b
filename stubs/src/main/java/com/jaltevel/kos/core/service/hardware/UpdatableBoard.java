/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.hardware;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.firmware.FirmwareUpdatableDevice;

/**
 * A board whose firmware can be updated.
 */
public abstract class UpdatableBoard extends Board implements FirmwareUpdatableDevice {

    public UpdatableBoard(Assembly assembly, String name) {
        super(assembly, name);
    }
}
