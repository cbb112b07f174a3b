/*
 * Override holding fixed visibility and availability values; a null value, the default, lets
 * GraphNode fall through to the next override or the computed state, and the node argument is
 * ignored.
 */
package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

/**
 * Simple implementation of a node override that leverages a nodeId to match
 * the node.
 */
public class SimpleNodeOverride implements NodeOverride {

    private final String nodeId;
    private Boolean visibility;
    private Boolean availability;

    public SimpleNodeOverride(String nodeId) {
        this.nodeId = nodeId;
    }

    @Override
    public String getNodeId() {
        return nodeId;
    }

    @Override
    public void onAttachNode(GraphNode node) {
    }

    @Override
    public Boolean computeVisible(GraphNode node) {
        return visibility;
    }

    @Override
    public Boolean computeAvailable(GraphNode node) {
        return availability;
    }

    /**
     * Only stores the value; the node shows it at its next update or refresh.
     */
    public void setVisibility(Boolean visibility) {
        this.visibility = visibility;
    }

    public void setAvailability(Boolean availability) {
        this.availability = availability;
    }
}
