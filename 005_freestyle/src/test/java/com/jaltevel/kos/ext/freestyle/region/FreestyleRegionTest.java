/*
 * Checks that the freestyle region factory creates a FreestyleRegion and that parsing a region
 * element copies its regulatoryZone attribute onto it.
 */
package com.jaltevel.kos.ext.freestyle.region;

import com.jaltevel.kos.core.service.region.BaseRegion;
import com.jaltevel.kos.core.service.region.XmlRegionFactory;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.junit.jupiter.api.Test;

import java.io.StringReader;

import static org.junit.jupiter.api.Assertions.*;

/**
 * F9: the host makes the extension's region with its factory and fills it from the region element.
 */
class FreestyleRegionTest {
    final XmlRegionFactory factory = new FreestyleRegionFactory();

    static Element parse(String xml) throws Exception {
        return new SAXBuilder().build(new StringReader(xml)).getRootElement();
    }

    @Test
    void regionElementGivesTheRegulatoryZone() throws Exception {
        BaseRegion region = factory.newRegion();
        // The name attribute is present, but only regulatoryZone is read back.
        factory.parseRegion(region, parse("<region name=\"eu\" regulatoryZone=\"EU-1\"/>"));
        assertEquals("EU-1", ((FreestyleRegion) region).getRegulatoryZone());
    }
}
