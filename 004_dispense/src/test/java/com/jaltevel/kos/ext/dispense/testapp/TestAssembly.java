package com.jaltevel.kos.ext.dispense.testapp;

import com.jaltevel.kos.ext.dispense.DispenseAssembly;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.HolderBuilder;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;

import java.util.ArrayList;
import java.util.List;

/**
 * An app's assembly for tests: board "board" with pumps water, carb and m1..m3; nozzle "nozzle"
 * with all of them; holders "water", "carb" and S1..S3 (group micros, chained).
 */
public class TestAssembly extends DispenseAssembly {
    public final TestBoard board;
    public final Nozzle nozzle;
    public final TestPump water, carb;
    public final List<TestPump> micros = new ArrayList<>();

    public TestAssembly() {
        // "test" prefixes holder paths, as in "test.S2".
        super("test");
        board = new TestBoard(this, "board");
        nozzle = new Nozzle(this, "nozzle");
        addNozzle(nozzle);
        water = new TestPump(board, "water", "water");
        carb = new TestPump(board, "carb", "carb");
        for (int i = 1; i <= 3; i++) {
            // micros index 0..2 holds m1..m3.
            micros.add(new TestPump(board, "m" + i, "micro"));
        }
        HolderBuilder builder = new HolderBuilder(this, nozzle);
        builder.buildWater(water);
        builder.buildCarb(carb);
        builder.setIncrementNameIterator("S", 1);
        builder.setPumpIterator(micros);
        // S1..S3 take m1..m3 in order, chained. Tests rely on S2 mapping to micros.get(1).
        builder.build(3, Holder.MICROS);
    }
}
