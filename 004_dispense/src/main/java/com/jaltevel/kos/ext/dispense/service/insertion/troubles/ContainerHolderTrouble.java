package com.jaltevel.kos.ext.dispense.service.insertion.troubles;

import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.PourAvailability;
import com.jaltevel.kos.ext.dispense.PourAvailabilityTrouble;
import com.jaltevel.kos.ext.dispense.troubles.ContainerTroubleIface;
import com.jaltevel.kos.ext.dispense.troubles.HolderTroubleIface;

/**
 * PourAvailabilityTrouble tied to one container and one holder. The block type sets which pours it
 * stops.
 */
public class ContainerHolderTrouble extends PourAvailabilityTrouble implements HolderTroubleIface, ContainerTroubleIface {
    /**
     * Constructor for ContainerHolderTrouble with parameters of the Container, Holder, and block Type
     */
    public ContainerHolderTrouble(Container container, Holder holder, PourAvailability.Type block) {
    }

    /**
     * Returns the Holder Path
     */
    @Override
    public String[] getHolderPaths() {
        // Returns an array to fit HolderTroubleIface, though this trouble holds a single holder.
        return null;
    }

    /**
     * Returns the Holder Name
     */
    @Override
    public String[] getHolderNames() {
        return null;
    }

    /**
     * Returns the Container ID contained within the Trouble
     */
    @Override
    public String getContainerId() {
        return null;
    }

    /**
     * Returns the Ingredients of the Trouble
     */
    @Override
    public String[] getIngredients() {
        // Returns null here, so callers of the interface must handle a missing array.
        return null;
    }

    /**
     * Gets the Container associated with the Trouble
     */
    public Container getContainer() {
        return null;
    }

    /**
     * Gets the Holder the Container is associated with
     */
    public Holder getHolder() {
        return null;
    }
}
