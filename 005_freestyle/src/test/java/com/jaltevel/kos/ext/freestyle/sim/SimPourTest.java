/*
 * Pours pumps of a flex macro board and a micro board through the CAN simulator by named intents,
 * all on one nozzle with the ingredient pipeline. Each test checks the FutureWork's end state, the
 * volume the nozzle metrics recorded and whether the simulated sub-node is still pouring. setUp
 * builds and boots the assembly and only then starts the simulator, and tearDown stops it after
 * each test.
 */
package com.jaltevel.kos.ext.freestyle.sim;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.IngredientNozzlePipeline;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.IngredientPipelineService;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;
import com.jaltevel.kos.ext.dispense.service.nozzle.metrics.NozzleMetricsService;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventService;
import com.jaltevel.kos.ext.freestyle.FreestyleExtension;
import com.jaltevel.kos.ext.freestyle.StandardFreestyleAssembly;
import com.jaltevel.kos.ext.freestyle.SuperPumpDefinition;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.FlexMacroBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.Micro12Board;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;
import com.jaltevel.kos.ext.freestyle.pipeline.ingredient.XmlFreestylePumpIntentFactory;
import com.jaltevel.kos.ext.freestyle.sim.can.subnode.pump.SimCANPump;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * A flex macro board on the CAN simulator, its pumps on one nozzle with the ingredient pipeline
 * and the shipped intents.
 */
class SimPourTest {
    final FreestyleExtension freestyle = new FreestyleExtension();
    FlexMacroBoard board;
    Micro12Board micro;
    NozzleMetricsService metrics;

    @BeforeEach
    void setUp() {
        StandardFreestyleAssembly asm = new StandardFreestyleAssembly("sim") {};
        board = new FlexMacroBoard(asm, "macro", FlexMacroBoard.NsPumpType.LFCV);
        micro = new Micro12Board(asm, "micro", 1, List.of(new SuperPumpDefinition(13, new int[] {1, 2})));
        asm.addBoard(board);
        asm.addBoard(micro);
        Nozzle nozzle = new Nozzle(asm, "nozzle");
        // Index 12 of the micro list is the super pump from definition 13 over micros 1 and 2.
        nozzle.add(micro.getMicros().get(12));
        nozzle.add(board.getWaterPump());
        nozzle.add(board.getMacro1());
        nozzle.add(new IngredientNozzlePipeline(new XmlFreestylePumpIntentFactory()));
        asm.addNozzle(nozzle);
        // Only the metrics bean is kept; the tests read poured volumes from its total metrics.
        metrics = KosHost.boot(asm, IngredientPipelineService.class, PumpEventService.class, NozzleMetricsService.class)
                .getBean(NozzleMetricsService.class);
        freestyle.startSimulator();
    }

    @AfterEach
    void tearDown() {
        freestyle.stopSimulator();
    }

    @Test
    void pourByIntentOnTheSimulatorEndsDoneWithTheVolumeRecorded() {
        FutureWork work = board.getMacro1().pour("pour"); // shipped: 10 ml at 20 ml/s
        // 10 ml at 20 ml/s takes about 0.5 s, well inside the 3 s wait, and the wait's result is
        // asserted so a timeout fails the test.
        assertTrue(work.waitUntilFinished(3000));
        assertTrue(work.isSuccess());
        assertEquals(10, metrics.getTotalMetrics().getPumpVolume(board.getMacro1()), 1e-9);
        assertFalse(simPump(4).isPouring()); // macro1 is sub-node 4
    }

    @Test
    void superPumpPoursByIntent() {
        Pump<?> superPump = micro.getMicros().get(12); // shipped: 2 ml at 2 ml/s
        FutureWork work = superPump.pour("pour");
        // The work's reason becomes the failure message if the pour times out or fails.
        assertTrue(work.waitUntilFinished(3000) && work.isSuccess(), work.getReason());
        assertEquals(2, metrics.getTotalMetrics().getPumpVolume(superPump), 1e-9);
    }

    @Test
    void cancelMidPourStopsTheSimulatedPump() throws InterruptedException {
        Pump<?> water = board.getWaterPump();
        // Run to its end, 2000 ms at 50 ml/s would pour 100 ml. After 300 ms the pump is mid-pour,
        // about 15 ml in, which is why the recorded volume must lie strictly between 0 and 100.
        FutureWork work = water.pour("prime"); // shipped: 2000 ms at 50 ml/s
        Thread.sleep(300);
        // The water pump is sub-node 1 of the simulated board.
        assertTrue(simPump(1).isPouring());
        water.cancel("stop");
        assertTrue(work.waitUntilFinished(3000));
        assertTrue(work.isCancel());
        assertFalse(simPump(1).isPouring());
        double poured = metrics.getTotalMetrics().getPumpVolume(water);
        assertTrue(poured > 0 && poured < 100, "poured " + poured);
    }

    @Test
    void withoutTheSimulatorThePourFails() {
        // The simulator is stopped before the pour, so the work finishes with the no-link reason
        // instead of pouring.
        freestyle.stopSimulator();
        FutureWork work = board.getMacro1().pour("pour");
        assertTrue(work.waitUntilFinished(3000));
        assertEquals(AbstractCANPump.REASON_errNoLink, work.getReason());
    }

    /**
     * Looks up, by its sub-node id, the simulated sub-node behind a pump of the macro board.
     */
    private SimCANPump simPump(int subNodeId) {
        return (SimCANPump) board.getSimBoard().getSubNode(subNodeId);
    }
}
