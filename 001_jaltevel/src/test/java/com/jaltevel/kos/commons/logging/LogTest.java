package com.jaltevel.kos.commons.logging;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import org.junit.jupiter.api.Test;

/** T16: logging groups and level overrides. */
class LogTest {
    @Test
    void t16GroupsAndOverrides() {
        // Log keeps static state across tests, so clear starts from nothing.
        Log.clear();
        var a = (Logger) Log.getLogger("t16.A", "pumps");
        a.setLevel(Level.WARN);
        // The group override replaces the level set on the logger before it.
        Log.addOverride("pumps", "debug");
        assertEquals(Level.DEBUG, a.getLevel());

        // A logger joining the group later gets the group's override.
        var b = (Logger) Log.getLogger("t16.B", "pumps", "valves");
        assertEquals(Level.DEBUG, b.getLevel());
        assertEquals(List.of("t16.A", "t16.B"), Log.getClassesForGroup("pumps"));
        assertArrayEquals(new String[] { "pumps", "valves" }, Log.getGroupsForClass("t16.B"));

        // The most verbose override wins; removing overrides restores the original level.
        Log.addOverride("t16.A", "trace");
        // With trace on the class and debug on the group, the more verbose one wins.
        assertEquals(Level.TRACE, a.getLevel());
        Log.removeOverride("t16.A");
        assertEquals(Level.DEBUG, a.getLevel());
        Log.removeOverride("pumps");
        assertEquals(Level.WARN, a.getLevel());
        // B had no level of its own, so the restore leaves it null.
        assertNull(b.getLevel());

        // Getting an overridden logger again keeps its original level for the restore.
        var c = (Logger) Log.getLogger("t16.C");
        c.setLevel(Level.INFO);
        Log.addOverride("t16.C", "trace");
        Log.getLogger("t16.C");
        Log.removeOverride("t16.C");
        assertEquals(Level.INFO, c.getLevel());
    }
}
