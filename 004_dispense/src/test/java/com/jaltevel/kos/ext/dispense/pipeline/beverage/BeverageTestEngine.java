/*
 * A pour engine for tests that builds its graph from the ingredient nodes plus whatever the
 * recipes hook adds. It resolves a pourable by beverage name to the pumps its recipe needs. A pour
 * starts those pumps, gives each an equal share of the effective volume at a rate of 100, and
 * succeeds once every pump's work has finished. When the pour completes, any pump work still
 * running is cancelled with the pour's reason and the pumps are stopped.
 */
package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.commons.util.concurrent.future.FutureEvent;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.BevGraphBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * A pour engine for this module's tests (the app supplies the real one): the graph holds the ingredients of
 * the nozzle's pumps and what {@link #recipes} adds; a pourable is a beverage id whose volume is shared
 * evenly by the pumps of its recipe, each pumping at 100 ml/s.
 */
public class BeverageTestEngine extends BeveragePourEngine<BeveragePourEngineConfig> {
    /**
     * Hook the tests replace to add beverages and dependencies; by default it adds nothing beyond
     * the ingredient nodes.
     */
    public Consumer<BevGraphBuilder> recipes = builder -> { };

    public BeverageTestEngine() {
        setConfig(new BeveragePourEngineConfig());
    }

    @Override
    public void start() {
        // Starting only asks for a graph rebuild in the background, so callers must wait for
        // availability before relying on the graph.
        asyncRebuildGraph();
    }

    @Override
    public void stop() {
    }

    @Override
    public void rebuildGraph(BevGraphBuilder builder) {
        builder.addIngredientNodes();
        recipes.accept(builder);
    }

    @Override
    public Pourable getPourable(String name) {
        Pourable pourable = new Pourable() {
            @Override
            public Object getDefinition() {
                return name;
            }
        };
        // The pumps are fixed when the pourable is created; a recipe change after that does not
        // alter them.
        pourable.setPumps(new ArrayList<>(new RecipeExtractor(this, name).getPumps()));
        return pourable;
    }

    @Override
    public boolean isPourable(Pourable pourable) {
        // The definition is always the beverage name set in getPourable, so the cast holds for
        // pourables made by this engine.
        return isAvailable((String) pourable.getDefinition());
    }

    @Override
    protected FutureWork buildFuture(BeveragePourSequence seq, Pourable pourable) {
        Collection<Pump<?>> pumps = pourable.getPumps();
        List<FutureWork> works = new CopyOnWriteArrayList<>();
        FutureWork future = new FutureWork("testPour", f -> {
            startPumps(pumps, pourable);
            // Counts down one for each pump work that finishes; the pour succeeds when the last
            // one finishes.
            AtomicInteger left = new AtomicInteger(pumps.size());
            for (Pump<?> pump : pumps) {
                // Each pump gets an equal share: for example 80 ml over two pumps gives 40 ml
                // each.
                FutureWork work = pump.vpour(pourable.getEffectiveVolume() / pumps.size(), 100);
                works.add(work);
                work.whenFinished(() -> {
                    if (left.decrementAndGet() == 0) f.success();
                });
            }
        });
        future.append("stopPumps", FutureEvent.COMPLETE, f -> {
            // Runs on any completion, including cancel, so pump work still running is cancelled
            // with the same reason before the pumps are stopped.
            works.forEach(w -> w.cancel(f.getReason()));
            stopPumps(pumps);
        });
        return future;
    }
}
