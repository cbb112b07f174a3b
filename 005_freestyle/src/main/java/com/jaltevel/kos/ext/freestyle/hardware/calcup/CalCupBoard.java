/*
 * Board of type calCup that serves as its own firmware updater: getUpdater returns the board
 * itself, checkForUpdate compares the service's firmware with the device version, and update
 * records the new version through the firmware service. Link and unlink callbacks do nothing; the
 * link is checked only when the update work runs.
 */
package com.jaltevel.kos.ext.freestyle.hardware.calcup;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.firmware.FirmwareService;
import com.jaltevel.kos.core.service.firmware.FirmwareUpdatableDevice;
import com.jaltevel.kos.core.service.firmware.FirmwareUpdater;
import com.jaltevel.kos.core.service.firmware.UpdateTask;
import com.jaltevel.kos.core.service.hardware.HardwareLink;
import com.jaltevel.kos.core.service.hardware.UpdatableBoard;

public class CalCupBoard extends UpdatableBoard implements FirmwareUpdater {

    public CalCupBoard(Assembly assembly, String name) {
        super(assembly, name);

    }

    @Override
    public String getType() {
        return "calCup";
    }

    /**
     * The board's name serves as its instance id.
     */
    @Override
    public String getInstanceId() {
        return getName();
    }

    @Override
    public void onLink(HardwareLink link) {

    }

    @Override
    public void onUnlink(HardwareLink link) {

    }

    @Override
    public FirmwareUpdater getUpdater() {
        return this;
    }

    @Override
    public UpdateTask checkForUpdate(FirmwareService service, FirmwareUpdatableDevice device) throws Exception {
        String version = service.getFirmware(device);
        // No task is made when the service has no firmware for the device or the version already
        // matches, e.g. firmware "2" against device "1" yields a task for "2", "2" against "2"
        // yields null.
        return version == null || version.equals(service.getDeviceVersion(device)) ? null : new UpdateTask(service, device, version);
    }

    /**
     * Runs the task from checkForUpdate; the returned FutureWork tracks completion.
     * The firmware reaches the device only over the hardware link, so the work aborts while the
     * board is unlinked.
     */
    @Override
    public FutureWork update(UpdateTask task) throws Exception {
        FutureWork work = new FutureWork("calCupUpdate:" + getName(), w -> {
            if (getLink() == null) {
                throw new IllegalStateException("errNotLinked");
            }
            // Updating amounts to storing the target version as the device version, so a later
            // checkForUpdate with the same firmware returns null.
            task.getService().setDeviceVersion(task.getDevice(), task.getVersion());
            w.success();
        });
        // The work is executed before it is returned, so the caller only waits on or inspects it.
        work.execute();
        return work;
    }

}
