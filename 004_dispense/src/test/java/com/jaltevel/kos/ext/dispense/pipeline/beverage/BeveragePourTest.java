/*
 * Pours the beverage "cola" through the beverage pipeline using the test engine, and checks
 * volumes, metrics, pourable listener events, cancellation, split pours and availability under
 * troubles and overrides. Setup wires the pipeline into the nozzle and gives two holders
 * ingredient slices. It installs a recipe and a delegate that limits volumes, boots the services,
 * and then waits for the graph built in the background to make cola available. Syrup is placed in
 * its own ingredient source, which is named on its holder, so each test also covers ingredient
 * lookup by holder source.
 */
package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.PumpTrouble;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.BevGraph;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.GraphAvailability;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.SimpleNodeOverride;
import com.jaltevel.kos.ext.dispense.service.ingredient.BaseIngredient;
import com.jaltevel.kos.ext.dispense.service.ingredient.IngredientService;
import com.jaltevel.kos.ext.dispense.service.ingredient.SimpleIngredientSource;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzleService;
import com.jaltevel.kos.ext.dispense.service.nozzle.metrics.NozzleMetrics;
import com.jaltevel.kos.ext.dispense.service.nozzle.metrics.NozzleMetricsService;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventService;
import com.jaltevel.kos.ext.dispense.testapp.TestAssembly;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Cola needs water (pump "water") and syrup (pump "m1") on the test assembly; pumps pour at 100 ml/s.
 */
public class BeveragePourTest {
    private final TestAssembly asm = new TestAssembly();
    private final BeverageTestEngine engine = new BeverageTestEngine();
    /**
     * The pipeline is created with the engine and added to the nozzle before the host boots, so it
     * is installed together with the assembly.
     */
    private final BeverageNozzlePipeline pipeline = new BeverageNozzlePipeline(engine);
    private final List<String> pourables = new CopyOnWriteArrayList<>();
    private BeanContext ctx;
    private BeveragePipelineService service;

    @BeforeEach
    void boot() throws InterruptedException {
        asm.nozzle.add(pipeline);
        asm.getHolder("water").setSlice(new ContainerSlice("water"));
        asm.getHolder("S1").setSlice(new ContainerSlice("syrup"));
        asm.getHolder("S1").setIngSourceId("brands");
        // The recipe must be set before boot, because starting the engine triggers the background
        // graph rebuild that reads it.
        engine.recipes = b -> {
            b.addBeverage("cola");
            b.addDependency("cola", "water");
            b.addDependency("cola", "syrup");
        };
        pipeline.setDelegate(new BeveragePipelineDelegate() {
            // The maximum pour volume is 80 ml, which every max-volume pour below uses.
            public double getMaxPourVolume() {
                return 80;
            }

            public double getFixedVolumeByName(String name) {
                // Only "cup" has a fixed volume (100 ml); any other name gives 0.
                return "cup".equals(name) ? 100 : 0;
            }
        });
        ctx = KosHost.boot(asm, NozzleService.class, NozzleMetricsService.class, PumpEventService.class, IngredientService.class);
        // The pourable listener records "start" with each pourable's effective volume and "stop"
        // at its end, so the tests can compare the sequence of pourables.
        ctx.add(new BeveragePourableListener() {
            public void onBeveragePourableStart(BeverageNozzlePipeline p, BeveragePour pour, Pourable pourable) {
                pourables.add("start " + pourable.getEffectiveVolume());
            }

            public void onBeveragePourableStop(BeverageNozzlePipeline p, BeveragePour pour, Pourable pourable) {
                pourables.add("stop");
            }
        });
        // syrup is known only in the source of its holder
        SimpleIngredientSource source = new SimpleIngredientSource("test"), brands = new SimpleIngredientSource("brands");
        for (String id : List.of("water", "syrup")) {
            BaseIngredient ingredient = new BaseIngredient();
            ingredient.setId(id);
            (id.equals("water") ? source : brands).add(ingredient);
        }
        ctx.getBean(IngredientService.class).setDefaultSource(source);
        ctx.getBean(IngredientService.class).addSource(brands);
        service = pipeline.getService();
        // The graph is rebuilt in the background, so the tests may start only once cola shows as
        // available.
        await(() -> engine.isAvailable("cola"));
    }

