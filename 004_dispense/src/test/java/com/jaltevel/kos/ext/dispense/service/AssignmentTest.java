/*
 * Tests how the assignment service ties an ingredient to a holder on a test assembly booted with
 * the insertion, assignment and pump-event services. Every field is built in its initializer, so
 * JUnit's new instance per test gives each test its own assembly, context and service. The assign
 * helper hands the service an assignment for container "box". The first test follows a
 * factory-built container through line replacement and a reinstall. The second ends assignments by
 * inserting another container and by unassigning.
 */
package com.jaltevel.kos.ext.dispense.service;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.core.service.assembly.AssemblyService;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.service.assignment.Assignment;
import com.jaltevel.kos.ext.dispense.service.assignment.AssignmentService;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionService;
import com.jaltevel.kos.ext.dispense.service.pumpevent.PumpEventService;
import com.jaltevel.kos.ext.dispense.testapp.TestAssembly;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AssignmentTest {
    private final TestAssembly asm = new TestAssembly();
    private final BeanContext ctx = KosHost.boot(asm, InsertionService.class, AssignmentService.class, PumpEventService.class);
    private final AssignmentService assignments = ctx.getBean(AssignmentService.class);
    private final Holder s2 = asm.getHolder("S2");

    /**
     * Builds and submits an assignment whose container id is always "box", so only the ingredient
     * and the holder path change between calls.
     */
    private Assignment assign(String ingredientId, String holderPath) throws Exception {
        Assignment assignment = new Assignment();
        assignment.setIngredientId(ingredientId);
        assignment.setContainerId("box");
        assignment.setHolderPath(holderPath);
        assignments.assign(assignment);
        return assignment;
    }

    @Test
    void assignmentInsertsTheFactorysContainerAndSurvivesLineReplacementAndReinstall() throws Exception {
        // The factory joins the ids, so assigning "cherry" with container "box" yields a container
        // whose id is "box-cherry", which the next assertion checks.
        assignments.setContainerFactory((ingredientId, containerId, json) -> new Container(containerId + "-" + ingredientId, new ContainerSlice(ingredientId)));
        Assignment assignment = assign("cherry", "test.S2");
        assertEquals("box-cherry", s2.getContainerId());
        // S2 is fed by micros.get(1), the second micro pump, because the holders S1..S3 take the
        // micro pumps in order.
        assertEquals("cherry", asm.micros.get(1).getIngredientId());
        ctx.getBean(PumpEventService.class).replaceLine(s2);
        assertEquals("cherry", asm.micros.get(1).getIngredientId());
        assertSame(assignment.getContainer(), s2.getContainer());
        AssemblyService assemblies = ctx.getBean(AssemblyService.class);
        assemblies.uninstall(asm);
        // Uninstall empties the holder. After reinstall the pump has "cherry" again and the
        // service still holds one assignment, so the assignment outlives the install cycle.
        assertNull(s2.getContainer());
        assemblies.install(asm);
        assertEquals("cherry", asm.micros.get(1).getIngredientId());
        assertEquals(1, assignments.getAssignments().size());
    }

    @Test
    void anotherContainerOrUnassignEndsTheAssignment() throws Exception {
        assign("cherry", "test.S2");
        // This test sets no factory, and its service is fresh, so the holder's container id is
        // just the assignment's "box".
        assertEquals("box", s2.getContainerId());
        // Inserting a different real container into the assigned holder drops the assignment, and
        // the pump takes the new slice's ingredient.
        ctx.getBean(InsertionService.class).insert(false, new Container("real", new ContainerSlice("lime")), s2);
        assertTrue(assignments.getAssignments().isEmpty());
        assertEquals("lime", asm.micros.get(1).getIngredientId());
        assign("grape", "test.S3");
        assignments.unassign("test.S3");
        assertNull(asm.getHolder("S3").getContainer());
        assertTrue(assignments.getAssignments().isEmpty());
    }
}
