package com.jaltevel.kos.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.assembly.AssemblyListener;
import com.jaltevel.kos.core.service.assembly.AssemblyService;
import com.jaltevel.kos.core.service.hardware.Board;
import com.jaltevel.kos.core.service.hardware.HardwareLink;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class AssemblyInstallTest {
    static final List<String> EVENTS = new ArrayList<>();

    /** Extension service registered through KosHost.boot; notes which boards are linked at each hook. */
    static class Watcher implements AssemblyListener {
        private Watcher() {
        }

        private void note(String hook, Assembly assembly) {
            StringBuilder linked = new StringBuilder();
            for (Board board : assembly.getBoards()) {
                linked.append(board.getLink() != null ? board.getName() : "-");
            }
            EVENTS.add(hook + " " + assembly.getName() + " linked=" + linked + " ctx=" + (assembly.getCtx() != null));
        }

        @Override
        public void onInstall(Assembly assembly) {
            note("onInstall", assembly);
        }

        @Override
        public void onPostInstall(Assembly assembly) {
            note("onPostInstall", assembly);
        }

        @Override
        public void onUninstall(Assembly assembly) {
            note("onUninstall", assembly);
        }

        @Override
        public void onPostUninstall(Assembly assembly) {
            note("onPostUninstall", assembly);
        }
    }

    static class TestBoard extends Board {
        TestBoard(Assembly assembly, String name) {
            super(assembly, name);
            assembly.addBoard(this);
        }

        @Override
        public String getType() {
            return "test";
        }

        @Override
        public void onLink(HardwareLink link) {
            EVENTS.add("onLink " + link.getBoard().getName());
        }

        @Override
        public void onUnlink(HardwareLink link) {
            EVENTS.add("onUnlink " + link.getBoard().getName());
        }
    }

    @Test
    void installAndUninstallFireHooksAndLinkBoards() {
        EVENTS.clear();
        Assembly assembly = new Assembly("asm");
        TestBoard a = new TestBoard(assembly, "A");
        TestBoard b = new TestBoard(assembly, "B");

        BeanContext ctx = KosHost.boot(assembly, Watcher.class);
        assertEquals(List.of("onInstall asm linked=-- ctx=true", "onLink A", "onLink B", "onPostInstall asm linked=AB ctx=true"), EVENTS);
        assertSame(ctx, assembly.getCtx());
        assertSame(assembly, ctx.getBean(Assembly.class));
        assertEquals(List.of(a, b), ctx.getBeans(Board.class));
        assertSame(a, a.getLink().getBoard());

        EVENTS.clear();
        ctx.getBean(AssemblyService.class).uninstall(assembly);
        assertEquals(List.of("onUninstall asm linked=AB ctx=true", "onUnlink A", "onUnlink B", "onPostUninstall asm linked=-- ctx=false"), EVENTS);
        assertNull(a.getLink());
        assertNull(assembly.getCtx());
        assertTrue(ctx.getBeans(Board.class).isEmpty());
        assertNull(ctx.getBean(Assembly.class));
    }
}
