package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

import com.jaltevel.kos.commons.util.json.JsonViewWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Defines a node within a graph that can have children and parents.
 * Each GraphNode instance can be validated and cached for later change detection.
 * This class can be overridden to represent logical OR and AND operations within the DAG.
 */
public abstract class GraphNode implements Comparable<GraphNode> {

    private final String id;
    private String type;
    private String altId;
    private Object data;
    private JsonViewWrapper clientData;
    private String note;
    private int version;
    private boolean visible;
    private boolean available;
    private final List<NodeOverride> overrides = new CopyOnWriteArrayList<>();
    final List<GraphNode> children = new ArrayList<>();
    final List<GraphNode> parents = new ArrayList<>();
    private final Set<GraphNode> optional = new HashSet<>();

    public GraphNode(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Setters return the node so that calls can be chained.
     */
    public GraphNode setAltId(String altId) {
        this.altId = altId;
        return this;
    }

    public String getAltId() {
        return altId;
    }

    public String getType() {
        return type;
    }

    public GraphNode setType(String type) {
        this.type = type;
        return this;
    }

    public int getVersion() {
        return version;
    }

    public Object getData() {
        return data;
    }

    public GraphNode setData(Object data) {
        this.data = data;
        return this;
    }

    public JsonViewWrapper getClientData() {
        return clientData;
    }

    public GraphNode setClientData(JsonViewWrapper clientData) {
        this.clientData = clientData;
        return this;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getNote() {
        return note;
    }

    public GraphNode setNote(String note) {
        this.note = note;
        return this;
    }

    /**
     * A node can carry several overrides, kept in the list that getOverrides returns.
     */
    public void addOverride(NodeOverride override) {
        overrides.add(override);
        override.onAttachNode(this);
    }

    public void removeOverride(NodeOverride override) {
        removeOverride(override, true);
    }

    public void removeOverride(NodeOverride override, boolean update) {
        if (overrides.remove(override) && update) {
            refresh();
        }
    }

    public List<NodeOverride> getOverrides() {
        return overrides;
    }

    /**
     * @return children/dependencies for this node
     */
    public List<GraphNode> getChildren() {
        return children;
    }

    /**
     * @return unique ID of children
     */
    public Collection<String> getChildrenIds() {
        return children.stream().map(GraphNode::getId).collect(Collectors.toList());
    }

    /**
     * @return unique ID of parents
     */
    public Collection<String> getParentIds() {
        return parents.stream().map(GraphNode::getId).collect(Collectors.toList());
    }

    /**
     * Computes whether the node is visible to the client.
     *
     * @return TRUE if visible to client
     */
    public boolean computeVisible() {
        return true;
    }

    /**
     * Computes whether the node is available.
     *
     * @return TRUE if available
     */
    public boolean computeAvailable() {
        return true;
    }

    /**
     * compareTo should agree with equals. Otherwise sorted collections of nodes disagree with
     * hash-based ones about which nodes are duplicates.
     */
    @Override
    public int compareTo(GraphNode o) {
        return id.compareTo(o.id);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GraphNode && id.equals(((GraphNode) obj).id);
    }

    /**
     * Must change together with equals, or nodes that are equal will land in different hash
     * buckets and lookups will miss them.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return type + "[" + id + "]";
    }

    /**
     * @return TRUE if the child was added as an optional dependency, so it does not decide this node's state
     */
    public boolean isOptional(GraphNode child) {
        return optional.contains(child);
    }

    void addChild(GraphNode child, boolean isOptional) {
        children.add(child);
        child.parents.add(this);
        if (isOptional) {
            optional.add(child);
        }
    }

    /**
     * Recomputes the cached state, the first override that gives a value winning over the computed one.
     *
     * @return TRUE if the visible or available state changed, which also raises the version
     */
    boolean update() {
        boolean wasVisible = visible;
        boolean wasAvailable = available;
        visible = overridden(true, computeVisible());
        available = overridden(false, computeAvailable());
        if (visible == wasVisible && available == wasAvailable) {
            return false;
        }
        version++;
        return true;
    }

    private boolean overridden(boolean forVisible, boolean computed) {
        for (NodeOverride override : overrides) {
            Boolean value = forVisible ? override.computeVisible(this) : override.computeAvailable(this);
            if (value != null) {
                return value;
            }
        }
        return computed;
    }

    /**
     * Updates this node and, when it changed, its parents.
     */
    void refresh() {
        if (update()) {
            parents.forEach(GraphNode::refresh);
        }
    }
}
