package com.jaltevel.kos.ext.dispense.service.insertion.troubles;

import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.PourAvailability;
import com.jaltevel.kos.ext.dispense.troubles.ContainerSliceTroubleIface;

import java.util.stream.Stream;

/**
 * Narrows ContainerTrouble to a single slice of a container.
 */
public abstract class ContainerSliceTrouble extends ContainerTrouble implements ContainerSliceTroubleIface {
    private final ContainerSlice slice;

    /**
     * Constructor of ContainerSliceTrouble Object with parameters of the ContainerSlice Object and a block type for
     * pour availability
     */
    protected ContainerSliceTrouble(ContainerSlice slice, PourAvailability.Type block) {
        super(slice.getContainer(), block);
        this.slice = slice;
        ContainerSliceTroubleIface.addIface(this);
    }

    /**
     * Returns an int value for the slice position of the ContainerSlice Object
     */
    @Override
    public int getSlicePos() {
        // 0 is the first slice position.
        return slice.getPos();
    }

    /**
     * Returns the ContainerSlice Object associated with the Container Slice
     */
    public ContainerSlice getSlice() {
        return slice;
    }

    /**
     * Only the holder of the slice.
     */
    @Override
    Stream<Holder> getHolders() {
        return Stream.ofNullable(slice.getHolder());
    }
}
