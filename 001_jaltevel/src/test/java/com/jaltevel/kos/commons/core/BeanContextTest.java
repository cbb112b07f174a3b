/*
 * BeanContext keeps beans made by reflection or added as objects, and start first hands each bean
 * the context, then calls its readiness hooks. These tests check that order, that a bean added
 * after start goes through both steps at once, that lookups by type follow add order and drop
 * removed beans, and that a class without a no-argument constructor cannot be created.
 */
package com.jaltevel.kos.commons.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.context.CtxEventListener;
import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.commons.util.ready.ReadyListener;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class BeanContextTest {

    /** Records the lifecycle steps it sees; private constructor as several services have. */
    static class Recorder extends AbstractService implements CtxEventListener {
        /**
         * Lifecycle calls in the order received, compared as a whole list below.
         */
        final List<String> steps = new ArrayList<>();
        /**
         * Returned from onBeanReady; false keeps the bean not ready.
         */
        boolean agree = true;

        /**
         * create must still reach this constructor through reflection.
         */
        private Recorder() {
        }

        @Override
        public void onCtxAutowiringCompleted() {
            steps.add("autowired ctx=" + (getCtx() != null));
        }

        @Override
        public boolean onBeanReady() {
            steps.add("ready");
            return agree;
        }
    }

    static class Plain implements ReadyListener {
        int readyCalls;

        @Override
        public void onDependenciesReady() {
            readyCalls++;
        }
    }

    /**
     * Its only constructor takes an argument, so create rejects it and no bean of this type ever
     * exists.
     */
    static class NoDefaultCtor {
        NoDefaultCtor(String name) {
        }
    }

    @Test
    void startWiresThenReadiesBeansMadeByReflection() {
        BeanContext ctx = new BeanContext();
        Recorder a = ctx.create(Recorder.class);
        Recorder refuses = ctx.create(Recorder.class);
        refuses.agree = false;
        Plain plain = ctx.add(new Plain());
        assertFalse(a.isReady());
        assertNull(a.getCtx());

        // Before start no bean has the context; after it the context is set and the autowiring
        // hook has seen it.
        ctx.start();
        assertSame(ctx, a.getCtx());
        assertEquals(List.of("autowired ctx=true", "ready"), a.steps);
        assertTrue(a.isReady());
        assertFalse(refuses.isReady());
        assertEquals(1, plain.readyCalls);

        // a bean added after start goes through the same steps at once
        Recorder late = ctx.create(Recorder.class);
        assertSame(ctx, late.getCtx());
        assertEquals(List.of("autowired ctx=true", "ready"), late.steps);
        assertTrue(late.isReady());
        // Adding a later bean does not call the readiness hook of beans already ready again.
        assertEquals(1, plain.readyCalls);
    }

    @Test
    void beansAreFoundByTypeInAddOrder() {
        BeanContext ctx = new BeanContext();
        Recorder a = ctx.create(Recorder.class);
        Plain plain = ctx.add(new Plain());
        Recorder b = ctx.create(Recorder.class);

        // Lookups by an interface return only the beans implementing it, in the order they were
        // added.
        assertEquals(List.of(a, b), ctx.getBeans(CtxEventListener.class));
        assertEquals(List.of(a, plain, b), ctx.getBeans(ReadyListener.class));
        // getBean returns the first bean assignable to the type.
        assertSame(a, ctx.getBean(AbstractService.class));
        assertNull(ctx.getBean(NoDefaultCtor.class));

        ctx.remove(a);
        assertSame(b, ctx.getBean(Recorder.class));
        assertEquals(List.of(plain, b), ctx.getBeans(ReadyListener.class));
    }

    @Test
    void createNeedsNoArgumentConstructor() {
        BeanContext ctx = new BeanContext();
        assertThrows(IllegalArgumentException.class, () -> ctx.create(NoDefaultCtor.class));
        // A failed create leaves nothing behind in the context.
        assertTrue(ctx.getBeans(Object.class).isEmpty());
    }
}
