package com.jaltevel.kos.ext.freestyle.region;

import com.jaltevel.kos.core.service.region.BaseRegion;
import com.jaltevel.kos.core.service.region.XmlRegionFactory;

import org.jdom2.Element;

/** Produces a region object for the Freestyle extension. */
public class FreestyleRegionFactory extends XmlRegionFactory {

  /**
   * Narrows the return type to FreestyleRegion so callers need no cast; as written it returns
   * null.
   */
  @Override
  public FreestyleRegion newRegion() { 
    return null;
  }

  /**
   * As written this reads nothing from the element and leaves the region unchanged.
   */
  public void parseRegion(BaseRegion region, Element elmRegion) {}
}
