package com.jaltevel.kos.ext.freestyle.service.brandset.beans;

import java.util.ArrayList;
import java.util.List;

/** Basic data for a fountain beverage. */
public class Beverage {

  private String id;
  private String name;
  private RecipeWaterType waterType;
  private List<RecipeNutritionData> nutrition = new ArrayList<>();

  /**
   * Get the ID for this beverage. Uniquely identifies this beverage amongst all beverages.
   *
   * @return The ID for this beverage.
   */
  public String getId() {
    return id;
  }

  /**
   * Get the name for this beverage.
   *
   * @return The name for this beverage.
   */
  public String getName() {
    return name;
  }

  /**
   * Get the water type for this beverage.
   *
   * @return The water type for this beverage.
   */
  public RecipeWaterType getWaterType() {
    return waterType;
  }

  /**
   * Get the nutrition data of this beverage, each value per 100 ml of the drink.
   *
   * @return The nutrition data of this beverage.
   */
  public List<RecipeNutritionData> getNutrition() {
    return nutrition;
  }

  /**
   * Return true if this beverage is a valid beverage.
   *
   * @return True if this beverage is a valid beverage.
   */
  public boolean isValid() {
    // A beverage needs an ID and a water type to be poured.
    return id != null && waterType != null;
  }
}
