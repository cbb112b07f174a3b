package com.jaltevel.kos.ext.freestyle.service.brandset.regulatory;

import com.jaltevel.kos.ext.freestyle.service.brandset.beans.RecipeNutritionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes the rounded nutrition values for a beverage mixed into a given volume.
 */
public class NutritionVolume {

  private double volume;
  private final List<RoundedValue> values = new ArrayList<>();

  /**
   * Get the volume to which this block applies.
   *
   * @return The volume to which this block applies.
   */
  public double getVolume() {
    return volume;
  }

  /**
   * Set the volume to which this block applies.
   *
   * @param volume The volume to which this block applies.
   */
  public void setVolume(double volume) {
    this.volume = volume;
  }

  /**
   * Add a nutritional label to the NutritionData block for this volume.
   *
   * @param value The RoundedValue to add to this NutritionData block.
   */
  public void add(RoundedValue value) {
    values.add(value);
  }

  /**
   * Get the set of RoundedValues formatted for this volume.
   *
   * @return The set of RoundedValues formatted for this volume.
   */
  public List<RoundedValue> getValues() {
    return values;
  }

  /**
   * Contains the rounded value of nutritional data for a beverage mixed into a drink of a given
   * volume.
   */
  public static class RoundedValue {

    private final RecipeNutritionData data;
    private String units;
    private String displayValue;
    private double numericValue;

    /**
     * Takes its type and units from the data block.
     */
    public RoundedValue(RecipeNutritionData data) {
      this(data, data.getUnits());
    }

    /**
     * Overrides the units taken from data with the given string.
     */
    public RoundedValue(RecipeNutritionData data, String units) {
      this.data = data;
      this.units = units;
    }

    /**
     * Get the type of nutrition data represented by this block, taken from the field of the same
     * name in the RecipeNutritionData block that initializes this RoundedValue block.
     *
     * @return The type of nutrition data represented by this block.
     */
    public String getType() {
      return data.getType();
    }

    public RecipeNutritionData getData() {
      return data;
    }

    /**
     * Get the display value of the nutrition data represented by this block; this is the rounded
     * value.
     *
     * @return The display value of the nutrition data represented by this block.
     */
    public String getDisplayValue() {
      // The rounded value as text, set together with the numeric value through setValue.
      return displayValue;
    }

    public double getNumericValue() {
      return numericValue;
    }

    /**
     * Get the units to display for this data, taken from the field of the same name in the
     * RecipeNutritionData block that initializes this RoundedValue block.
     *
     * @return The units to display for this data.
     */
    public String getUnits() {
      return units;
    }

    /**
     * Set the units of the nutrition data represented by this block.
     *
     * @param units The units of the nutrition data represented by this block.
     */
    public void setUnits(String units) {
      this.units = units;
    }

    /**
     * Sets the display and numeric values together so they cannot drift apart.
     */
    public void setValue(String displayValue, double numericValue) {
      this.displayValue = displayValue;
      this.numericValue = numericValue;
    }
  }
}
