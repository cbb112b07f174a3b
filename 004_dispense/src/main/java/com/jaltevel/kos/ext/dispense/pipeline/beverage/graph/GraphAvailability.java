package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

import com.jaltevel.kos.commons.util.MultiValueMap;

/**
 * Pairs the groups map with a rebuild flag. Both are plain read/write properties.
 */
public class GraphAvailability {

    public boolean isRebuild() {
        return false;
    }

    public MultiValueMap<String, Availability> getGroups() {
        return null;
    }

    public void setRebuild(boolean rebuild) {
    }

    public void setGroups(MultiValueMap<String, Availability> groups) {
    }
}
