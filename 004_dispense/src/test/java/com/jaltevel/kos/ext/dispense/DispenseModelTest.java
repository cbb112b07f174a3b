/*
 * Checks the dispense model built by the test assembly: holders are chained in their groups and
 * linked to pumps and a nozzle, and container slices are linked to holders. It also covers
 * troubles that lock pump and nozzle availability, the nozzle's ownership lock, and lookups by
 * path together with pump operation grant limits. Each test gets a fresh assembly booted with the
 * nozzle service, so no state carries over between tests.
 */
package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.core.service.assembly.AssemblyService;
import com.jaltevel.kos.core.service.broker.MessageBroker;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzleAvailabilityListener;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzlePipeline;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzleService;
import com.jaltevel.kos.ext.dispense.testapp.TestAssembly;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class DispenseModelTest {
    private final TestAssembly asm = new TestAssembly();
    private final BeanContext ctx = KosHost.boot(asm, NozzleService.class);

    @Test
    void holdersAreChainedInTheirGroups() {
        List<Holder> micros = asm.getHoldersByGroup(Holder.MICROS);
        // Holders in a group are doubly linked in build order, S1 to S3, and the last one has no
        // next holder.
        assertEquals(List.of("S1", "S2", "S3"), micros.stream().map(h -> h.getHandle().getName()).toList());
        assertSame(micros.get(1), micros.get(0).getNext());
        assertSame(micros.get(1), micros.get(2).getPrev());
        assertNull(micros.get(2).getNext());
        assertEquals(Holder.WATER, asm.getHoldersByGroup(Holder.WATER).get(0).getIngType());
        assertSame(micros.get(1), asm.micros.get(1).getHolder());
        assertEquals(5, asm.nozzle.getPumps().size());
        assertSame(asm.nozzle, asm.micros.get(1).getNozzle());
        HolderBuilder builder = new HolderBuilder(asm, asm.nozzle);
        builder.setNameIterator("S0");
        // A holder built after the group already exists is expected to become the first holder of
        // the MICROS group, ahead of S1.
        Holder first = builder.buildMicros(1, 0).get(0);
        assertSame(first, asm.getHoldersByGroup(Holder.MICROS).get(0));
    }

    @Test
    void containerSlicesLinkToHolders() {
        Container c = new Container("c1", new ContainerSlice[] {new ContainerSlice("a"), new ContainerSlice("b")});
        Holder s1 = asm.getHolder("S1"), s2 = asm.getHolder("S2");
        // Giving a holder a slice links both ways, so the slice reports its holder and the holder
        // reports the container id through it.
        s1.setSlice(c.getSlice(0));
        s2.setSlice(c.getSlice(1));
        assertArrayEquals(new String[] {"a", "b"}, c.getIngredientIds());
        assertEquals(1, c.getSlice(1).getPos());
        assertSame(s2, c.getSlice(1).getHolder());
        assertEquals("c1", s2.getContainerId());
        assertTrue(asm.micros.get(1).isInserted());
        assertEquals("b", asm.micros.get(1).getIngredientId());
        c.getSlice(0).setSoldOut(true);
        // A container counts as sold out only when every one of its slices is sold out; one
        // sold-out slice out of two is not enough.
        assertFalse(c.isSoldOut());
        c.getSlice(1).setSoldOut(true);
        assertTrue(c.isSoldOut());
        // The previous ingredient id is set before the slice is removed, so that once the pump is
        // no longer inserted, its effective ingredient falls back to "a".
        asm.micros.get(0).setPrevIngredientId("a");
        s1.setSlice(null);
        assertNull(c.getSlice(0).getHolder());
        assertFalse(asm.micros.get(0).isInserted());
        assertEquals("a", asm.micros.get(0).getEffectiveIngredientId());
        s1.notifyChanged();
        // The change event is published under a topic built from the holder's path, with the
        // holder itself as the payload.
        assertEquals(List.of(s1), ctx.getBean(MessageBroker.class).getPublished("/kos/holder/test.S1/changed"));
    }

    @Test
    void pumpTroubleBlocksPumpAndNozzleUntilRemoved() {
        List<Pump<?>> told = new ArrayList<>();
        ctx.add((NozzleAvailabilityListener) (nozzle, pumps) -> told.addAll(pumps));
        Pump<?> m1 = asm.micros.get(0);
        PumpTrouble trouble = new PumpTrouble(m1);
        // Blocking beverage pours locks only the pump's beverage lock and leaves its ingredient
        // locks free, as the next two assertions show.
        trouble.blockBeveragePour();
        TroubleService troubles = ctx.getBean(TroubleService.class);
        troubles.add(trouble);
        assertTrue(m1.getBeverageAvailabilityLock().isLocked());
        assertFalse(m1.getIngredientLocks().stream().anyMatch(AvailabilityLock::isLocked));
        assertEquals(1, asm.nozzle.getBlockedPumpCount());
        // Availability listeners added to the context are told about the pumps whose availability
        // changed, including m1.
        assertTrue(told.contains(m1));
        assertEquals("board.m1", trouble.getPumpPath());
        assertEquals("test.nozzle", trouble.getNozzlePath());
        assertArrayEquals(new String[] {"test.S1"}, trouble.getHolderPaths());
        assertEquals(Set.of("nozzle", "pump", "holder"), trouble.getIfaces());
        troubles.remove(trouble);
        // Removing the trouble releases the lock and brings the nozzle's blocked count back to
        // zero.
        assertFalse(m1.getBeverageAvailabilityLock().isLocked());
        assertEquals(0, asm.nozzle.getBlockedPumpCount());

        PourAvailabilityTrouble boardDown = new PourAvailabilityTrouble();
        boardDown.blockIngredientPour(asm.board);
        troubles.add(boardDown);
        // Blocking ingredient pour on the board blocks every one of the nozzle's five pumps at
        // once.
        assertEquals(5, asm.nozzle.getBlockedPumpCount());
    }

    @Test
    void nozzleLockRefusesAnotherRef() {
        Object a = new Object(), b = new Object();
        // Locking is reentrant for the same ref, but a different ref is refused while the lock is
        // held.
        assertTrue(asm.nozzle.lock(a));
        assertFalse(asm.nozzle.lock(b));
        // An unlock by a ref that does not hold the lock is ignored, so a still owns the nozzle.
        asm.nozzle.unlock(b);
        assertTrue(asm.nozzle.lock(a));
        // One unlock frees the nozzle even though a locked it twice, so the lock keeps no hold
        // count.
        asm.nozzle.unlock(a);
        assertTrue(asm.nozzle.lock(b));
    }

    @Test
    void lookupsByPathAndLimits() {
        Nozzle nozzle = asm.getNozzle("test.nozzle");
        assertSame(asm.nozzle, nozzle);
        assertEquals("test.S2", asm.getHolder("S2").getHandle().getPath());
        NozzlePipeline pipeline = new NozzlePipeline("ingredient");
        nozzle.add(pipeline);
        assertSame(pipeline, nozzle.getAssignablePipeline(NozzlePipeline.class));
        // A pipeline's path is the nozzle's path followed by the pipeline name.
        assertEquals("test.nozzle.ingredient", pipeline.getHandle().getPath());
        assertTrue(pipeline.isInstalled());
        asm.setPumpOpGrantLimit(2);
        // With an assembly limit of 2, three board pumps exceed it, so the check fails.
        assertFalse(asm.checkPumpOpLimits(List.of("board.m1", "board.m2", "board.m3")));
        asm.board.setPumpOpGrantLimit(1);
        // The board limit counts only the board's own pumps: "other.m2" is not counted, so one
        // board pump fits a limit of 1, while two board pumps do not.
        assertTrue(asm.board.checkPumpOpLimits(List.of("board.m1", "other.m2")));
        assertFalse(asm.board.checkPumpOpLimits(List.of("board.m1", "board.m2")));
        // Uninstalling the assembly uninstalls the pipeline added to its nozzle and removes the
        // nozzle from the service.
        ctx.getBean(AssemblyService.class).uninstall(asm);
        assertFalse(pipeline.isInstalled());
        assertTrue(ctx.getBean(NozzleService.class).getNozzles().isEmpty());
    }
}
