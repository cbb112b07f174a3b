/*
 * Builds beverage graphs directly with a builder and checks how availability follows from required
 * and optional dependencies, brands, tags, properties and node overrides. It also checks that a
 * dependency cycle makes building fail.
 */
package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeverageTestEngine;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class BevGraphTest {
    private final BeverageTestEngine engine = new BeverageTestEngine();
    private final BevGraphBuilder builder = new BevGraphBuilder(engine);

    @Test
    void requiredOptionalAndOverriddenNodes() {
        builder.addNode(new AndNode("syrup"));
        builder.addBeverage("cola");
        builder.addDependency("cola", "syrup");
        // "ice" is never added as a node, so the built graph turns it into a dead node. Cola stays
        // available because the dependency is optional, while tea, which requires ice, does not.
        builder.addOptionalDependency("cola", "ice");
        builder.addBeverage("tea");
        builder.addDependency("tea", "ice");
        builder.addBeverageToBrand("coke", "cola");
        builder.addBeverageToBrand("coke", "tea");
        builder.addTagIdToNode("cola", "L");
        engine.setNodeProperty("cola", "price", 2);
        BevGraph graph = builder.build();
        assertEquals(DeadNode.TYPE, graph.getNode("ice").getType());
        assertTrue(graph.getNode("cola").isAvailable());
        assertFalse(graph.getNode("tea").isAvailable());
        Availability cola = graph.getBeverages().get(0);
        assertEquals(List.of("L"), cola.getTaggedIds());
        assertEquals(2, cola.getProperties().get("price"));
        // Brand "coke" counts as available here even though tea is not, because cola is.
        assertTrue(graph.getBrands().get(0).isAvailable());

        SimpleNodeOverride override = new SimpleNodeOverride("syrup");
        override.setAvailability(false);
        graph.getNode("syrup").addOverride(override);
        // update() reports true because the override changed availability.
        assertTrue(graph.update());
        assertFalse(graph.getNode("cola").isAvailable());
        assertFalse(graph.getBrands().get(0).isAvailable());
        graph.getNode("syrup").removeOverride(override);
        // Availability returns once the override is removed, with no explicit update() call.
        assertTrue(graph.getNode("coke").isAvailable());
    }

    @Test
    void cycleIsRefused() {
        builder.addBeverage("a");
        // The dependencies form the cycle a→b→c→a, which the builder must refuse when building.
        builder.addDependency(new AndNode("b"), new AndNode("c"));
        builder.addDependency("c", "a");
        builder.addDependency("a", "b");
        assertThrows(IllegalStateException.class, builder::build);
    }
}
