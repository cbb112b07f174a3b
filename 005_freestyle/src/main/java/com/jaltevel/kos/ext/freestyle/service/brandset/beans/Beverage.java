package com.jaltevel.kos.ext.freestyle.service.brandset.beans;

/** Basic data for a fountain beverage. */
public class Beverage {

  /**
   * Get the ID for this beverage. Uniquely identifies this beverage amongst all beverages.
   *
   * @return The ID for this beverage.
   */
  public String getId() {
    // As written this returns null, so an ID cannot yet serve as a map key here.
    return null;
  }

  /**
   * Get the name for this beverage.
   *
   * @return The name for this beverage.
   */
  public String getName() {
    // As written this returns null.
    return null;
  }

  /**
   * Get the water type for this beverage.
   *
   * @return The water type for this beverage.
   */
  public RecipeWaterType getWaterType() {
    // As written this returns null rather than one of the RecipeWaterType values.
    return null;
  }

  /**
   * Return true if this beverage is a valid beverage.
   *
   * @return True if this beverage is a valid beverage.
   */
  public boolean isValid() {
    // As written this always returns false, so every beverage reads as invalid.
    return false;
  }
}
