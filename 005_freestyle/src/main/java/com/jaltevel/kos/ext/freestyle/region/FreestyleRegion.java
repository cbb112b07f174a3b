package com.jaltevel.kos.ext.freestyle.region;

import com.jaltevel.kos.core.service.region.BaseRegion;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidRegion;

/** The region object for the Freestyle extension. */
public class FreestyleRegion extends BaseRegion {

  private RfidRegion rfidRegion;
  private String regulatoryZone;

  /**
   * Get the region for the attached RFID module.
   *
   * @return The region for the attached RFID module.
   */
  public RfidRegion getRfidRegion() {
    // Null until setRfidRegion is called.
    return rfidRegion;
  }

  /**
   * Set the region for the attached RFID reader.
   *
   * @param rfidRegion The region for the attached RFID reader.
   */
  public void setRfidRegion(RfidRegion rfidRegion) { this.rfidRegion = rfidRegion; }

  /**
   * Get the regulatory zone for the brandset.
   *
   * @return The regulatory zone for the brandset.
   */
  public String getRegulatoryZone() {
    // Null when the region names no zone.
    return regulatoryZone;
  }

  /**
   * Set the regulatory zone for the brandset.
   *
   * @param zone The regulatory zone for the brandset.
   */
  public void setRegulatoryZone(String zone) { regulatoryZone = zone; }
}
