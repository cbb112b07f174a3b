/*
 * Simulates pump pours for tests. Both pour kinds go through run, which finishes a FutureWork at
 * once or after the pour time, adds the volume to poured and records it on the pump.
 */
package com.jaltevel.kos.ext.dispense.testapp;

import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.PumpBoard;
import com.jaltevel.kos.ext.dispense.PumpConfig;

/**
 * An app's pump for tests: tpour/vpour succeed after the pour time (at once when 0), recording the volume.
 */
public class TestPump extends Pump<PumpConfig> {
    public double poured;

    public TestPump(PumpBoard board, String name, String category) {
        super(board, name, category);
        setConfig(new PumpConfig());
    }

    @Override
    public String getType() {
        return "test";
    }

    @Override
    public FutureWork tpour(int millis, double rate) {
        // Volume is millis × rate / 1000. For example, 2000 ms at a rate of 1.5 gives 3.0.
        return run("tpour", millis, millis * rate / 1000);
    }

    @Override
    public FutureWork vpour(double volume, double rate) {
        // Pour time is volume × 1000 / rate. For example, 3.0 at 1.5 takes 2000 ms. A rate of 0 or
        // less gives 0 ms and finishes at once.
        return run("vpour", rate > 0 ? (long) (volume * 1000 / rate) : 0, volume);
    }

    private FutureWork run(String name, long millis, double volume) {
        FutureWork work = new FutureWork(name, millis);
        Runnable done = () -> {
            // Volume is counted only if the work has not already ended before the scheduled
            // callback fires.
            if (work.getEndState() == null) {
                poured += volume;
                record(volume);
                work.success();
            }
        };
        work.setRunnable(w -> {
            if (millis <= 0) done.run();
            else KosUtil.scheduleCallback(done, millis);
        });
        work.run();
        return work;
    }
}
