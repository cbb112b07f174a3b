package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventService;
import com.jaltevel.kos.ext.dispense.testapp.TestAssembly;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class GrantLimitTest {

    @Test
    void boardLimitMakesTheSecondLimitedOpWait() throws InterruptedException {
        TestAssembly asm = new TestAssembly();
        IngredientPourTest.boot(asm);
        PumpEventService events = asm.getCtx().getBean(PumpEventService.class);
        asm.board.setPumpOpGrantLimit(1);
        FutureWork first = asm.water.pour("limited");
        Thread.sleep(100);
        FutureWork second = asm.carb.pour("limited");
        Thread.sleep(100);
        assertTrue(events.isRunning(asm.water));
        assertFalse(events.isRunning(asm.carb));
        assertTrue(first.waitUntilFinished(2000));
        Thread.sleep(100);
        assertTrue(events.isRunning(asm.carb));
        assertTrue(second.waitUntilFinished(2000));
        assertTrue(first.isSuccess() && second.isSuccess());
        assertEquals(3.0, asm.carb.poured, 1e-9);
    }

    @Test
    void cancelWhileWaitingForTheGrantEndsCancelled() throws InterruptedException {
        TestAssembly asm = new TestAssembly();
        IngredientPourTest.boot(asm);
        asm.board.setPumpOpGrantLimit(1);
        FutureWork first = asm.water.pour("limited");
        Thread.sleep(100);
        FutureWork second = asm.carb.pour("limited");
        Thread.sleep(50);
        asm.carb.cancel("stop");
        assertTrue(second.waitUntilFinished(2000));
        assertTrue(second.isCancel());
        assertEquals(0, asm.carb.poured);
        assertTrue(first.waitUntilFinished(2000));
        assertTrue(first.isSuccess());
    }
}
