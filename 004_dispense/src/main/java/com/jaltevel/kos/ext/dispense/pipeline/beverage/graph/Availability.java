package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

import com.jaltevel.kos.commons.util.json.JsonViewWrapper;

import java.util.List;
import java.util.Map;

/**
 * This class is what gets reported over REST API to clients.
 */
public class Availability {

    /**
     * Built from a single GraphNode. The id, alt id, visible, available, note and client data
     * getters mirror members of the same name on GraphNode.
     */
    public Availability(GraphNode node) {
    }

    public String getId() {
        return null;
    }

    public String getAltId() {
        return null;
    }

    public boolean isVisible() {
        return false;
    }

    public boolean isAvailable() {
        return false;
    }

    public List<String> getTaggedIds() {
        return null;
    }

    public String getNote() {
        return null;
    }

    public JsonViewWrapper getClientData() {
        return null;
    }

    public GraphNode getNode() {
        return null;
    }

    public Map<String, Object> getProperties() {
        return null;
    }
}
