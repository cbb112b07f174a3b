package com.jaltevel.kos.ext.freestyle.service.brandset.regulatory;

import java.util.List;
import java.util.Map;

/**
 * Describes the calculated nutritional data for a beverage mixed into a drink of a given volume.
 */
public class NutritionInfo {

  /**
   * As written this returns null, and setLabels stores nothing.
   */
  public Map<String, String> getLabels() {
    return null;
  }

  public void setLabels(Map<String, String> nutriLabels) {}

  /**
   * Non-null is meant to signal that no rounding rules exist for the zone; as written this returns
   * null.
   */
  public String getError() {
    return null;
  }

  public void setError(String error) {}

  /**
   * Adds a NutritionVolume block for the given volume to this NutritionInfo block. Used by the
   * brandset to construct these objects.
   *
   * @param volume The NutritionVolume to add.
   */
  public void add(NutritionVolume volume) {}

  /**
   * As written this returns null even after add, so callers must null-check.
   */
  public List<NutritionVolume> getVolumes() {
    return null;
  }

}
