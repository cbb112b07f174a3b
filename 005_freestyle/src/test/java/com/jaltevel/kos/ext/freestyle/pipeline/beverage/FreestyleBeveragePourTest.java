/*
 * Drives the freestyle pour engine end to end on the CAN simulator. setUp wires the board's water
 * and carb pumps into holders on one nozzle and puts a beverage pipeline on that nozzle. It then
 * boots the host services, registers both ingredients, starts the simulator and waits until the
 * carb beverage is available. Each test selects a definition through the pipeline service and
 * pours up to the delegate's 100 ml limit. The returned work's outcome is checked against the
 * volumes that the nozzle metrics record per pump.
 */
package com.jaltevel.kos.ext.freestyle.pipeline.beverage;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.HolderBuilder;
import com.jaltevel.kos.ext.dispense.PumpTrouble;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.*;
import com.jaltevel.kos.ext.dispense.service.ingredient.BaseIngredient;
import com.jaltevel.kos.ext.dispense.service.ingredient.IngredientService;
import com.jaltevel.kos.ext.dispense.service.ingredient.SimpleIngredientSource;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzleService;
import com.jaltevel.kos.ext.dispense.service.nozzle.metrics.NozzleMetrics;
import com.jaltevel.kos.ext.dispense.service.nozzle.metrics.NozzleMetricsService;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventService;
import com.jaltevel.kos.ext.freestyle.FreestyleExtension;
import com.jaltevel.kos.ext.freestyle.StandardFreestyleAssembly;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.FlexMacroBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.Ingredient;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.RecipeWaterType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.function.BooleanSupplier;

import static com.jaltevel.kos.ext.freestyle.pipeline.beverage.FreestyleBeveragePourEngine.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * F4: a flex macro board's water and carb pumps (100 ml/s) on a nozzle whose beverage pipeline runs the
 * freestyle engine; pours of 100 ml on the CAN simulator.
 */
class FreestyleBeveragePourTest {
    final FreestyleExtension freestyle = new FreestyleExtension();
    final StandardFreestyleAssembly asm = new StandardFreestyleAssembly("fs") {};
    final FlexMacroBoard board = new FlexMacroBoard(asm, "macro", FlexMacroBoard.NsPumpType.LFCV);
    /**
     * The engine is built on the board and handed to the pipeline; the tests also query it
     * directly for availability and water type.
     */
    final FreestyleBeveragePourEngine engine = new FreestyleBeveragePourEngine(board);
    BeanContext ctx;
    BeveragePipelineService service;
    NozzleMetrics metrics;

    @BeforeEach
    void setUp() throws InterruptedException {
        asm.addBoard(board);
        Nozzle nozzle = new Nozzle(asm, "nozzle");
        asm.addNozzle(nozzle);
        HolderBuilder holders = new HolderBuilder(asm, nozzle);
        holders.buildWater(board.getWaterPump()).setSlice(new ContainerSlice(Ingredient.WATER));
        holders.buildCarb(board.getCarbPump()).setSlice(new ContainerSlice(Ingredient.CARB));
        // Both pumps run at a nominal 100 ml/s, which sets the pace of the pours the tests time
        // against, such as the cancel after 300 ms.
        board.getWaterPump().getConfig().setNominalRate(100);
        board.getCarbPump().getConfig().setNominalRate(100);
        BeverageNozzlePipeline pipeline = new BeverageNozzlePipeline(engine);
        pipeline.setDelegate(new BeveragePipelineDelegate() {
            // 100 ml is the volume that addSelectedMaxVolumePour pours, so the per-pump volumes
            // checked in the tests are shares of 100 ml.
            public double getMaxPourVolume() {
                return 100;
            }

            public double getFixedVolumeByName(String name) {
                return 0;
            }
        });
        nozzle.add(pipeline);
        // Boot comes after the assembly is fully wired with board, nozzle, holders and pipeline;
        // the ingredient source is set afterwards because IngredientService comes from the booted
        // context.
        ctx = KosHost.boot(asm, NozzleService.class, NozzleMetricsService.class, PumpEventService.class, IngredientService.class);
        SimpleIngredientSource source = new SimpleIngredientSource("test");
        for (String id : List.of(Ingredient.WATER, Ingredient.CARB)) {
            BaseIngredient ingredient = new BaseIngredient();
            ingredient.setId(id);
            source.add(ingredient);
        }
        ctx.getBean(IngredientService.class).setDefaultSource(source);
        service = pipeline.getService();
        metrics = nozzle.addMetrics("beverage");
        freestyle.startSimulator();
        // Waiting here keeps the tests from selecting before the engine reports the carb beverage
        // available.
        await(() -> engine.isAvailable(BEV_ID_CARB));
    }

    @AfterEach
    void tearDown() {
        freestyle.stopSimulator();
    }

