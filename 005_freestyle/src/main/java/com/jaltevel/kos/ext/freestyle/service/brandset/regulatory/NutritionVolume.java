package com.jaltevel.kos.ext.freestyle.service.brandset.regulatory;

import com.jaltevel.kos.ext.freestyle.service.brandset.beans.RecipeNutritionData;

import java.util.List;

/**
 * Describes the rounded nutrition values for a beverage mixed into a given volume.
 */
public class NutritionVolume {

  /**
   * Get the volume to which this block applies.
   *
   * @return The volume to which this block applies.
   */
  public double getVolume() {
    // As written this returns 0.
    return 0;
  }

  /**
   * Set the volume to which this block applies.
   *
   * @param volume The volume to which this block applies.
   */
  public void setVolume(double volume) {}

  /**
   * Add a nutritional label to the NutritionData block for this volume.
   *
   * @param value The RoundedValue to add to this NutritionData block.
   */
  public void add(RoundedValue value) {}

  /**
   * Get the set of RoundedValues formatted for this volume.
   *
   * @return The set of RoundedValues formatted for this volume.
   */
  public List<RoundedValue> getValues() {
    // As written this returns null even after add.
    return null;
  }

  /**
   * Contains the rounded value of nutritional data for a beverage mixed into a drink of a given
   * volume.
   */
  public static class RoundedValue {

    /**
     * Takes its type and units from the data block; as written nothing is stored.
     */
    public RoundedValue(RecipeNutritionData data) {}

    /**
     * Overrides the units taken from data with the given string; as written nothing is stored.
     */
    public RoundedValue(RecipeNutritionData data, String units) {}

    /**
     * Get the type of nutrition data represented by this block, taken from the field of the same
     * name in the RecipeNutritionData block that initializes this RoundedValue block.
     *
     * @return The type of nutrition data represented by this block.
     */
    public String getType() {
      // As written this returns null.
      return null;
    }

    /**
     * As written this returns null.
     */
    public RecipeNutritionData getData() {
      return null;
    }

    /**
     * Get the display value of the nutrition data represented by this block; this is the rounded
     * value.
     *
     * @return The display value of the nutrition data represented by this block.
     */
    public String getDisplayValue() {
      // The rounded value as text, set together with the numeric value through setValue; as
      // written this returns null.
      return null;
    }

    /**
     * As written this returns 0.
     */
    public double getNumericValue() {
      return 0;
    }

    /**
     * Get the units to display for this data, taken from the field of the same name in the
     * RecipeNutritionData block that initializes this RoundedValue block.
     *
     * @return The units to display for this data.
     */
    public String getUnits() {
      // As written this returns null.
      return null;
    }

    /**
     * Set the units of the nutrition data represented by this block.
     *
     * @param units The units of the nutrition data represented by this block.
     */
    public void setUnits(String units) {}

    /**
     * Sets the display and numeric values together so they cannot drift apart; as written nothing
     * is stored.
     */
    public void setValue(String displayValue, double numericValue) {}
  }
}
