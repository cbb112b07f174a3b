package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

import com.jaltevel.kos.commons.util.MultiValueMap;

import java.util.List;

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

    /**
     * Private, so nothing outside this class can create a graph with new.
     */
    private BevGraph() {
    }

    /**
     * Holds this graph's monitor, so concurrent calls run one at a time. getVersion does not take
     * the same lock.
     */
    public synchronized int incVersion() {
        return 0;
    }

    /**
     * @return beverage group
     */
    public List<Availability> getBeverages() {
        return null;
    }

    /**
     * @return brand group
     */
    public List<Availability> getBrands() {
        return null;
    }

    /**
     * @return beverage and brand group
     */
    public MultiValueMap<String, Availability> getGroups() {
        return null;
    }

    /**
     * @return the GraphNode associated with the unique ID or null if not found
     */
    public GraphNode getNode(String id) {
        return null;
    }

    /**
     * @return the BeverageNode associated with the unique ID or null if not found
     */
    public BeverageNode getBeverageNode(String id) {
        return null;
    }

    /**
     * @return the incremental version indicating how important changes were to the graph from the last build
     */
    public int getVersion() {
        return 0;
    }

}
