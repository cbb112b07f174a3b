/*
 * A pump board for tests that registers itself with the given assembly when built and reports the
 * type "testBoard".
 */
package com.jaltevel.kos.ext.dispense.testapp;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.dispense.PumpBoard;

/**
 * An app's pump board for tests.
 */
public class TestBoard extends PumpBoard {
    public TestBoard(Assembly assembly, String name) {
        super(assembly, name);
        assembly.addBoard(this);
    }

    @Override
    public String getType() {
        return "testBoard";
    }
}
