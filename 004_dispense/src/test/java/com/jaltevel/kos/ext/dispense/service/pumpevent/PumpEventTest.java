/*
 * Tests pump locks and replacement events in the pump-event service, using the pour setup of
 * IngredientPourTest. A lock is keyed by name. Locking again under the same name succeeds, and a
 * different name is refused. While the pump is locked, starting it raises a PumpTrouble and pours
 * are refused by the grant service. Unlocking by name restores pouring, and replacements are
 * published on their topics.
 */
package com.jaltevel.kos.ext.dispense.service.pumpevent;

import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.core.service.broker.MessageBroker;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.PumpTrouble;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.IngredientPourTest;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.grants.PumpOpGrantService;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzlePipeline;
import com.jaltevel.kos.ext.dispense.testapp.TestAssembly;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PumpEventTest {

    @Test
    void startingALockedPumpRaisesATroubleAndPoursAreRefused() {
        TestAssembly asm = new TestAssembly();
        IngredientPourTest.boot(asm);
        PumpEventService events = asm.getCtx().getBean(PumpEventService.class);
        List<String> heard = new ArrayList<>();
        asm.getCtx().add(new PumpLockListener() {
            public void onPumpLock(NozzlePipeline pipeline, Pump<?> pump) {heard.add("lock " + pump.getHandle().getPath());}
            public void onPumpUnlock(NozzlePipeline pipeline, Pump<?> pump) {heard.add("unlock " + pump.getHandle().getPath());}
        });
        NozzlePipeline cleaning = new NozzlePipeline("cleaning");
        // Relocking with the same name returns true, a second name is refused, and listeners hear
        // the lock only once.
        assertTrue(events.lock(cleaning, asm.water, "clean"));
        assertTrue(events.lock(cleaning, asm.water, "clean"));
        assertFalse(events.lock(cleaning, asm.water, "other"));

        // Starting a locked pump does not run it. It raises a PumpTrouble whose reason is
        // REASON_errPumpLocked.
        events.start(asm.water);
        assertFalse(events.isRunning(asm.water));
        PumpTrouble trouble = (PumpTrouble) asm.getCtx().getBean(TroubleService.class).getTroubles().stream()
                .filter(PumpTrouble.class::isInstance).findFirst().orElseThrow();
        assertSame(asm.water, trouble.getPump());
        assertEquals(PumpEventService.REASON_errPumpLocked, trouble.getReason());

        // The pour still finishes within the wait, but it is refused with the grant service's
        // reason.
        FutureWork work = asm.water.pour("pour");
        assertTrue(work.waitUntilFinished(2000));
        assertEquals(PumpOpGrantService.REASON_errGrantRefused, work.getReason());

        events.unlock("clean");
        assertFalse(events.lockExists("clean"));
        assertEquals(List.of("lock board.water", "unlock board.water"), heard);
        assertTrue(asm.water.pour("pour").waitUntilFinished(2000));
        // Only the pour made after unlocking delivers volume, so poured holds just that pour's
        // 0.3.
        assertEquals(0.3, asm.water.poured, 1e-9);
    }

    @Test
    void replacementsArePublished() {
        TestAssembly asm = new TestAssembly();
        IngredientPourTest.boot(asm);
        PumpEventService events = asm.getCtx().getBean(PumpEventService.class);
        // A pump replacement publishes the pump's path, and a line replacement publishes the
        // holder's path.
        events.replacePump(asm.carb);
        events.replaceLine(asm.getHolder("S2"));
        MessageBroker broker = asm.getCtx().getBean(MessageBroker.class);
        assertEquals(List.of("board.carb"), broker.getPublished(PumpEventService.TOPIC_REPLACE_PUMP));
        assertEquals(List.of(asm.getHolder("S2").getHandle().getPath()), broker.getPublished(PumpEventService.TOPIC_REPLACE_LINE));
    }
}
