/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.region;

import org.jdom2.Element;

/**
 * Makes the region object of an extension and fills it from the region's XML element.
 */
public abstract class XmlRegionFactory {

    public abstract BaseRegion newRegion();

    public abstract void parseRegion(BaseRegion region, Element elmRegion);
}
