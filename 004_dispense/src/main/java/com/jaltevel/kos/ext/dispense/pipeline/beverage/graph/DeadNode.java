package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

/**
 * Node that is always not visible and not available (ie: its children are meaningless)
 */
public class DeadNode extends GraphNode {

    public final static String TYPE = "DEAD";

    /**
     * Takes only an id; unlike AndNode and OrNode there is no overload that also takes a type.
     */
    public DeadNode(String id) {
        super(TYPE, id);
    }

    @Override
    public boolean computeVisible() {
        return false;
    }

    @Override
    public boolean computeAvailable() {
        return false;
    }
}
