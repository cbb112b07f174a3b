/*
 * Boots an assembly with a flex macro board and a micro board on the CAN simulator, with water and
 * macro1 in one nozzle and macro1 also in holder m1. It checks that a trouble on a pump locks that
 * pump's beverage availability while the trouble is present, and that resolving a sold-out trouble
 * primes the pump and removes the trouble only when the prime succeeds. An aborting trouble ends a
 * running pour, while a quiet one only locks. Micro-pump troubles report their holder's container
 * and ignore setAbort until enabled.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.ext.dispense.AvailabilityLock;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.IngredientNozzlePipeline;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.IngredientPipelineService;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventService;
import com.jaltevel.kos.ext.freestyle.FreestyleExtension;
import com.jaltevel.kos.ext.freestyle.StandardFreestyleAssembly;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.FlexMacroBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.Micro12Board;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractMicroPump;
import com.jaltevel.kos.ext.freestyle.pipeline.ingredient.XmlFreestylePumpIntentFactory;
import com.jaltevel.kos.ext.freestyle.sim.can.subnode.pump.SimCANPump;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * F10: troubles on the CAN pumps of a booted assembly on the CAN simulator block the pump's
 * beverage pours while added; sold-out troubles resolve by priming the pump.
 */
class PumpTroubleTest {
    final FreestyleExtension freestyle = new FreestyleExtension();
    final StandardFreestyleAssembly asm = new StandardFreestyleAssembly("asm") {};
    final FlexMacroBoard macro = new FlexMacroBoard(asm, "macro", FlexMacroBoard.NsPumpType.LFCV);
    final Micro12Board micro = new Micro12Board(asm, "micro", 1, List.of());
    TroubleService troubles;

    @BeforeEach
    void setUp() {
        asm.addBoard(macro);
        asm.addBoard(micro);
        Nozzle nozzle = new Nozzle(asm, "nozzle");
        nozzle.add(macro.getWaterPump());
        nozzle.add(macro.getMacro1());
        nozzle.add(new IngredientNozzlePipeline(new XmlFreestylePumpIntentFactory()));
        asm.addNozzle(nozzle);
        asm.addHolder(new Holder(asm, "m1", macro.getMacro1()), Holder.MACROS);
        troubles = KosHost.boot(asm, IngredientPipelineService.class, PumpEventService.class).getBean(TroubleService.class);
        freestyle.startSimulator();
    }

    @AfterEach
    void tearDown() {
        freestyle.stopSimulator();
    }

    /**
     * A pump is available when none of its beverage locks is locked.
     */
    static boolean available(Pump<?> pump) {
        return pump.getBeverageLocks().stream().noneMatch(AvailabilityLock::isLocked);
    }

    @Test
    void soldOutTroubleBlocksThePumpUntilItsPrimeResolvesIt() throws InterruptedException {
        LFCVPumpSoldOutTrouble t = new LFCVPumpSoldOutTrouble(macro.getMacro1());
        troubles.add(t);
        // Only the pump named in the trouble is locked; water in the same nozzle stays available.
        assertFalse(available(macro.getMacro1()));
        assertTrue(available(macro.getWaterPump()));
        assertEquals(List.of("macro.macro1", "asm.nozzle", "asm.m1"), List.of(t.getPumpPath(), t.getNozzlePath(), t.getHolderPaths()[0]));
        // The trouble exposes both the pump and the holder interfaces, matching the holder path it
        // reports.
        assertTrue(t.getIfaces().containsAll(List.of("pump", "holder")));

        freestyle.stopSimulator(); // the prime fails: the trouble stays
        troubles.resolve(t);
        // Polls up to 100 × 20 ms for the failed prime to end, so that the check below does not
        // run while the prime is still going.
        for (int i = 0; i < 100 && macro.getMacro1().getPour() != null; i++) Thread.sleep(20);
        assertTrue(troubles.getTroubles().contains(t));

        freestyle.startSimulator();
        troubles.resolve(t); // shipped lfcv prime: 1500 ms
        // Resolving starts the prime and returns, so the trouble is still present right
        // afterwards.
        assertTrue(troubles.getTroubles().contains(t));
        // Polls up to 60 × 50 ms, about 3 s, for the trouble to leave and the lock to clear.
        for (int i = 0; i < 60 && (troubles.getTroubles().contains(t) || !available(macro.getMacro1())); i++) Thread.sleep(50);
        assertFalse(troubles.getTroubles().contains(t));
        assertTrue(available(macro.getMacro1()));
    }

    @Test
    void abortingTroubleAbortsTheRunningPourAndRemovalFreesThePump() throws InterruptedException {
        Pump<?> water = macro.getWaterPump();
        FutureWork prime = water.pour(BasePumpTrouble.INTENT_PRIME);
        // Waits up to about 2 s for the simulated sub-node 1, the water pump, to report pouring
        // before any trouble is added.
        for (int i = 0; i < 100 && !(macro.getSimBoard().getSubNode(1) instanceof SimCANPump p && p.isPouring()); i++) Thread.sleep(20);
        FCMPumpNoFlowTrouble quiet = new FCMPumpNoFlowTrouble(macro.getWaterPump());
        FCMPumpNoFlowTrouble t = new FCMPumpNoFlowTrouble(macro.getWaterPump());
        t.setAbort(true);
        troubles.add(quiet);
        // A trouble without abort leaves the prime running.
        assertFalse(prime.getEndState() != null || quiet.isAborted());
        // No-flow troubles clear ingredient pours but not beverage pours.
        assertTrue(t.isClearIngPour() && !t.isClearBevPour());
        troubles.add(t);
        assertTrue(prime.waitUntilFinished(3000));
        // Adding the aborting trouble aborts the prime within 3 s.
        assertTrue(prime.isAbort());
        assertEquals("FCMPumpNoFlowTrouble[macro.water] aborted", t.toString());
        troubles.remove(t);
        // The quiet trouble still holds its lock, so the water pump becomes available only when
        // both troubles are gone.
        assertFalse(available(water));
        troubles.remove(quiet);
        assertTrue(available(water));
    }

    @Test
    void microTroublesReportTheContainerAndAbortOnlyOnceEnabled() {
        AbstractMicroPump<?> m = (AbstractMicroPump<?>) micro.getMicros().get(0);
        // The holder's slice comes from container c1 with ingredient cola, which the sold-out
        // trouble then reports.
        new Holder(asm, "h", m).setSlice(new Container("c1", new ContainerSlice("cola")).getSlice(0));
        MicroPumpSoldOutTrouble soldOut = new MicroPumpSoldOutTrouble(m);
        assertEquals("c1", soldOut.getContainerId());
        assertArrayEquals(new String[] {"cola"}, soldOut.getIngredients());
        assertTrue(soldOut.getIfaces().contains("container"));

        MicroPumpOccludedTrouble occluded = new MicroPumpOccludedTrouble(m, 3, 0.5);
        occluded.setAbort(true);
        // Before enable, setAbort(true) has no effect; after enable, the same call sets abort.
        assertFalse(occluded.isAbort());
        occluded.enable();
        occluded.setAbort(true);
        assertTrue(occluded.isAbort());
    }
}
