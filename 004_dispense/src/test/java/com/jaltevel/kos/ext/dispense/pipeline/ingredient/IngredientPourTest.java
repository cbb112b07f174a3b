/*
 * Runs pours by intent through an ingredient pipeline whose intents come from an XML resource on
 * the class path. Each test boots a fresh test assembly. The tests check that intents run their
 * operations on the pump, how intents are looked up for different pumps, that a diluted operation
 * adds an operation on the dilution pump, and that an invalid intent is refused before anything is
 * poured.
 */
package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.commons.util.resource.ClassLoaderResourceLoader;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.ops.PumpOp;
import com.jaltevel.kos.ext.dispense.service.nozzle.NozzleService;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventService;
import com.jaltevel.kos.ext.dispense.testapp.TestAssembly;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

public class IngredientPourTest {
    TestAssembly asm;
    BeanContext ctx;
    IngredientNozzlePipeline pipeline;

    /**
     * The test app with the pipeline services and an ingredient pipeline reading ingredient-intents.xml.
     */
    public static IngredientNozzlePipeline boot(TestAssembly asm) {
        // Shared with GrantLimitTest: the factory loads the intents relative to this class, and
        // the pipeline is added to the nozzle before the host boots so that it is installed with
        // the assembly.
        XmlPumpIntentFactory factory = new XmlPumpIntentFactory();
        factory.addLoader(new ClassLoaderResourceLoader(IngredientPourTest.class));
        factory.load("ingredient-intents.xml");
        IngredientNozzlePipeline pipeline = new IngredientNozzlePipeline(factory);
        asm.nozzle.add(pipeline);
        KosHost.boot(asm, NozzleService.class, IngredientPipelineService.class, PumpEventService.class);
        return pipeline;
    }

    @BeforeEach
    void setUp() {
        asm = new TestAssembly();
        pipeline = boot(asm);
        ctx = asm.getCtx();
    }

    @Test
    void pourByIntentRunsItsOpsOnThePump() {
        FutureWork work = asm.micros.get(1).pour("pour");
        assertTrue(work.waitUntilFinished(2000));
        assertTrue(work.isSuccess());
        assertEquals(0.2, asm.micros.get(1).poured, 1e-9);
        // After a successful pour the pump no longer holds a pour.
        assertNull(asm.micros.get(1).getPour());
    }

    @Test
    void lookupPrefersPathThenCategoryThenType() {
        // The same intent name gives a different list of operations on each pump, depending on
        // which definition in the resource matches it.
        assertEquals(List.of("delay", "tpour"), types(asm.micros.get(0).getIntent("pour")));
        assertEquals(List.of("vpour"), types(asm.micros.get(1).getIntent("pour")));
        assertEquals(List.of("tpour"), types(asm.water.getIntent("pour")));
        assertNull(asm.water.getIntent("mix"));
        FutureWork none = asm.water.pour("mix");
        assertTrue(none.waitUntilFinished(2000));
        // A missing intent does not throw; the pour finishes with the errNoIntent reason instead.
        assertEquals(IngredientPipelineService.REASON_errNoIntent, none.getReason());
    }

    @Test
    void dilutedOpAddsTheDilutionPumpOp() {
        // The water pump needs a nominal rate before it serves as the dilution pump, because the
        // dilution volume comes from that rate and the diluted operation's duration.
        asm.water.getConfig().setNominalRate(100);
        pipeline.setDilutionPump(asm.water);
        FutureWork work = asm.micros.get(2).pour("mix");
        assertTrue(work.waitUntilFinished(2000));
        assertTrue(work.isSuccess());
        assertEquals(0.3, asm.micros.get(2).poured, 1e-9);
        // the dilution op runs as long as the diluted op: 0.3 ml at 10 ml/s = 30 ms at 100 ml/s
        assertEquals(3.0, asm.water.poured, 1e-9);
    }

    @Test
    void invalidIntentIsRefused() {
        // The invalid intent throws synchronously and names the offending vpour operation, and
        // water has poured nothing.
        InvalidPumpOpException e = assertThrows(InvalidPumpOpException.class, () -> asm.water.pour("bad"));
        assertEquals("vpour", e.getPumpOp().getType());
        assertEquals(0, asm.water.poured);
    }

    /**
     * Lists an intent's operation types in order, so the lookups can be compared as lists.
     */
    private static List<String> types(PumpIntent intent) {
        return intent.getOps().stream().map(PumpOp::getType).toList();
    }
}
