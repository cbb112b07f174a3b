/*
 * Tests a total-volume action on a named global metrics set of the nozzle metrics service.
 * Recording on the water pump feeds the total metrics and the named set. The action fires once
 * when the threshold is reached and fires again only after a reset. Removed metrics stop counting.
 */
package com.jaltevel.kos.ext.dispense.service.nozzle.metrics;

import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.ext.dispense.testapp.TestAssembly;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class NozzleMetricsTest {

    @Test
    void totalVolumeActionFiresOnceUntilReset() {
        TestAssembly asm = new TestAssembly();
        NozzleMetricsService service = KosHost.boot(asm, NozzleMetricsService.class).getBean(NozzleMetricsService.class);
        NozzleMetrics metrics = service.addGlobalMetrics("service");
        List<Double> reached = new ArrayList<>();
        // With a threshold of 50, three records of 20 give 20, 40 and 60. The action fires only on
        // the third, with a total of 60.
        metrics.addAction(new NozzleMetricsTotalVolumeAction(50, m -> reached.add(m.getTotalVolume())));
        for (int i = 0; i < 3; i++) {
            asm.water.record(20);
        }
        assertEquals(List.of(60.0), reached);
        assertEquals(60, service.getTotalMetrics().getPumpVolume(asm.water), 1e-9);
        // The water pump's volume is counted under NO_INGREDIENT_ID because no container was
        // inserted.
        assertEquals(60, metrics.getIngredientVolume(NozzleMetricsService.NO_INGREDIENT_ID), 1e-9);
        metrics.reset();
        // After the reset, a single record of exactly 50 fires again, so reaching the threshold is
        // enough.
        asm.water.record(50);
        assertEquals(List.of(60.0, 50.0), reached);
        assertSame(metrics, service.removeGlobalMetrics("service"));
        assertTrue(metrics.isRemoved());
        asm.water.record(10);
        // The record of 10 after removal is not counted, and the total stays at 50.
        assertEquals(50, metrics.getTotalVolume(), 1e-9);
    }
}
