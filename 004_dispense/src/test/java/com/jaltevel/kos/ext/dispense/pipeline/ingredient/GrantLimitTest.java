/*
 * Checks the board's pump operation grant limit with the ingredient pipeline booted as in
 * IngredientPourTest. With a limit of 1, a second limited operation on another pump of the same
 * board must wait until the first has stopped. Cancelling that waiting operation must end it
 * cancelled without pouring, and the first pour must be unaffected.
 */
package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzlePipeline;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventListener;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventService;
import com.jaltevel.kos.ext.dispense.testapp.TestAssembly;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePourTest.await;
import static org.junit.jupiter.api.Assertions.*;

class GrantLimitTest {

    @Test
    void boardLimitMakesTheSecondLimitedOpWait() throws InterruptedException {
        TestAssembly asm = new TestAssembly();
        IngredientPourTest.boot(asm);
        List<String> heard = new CopyOnWriteArrayList<>();
        asm.getCtx().add(new PumpEventListener() {
            public void onPumpStart(NozzlePipeline pipeline, Pump<?> pump) {heard.add("start " + pump.getHandle().getName());}
            public void onPumpStop(NozzlePipeline pipeline, Pump<?> pump) {heard.add("stop " + pump.getHandle().getName());}
        });
        // The limit is set after boot and before either pour, so only one "limited" operation on
        // the board can hold a grant at a time.
        asm.board.setPumpOpGrantLimit(1);
        FutureWork first = asm.water.pour("limited");
        // Waiting until water is running makes sure it holds the single grant before carb asks for
        // one.
        await(() -> asm.getCtx().getBean(PumpEventService.class).isRunning(asm.water));
        FutureWork second = asm.carb.pour("limited");
        assertTrue(first.waitUntilFinished(2000) && second.waitUntilFinished(2000));
        assertTrue(first.isSuccess() && second.isSuccess());
        // The events show that carb started only after water had stopped.
        assertEquals(List.of("start water", "stop water", "start carb", "stop carb"), heard);
        assertEquals(3.0, asm.carb.poured, 1e-9);
    }

    @Test
    void cancelWhileWaitingForTheGrantEndsCancelled() throws InterruptedException {
        TestAssembly asm = new TestAssembly();
        IngredientPourTest.boot(asm);
        asm.board.setPumpOpGrantLimit(1);
        FutureWork first = asm.water.pour("limited");
        await(() -> asm.getCtx().getBean(PumpEventService.class).isRunning(asm.water));
        FutureWork second = asm.carb.pour("limited");
        // Carb has an active operation while it waits for the grant, but it is not running yet.
        await(() -> ((PumpIntent) asm.carb.getPour()).getActiveOp() != null);
        asm.carb.cancel("stop");
        assertTrue(second.waitUntilFinished(2000));
        assertTrue(second.isCancel());
        // Cancelling while waiting leaves carb with nothing poured.
        assertEquals(0, asm.carb.poured);
        assertTrue(first.waitUntilFinished(2000));
        assertTrue(first.isSuccess());
    }
}
