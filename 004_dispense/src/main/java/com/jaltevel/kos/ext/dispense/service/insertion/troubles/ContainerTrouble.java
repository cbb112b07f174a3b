package com.jaltevel.kos.ext.dispense.service.insertion.troubles;

import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.PourAvailability;
import com.jaltevel.kos.ext.dispense.PourAvailabilityTrouble;
import com.jaltevel.kos.ext.dispense.troubles.ContainerTroubleIface;
import com.jaltevel.kos.ext.dispense.troubles.HolderTroubleIface;

/**
 * Also implements HolderBlockTrouble, so the holder block type can be read through that interface.
 */
public abstract class ContainerTrouble extends PourAvailabilityTrouble implements ContainerTroubleIface, HolderTroubleIface, HolderBlockTrouble {
    /**
     * Interface tag for container troubles.
     */
    public static final String IFACE_CONTAINER = "container";

    /**
     * Constructor for the Container Trouble that takes in the container and block type
     */
    protected ContainerTrouble(Container container, PourAvailability.Type block) {

    }

    /**
     * Returns the Container ID of the Trouble
     */
    @Override
    public String getContainerId() {
        return null;
    }

    /**
     * Returns the Trouble's associated Ingredients
     */
    @Override
    public String[] getIngredients() {
        return null;
    }

    /**
     * Returns the Holder Path
     */
    @Override
    public String[] getHolderPaths() {
        return null;
    }

    /**
     * Returns the name of the associated Holder
     */
    @Override
    public String[] getHolderNames() {
        return null;
    }

    /**
     * Returns the Pour Availability Block Type
     */
    @Override
    public PourAvailability.Type getPourBlockType() {
        // Returns null here; a caller that switches on the result needs a null case.
        return null;
    }
}
