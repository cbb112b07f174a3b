package com.jaltevel.kos.ext.freestyle.service.brandset.beans;

/** Defines enumeration for the beverage water type. */
public enum RecipeWaterType {
  /**
   * Declaration order is STILL, MID_CARB, CARB, so ordinal() and compareTo rise with carbonation;
   * reordering the constants changes that.
   */
  STILL,
  MID_CARB,
  CARB;

  /**
   * Given 2 beverage types, return the RecipeWaterType value that represents the "mix" of these 2
   * types
   *
   * @param n1 the first beverage type to mix
   * @param n2 the second beverage type to mix
   * @return the RecipeWaterType that is the result
   */
  public static RecipeWaterType mix(RecipeWaterType n1, RecipeWaterType n2) {
    // Two equal types keep their type; any two different types give a partly carbonated mix.
    return n1 == n2 ? n1 : MID_CARB;
  }
}
