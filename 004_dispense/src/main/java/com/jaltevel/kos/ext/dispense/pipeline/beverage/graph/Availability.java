/*
 * Snapshot of one graph node for reporting. The constructor copies the node's id, alt id, visible
 * and available flags, note and client data, so later updates of the node leave them unchanged.
 * getNode still returns the live node.
 */
package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

import com.jaltevel.kos.commons.util.json.JsonViewWrapper;

import java.util.List;
import java.util.Map;

/**
 * This class is what gets reported over REST API to clients.
 */
public class Availability {

    private final GraphNode node;
    private final String id;
    private final String altId;
    private final boolean visible;
    private final boolean available;
    private final String note;
    private final JsonViewWrapper clientData;
    /**
     * Package-private with no setters; BevGraph.getGroup assigns this and properties right after
     * construction, from its tag map and the engine's node properties.
     */
    List<String> taggedIds;
    Map<String, Object> properties;

    public Availability(GraphNode node) {
        this.node = node;
        id = node.getId();
        altId = node.getAltId();
        visible = node.isVisible();
        available = node.isAvailable();
        note = node.getNote();
        clientData = node.getClientData();
    }

    public String getId() {
        return id;
    }

    public String getAltId() {
        return altId;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isAvailable() {
        return available;
    }

    public List<String> getTaggedIds() {
        return taggedIds;
    }

    public String getNote() {
        return note;
    }

    public JsonViewWrapper getClientData() {
        return clientData;
    }

    public GraphNode getNode() {
        return node;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
