package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

import com.jaltevel.kos.commons.util.MultiValueMap;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePourEngine;
import com.jaltevel.kos.ext.dispense.service.ingredient.BaseIngredient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builder pattern used to construct the BevGraph DAG step-by-step.
 * Once all the nodes and dependencies between nodes have been added the DAG
 * can be built.
 */
public class BevGraphBuilder {

    private record Dependency(String parentId, String childId, boolean optional) {
    }

    private final BeveragePourEngine<?> engine;
    private final List<Pump<?>> pumps = new ArrayList<>();
    private final Set<BaseIngredient> ingredients = new LinkedHashSet<>();
    private final Map<String, GraphNode> nodes = new LinkedHashMap<>();
    private final List<Dependency> dependencies = new ArrayList<>();
    private final MultiValueMap<String, String> groups = new MultiValueMap<>();
    private final MultiValueMap<String, String> tags = new MultiValueMap<>();

    /**
     * Public for the pour engine, whose nozzle pumps, ingredients and node properties the DAG is built from.
     */
    public BevGraphBuilder(BeveragePourEngine<?> engine) {
        this.engine = engine;
    }

    /**
     * @return the pumps this DAG represents
     */
    public List<Pump<?>> getPumps() {
        return pumps;
    }

    /**
     * @return the ingredients this DAG represents
     */
    public Set<BaseIngredient> getIngredients() {
        // A Set, so ingredients that are equal by BaseIngredient.equals appear only once.
        return ingredients;
    }

    /**
     * Convenience method for adding all the system's ingredients to the DAG.
     */
    public void addIngredientNodes() {
        addIngredientNodes(null);
    }

    /**
     * Convenience method for adding the system's ingredients to the DAG.
     *
     * @param includePumpPredicate optionally filters which pumps (and therefore ingredients) get added to the DAG
     */
    public void addIngredientNodes(IncludePumpPredicate includePumpPredicate) {
        addIngredientNodes("", includePumpPredicate);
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
        String prefix = idPrefixes == null ? "" : idPrefixes;
        for (Pump<?> pump : engine.getNozzle().getPumps()) {
            BaseIngredient ingredient = pump.getIngredientId() == null ? null
                    : engine.getIngredientService().getIngredient(pump.getHolder() == null ? null
                            : pump.getHolder().getIngSourceId(), pump.getIngredientId());
            if (ingredient == null || (includePumpPredicate != null && !includePumpPredicate.includePump(pump))) {
                continue;
            }
            PumpNode pumpNode = new PumpNode(prefix, pump);
            addNode(pumpNode);
            addNode(new IngredientNode(prefix + ingredient.getId(), ingredient));
            addDependency(prefix + ingredient.getId(), pumpNode.getId());
            pumps.add(pump);
            ingredients.add(ingredient);
        }
    }

    /**
     * Manually adds a node and its dependencies to the DAG.
     */
    public void addNode(GraphNode node) {
        nodes.putIfAbsent(node.getId(), node);
    }

    /**
     * Manually adds an optional dependency between two nodes.
     */
    public void addOptionalDependency(String parentId, String childId) {
        dependencies.add(new Dependency(parentId, childId, true));
    }

    /**
     * Manually adds a required dependency between two nodes.
     */
    public void addDependency(String parentId, String childId) {
        dependencies.add(new Dependency(parentId, childId, false));
    }

    /**
     * Takes node objects instead of ids. The result must stay a DAG, so a child that is already an
     * ancestor of the parent would form a cycle.
     */
    public void addDependency(GraphNode parent, GraphNode child) {
        addNode(parent);
        addNode(child);
        addDependency(parent.getId(), child.getId());
    }

    /**
     * Configures a beverage node that does NOT have any brand or shares
     * anything in common with other beverage graphs.
     *
     * @param bevId unique ID of the beverage node
     */
    public void addBeverage(String bevId) {
        addBeverage(new BeverageNode(bevId));
    }

    /**
     * Configures all dependencies that exists for a given beverage.
     */
    public void addBeverage(GraphNode bevNode) {
        addNode(bevNode);
        addToGroup(BevGraph.GROUP_BEVERAGES, bevNode.getId());
    }

    /**
     * Shared brand dependencies between beverages can be added to the DAG
     * with this method.
     *
     * @param brandId unique ID of the brand node
     * @param bevId   unique ID of the beverage node
     */
    public void addBeverageToBrand(String brandId, String bevId) {
        // a brand is there while any of its beverages is
        addNode(new OrNode(brandId));
        addToGroup(BevGraph.GROUP_BRANDS, brandId);
        addDependency(brandId, bevId);
    }

    /**
     * Adds nodes to a specific group IDs can be used for
     * the {@link BevGraph#getGroups()} method.
     */
    public void addToGroup(String group, String nodeId) {
        List<String> ids = groups.computeIfAbsent(group, g -> new ArrayList<>());
        if (!ids.contains(nodeId)) {
            ids.add(nodeId);
        }
    }

    /**
     * All nodes can have tag IDs that represent some additional information about the nodes.
     * For example, a beverage node can be tagged with a container type (S, M, L) or container size
     * (tall can, bottle etc).
     */
    public void addTagIdToNode(String nodeId, String tagId) {
        tags.computeIfAbsent(nodeId, id -> new ArrayList<>()).add(tagId);
    }

    /**
     * @return a DAG with the provided configuration
     */
    public BevGraph build() {
        // Nodes, dependencies, groups and tags all have to be added before this is called, since
        // the built graph takes its configuration from them.
        // An id that was never added becomes a DeadNode.
        Map<String, GraphNode> all = new LinkedHashMap<>(nodes);
        for (Dependency dep : dependencies) {
            all.computeIfAbsent(dep.parentId(), DeadNode::new)
                    .addChild(all.computeIfAbsent(dep.childId(), DeadNode::new), dep.optional());
        }
        groups.values().forEach(ids -> ids.forEach(id -> all.computeIfAbsent(id, DeadNode::new)));
        Map<String, GraphNode> sorted = new LinkedHashMap<>();
        Set<GraphNode> path = new HashSet<>();
        for (GraphNode node : all.values()) {
            sort(node, sorted, path);
        }
        BevGraph graph = new BevGraph(sorted, groups, tags, engine::getNodeProperties);
        graph.update();
        return graph;
    }

    /**
     * Puts the children of a node before it; meeting a node again on the current path means a cycle.
     */
    private void sort(GraphNode node, Map<String, GraphNode> sorted, Set<GraphNode> path) {
        if (sorted.containsKey(node.getId())) {
            return;
        }
        if (!path.add(node)) {
            throw new IllegalStateException("Dependency cycle at " + node);
        }
        for (GraphNode child : node.getChildren()) {
            sort(child, sorted, path);
        }
        path.remove(node);
        sorted.put(node.getId(), node);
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
