package com.jaltevel.kos.ext.freestyle.service.brandset;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.ext.freestyle.service.brandset.regulatory.NutritionInfo;
import com.jaltevel.kos.ext.freestyle.service.brandset.regulatory.RegulatoryRules;

import java.util.List;
import java.util.Map;

/** Manages the currently loaded brand set. */
public final class BrandSetService extends AbstractService {

  /** The asset type for brandset assets. */
  public static final String KAB_TYPE_BRANDSET = "kos.freestyle.brandset";

  /** The authority name that signed brandset assets must have. */
  public static final String BRANDSET_AUTHORITY = "tccc-cms";

  /**
   * Source ID string for the brand set as an ingredient source.
   */
  public static final String BRANDSET_SOURCE_ID = "brandSet";

  /**
   * Set regulatory rules for a zone if none are registered.
   *
   * @param regulatoryZone The zone whose rules are being set.
   * @param rules The rules to use for the zone.
   */
  public void setRulesForZone(String regulatoryZone, RegulatoryRules rules) {}

  /**
   * Load the beverages from a brand set.
   *
   * @param kab The asset holding the brand set data.
   * @return True if the brand set was successfully loaded, false otherwise.
   */
  public boolean loadActiveBrandSet(KabFile kab) {
    // As written this always returns false, so callers take the failed-load path for every asset.
    return false;
  }

  /**
   * Get the active brand set.
   *
   * @return The active brand set.
   */
  public BrandSet getActiveBrandSet() {
    // As written this returns null, so callers must treat the active brand set as possibly absent.
    return null;
  }

  /**
   * Get rules for the active regulatory zone.
   *
   * @return Rules for the active regulatory zone.
   */
  public RegulatoryRules getActiveRegulatoryRules() {
    // As written this returns null, the same result a zone with no registered rules would give.
    return null;
  }

  /**
   * Set the properties for the grant assets.
   *
   * @param grantProperties The properties for the grant assets.
   */
  public void setGrantProperties(Map<String, String> grantProperties) {}

  /**
   * Get the calculated nutritional data for a beverage mixed into a drink of a given volume.
   *
   * @param bevId The ID of the beverage whose nutrition data is being requested.
   * @param volumes The volumes for which NutritionVolume blocks are being requested.
   * @return a NutritionInfo block with no volumes if bevId is not found in the currently loaded
   *     brandset; a NutritionInfo block with an error String if the system doesn't have rounding
   *     rules for the currently active zone; otherwise a NutritionInfo block with a
   *     NutritionVolume block for each of the passed volumes, each of which contains the
   *     RoundedValues for the 5 defined NutritionData.
   */
  public NutritionInfo getNutrition(String bevId, List<Double> volumes) {
    // As written this returns null rather than any of the NutritionInfo results listed above, so
    // callers must null-check before reading volumes or the error.
    return null;
  }
}
