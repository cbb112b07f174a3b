/*
 * Boots a host with one cal-cup board, marks the device as running version 1.0 and offers firmware
 * 1.1, then follows two update paths. In the first, the board's updater finds the 1.1 task, runs
 * it to success, and afterwards finds nothing more to apply. In the second, the assembly is
 * uninstalled between finding the task and running it, so the update aborts with errNotLinked and
 * the device version stays at 1.0.
 */
package com.jaltevel.kos.ext.freestyle.hardware.calcup;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.assembly.AssemblyService;
import com.jaltevel.kos.core.service.firmware.FirmwareService;
import com.jaltevel.kos.core.service.firmware.UpdateTask;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * F11: a linked cal-cup board finds newer firmware and updates itself as its own updater.
 */
class CalCupUpdateTest {

    /**
     * Adds the board before KosHost.boot so that it belongs to the installed assembly, then sets
     * the versions through the booted context's FirmwareService; the firmware key "cup" is the
     * same string as the board's name.
     */
    static BeanContext boot(Assembly app, CalCupBoard cup) {
        app.addBoard(cup);
        BeanContext ctx = KosHost.boot(app);
        FirmwareService fw = ctx.getBean(FirmwareService.class);
        fw.setDeviceVersion(cup, "1.0");
        fw.setFirmware("cup", "1.1");
        return ctx;
    }

    @Test
    void linkedBoardUpdatesToOfferedFirmware() throws Exception {
        Assembly app = new Assembly("app");
        CalCupBoard cup = new CalCupBoard(app, "cup");
        FirmwareService fw = boot(app, cup).getBean(FirmwareService.class);
        // The task is obtained through getUpdater(), while the second test calls checkForUpdate on
        // the board itself.
        UpdateTask task = cup.getUpdater().checkForUpdate(fw, cup);
        assertEquals("1.1", task.getVersion());
        FutureWork work = cup.getUpdater().update(task);
        // The 5000 ms bound stops a hung update from stalling the test; the result must be true
        // before the outcome is checked.
        assertTrue(work.waitUntilFinished(5000));
        assertTrue(work.isSuccess());
        assertEquals("1.1", fw.getDeviceVersion(cup));
        // Once the device reports 1.1, the same as the offered firmware, no update task is
        // expected.
        assertNull(cup.checkForUpdate(fw, cup));
    }

    @Test
    void unlinkedBoardAbortsUpdate() throws Exception {
        Assembly app = new Assembly("app");
        CalCupBoard cup = new CalCupBoard(app, "cup");
        BeanContext ctx = boot(app, cup);
        FirmwareService fw = ctx.getBean(FirmwareService.class);
        // The task is taken while the board is still linked; the uninstall that follows removes
        // the link before update runs.
        UpdateTask task = cup.checkForUpdate(fw, cup);
        ctx.getBean(AssemblyService.class).uninstall(app);
        FutureWork work = cup.update(task);
        assertTrue(work.waitUntilFinished(5000));
        assertTrue(work.isAbort());
        assertEquals("errNotLinked", work.getReason());
        // The abort leaves the device version untouched.
        assertEquals("1.0", fw.getDeviceVersion(cup));
    }
}
