package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

import com.jaltevel.kos.ext.dispense.AvailabilityLock;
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

    private final Pump<?> pump;

    public PumpNode(Pump<?> pump) {
        super(TYPE, pump.getHandle().getPath());
        this.pump = pump;
    }

    /**
     * Prepends idPrefix to the pump path, as BevGraphBuilder.addIngredientNodes does.
     */
    PumpNode(String idPrefix, Pump<?> pump) {
        super(TYPE, idPrefix + pump.getHandle().getPath());
        this.pump = pump;
    }

    /**
     * @return the same result as the {@link GraphNode} parent.
     */
    @Override
    public boolean computeVisible() {
        return super.computeVisible();
    }

    /**
     * @return the same value as what isVisible() returns, while no lock that beverage pours of the pump
     * need is held
     */
    @Override
    public boolean computeAvailable() {
        // a pump cannot be available unless its visible
        return isVisible() && pump.getBeverageLocks().stream().noneMatch(AvailabilityLock::isLocked);
    }

    /**
     * Typed with a wildcard, so callers see the pump's generic parameter only as unknown.
     */
    public Pump<?> getPump() {
        return pump;
    }
}
