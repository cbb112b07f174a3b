package com.jaltevel.kos.ext.dispense.pipeline.ingredient;

/**
 * This listener tag interface allows static widening of the API of the {@link IngredientPipelineListener} interface
 * (using instanceof and casting)
 */
public interface IngredientPipelineListener {
    // nothing
}
