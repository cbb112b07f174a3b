/*
 * TroubleService keeps a list of troubles and reports adding, resolving and removing them: to
 * every TroubleAware bean, and to listeners only when their matcher accepts the trouble. The
 * trouble itself gets onAdded and onRemoved hooks. Resolving a trouble whose resolve gives no work
 * counts as done and removes it at once; when work is returned, the trouble is reported unresolved
 * and is removed only if that work succeeds. The fields build one context that the constructor
 * starts, so every bean is wired before a test runs.
 */
package com.jaltevel.kos.commons.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.service.trouble.Trouble;
import com.jaltevel.kos.commons.core.service.trouble.TroubleAware;
import com.jaltevel.kos.commons.core.service.trouble.TroubleListener;
import com.jaltevel.kos.commons.core.service.trouble.TroubleMatcher;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class TroubleServiceTest {

    /**
     * Gets every trouble event, with no matcher to filter them.
     */
    static class Aware implements TroubleAware {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onTroubleAdded(Trouble trouble) {
            seen.add("added " + trouble.getReason());
        }

        @Override
        public void onTroubleResolved(Trouble trouble, boolean done) {
            seen.add("resolved " + trouble.getReason() + " " + done);
        }

        @Override
        public void onTroubleRemoved(Trouble trouble) {
            seen.add("removed " + trouble.getReason());
        }
    }

    /**
     * Only troubles its matcher accepts reach it; with a null matcher none do.
     */
    static class Listener extends Aware implements TroubleListener {
        final TroubleMatcher matcher;

        Listener(TroubleMatcher matcher) {
            this.matcher = matcher;
        }

        @Override
        public TroubleMatcher getMatcher() {
            return matcher;
        }
    }

    /**
     * resolve hands back the work set by the test, or null, and the hooks record each call with
     * the trouble's id.
     */
    static class DoorTrouble extends Trouble {
        final List<String> hooks = new ArrayList<>();
        FutureWork work;

        DoorTrouble(String reason) {
            setReason(reason);
        }

        @Override
        public FutureWork resolve() {
            return work;
        }

        @Override
        public void onAdded() {
            hooks.add("onAdded " + getId());
        }

        @Override
        public void onRemoved() {
            hooks.add("onRemoved " + getId());
        }
    }

    /**
     * Fields are set up in the order written, so the service exists before the listeners are
     * added; JUnit makes a new instance per test, so each test gets its own context.
     */
    private final BeanContext ctx = new BeanContext();
    private final TroubleService service = ctx.create(TroubleService.class);
    private final Aware aware = ctx.add(new Aware());
    private final Listener doorOnly = ctx.add(new Listener(t -> "door".equals(t.getReason())));
    private final Listener noMatcher = ctx.add(new Listener(null));

    TroubleServiceTest() {
        ctx.start();
    }

    @Test
    void addResolveRemoveReachAwareBeansAndMatchingListeners() {
        DoorTrouble door = new DoorTrouble("door");
        DoorTrouble power = new DoorTrouble("power");
        service.add(door);
        service.add(power);
        assertNotEquals(door.getId(), power.getId());
        // The type is the simple class name of the trouble.
        assertEquals("DoorTrouble", door.getType());
        assertEquals(List.of(door, power), service.getTroubles());

        // With no work, resolving reports done as true and then removes the trouble.
        service.resolve(door);
        service.remove(power);
        // A second remove of the same trouble sends no events and runs no hooks again.
        service.remove(power);

        assertEquals(List.of("added door", "added power", "resolved door true", "removed door", "removed power"), aware.seen);
        assertEquals(List.of("added door", "resolved door true", "removed door"), doorOnly.seen);
        assertTrue(noMatcher.seen.isEmpty());
        assertEquals(List.of("onAdded " + door.getId(), "onRemoved " + door.getId()), door.hooks);
        assertEquals(List.of("onAdded " + power.getId(), "onRemoved " + power.getId()), power.hooks);
        assertTrue(service.getTroubles().isEmpty());
    }

    @Test
    void resolveWorkRemovesTheTroubleOnlyWhenItSucceeds() throws Exception {
        DoorTrouble fixed = new DoorTrouble("door");
        DoorTrouble stuck = new DoorTrouble("stuck");
        fixed.work = new FutureWork("close", FutureWork::success);
        stuck.work = new FutureWork("jam", f -> f.fail("jammed"));
        service.add(fixed);
        service.add(stuck);

        // Both have work, so each is reported unresolved and both stay listed until their work
        // finishes.
        service.resolve(fixed);
        service.resolve(stuck);
        assertEquals(List.of("added door", "resolved door false"), doorOnly.seen);
        assertEquals(2, service.getTroubles().size());

        CountDownLatch finished = new CountDownLatch(2);
        // The latch is set before run so the end of each work is caught; the work runs on the test
        // thread here.
        for (FutureWork work : List.of(fixed.work, stuck.work)) {
            work.whenFinished(finished::countDown);
            work.run();
        }
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        // Only the successful work gives "resolved door true" and the removal; the failed one
        // stays listed with no further event.
        assertEquals(List.of("added door", "resolved door false", "resolved door true", "removed door"), doorOnly.seen);
        assertEquals(List.of(stuck), service.getTroubles());
    }
}
