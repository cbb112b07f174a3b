package com.jaltevel.kos.ext.freestyle.service.brandset;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.ext.dispense.service.ingredient.IngredientSource;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.Beverage;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.BeverageInfo;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.Ingredient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds basic beverage configuration data.
 *
 * <p>A brand set KAB holds it in its descriptor.json under "brandset": "defaultSameRule",
 * "ingredients" (Ingredient beans: id, name, type, displayName, changeOutRule,
 * expirationOffsetMonths) and "beverages" (Beverage beans: id, name, waterType and nutrition, a
 * list of RecipeNutritionData: type, units and the value per 100 ml of the drink).
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class BrandSet implements IngredientSource {

  /** The descriptor path of the brand set in a brand set KAB. */
  static final String PATH = "brandset";

  private List<Ingredient> ingredients = new ArrayList<>();
  private List<Beverage> beverages = new ArrayList<>();
  private int defaultSameRule;

  /**
   * Private, so instances can only be created from inside this class.
   */
  private BrandSet() {}

  /**
   * Read the brand set from the descriptor of a brand set KAB.
   *
   * @param kab The brand set KAB.
   * @return The brand set, or null if the descriptor holds none or it can't be read.
   */
  static BrandSet from(KabFile kab) {
    return kab.getDescriptor().getBean(PATH, BrandSet.class);
  }

  /**
   * Get the list of ingredients for the brandset.
   *
   * @return The list of ingredients for the brandset.
   */
  public Collection<Ingredient> getIngredients() {
    return ingredients;
  }

  /**
   * Lookup by ingredient ID; null for an unknown ID.
   */
  @Override
  public Ingredient getIngredient(String id) {
    return ingredients.stream().filter(ing -> id.equals(ing.getId())).findFirst().orElse(null);
  }

  /**
   * The brand set is the ingredient source BrandSetService.BRANDSET_SOURCE_ID.
   */
  public String getSourceId() {
    return BrandSetService.BRANDSET_SOURCE_ID;
  }

  /**
   * Lookup by beverage ID; null for an unknown ID.
   */
  public Beverage getBeverage(String id) {
    return beverages.stream().filter(bev -> id.equals(bev.getId())).findFirst().orElse(null);
  }

  /**
   * Get information for beverages in the brand set.
   *
   * @return Information for beverages in the brand set.
   */
  public List<BeverageInfo> getBeverageInfos() {
    return beverages.stream().map(BeverageInfo::of).toList();
  }

  /**
   * Get the default change-out rule for the brand set.
   *
   * @return The default change-out rule for the brand set.
   */
  public int getDefaultSameRule() {
    // Callers pass it on as the sameRule argument of Ingredient.getChangeOutRule.
    return defaultSameRule;
  }
}
