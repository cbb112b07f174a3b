package com.jaltevel.kos.ext.freestyle.region;

import com.jaltevel.kos.core.service.region.BaseRegion;
import com.jaltevel.kos.core.service.region.XmlRegionFactory;

import org.jdom2.Element;

/** Produces a region object for the Freestyle extension. */
public class FreestyleRegionFactory extends XmlRegionFactory {

  /**
   * Narrows the return type to FreestyleRegion so callers need no cast.
   */
  @Override
  public FreestyleRegion newRegion() { 
    return new FreestyleRegion();
  }

  /**
   * Reads the regulatory zone for the brandset from the element's regulatoryZone attribute into
   * the region, which newRegion made; the RFID region is left to setRfidRegion.
   */
  public void parseRegion(BaseRegion region, Element elmRegion) {
    ((FreestyleRegion) region).setRegulatoryZone(elmRegion.getAttributeValue("regulatoryZone"));
  }
}
