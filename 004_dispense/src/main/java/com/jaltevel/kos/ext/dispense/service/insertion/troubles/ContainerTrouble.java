package com.jaltevel.kos.ext.dispense.service.insertion.troubles;

import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.PourAvailability;
import com.jaltevel.kos.ext.dispense.PourAvailabilityTrouble;
import com.jaltevel.kos.ext.dispense.troubles.ContainerTroubleIface;
import com.jaltevel.kos.ext.dispense.troubles.HolderTroubleIface;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * Also implements HolderBlockTrouble, so the holder block type can be read through that interface.
 */
public abstract class ContainerTrouble extends PourAvailabilityTrouble implements ContainerTroubleIface, HolderTroubleIface, HolderBlockTrouble {
    /**
     * Interface tag for container troubles.
     */
    public static final String IFACE_CONTAINER = "container";

    private final Container container;
    private final PourAvailability.Type block;

    /**
     * Constructor for the Container Trouble that takes in the container and block type
     */
    protected ContainerTrouble(Container container, PourAvailability.Type block) {
        this.container = container;
        this.block = block;
        addIface(IFACE_CONTAINER);
        HolderTroubleIface.addIface(this);
    }

    /**
     * The pour block goes on the holders the trouble is about when it is added.
     */
    @Override
    public void onAdded() {
        if (block != null) {
            getHolders().forEach(holder -> blockPour(holder, block));
        }
        super.onAdded();
    }

    /**
     * The holders the container's slices are in.
     */
    Stream<Holder> getHolders() {
        return Arrays.stream(container.getSlices()).map(ContainerSlice::getHolder).filter(Objects::nonNull);
    }

    /**
     * Returns the Container ID of the Trouble
     */
    @Override
    public String getContainerId() {
        return container.getId();
    }

    /**
     * Returns the Trouble's associated Ingredients
     */
    @Override
    public String[] getIngredients() {
        return container.getIngredientIds();
    }

    /**
     * Returns the Holder Path
     */
    @Override
    public String[] getHolderPaths() {
        return getHolders().map(holder -> holder.getHandle().getPath()).toArray(String[]::new);
    }

    /**
     * Returns the name of the associated Holder
     */
    @Override
    public String[] getHolderNames() {
        return getHolders().map(holder -> holder.getHandle().getName()).toArray(String[]::new);
    }

    /**
     * Returns the Pour Availability Block Type
     */
    @Override
    public PourAvailability.Type getPourBlockType() {
        // Null when the trouble blocks no pour; a caller that switches on the result needs a null
        // case.
        return block;
    }
}