    /**
     * Polls the condition up to 500 times, 10 ms apart (about 5 s), then asserts it once more, so
     * a timeout fails the test rather than hanging.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void colaPoursThroughBothPumpsUntilOneIsBlocked() throws Exception {
        NozzleMetrics metrics = asm.nozzle.addMetrics("beverage");
        // The recipe's pumps follow the dependency order: water first, then m1, which holds syrup.
        assertEquals(List.of(asm.water, asm.micros.get(0)), List.copyOf(new RecipeExtractor(engine, "cola").getPumps()));
        service.setSelected("cola");
        FutureWork work = service.getBuilder().addSelectedMaxVolumePour().pour();
        // 80 ml split over two pumps gives 40 ml each, so each pump pours for about 400 ms at 100
        // ml/s.
        assertTrue(work.waitUntilFinished(5000) && work.isSuccess());
        // the next pour may start as soon as the last one has ended
        FutureWork again = service.getBuilder().addSelectedMaxVolumePour().pour();
        assertTrue(again.waitUntilFinished(5000) && again.isSuccess());
        // Pump and ingredient metrics add up over both pours: 40 + 40 = 80 ml each for water and
        // for syrup.
        assertEquals(80, metrics.getPumpVolume(asm.water), 1e-9);
        assertEquals(80, metrics.getIngredientVolume("syrup"), 1e-9);
        // The last pour's metrics are read only once they are locked; they cover that pour alone,
        // 40 + 40 = 80 ml.
        await(() -> asm.nozzle.getLastBeveragePourMetrics().isLocked());
        assertEquals(80, asm.nozzle.getLastBeveragePourMetrics().getTotalVolume(), 1e-9);

        PumpTrouble trouble = new PumpTrouble(asm.micros.get(0));
        trouble.blockBeveragePour();
        ctx.getBean(TroubleService.class).add(trouble);
        await(() -> !engine.isAvailable("cola"));
        // The blocked pump makes its ingredient, syrup, missing from the recipe, and the builder
        // then refuses the pour by throwing instead of returning failed work.
        assertEquals(List.of("syrup"), List.copyOf(new RecipeExtractor(engine, "cola").getMissingIngredients()));
        assertThrows(BeveragePourBuilderException.class, () -> service.getBuilder().addSelectedMaxVolumePour().pour());
        ctx.getBean(TroubleService.class).remove(trouble);
        await(() -> engine.isAvailable("cola"));
    }

    @Test
    void overrideForcesNodeAcrossRebuildAndListenersHear() throws Exception {
        List<GraphAvailability> heard = new CopyOnWriteArrayList<>();
        // Records every availability change the beverage pipeline reports, so the test can check
        // whether each change came from an override or from a rebuild.
        ctx.add((BeverageAvailabilityListener) (p, availability) -> heard.add(availability));
        SimpleNodeOverride override = new SimpleNodeOverride("cola");
        override.setAvailability(false);
        engine.addOverride(override);
        assertFalse(engine.isAvailable("cola"));
        await(() -> !heard.isEmpty());
        // An override changes availability without a rebuild, so the first report is not marked as
        // one.
        assertFalse(heard.get(0).isRebuild());
        assertFalse(heard.get(0).getGroups().get(BevGraph.GROUP_BEVERAGES).get(0).isAvailable());
        engine.asyncRebuildGraph();
        await(() -> heard.stream().anyMatch(GraphAvailability::isRebuild));
        // The override stays in force across a full graph rebuild.
        assertFalse(engine.isAvailable("cola"));
        engine.removeOverride(override);
        // Removing the override restores availability right away.
        assertTrue(engine.isAvailable("cola"));

        // an ingredient switched off is missing from the recipe, though its pump is available
        SimpleNodeOverride syrupOff = new SimpleNodeOverride("syrup");
        syrupOff.setAvailability(false);
        engine.addOverride(syrupOff);
        RecipeExtractor recipe = new RecipeExtractor(engine, "cola");
        assertFalse(recipe.isValid());
        assertEquals(List.of("syrup"), List.copyOf(recipe.getMissingIngredients()));
    }

    @Test
    void cancelPourEndsThePourMidway() throws Exception {
        service.setSelected("cola");
        // A "cup" pour with a first part of 50 ml and no delay; the listener records its pourable
        // as "start 50.0".
        FutureWork work = service.getBuilder().addSelectedFixedPour("cup", 50, 0).pour();
        await(() -> !pourables.isEmpty());
        service.cancelPour("stop");
        // Cancelling ends the work as cancelled, with the reason given to cancelPour.
        assertTrue(work.waitUntilFinished(5000) && work.isCancel());
        assertEquals("stop", work.getReason());
        // The stop event and the release of the water pump happen after the work has finished, so
        // they are awaited.
        await(() -> pourables.size() == 2 && asm.water.getPour() == null);
        assertEquals(List.of("start 50.0", "stop"), pourables);
    }

    @Test
    void splitFixedPourWaitsItsDelay() throws Exception {
        NozzleMetrics metrics = asm.nozzle.addMetrics("beverage");
        service.setSelected("cola");
        long start = System.currentTimeMillis();
        FutureWork work = service.getBuilder().addSelectedFixedPour("cup", 40, 300).pour();
        assertTrue(work.waitUntilFinished(5000) && work.isSuccess());
        // The first part is 40 ml over two pumps (20 ml each at 100 ml/s, 200 ms), then a 300 ms
        // delay, then the remaining 60 ml of the 100 ml cup (30 ml each, 300 ms).
        assertTrue(System.currentTimeMillis() - start >= 200 + 300 + 300);
        // The delay shows up as a pourable of zero volume between the two real parts.
        assertEquals(List.of("start 40.0", "stop", "start 0.0", "stop", "start 60.0", "stop"), pourables);
        // The parts add up to the cup's 100 ml: 40 + 60.
        assertEquals(100, metrics.getTotalVolume(), 1e-9);
    }

    @Test
    void builderRefusesWhatItCannotPour() {
        // With no beverage selected, even adding a max-volume pour is refused.
        assertThrows(BeveragePourBuilderException.class, () -> service.getBuilder().addSelectedMaxVolumePour());
        service.setSelected("cola");
        // "jug" gets a fixed volume of 0 from the delegate, so the builder refuses it.
        assertThrows(BeveragePourBuilderException.class, () -> service.getBuilder().addSelectedFixedPour("jug"));
        // A builder with no pours added refuses to pour.
        assertThrows(BeveragePourBuilderException.class, () -> service.getBuilder().pour());
    }
}
