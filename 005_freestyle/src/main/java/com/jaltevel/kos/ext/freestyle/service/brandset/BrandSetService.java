package com.jaltevel.kos.ext.freestyle.service.brandset;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.ext.dispense.service.ingredient.IngredientService;
import com.jaltevel.kos.ext.freestyle.region.FreestyleRegion;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.Beverage;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.RecipeNutritionData;
import com.jaltevel.kos.ext.freestyle.service.brandset.regulatory.NutritionInfo;
import com.jaltevel.kos.ext.freestyle.service.brandset.regulatory.NutritionVolume;
import com.jaltevel.kos.ext.freestyle.service.brandset.regulatory.RegulatoryRules;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

  private final Map<String, RegulatoryRules> rulesByZone = new ConcurrentHashMap<>();
  private volatile BrandSet activeBrandSet;
  private volatile Map<String, String> grantProperties;

  /**
   * Set regulatory rules for a zone if none are registered.
   *
   * @param regulatoryZone The zone whose rules are being set.
   * @param rules The rules to use for the zone.
   */
  public void setRulesForZone(String regulatoryZone, RegulatoryRules rules) {
    rulesByZone.putIfAbsent(regulatoryZone, rules);
  }

  /**
   * Load the beverages from a brand set.
   * The asset must be of type KAB_TYPE_BRANDSET, correctly signed, by BRANDSET_AUTHORITY. The
   * loaded brand set becomes the active one, replaces the previous one as ingredient source
   * BRANDSET_SOURCE_ID of the IngredientService, and the BrandSetLoadedListener beans are told.
   *
   * @param kab The asset holding the brand set data.
   * @return True if the brand set was successfully loaded, false otherwise.
   */
  public boolean loadActiveBrandSet(KabFile kab) {
    try {
      kab.verifyType(KAB_TYPE_BRANDSET);
      kab.verifySignature();
      kab.verifyVendorAuthority(BRANDSET_AUTHORITY);
    } catch (Exception ex) {
      return false;
    }
    BrandSet brandSet = BrandSet.from(kab);
    if (brandSet == null) {
      return false;
    }
    activeBrandSet = brandSet;
    IngredientService ingredientService = getCtx().getBean(IngredientService.class);
    if (ingredientService != null) {
      ingredientService.addSource(brandSet);
    }
    for (BrandSetLoadedListener listener : getCtx().getBeans(BrandSetLoadedListener.class)) {
      listener.onBrandSetLoaded(this);
    }
    return true;
  }

  /**
   * Get the active brand set.
   *
   * @return The active brand set.
   */
  public BrandSet getActiveBrandSet() {
    // Null until a brand set has been loaded.
    return activeBrandSet;
  }

  /**
   * Get rules for the active regulatory zone.
   * The active zone is the regulatory zone of the FreestyleRegion in the context.
   *
   * @return Rules for the active regulatory zone.
   */
  public RegulatoryRules getActiveRegulatoryRules() {
    // Null if there is no region or zone, or no rules are registered for the zone.
    FreestyleRegion region = getCtx().getBean(FreestyleRegion.class);
    String zone = region == null ? null : region.getRegulatoryZone();
    return zone == null ? null : rulesByZone.get(zone);
  }

  /**
   * Set the properties for the grant assets.
   *
   * @param grantProperties The properties for the grant assets.
   */
  public void setGrantProperties(Map<String, String> grantProperties) {
    this.grantProperties = grantProperties;
    for (GrantPropertiesListener listener : getCtx().getBeans(GrantPropertiesListener.class)) {
      listener.onGrantPropertiesChange(this);
    }
  }

  /**
   * Get the properties for the grant assets, as GrantPropertiesListener beans read them.
   *
   * @return The properties for the grant assets, null until set.
   */
  public Map<String, String> getGrantProperties() {
    return grantProperties;
  }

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
    NutritionInfo info = new NutritionInfo();
    BrandSet brandSet = activeBrandSet;
    Beverage beverage = brandSet == null ? null : brandSet.getBeverage(bevId);
    if (beverage == null) {
      return info;
    }
    RegulatoryRules rules = getActiveRegulatoryRules();
    if (rules == null) {
      info.setError("No rounding rules for the active regulatory zone");
      return info;
    }
    for (double volume : volumes) {
      NutritionVolume nutritionVolume = new NutritionVolume();
      nutritionVolume.setVolume(volume);
      for (RecipeNutritionData data : beverage.getNutrition()) {
        // The brand set gives values per 100 ml; the volumes are in ml.
        RecipeNutritionData scaled = new RecipeNutritionData();
        scaled.setType(data.getType());
        scaled.setUnits(data.getUnits());
        scaled.setValue(data.getValue() * volume / 100);
        rules.addRoundedResults(nutritionVolume, scaled);
      }
      info.add(nutritionVolume);
    }
    return info;
  }
}
