/*
 * OR node for an ingredient: it is visible or available when any child is, and in
 * BevGraphBuilder.addIngredientNodes those children are the pump nodes holding it. The
 * one-argument constructor uses the ingredient's id as node id, while the builder passes a
 * prefixed id instead.
 */
package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

import com.jaltevel.kos.ext.dispense.service.ingredient.BaseIngredient;

/**
 * Represents either syrup, water, CO2, air or any other custom ingredient nodes.
 */
public class IngredientNode extends OrNode {

    public final static String TYPE = "INGREDIENT";

    private final BaseIngredient ingredient;

    public IngredientNode(BaseIngredient ingredient) {
        this(ingredient.getId(), ingredient);
    }

    public IngredientNode(String id, BaseIngredient ingredient) {
        super(TYPE, id);
        this.ingredient = ingredient;
    }

    public String getIngredientId() {
        return ingredient.getId();
    }

    @Override
    public String toString() {
        return TYPE + "[" + getId() + ", ingredient " + ingredient.getId() + "]";
    }

    public BaseIngredient getIngredient() {
        return ingredient;
    }
}
