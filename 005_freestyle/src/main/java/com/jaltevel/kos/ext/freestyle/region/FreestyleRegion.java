package com.jaltevel.kos.ext.freestyle.region;

import com.jaltevel.kos.core.service.region.BaseRegion;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidRegion;

/** The region object for the Freestyle extension. */
public class FreestyleRegion extends BaseRegion {

  /**
   * Get the region for the attached RFID module.
   *
   * @return The region for the attached RFID module.
   */
  public RfidRegion getRfidRegion() {
    // As written this always returns null, and the setter below stores nothing, so callers must
    // handle a null RFID region.
    return null;
  }

  /**
   * Set the region for the attached RFID reader.
   *
   * @param rfidRegion The region for the attached RFID reader.
   */
  public void setRfidRegion(RfidRegion rfidRegion) {}

  /**
   * Get the regulatory zone for the brandset.
   *
   * @return The regulatory zone for the brandset.
   */
  public String getRegulatoryZone() {
    // As written this always returns null whatever was passed to setRegulatoryZone, so callers
    // must handle a null zone.
    return null;
  }

  /**
   * Set the regulatory zone for the brandset.
   *
   * @param zone The regulatory zone for the brandset.
   */
  public void setRegulatoryZone(String zone) {}
}
