package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

/**
 * Simple implementation of a node override that leverages a nodeId to match
 * the node.
 */
public class SimpleNodeOverride implements NodeOverride {

    public SimpleNodeOverride(String nodeId) {
    }

    @Override
    public String getNodeId() {
        return null;
    }

    @Override
    public void onAttachNode(GraphNode node) {
    }

    @Override
    public Boolean computeVisible(GraphNode node) {
        return null;
    }

    @Override
    public Boolean computeAvailable(GraphNode node) {
        return null;
    }

    /**
     * Boxed Boolean, so null is accepted, and NodeOverride treats a null result as not overridden.
     */
    public void setVisibility(Boolean visibility) {
    }

    /**
     * Same as setVisibility: passing null leaves availability not overridden.
     */
    public void setAvailability(Boolean availability) {
    }
}
