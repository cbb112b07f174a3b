package com.jaltevel.kos.ext.freestyle.service.brandset.beans;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.jaltevel.kos.ext.dispense.service.ingredient.BaseIngredient;

import java.util.Calendar;
import java.util.Date;

/** Data for a fountain ingredient. */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Ingredient extends BaseIngredient implements Cloneable {

  /** ID for k5 */
  public static final String K5 = "1";

  /** ID for Sanitizer (bottle) Part A. */
  public static final String SANITIZER_A = "1048616";

  /** ID for Sanitizer (bottle) Part B. */
  public static final String SANITIZER_B = "1048617";

  /** Ingredient ID value for Still water. */
  public static final String WATER = "1048580";

  /** Ingredient ID value for CO2. */
  public static final String CARB = "1048600";

  /** Ingredient ID value for Ambient water. */
  public static final String AMBIENT_WATER = "1051948";

  /** Ingredient ID value for non-nutritive sweetener, for use in bag-in-box systems. */
  public static final String NNS_BIB = "1048588";

  /** Ingredient ID value for Non-nutritive sweetener. */
  public static final String NNS = "1051060";

  /** Ingredient ID value for High fructose corn syrup. */
  public static final String HFCS = "1048584";

  /** Ingredient ID value for Sugar. */
  public static final String FIS = "1052128";

  /** Ingredient ID value for Orange 1%. */
  public static final String ORANGE_V2 = "1048748";

  /** Ingredient ID value for Orange-V GBR. */
  public static final String ORANGE_GBR2 = "1050592";

  /**
   * Enumeration of ingredient types for MicroDose Systems and MicroDose (ConnectorPump). Any
   * ingredient which can be configured as MicroDose.
   */
  public static final String TYPE_MICRODOSE = "Microdose";

  /**
   * Enumeration of ingredient types for BiB systems and BiB (ConnectorPump). Any ingredient which
   * can be configured as BiB.
   */
  public static final String TYPE_BIB = "BiB";

  private String displayName;

  /** Change-out rule when switching from this ingredient to another one. */
  private int changeOutRule;

  /** Months added to an "Enjoy By" date to give the cartridge expiration date (may be negative). */
  private int expirationOffsetMonths;

  /**
   * Get the display name for this ingredients.
   *
   * @return The display name for this ingredient.
   */
  public String getDisplayName() {
    return displayName;
  }

  /**
   * Check if the ingredient is water or not.
   *
   * @param ingredientId ID of the ingredient
   * @return True if the ingredient is water.
   */
  public static boolean isWater(String ingredientId) {
    return WATER.equals(ingredientId) || AMBIENT_WATER.equals(ingredientId);
  }

  /**
   * Check if ingredient is a sweetener
   *
   * @param ingredientId ID of the ingredient
   * @return True of the ingredient is a sweetener, false otherwise.
   */
  public static boolean isSweetener(String ingredientId) {
    return isNS(ingredientId) || isNNS(ingredientId);
  }

  /**
   * Check if ingredient is the sanitizer
   *
   * @param ingredientId ID of the ingredient
   * @return True if the ingredient is the sanitizer, false otherwise.
   */
  public static boolean isSanitizer(String ingredientId) {
    return SANITIZER_A.equals(ingredientId) || SANITIZER_B.equals(ingredientId);
  }

  /**
   * Check if ingredient is high fructose corn syrup
   *
   * @param ingredientId ID of the ingredient
   * @return True if the ingredient is HFCS, false otherwise.
   */
  public static boolean isHFCS(String ingredientId) {
    return HFCS.equals(ingredientId);
  }

  /**
   * Check if ingredient is FIS
   *
   * @param ingredientId ID of the ingredient
   * @return True if the ingredient is FIS, false otherwise.
   */
  public static boolean isFIS(String ingredientId) {
    return FIS.equals(ingredientId);
  }

  /**
   * Check if ingredient is a nutritive sweetener
   *
   * @param ingredientId ID of the ingredient
   * @return True if the ingredient is a nutritive sweetener, false otherwise.
   */
  public static boolean isNS(String ingredientId) {
    return isHFCS(ingredientId) || isFIS(ingredientId);
  }

  /**
   * Check if ingredient is a non-nutritive sweetener
   *
   * @param ingredientId ID of the ingredient
   * @return True if the ingredient is a non-nutritive sweetener, false otherwise.
   */
  public static boolean isNNS(String ingredientId) {
    return NNS.equals(ingredientId) || NNS_BIB.equals(ingredientId);
  }

  /**
   * Check if this ingredient is MicroDose.
   *
   * @return True if this ingredient is MicroDose, false otherwise.
   */
  public boolean isMicro() {
    return TYPE_MICRODOSE.equals(getType());
  }

  /**
   * Change-out rule when switching from this ingredient to toIngredientId; sameRule is the value
   * used when the ingredient stays the same.
   */
  public int getChangeOutRule(String toIngredientId, int sameRule) {
    return getId().equals(toIngredientId) ? sameRule : changeOutRule;
  }

  /**
   * Given an "Enjoy By" date, returns the corresponding cartridge expiration date.
   *
   * @param enjoyByDateMonthsFuture The "Enjoy By" date.
   * @return the cartridge expiration date that corresponds to the given "Enjoy By" date.
   */
  public Date getExpirationDateFromEnjoyByDate(Date enjoyByDateMonthsFuture) {
    return addMonths(enjoyByDateMonthsFuture, expirationOffsetMonths);
  }

  /**
   * Given a cartridge expiration date, returns the date on that cartridge to compare to the "Enjoy
   * By" date of the brand set.
   *
   * @param expDateMonthsFuture The cartridge expiration date.
   * @return the "Enjoy By" date that corresponds to the given expiration date.
   */
  public Date getEnjoyByDateFromExpirationDate(Date expDateMonthsFuture) {
    // The inverse of getExpirationDateFromEnjoyByDate.
    return addMonths(expDateMonthsFuture, -expirationOffsetMonths);
  }

  private static Date addMonths(Date date, int months) {
    if (date == null) {
      return null;
    }
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    cal.add(Calendar.MONTH, months);
    return cal.getTime();
  }

  /**
   * Create a shallow copy of this ingredient.
   *
   * @return A shallow copy of this ingredient.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
}
