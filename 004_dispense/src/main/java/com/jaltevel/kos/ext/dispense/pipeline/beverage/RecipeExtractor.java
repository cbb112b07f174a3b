package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.BevGraph;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.GraphNode;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.IngredientNode;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.PumpNode;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Recipe Extractor - interrogates the active pump graph to see which pumps are required
 * to make a given beverage selection.
 *
 */
public class RecipeExtractor {

	private final BeveragePourEngine<?> engine;
	private final Map<String, Pump<?>> pumps = new LinkedHashMap<>();
	private final Collection<String> missing = new LinkedHashSet<>();

	public RecipeExtractor(final BeveragePourEngine<?> engine) {
		this.engine = engine;
	}

	/**
	 * This form names a beverage id up front; the single-argument form starts without one.
	 */
	public RecipeExtractor(final BeveragePourEngine<?> engine, final String bevId) {
		this(engine);
		addIngredients(bevId);
	}

	/**
	 * The overloads accept an id, a collection of ids or a graph node, and all return this object
	 * for chaining.
	 */
	public RecipeExtractor addIngredients(final String nodeId) {
		final BevGraph graph = engine.getGraph();
		final GraphNode node = graph == null ? null : graph.getNode(nodeId);
		if (node == null) {
			missing.add(nodeId);
			return this;
		}
		return addIngredients(node);
	}

	public RecipeExtractor addIngredients(final Collection<String> nodeIds) {
		nodeIds.forEach(this::addIngredients);
		return this;
	}

	/**
	 * An available ingredient is poured by its first available pump, else it is missing; below other
	 * nodes, the required children and the available optional ones are followed, and a childless node
	 * that is not available is missing.
	 */
	public RecipeExtractor addIngredients(final GraphNode node) {
		if (node instanceof IngredientNode ingredient) {
			node.getChildren().stream().filter(c -> ingredient.isAvailable() && c instanceof PumpNode && c.isAvailable()).findFirst()
					.ifPresentOrElse(c -> pumps.put(ingredient.getIngredientId(), ((PumpNode) c).getPump()),
							() -> missing.add(ingredient.getIngredientId()));
		} else if (node.getChildren().isEmpty() && !node.isAvailable()) {
			missing.add(node.getId());
		} else {
			node.getChildren().stream().filter(c -> c.isAvailable() || !node.isOptional(c)).forEach(this::addIngredients);
		}
		return this;
	}

	/**
	 * When this is false, getMissingIngredients reports which ids could not be resolved to pumps.
	 */
	public boolean isValid() {
		return missing.isEmpty();
	}

	public Collection<String> getMissingIngredients() {
		return missing;
	}

	public Collection<Pump<?>> getPumps() {
		return pumps.values();
	}

	public Pump<?> getPumpForIngredient(final String ingredientId) {
		return pumps.get(ingredientId);
	}

}
