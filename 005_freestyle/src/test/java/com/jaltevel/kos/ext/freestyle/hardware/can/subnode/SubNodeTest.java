/*
 * Boots a MacKSM board with a nozzle, a carb tank and an ice agitator, then starts the CAN
 * simulator before each test. It checks that each part's commands land at its SDO index: carb
 * agitation, ice dispense times, the NS pump's air vent modes and the GPIO door. It also checks
 * that values written into the simulator come back as states. Further checks cover timed test runs
 * that end on their own, pausing and forcing ice pours, and failures once the simulator is
 * stopped.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.IngredientNozzlePipeline;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.IngredientPipelineService;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventService;
import com.jaltevel.kos.ext.freestyle.FreestyleExtension;
import com.jaltevel.kos.ext.freestyle.StandardFreestyleAssembly;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.MacKSMBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.carbtank.CarbTank;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice.IceAgitator;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;
import com.jaltevel.kos.ext.freestyle.pipeline.ingredient.XmlFreestylePumpIntentFactory;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * F7: the carb tank and ice agitator of a MacKSM board, its NS pump's air vent and its GPIO, booted
 * on the CAN simulator. The carb agitator is at SDO index 0x2200, the ice agitator at 0x2100, the
 * sub-nodes at 0x2000 + their number.
 */
class SubNodeTest {
    /**
     * The air vent is sub-node 4 and the GPIO sub-node 5, so their SDO indexes are the base index
     * plus 4 and plus 5.
     */
    static final int CARB = 0x2200, ICE = 0x2100, VENT = AbstractCANSubNode.SDO_INDEX + 4, GPIO = AbstractCANSubNode.SDO_INDEX + 5;

    static class App extends StandardFreestyleAssembly {
        final MacKSMBoard ksm = new MacKSMBoard(this, "ksm");

        App() {
            super("app");
            addBoard(ksm);
            // The nozzle holds the water and carb pumps with an ingredient pipeline; the carb tank
            // takes the name "nozzle", the same as the nozzle's.
            Nozzle nozzle = new Nozzle(this, "nozzle");
            nozzle.add(ksm.getWaterPump());
            nozzle.add(ksm.getCarbPump());
            nozzle.add(new IngredientNozzlePipeline(new XmlFreestylePumpIntentFactory()));
            addNozzle(nozzle);
            setCarbTank(new CarbTank("nozzle", ksm));
            setIceAgitator(new IceAgitator("ice", ksm));
        }
    }

    final FreestyleExtension freestyle = new FreestyleExtension();
    final App app = new App();
    /**
     * Field initializers run in order, so each test instance boots the app, builds the vent and
     * then starts the simulator in the initializer block below; tearDown stops it.
     */
    final BeanContext ctx = KosHost.boot(app, IngredientPipelineService.class, PumpEventService.class);
    /**
     * Vent number 4 matches VENT, as the NS pump's own vent uses it.
     */
    final AirVent vent = new AirVent(app.ksm.getNsPump(), 4); // as the NS pump makes it
    SimCANBoard sim;

    {
        freestyle.startSimulator();
        sim = app.ksm.getSimBoard();
    }

    @AfterEach
    void tearDown() {
        freestyle.stopSimulator();
    }

