package com.jaltevel.kos.ext.freestyle.service.brandset.regulatory;

import com.jaltevel.kos.ext.freestyle.service.brandset.beans.RecipeNutritionData;

/** Holds the rounding rules for the supported regulatory zones. */
public interface RegulatoryRules {

  /**
   * Generates a set of nutrition data for a single volume of a beverage.
   *
   * @param nutritionData The set of nutrition data for the single volume thereof to populate.
   * @param recipeNutritionData Nutrition data for a beverage.
   */
  public void addRoundedResults(
      NutritionVolume nutritionData, RecipeNutritionData recipeNutritionData);
}
