package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

/**
 * This node has ORs the visibility and availability states of its children.
 */
public class OrNode extends GraphNode {

    /**
     * Static, so the TYPE in IngredientNode hides this one instead of overriding it.
     */
    public final static String TYPE = "OR";

    public OrNode(String id) {
        super(TYPE, id);
    }

    /**
     * Overload that takes a type string in addition to the id.
     */
    public OrNode(String type, String id) {
        super(type, id);
    }

    /**
     * This node logically ORs the visibility of its children.
     */
    @Override
    public boolean computeVisible() {
        return children.stream().anyMatch(GraphNode::isVisible);
    }

    /**
     * This node logically ORs the availability of its children.
     */
    @Override
    public boolean computeAvailable() {
        return children.stream().anyMatch(GraphNode::isAvailable);
    }
}
