package com.jaltevel.kos.ext.freestyle.service.brandset;

import com.jaltevel.kos.ext.dispense.service.ingredient.IngredientSource;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.BeverageInfo;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.Ingredient;

import java.util.Collection;
import java.util.List;

/** Holds basic beverage configuration data. */
public class BrandSet implements IngredientSource {

  /**
   * Private, so instances can only be created from inside this class.
   */
  private BrandSet() {}

  /**
   * Get the list of ingredients for the brandset.
   *
   * @return The list of ingredients for the brandset.
   */
  public Collection<Ingredient> getIngredients() {
    // As written this returns null rather than an empty collection, so iterate only after a null
    // check.
    return null;
  }

  /**
   * Lookup by ingredient ID; as written it returns null for every ID, known or not.
   */
  @Override
  public Ingredient getIngredient(String id) {
    return null;
  }

  /**
   * As written this returns null, not BrandSetService.BRANDSET_SOURCE_ID.
   */
  public String getSourceId() {
    return null;
  }

  /**
   * Get information for beverages in the brand set.
   *
   * @return Information for beverages in the brand set.
   */
  public List<BeverageInfo> getBeverageInfos() {
    // As written this returns null rather than an empty list.
    return null;
  }

  /**
   * Get the default change-out rule for the brand set.
   *
   * @return The default change-out rule for the brand set.
   */
  public int getDefaultSameRule() {
    // As written this always returns 0, which callers pass on as the sameRule argument of
    // Ingredient.getChangeOutRule.
    return 0;
  }
}
