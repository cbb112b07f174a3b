/*
 * Tests the insertion service on the test assembly: container slices flowing to pumps, filters,
 * and removal. Recorder and Step write into one shared event list, so each test's expected list
 * also fixes the order of listener and filter calls. One test fills chained holders with a
 * two-slice container and then takes one over. Another runs ordered filters until one blocks. The
 * last removes normal and locked containers and checks that pumps keep their previous ingredient
 * id.
 */
package com.jaltevel.kos.ext.dispense.service;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.core.service.broker.MessageBroker;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertPumpRequest;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertRequest;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionFilter;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionFilterConfig;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionHolderListener;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionPumpListener;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionService;
import com.jaltevel.kos.ext.dispense.testapp.TestAssembly;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class InsertionTest {
    private final TestAssembly asm = new TestAssembly();
    private final BeanContext ctx = KosHost.boot(asm, InsertionService.class);
    private final InsertionService insertion = ctx.getBean(InsertionService.class);
    /**
     * Shared by Recorder and Step. It is per test, since JUnit makes a new instance for each test.
     */
    private final List<String> events = new ArrayList<>();

    /** Records the insertion events it is told, as a listener bean of the app would. */
    class Recorder implements InsertionHolderListener, InsertionPumpListener {
        /**
         * The holder count shows how many holders one container spans. A two-slice container
         * reports 2.
         */
        public void onContainerInsertStart(Container c, Holder[] holders) {events.add("start " + c.getId() + " " + holders.length);}
        public void onContainerRemove(Container c, Holder[] holders) {events.add("remove " + c.getId());}
        public void onContainerInserted(Container c, Pump<?> pump) {events.add("inserted " + pump.getIngredientId());}
        public void onContainerRemoved(Container c, Pump<?> pump) {events.add("removed " + pump.getPrevIngredientId());}
    }

    /** A filter that records its turn and may block, per pump too. */
    class Step extends InsertionFilter<InsertionFilterConfig> {
        final boolean blocks;
        Step(String name, boolean blocks) {super(name); this.blocks = blocks;}
        public void checkRequest(InsertRequest request) {
            // Records the filter's handle name, so the event list shows the order in which filters
            // ran.
            events.add(getHandle().getName());
            if (blocks) request.block("no");
        }
        /**
         * Records filter@pump for each per-pump check, e.g. "first@m1" when the filter "first"
         * checks pump m1.
         */
        public void checkPumpRequest(InsertPumpRequest request) {events.add(getHandle().getName() + "@" + request.getPump().getHandle().getName());}
    }

    @Test
    void containerSlicesReachTheHoldersPumps() {
        ctx.add(new Recorder());
        // Inserted at S2, the two slices take S2 and the chained S3, so "a" reaches m2 and "b"
        // reaches m3, and S3 holds the same container.
        Container c = new Container("c1", new ContainerSlice[] {new ContainerSlice("a"), new ContainerSlice("b")});
        insertion.insert(false, c, "test.S2");
        assertEquals("a", asm.micros.get(1).getIngredientId());
        assertEquals("b", asm.micros.get(2).getIngredientId());
        assertSame(c, asm.getHolder("S3").getContainer());
        // One start event with a count of 2 holders is followed by one inserted event per pump, in
        // slice order.
        assertEquals(List.of("start c1 2", "inserted a", "inserted b"), events);
        // List.copyOf turns the returned collection into a List in its iteration order, so it can
        // be compared with List.of.
        assertEquals(List.of("a", "b"), List.copyOf(insertion.getPrevIngredientIds(asm.micros.get(0))));
        MessageBroker broker = ctx.getBean(MessageBroker.class);
        assertEquals(1, broker.getPublished(InsertionService.TOPIC_INSERT_COMPLETE).size());
        // a second container into S3 takes it over
        insertion.insert(false, new Container("c2", new ContainerSlice("x")), asm.getHolder("S3"));
        assertEquals("x", asm.micros.get(2).getIngredientId());
        assertNull(asm.getHolder("S2").getContainer());
        assertEquals(List.of(c), broker.getPublished(InsertionService.TOPIC_REMOVE));
    }

    @Test
    void filtersRunByGroupThenPositionUntilOneBlocks() {
        // Trace: "off" in group 0 is disabled and never runs. Group 1 runs "first" (position 1),
        // then "second" (position 5), each followed by its check for m1. "second" blocks, so
        // "late" in group 2 never runs, which gives the four expected events.
        insertion.addFilter(new Step("late", false), 2);
        insertion.addFilter(new Step("second", true), 1, 5);
        insertion.addFilter(new Step("first", false), 1, 1);
        Step off = new Step("off", false);
        off.setConfig(new InsertionFilterConfig());
        off.getConfig().setEnabled(false);
        insertion.addFilter(off, 0);
        Container c = new Container("c1", new ContainerSlice("a"));
        insertion.insert(true, c, asm.getHolder("S1"));
        assertEquals(List.of("first", "first@m1", "second", "second@m1"), events);
        // A blocked request leaves the holder empty.
        assertNull(asm.getHolder("S1").getContainer());
        // the blocked request is pending; removing the container drops it with its trouble
        insertion.removeContainer(c);
        assertTrue(ctx.getBean(TroubleService.class).getTroubles().isEmpty());
    }

    @Test
    void removeClearsThePumpAndKeepsThePreviousId() {
        ctx.add(new Recorder());
        Pump<?> pump = asm.micros.get(0);
        insertion.insert(false, new Container("c1", new ContainerSlice("a")), "test.S1");
        insertion.removeFromHolder("test.S1");
        assertNull(pump.getIngredientId());
        assertFalse(pump.isInserted());
        assertEquals("a", pump.getPrevIngredientId());
        // On removal the pump-level "removed" event comes before the holder-level "remove" event.
        assertEquals(List.of("start c1 1", "inserted a", "removed a", "remove c1"), events);
        // a locked container stays until removeLockedContainer
        insertion.insertLocked("w", asm.getHolder("water"));
        Container locked = asm.getHolder("water").getContainer();
        insertion.removeFromHolder(asm.getHolder("water"));
        assertEquals("w", asm.water.getIngredientId());
        insertion.removeLockedContainer(locked);
        assertEquals("w", asm.water.getPrevIngredientId());
        assertNull(asm.water.getIngredientId());
    }
}
