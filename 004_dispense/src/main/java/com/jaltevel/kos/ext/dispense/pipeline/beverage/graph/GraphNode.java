package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

import com.jaltevel.kos.commons.util.json.JsonViewWrapper;

import java.util.Collection;
import java.util.List;

/**
 * Defines a node within a graph that can have children and parents.
 * Each GraphNode instance can be validated and cached for later change detection.
 * This class can be overridden to represent logical OR and AND operations within the DAG.
 */
public abstract class GraphNode implements Comparable<GraphNode> {

    public GraphNode(String type, String id) {
    }

    public String getId() {
        return null;
    }

    /**
     * Setters return the node so that calls can be chained.
     */
    public GraphNode setAltId(String altId) {
        return null;
    }

    public String getAltId() {
        return null;
    }

    public String getType() {
        return null;
    }

    public GraphNode setType(String type) {
        return null;
    }

    public int getVersion() {
        return 0;
    }

    public Object getData() {
        return null;
    }

    public GraphNode setData(Object data) {
        return null;
    }

    public JsonViewWrapper getClientData() {
        return null;
    }

    public GraphNode setClientData(JsonViewWrapper clientData) {
        return null;
    }

    public boolean isAvailable() {
        return false;
    }

    public boolean isVisible() {
        return false;
    }

    public String getNote() {
        return null;
    }

    public GraphNode setNote(String note) {
        return null;
    }

    /**
     * A node can carry several overrides, kept in the list that getOverrides returns.
     */
    public void addOverride(NodeOverride override) {
    }

    public void removeOverride(NodeOverride override) {
    }

    public void removeOverride(NodeOverride override, boolean update) {
    }

    public List<NodeOverride> getOverrides() {
        return null;
    }

    /**
     * @return children/dependencies for this node
     */
    public List<GraphNode> getChildren() {
        return null;
    }

    /**
     * @return unique ID of children
     */
    public Collection<String> getChildrenIds() {
        return null;
    }

    /**
     * @return unique ID of parents
     */
    public Collection<String> getParentIds() {
        return null;
    }

    /**
     * Computes whether the node is visible to the client.
     *
     * @return TRUE if visible to client
     */
    public boolean computeVisible() {
        return false;
    }

    /**
     * Computes whether the node is available.
     *
     * @return TRUE if available
     */
    public boolean computeAvailable() {
        return false;
    }

    /**
     * compareTo should agree with equals. Otherwise sorted collections of nodes disagree with
     * hash-based ones about which nodes are duplicates.
     */
    @Override
    public int compareTo(GraphNode o) {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }

    /**
     * Must change together with equals, or nodes that are equal will land in different hash
     * buckets and lookups will miss them.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return null;
    }
}
