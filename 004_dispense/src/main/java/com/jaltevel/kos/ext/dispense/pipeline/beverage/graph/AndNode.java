package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

/**
 * This node has ANDs the visibility and availability states of its children.
 */
public class AndNode extends GraphNode {

    /**
     * Static constant, so the TYPE declared in BeverageNode hides this one instead of overriding
     * it. Which value is read depends on the class named at the access.
     */
    public final static String TYPE = "AND";

    public AndNode(String id) {
        super(TYPE, id);
    }

    public AndNode(String type, String id) {
        super(type, id);
    }

    /**
     * This node logically ANDs the visibility of its children.
     */
    @Override
    public boolean computeVisible() {
        return children.stream().allMatch(c -> c.isVisible() || isOptional(c));
    }

    /**
     * This node logically ANDs the availability of its children.
     */
    @Override
    public boolean computeAvailable() {
        return children.stream().allMatch(c -> c.isAvailable() || isOptional(c));
    }
}
