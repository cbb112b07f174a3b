/*
 * Mutable holder pairing a rebuild flag with availability snapshots keyed by group, the same map
 * type BevGraph.getGroups returns; it only stores and returns what its setters are given.
 */
package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

import com.jaltevel.kos.commons.util.MultiValueMap;

public class GraphAvailability {

    private boolean rebuild;
    private MultiValueMap<String, Availability> groups;

    public boolean isRebuild() {
        return rebuild;
    }

    public MultiValueMap<String, Availability> getGroups() {
        return groups;
    }

    public void setRebuild(boolean rebuild) {
        this.rebuild = rebuild;
    }

    public void setGroups(MultiValueMap<String, Availability> groups) {
        this.groups = groups;
    }
}
