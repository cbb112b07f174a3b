package com.jaltevel.kos.ext.dispense.service.insertion.troubles;

import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.PourAvailability;
import com.jaltevel.kos.ext.dispense.troubles.ContainerSliceTroubleIface;

/**
 * Narrows ContainerTrouble to a single slice of a container.
 */
public abstract class ContainerSliceTrouble extends ContainerTrouble implements ContainerSliceTroubleIface {
    /**
     * Constructor of ContainerSliceTrouble Object with parameters of the ContainerSlice Object and a block type for
     * pour availability
     */
    protected ContainerSliceTrouble(ContainerSlice slice, PourAvailability.Type block) {
        super(slice.getContainer(), block);
    }

    /**
     * Returns an int value for the slice position of the ContainerSlice Object
     */
    @Override
    public int getSlicePos() {
        // Returns 0 here, which is the same as the first slice position, so 0 alone does not prove
        // a slice is set.
        return 0;
    }

    /**
     * Returns the ContainerSlice Object associated with the Container Slice
     */
    public ContainerSlice getSlice() {
        return null;
    }
}
