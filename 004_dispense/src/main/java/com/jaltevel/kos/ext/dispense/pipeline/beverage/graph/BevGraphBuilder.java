package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.service.ingredient.BaseIngredient;

import java.util.List;
import java.util.Set;

/**
 * Builder pattern used to construct the BevGraph DAG step-by-step.
 * Once all the nodes and dependencies between nodes have been added the DAG
 * can be built.
 */
public class BevGraphBuilder {

    /**
     * Private, so nothing outside this class can create a builder with new.
     */
    private BevGraphBuilder() {
    }

    /**
     * @return the pumps this DAG represents
     */
    public List<Pump<?>> getPumps() {
        return null;
    }

    /**
     * @return the ingredients this DAG represents
     */
    public Set<BaseIngredient> getIngredients() {
        // A Set, so ingredients that are equal by BaseIngredient.equals appear only once.
        return null;
    }

    /**
     * Convenience method for adding all the system's ingredients to the DAG.
     */
    public void addIngredientNodes() {
        // nothing
    }

    /**
     * Convenience method for adding the system's ingredients to the DAG.
     *
     * @param includePumpPredicate optionally filters which pumps (and therefore ingredients) get added to the DAG
     */
    public void addIngredientNodes(IncludePumpPredicate includePumpPredicate) {
        // nothing
    }

    /**
     * Convenience method for adding the system's ingredients and pumps to the DAG.
     *
     * @param idPrefixes           prepends these values to the ID of the ingredient and pump nodes (IDs can be
     *                             used when overriding values, thus, overrides can be configured to only
     *                             modify a particular type of ingredient or pump.
     * @param includePumpPredicate optionally filters which pumps (and therefore ingredients) get added to the DAG
     */
    public void addIngredientNodes(String idPrefixes, IncludePumpPredicate includePumpPredicate) {
        // nothing
    }

    /**
     * Manually adds a node and its dependencies to the DAG.
     */
    public void addNode(GraphNode node) {
        // nothing
    }

    /**
     * Manually adds an optional dependency between two nodes.
     */
    public void addOptionalDependency(String parentId, String childId) {
        // nothing
    }

    /**
     * Manually adds a required dependency between two nodes.
     */
    public void addDependency(String parentId, String childId) {
        // nothing
    }

    /**
     * Takes node objects instead of ids. The result must stay a DAG, so a child that is already an
     * ancestor of the parent would form a cycle.
     */
    public void addDependency(GraphNode parent, GraphNode child) {
        // nothing
    }

    /**
     * Configures a beverage node that does NOT have any brand or shares
     * anything in common with other beverage graphs.
     *
     * @param bevId unique ID of the beverage node
     */
    public void addBeverage(String bevId) {
        // nothing
    }

    /**
     * Configures all dependencies that exists for a given beverage.
     */
    public void addBeverage(GraphNode bevNode) {
        // nothing
    }

    /**
     * Shared brand dependencies between beverages can be added to the DAG
     * with this method.
     *
     * @param brandId unique ID of the brand node
     * @param bevId   unique ID of the beverage node
     */
    public void addBeverageToBrand(String brandId, String bevId) {
        // nothing
    }

    /**
     * Adds nodes to a specific group IDs can be used for
     * the {@link BevGraph#getGroups()} method.
     */
    public void addToGroup(String group, String nodeId) {
        // nothing
    }

    /**
     * All nodes can have tag IDs that represent some additional information about the nodes.
     * For example, a beverage node can be tagged with a container type (S, M, L) or container size
     * (tall can, bottle etc).
     */
    public void addTagIdToNode(String nodeId, String tagId) {
        // nothing
    }

    /**
     * @return a DAG with the provided configuration
     */
    public BevGraph build() {
        // Nodes, dependencies, groups and tags all have to be added before this is called, since
        // the built graph takes its configuration from them.
        return null;
    }

    /**
     * Used by the class to filter out pumps from the DAG.
     */
    @FunctionalInterface
    public interface IncludePumpPredicate {
        /**
         * @param pump associated with the potential ingredient
         * @return TRUE if we are building the ingredient into the DAG
         */
        boolean includePump(Pump<?> pump);
    }

}
