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
    private final Container container;
    private final Holder holder;

    /**
     * Constructor for ContainerHolderTrouble with parameters of the Container, Holder, and block Type
     */
    public ContainerHolderTrouble(Container container, Holder holder, PourAvailability.Type block) {
        this.container = container;
        this.holder = holder;
        HolderTroubleIface.addIface(this);
        ContainerTroubleIface.addIface(this);
        if (block != null) {
            blockPour(holder, block);
        }
    }

    /**
     * Returns the Holder Path
     */
    @Override
    public String[] getHolderPaths() {
        // Returns an array to fit HolderTroubleIface, though this trouble holds a single holder.
        return new String[] {holder.getHandle().getPath()};
    }

    /**
     * Returns the Holder Name
     */
    @Override
    public String[] getHolderNames() {
        return new String[] {holder.getHandle().getName()};
    }

    /**
     * Returns the Container ID contained within the Trouble
     */
    @Override
    public String getContainerId() {
        return container.getId();
    }

    /**
     * Returns the Ingredients of the Trouble
     */
    @Override
    public String[] getIngredients() {
        return container.getIngredientIds();
    }

    /**
     * Gets the Container associated with the Trouble
     */
    public Container getContainer() {
        return container;
    }

    /**
     * Gets the Holder the Container is associated with
     */
    public Holder getHolder() {
        return holder;
    }
}
