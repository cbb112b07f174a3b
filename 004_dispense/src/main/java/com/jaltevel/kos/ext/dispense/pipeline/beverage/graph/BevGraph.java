package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

import com.jaltevel.kos.commons.util.MultiValueMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * A DAG (directed acyclic graph) used for computing the availability or
 * visibility of beverages, brands and ingredients.
 */
public class BevGraph {

    /**
     * Declares no methods, so it can serve only as a type marker.
     */
    public interface View {
    }

    /**
     * Group names for the two groups that getGroups reports, beverages and brands.
     */
    public final static String GROUP_BEVERAGES = "beverages";
    public final static String GROUP_BRANDS = "brands";

    private final Map<String, GraphNode> nodes;
    private final MultiValueMap<String, String> groups;
    private final MultiValueMap<String, String> tags;
    private final Function<String, Map<String, Object>> properties;
    private int version;

    /**
     * Package-private, so only BevGraphBuilder creates a graph; nodes come children before parents.
     */
    BevGraph(Map<String, GraphNode> nodes, MultiValueMap<String, String> groups, MultiValueMap<String, String> tags,
             Function<String, Map<String, Object>> properties) {
        this.nodes = nodes;
        this.groups = groups;
        this.tags = tags;
        this.properties = properties;
    }

    /**
     * Holds this graph's monitor, so concurrent calls run one at a time. getVersion does not take
     * the same lock.
     */
    public synchronized int incVersion() {
        return ++version;
    }

    /**
     * Re-evaluates every node, children before their parents.
     *
     * @return TRUE if any node changed, in which case the version was raised
     */
    public synchronized boolean update() {
        boolean changed = false;
        for (GraphNode node : nodes.values()) {
            changed |= node.update();
        }
        if (changed) {
            incVersion();
        }
        return changed;
    }

    /**
     * @return beverage group
     */
    public List<Availability> getBeverages() {
        return getGroup(GROUP_BEVERAGES);
    }

    /**
     * @return brand group
     */
    public List<Availability> getBrands() {
        return getGroup(GROUP_BRANDS);
    }

    /**
     * @return beverage and brand group
     */
    public MultiValueMap<String, Availability> getGroups() {
        MultiValueMap<String, Availability> result = new MultiValueMap<>();
        groups.keySet().forEach(group -> result.put(group, getGroup(group)));
        return result;
    }

    private List<Availability> getGroup(String group) {
        List<Availability> list = new ArrayList<>();
        for (String id : groups.getOrDefault(group, List.of())) {
            Availability availability = new Availability(nodes.get(id));
            availability.taggedIds = tags.get(id);
            availability.properties = properties.apply(id);
            list.add(availability);
        }
        return list;
    }

    /**
     * @return the GraphNode associated with the unique ID or null if not found
     */
    public GraphNode getNode(String id) {
        return nodes.get(id);
    }

    /**
     * @return the BeverageNode associated with the unique ID or null if not found
     */
    public BeverageNode getBeverageNode(String id) {
        GraphNode node = nodes.get(id);
        return node instanceof BeverageNode ? (BeverageNode) node : null;
    }

    /**
     * @return the incremental version indicating how important changes were to the graph from the last build
     */
    public int getVersion() {
        return version;
    }

}