    @Test
    void carbTankIceAgitatorAirVentAndGpioCommandTheBoard() throws Exception {
        CarbTank tank = app.getCarbTank();
        tank.setEnabled(true);
        tank.linkWater(app.ksm.getWaterPump());
        // Enabling and linking water writes 1 at sub 1 and 0x200 plus the node id at sub 3, so
        // node id 5 would give 0x205.
        assertEquals(List.of(1, 0x200 + sim.getNodeId()), List.of(sim.readSDOInt(CARB, 1), sim.readSDOInt(CARB, 3)));
        FutureWork pour = app.ksm.getCarbPump().pour("pour");
        // Polls up to 100 × 20 ms, about 2 s, for the pour to set carb sub 4 to 1.
        for (int i = 0; i < 100 && sim.readSDOInt(CARB, 4) != 1; i++) Thread.sleep(20);
        assertEquals(1, sim.readSDOInt(CARB, 4));
        app.ksm.getCarbPump().cancel("stop");
        assertTrue(pour.waitUntilFinished(3000));
        assertEquals(0, sim.readSDOInt(CARB, 4));
        // 4 | 16 = 20 sets bits 2 and 4, which the state reads as highProbeWet and probesDetected
        // with the other flags false.
        sim.writeSDOInt(CARB, 5, 4 | 16);
        assertEquals("CarbAgitatorState[agitating=false, carbonatorFault=false, highProbeWet=true, lowProbeWet=false, probesDetected=true]",
                tank.getState().toString());

        IceAgitator ice = app.getIceAgitator();
        ice.getConfig().setMaxDispenseSec(5);
        FutureWork icePour = ice.pourIce();
        // A maximum of 5 s is written as 5000 ms to both ice sub-indexes.
        assertEquals(List.of(5000, 5000), List.of(sim.readSDOInt(ICE, 1), sim.readSDOInt(ICE, 2)));
        ice.stopIce();
        assertTrue(icePour.waitUntilFinished(1000));
        assertTrue(icePour.isCancel());
        // Stopping ends the pour as cancelled and sets both times back to 0.
        assertEquals(List.of(0, 0), List.of(sim.readSDOInt(ICE, 1), sim.readSDOInt(ICE, 2)));

        vent.fillAirVentSleep();
        assertTrue(vent.isEnabled());
        assertEquals(AirVent.START_MODE_SLEEP, sim.readSDOInt(VENT, 1));
        vent.fillAirVentOff();
        assertFalse(vent.isEnabled());
        // The NS pump's own automatic mode writes the same VENT entry, so the separately built
        // vent and the pump's vent share one SDO index.
        app.ksm.getNsPump().fillAirVentAutomatic();
        assertEquals(AirVent.START_MODE_AUTOMATIC, sim.readSDOInt(VENT, 1));

        GPIOSubNode gpio = app.ksm.getGpioSubNode();
        gpio.openDoor();
        assertEquals(GPIOSubNode.DOOR_OPEN, sim.readSDOInt(GPIO, 2));
        // 0b0101 has bits 0 and 2 set, so input0 and input2 read true.
        sim.writeSDOInt(GPIO, 1, 0b0101);
        assertEquals("GPIOState[input0=true, input1=false, input2=true, input3=false]", gpio.getState().toString());
    }

    @Test
    void testRunsEndWhenTheirTimeIsUp() {
        FutureWork carb = app.getCarbTank().testAgitation();
        FutureWork gate = app.getIceAgitator().testIceGate();
        // The carb test writes 1000 at sub 2, while the ice gate test writes 0 at sub 1 and 1000
        // at sub 2.
        assertEquals(1000, sim.readSDOInt(CARB, 2));
        assertEquals(List.of(0, 1000), List.of(sim.readSDOInt(ICE, 1), sim.readSDOInt(ICE, 2)));
        // Neither run is stopped, so both must finish on their own within 3 s and succeed.
        assertTrue(carb.waitUntilFinished(3000) && gate.waitUntilFinished(3000));
        assertTrue(carb.isSuccess() && gate.isSuccess());
    }

    @Test
    void pausedIcePoursAreRefusedUnlessForced() {
        IceAgitator ice = app.getIceAgitator();
        FutureWork running = ice.pourIce(5000, false);
        // Pausing ends the running pour with REASON_stopped, and later unforced pours end with
        // REASON_errPaused.
        ice.pauseDispense("door");
        assertTrue(running.waitUntilFinished(1000));
        assertEquals(IceAgitator.REASON_stopped, running.getReason());
        FutureWork refused = ice.pourIce(5000, false);
        assertTrue(refused.waitUntilFinished(1000));
        assertEquals(IceAgitator.REASON_errPaused, refused.getReason());
        // A forced pour runs despite the pause and writes its 5000 ms.
        ice.pourIce(5000, true);
        assertEquals(5000, sim.readSDOInt(ICE, 2));
        ice.resumeDispense("door");
        // After resume, an unforced pour no longer fails and writes its 3000 ms.
        assertFalse(ice.pourIce(3000, false).isFail());
        assertEquals(3000, sim.readSDOInt(ICE, 2));
    }

    @Test
    void withoutTheSimulatorCommandsFail() throws Exception {
        freestyle.stopSimulator();
        // Board commands throw IOException with REASON_errNoLink as the message.
        assertEquals(AbstractCANPump.REASON_errNoLink,
                assertThrows(IOException.class, () -> app.getCarbTank().linkWater(app.ksm.getWaterPump())).getMessage());
        assertThrows(IOException.class, () -> app.ksm.getGpioSubNode().openDoor());
        assertThrows(IOException.class, vent::fillAirVentAutomatic);
        // The failed command leaves the vent disabled, and the GPIO input reads null.
        assertFalse(vent.isEnabled());
        assertNull(app.ksm.getGpioSubNode().getState().getInput0());
        // The ice pour does not throw; it ends with REASON_errNoLink as its reason.
        FutureWork pour = app.getIceAgitator().pourIce(1000, false);
        assertTrue(pour.waitUntilFinished(1000));
        assertEquals(AbstractCANPump.REASON_errNoLink, pour.getReason());
    }
}
