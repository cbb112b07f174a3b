/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.firmware;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

public interface FirmwareUpdater {

    /**
     * Returns the task to run when the device needs new firmware, else null.
     */
    UpdateTask checkForUpdate(FirmwareService service, FirmwareUpdatableDevice device) throws Exception;

    FutureWork update(UpdateTask task) throws Exception;
}
