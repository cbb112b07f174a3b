package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

import com.jaltevel.kos.ext.dispense.Pump;

/**
 * Graph node associated directly with {@link Pump} pumps.
 */
public class PumpNode extends GraphNode {

    /**
     * Extends GraphNode directly, so a pump node inherits neither AND nor OR combining of
     * children.
     */
    public final static String TYPE = "PUMP";

    public PumpNode(Pump<?> pump) {
        super(TYPE, pump.getHandle().getPath());
    }

    /**
     * @return the same result as the {@link GraphNode} parent.
     */
    @Override
    public boolean computeVisible() {
        return false;
    }

    /**
     * @return the same value as what isVisible() returns
     */
    @Override
    public boolean computeAvailable() {
        // a pump cannot be available unless its visible
        return false;
    }

    /**
     * Typed with a wildcard, so callers see the pump's generic parameter only as unknown.
     */
    public Pump<?> getPump() {
        return null;
    }
}
