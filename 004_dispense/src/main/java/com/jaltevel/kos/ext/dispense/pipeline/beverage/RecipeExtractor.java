package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.pipeline.beverage.graph.GraphNode;

import java.util.Collection;

/**
 * Recipe Extractor - interrogates the active pump graph to see which pumps are required
 * to make a given beverage selection.
 *
 */
public class RecipeExtractor {

	public RecipeExtractor(final BeveragePourEngine<?> engine) {
	}

	/**
	 * This form names a beverage id up front; the single-argument form starts without one.
	 */
	public RecipeExtractor(final BeveragePourEngine<?> engine, final String bevId) {
	}

	/**
	 * The overloads accept an id, a collection of ids or a graph node, and all return this object
	 * for chaining.
	 */
	public RecipeExtractor addIngredients(final String nodeId) {
		return null;
	}

	public RecipeExtractor addIngredients(final Collection<String> nodeIds) {
		return null;
	}

	public RecipeExtractor addIngredients(final GraphNode node) {
		return null;
	}

	/**
	 * When this is false, getMissingIngredients reports which ids could not be resolved to pumps.
	 */
	public boolean isValid() {
		return false;
	}

	public Collection<String> getMissingIngredients() {
		return null;
	}

	public Collection<Pump<?>> getPumps() {
		return null;
	}

	public Pump<?> getPumpForIngredient(final String ingredientId) {
		return null;
	}

}
