package com.jaltevel.kos.ext.freestyle.service.brandset.regulatory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Describes the calculated nutritional data for a beverage mixed into a drink of a given volume.
 */
public class NutritionInfo {

  private Map<String, String> labels;
  private String error;
  private final List<NutritionVolume> volumes = new ArrayList<>();

  public Map<String, String> getLabels() {
    return labels;
  }

  public void setLabels(Map<String, String> nutriLabels) {
    labels = nutriLabels;
  }

  /**
   * Non-null signals that no rounding rules exist for the zone.
   */
  public String getError() {
    return error;
  }

  public void setError(String error) {
    this.error = error;
  }

  /**
   * Adds a NutritionVolume block for the given volume to this NutritionInfo block. Used by the
   * brandset to construct these objects.
   *
   * @param volume The NutritionVolume to add.
   */
  public void add(NutritionVolume volume) {
    volumes.add(volume);
  }

  public List<NutritionVolume> getVolumes() {
    return volumes;
  }

}
