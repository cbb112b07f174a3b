package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

/**
 * Overrides provide a means changing the visible or available state
 * of a node.  All the logic for each override is embedded within the
 * DAG.
 */
public interface NodeOverride {
    /**
     * @return the ID of the node to be overridden
     */
    String getNodeId();

    /**
     * Called by the framework once this override has been attached to the
     * DAG.
     *
     * @param node the node linked to this override
     */
    void onAttachNode(GraphNode node);

    /**
     * Computes the visibility if overridden.
     *
     * @param node the node associated with this override
     * @return null if the value is not overridden otherwise the result of the overridden value
     */
    Boolean computeVisible(GraphNode node);

    /**
     * Computes the availability if overridden.
     *
     * @param node the node associated with this override
     * @return null if the value is not overridden otherwise the result of the overridden value
     */
    Boolean computeAvailable(GraphNode node);
}