    /**
     * Polls up to 300 times, 10 ms apart (about 3 s), then asserts once more, so a condition that
     * turns true after the last poll still passes.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The builder's max-volume pour takes the pourable chosen by setSelected, so selection must
     * come first; either step may throw BeveragePourBuilderException.
     */
    FutureWork pour(String definition) {
        service.setSelected(definition);
        return service.getBuilder().addSelectedMaxVolumePour().pour();
    }

    @Test
    void customMixPoursItsBeveragesByRatioThroughTheirPumps() {
        // Ratios 1 and 3 split 100 ml into 100 × 1/4 = 25 ml of water and 100 × 3/4 = 75 ml of
        // carb, as checked below.
        String mix = "{customMix: {id: 'mix', mix: {parts: [{bevId: '" + BEV_ID_WATER + "', ratio: 1}, {bevId: '" + BEV_ID_CARB + "', ratio: 3}]}}}";
        Pourable selected = service.setSelected(mix);
        assertEquals(RecipeWaterType.MID_CARB, engine.getWaterType(selected));
        // List.copyOf turns the pump collection into a list that compares in order: water pump
        // first, then carb pump.
        assertEquals(List.of(board.getWaterPump(), board.getCarbPump()), List.copyOf(selected.getPumps()));
        FutureWork work = service.getBuilder().addSelectedMaxVolumePour().pour();
        assertTrue(work.waitUntilFinished(5000) && work.isSuccess());
        assertEquals(25, metrics.getPumpVolume(board.getWaterPump()), 1e-9);
        assertEquals(75, metrics.getPumpVolume(board.getCarbPump()), 1e-9);
    }

    @Test
    void layeredMixPoursInSeqIdxOrderAndFailsWhenTheNextPumpIsBlocked() throws InterruptedException {
        // seqIdx 0 puts water first, and at ratio 1:1 it pours 50 ml; seqDelay 300 holds back the
        // carb layer long enough for the trouble to be added before the carb pump starts.
        FutureWork work = pour("{customLayered: {id: 'layers', mix: {parts: [{bevId: '" + BEV_ID_CARB + "', ratio: 1, seqIdx: 1},"
                + " {bevId: '" + BEV_ID_WATER + "', ratio: 1, seqIdx: 0, seqDelay: 300}]}}}");
        await(() -> metrics.getPumpVolume(board.getWaterPump()) == 50);
        PumpTrouble trouble = new PumpTrouble(board.getCarbPump());
        // With the carb pump blocked, the second layer's ingredient is missing, so the work fails
        // with REASON_errMissingIngredients and no carb is poured.
        trouble.blockBeveragePour();
        ctx.getBean(TroubleService.class).add(trouble);
        assertTrue(work.waitUntilFinished(3000) && work.isFail());
        assertEquals(REASON_errMissingIngredients, work.getReason());
        assertEquals(0, metrics.getPumpVolume(board.getCarbPump()));
    }

    @Test
    void cancelStopsThePumpMidPour() throws InterruptedException {
        FutureWork work = pour("{bevId: '" + BEV_ID_CARB + "'}");
        // Cancelling 300 ms into the pour must leave a partial volume strictly between 0 and 100
        // ml and clear the pump's active pour.
        Thread.sleep(300);
        service.cancelPour("stop");
        assertTrue(work.waitUntilFinished(3000) && work.isCancel());
        double poured = metrics.getPumpVolume(board.getCarbPump());
        assertTrue(poured > 0 && poured < 100, "poured " + poured);
        assertNull(board.getCarbPump().getPour());
    }

    @Test
    void whatTheEngineCannotPourIsRefused() throws InterruptedException {
        // A bare id rather than a definition object is refused at selection, and so is a mix whose
        // only part has ratio 0.
        assertThrows(BeveragePourBuilderException.class, () -> service.setSelected(BEV_ID_WATER));
        assertThrows(BeveragePourBuilderException.class,
                () -> service.setSelected("{customMix: {id: 'm', mix: {parts: [{bevId: '" + BEV_ID_WATER + "', ratio: 0}]}}}"));
        assertThrows(BeveragePourBuilderException.class, () -> pour("{bevId: '999'}"));
        // Hiding the carb beverage makes the engine report it unavailable; the await lets that
        // change take effect before the pour is tried.
        engine.hideCarbWaterBeverage(true);
        await(() -> !engine.isAvailable(BEV_ID_CARB));
        assertThrows(BeveragePourBuilderException.class, () -> pour("{bevId: '" + BEV_ID_CARB + "'}"));

        // With the simulator stopped, selection and building still succeed, but the pump has no
        // link, so the work fails with REASON_errNoLink.
        freestyle.stopSimulator();
        FutureWork work = pour("{bevId: '" + BEV_ID_WATER + "'}");
        assertTrue(work.waitUntilFinished(3000) && work.isFail());
        assertEquals(AbstractCANPump.REASON_errNoLink, work.getReason());
    }
}
