package com.jaltevel.kos.ext.freestyle.service.brandset.beans;

/** Holds a single nutrition data value for a recipe. */
public class RecipeNutritionData {

  private String type;
  private double value;
  private String units;

  /** Units for grams */
  public static final String UNITS_GRAMS = "grams";

  /** Units for calories */
  public static final String UNITS_CALORIES = "calories";

  /** Units for kJ */
  public static final String UNITS_KJ = "kJ";

  /** Type for US Energy */
  public static final String TYPE_ENERGY = "energy";

  /** Type for EU Energy */
  public static final String TYPE_ENERGY_KJ = "energy_kj";

  /** Type for Carbohydrate */
  public static final String TYPE_CARBOHYDRATE = "carbohydrate";

  /** Type for Sugar */
  public static final String TYPE_SUGAR = "sugar";

  /** Type for Salt */
  public static final String TYPE_SALT = "salt";

  /**
   * Get the type of nutrition data represented by this block.
   *
   * @return The type of nutrition data represented by this block.
   */
  public String getType() {
    // Expected to hold one of the TYPE_ constants.
    return type;
  }

  /**
   * Get the value of the nutrition data represented by this block.
   *
   * @return The value of the nutrition data represented by this block.
   */
  public double getValue() {
    // Read together with getUnits.
    return value;
  }

  /**
   * Get the units of the nutrition data represented by this block.
   *
   * @return The units of the nutrition data represented by this block.
   */
  public String getUnits() {
    // Expected to hold one of the UNITS_ constants.
    return units;
  }

  /**
   * Set the type of nutrition data represented by this block.
   *
   * @param type The type of nutrition data represented by this block.
   */
  public void setType(String type) {
    this.type = type;
  }

  /**
   * Set the value of the nutrition data represented by this block.
   *
   * @param value The value of the nutrition data represented by this block.
   */
  public void setValue(double value) {
    this.value = value;
  }

  /**
   * Set the units of the nutrition data represented by this block.
   *
   * @param units The units of the nutrition data represented by this block.
   */
  public void setUnits(String units) {
    this.units = units;
  }
}
