/*
 * Tests sold-out marking through the sold-out service on containers inserted into S1. A
 * slice-level trouble marks its slice, container and holder sold out until the trouble is
 * resolved. A container-level trouble covers every slice of the container, even after a slice's
 * own trouble is removed. Removing the container clears all of its troubles.
 */
package com.jaltevel.kos.ext.dispense.service;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionService;
import com.jaltevel.kos.ext.dispense.service.soldout.ContainerSoldOutTrouble;
import com.jaltevel.kos.ext.dispense.service.soldout.SliceSoldOutTrouble;
import com.jaltevel.kos.ext.dispense.service.soldout.SoldOutService;
import com.jaltevel.kos.ext.dispense.testapp.TestAssembly;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SoldOutTest {
    private final TestAssembly asm = new TestAssembly();
    private final BeanContext ctx = KosHost.boot(asm, InsertionService.class, SoldOutService.class);
    private final SoldOutService soldOut = ctx.getBean(SoldOutService.class);
    private final TroubleService troubles = ctx.getBean(TroubleService.class);
    private final Holder s1 = asm.getHolder("S1");

    @Test
    void soldOutSliceMakesItsContainerAndHolderSoldOut() {
        Container c = new Container("c1", new ContainerSlice("a"));
        ctx.getBean(InsertionService.class).insert(false, c, s1);
        // The returned trouble carries the reason given and the holder's full path, which is
        // prefixed by the assembly name "test".
        SliceSoldOutTrouble trouble = soldOut.soldOutSlice(s1, "empty");
        assertTrue(trouble.isSoldOut());
        assertEquals("empty", trouble.getReason());
        assertArrayEquals(new String[] {"test.S1"}, trouble.getHolderPaths());
        assertTrue(soldOut.isSliceSoldOut(s1.getSlice()));
        assertTrue(soldOut.isContainerSoldOut(s1.getContainer()));
        assertTrue(c.isSoldOut());
        // Resolving the only trouble clears the sold-out state of both the service's view and the
        // container flag.
        troubles.resolve(trouble);
        assertFalse(soldOut.isContainerSoldOut(c));
        assertFalse(c.isSoldOut());
    }

    @Test
    void soldOutContainerCoversEverySliceUntilRemoved() {
        Container c = new Container("c2", new ContainerSlice[] {new ContainerSlice("a"), new ContainerSlice("b")});
        ctx.getBean(InsertionService.class).insert(false, c, s1);
        // c was inserted at S1 and spans S1 and S2, so naming S2 reaches the same container. The
        // trouble lists both holder names.
        ContainerSoldOutTrouble trouble = soldOut.soldOutContainer(asm.getHolder("S2"), SoldOutService.REASON_soldOutOnInsert);
        assertTrue(trouble.isSoldOut());
        assertTrue(soldOut.isSliceSoldOut(c.getSlice(1)) && c.getSlice(0).isSoldOut());
        assertArrayEquals(new String[] {"S1", "S2"}, trouble.getHolderNames());
        // the container's trouble still covers the slice once the slice's own is removed
        troubles.remove(soldOut.soldOut(c.getSlice(0), "empty"));
        assertTrue(c.getSlice(0).isSoldOut() && soldOut.isSliceSoldOut(c.getSlice(0)));
        // removing the container takes its troubles with it
        ctx.getBean(InsertionService.class).removeContainer(c);
        assertTrue(troubles.getTroubles().isEmpty());
        assertFalse(soldOut.isContainerSoldOut(c));
        assertFalse(c.getSlice(0).isSoldOut());
    }
}
