package com.jaltevel.kos.ext.dispense.service.insertion;

import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.Holder;

/**
 * Adds holder-level insert events to the InsertionListener marker. onContainerRemove pairs with an
 * earlier onContainerInsertStart.
 */
public interface InsertionHolderListener extends InsertionListener {

    /**
     * Called when the insertion service gets the first insert request for a container and a list of known holder. This
     * allows other services to do pre-load work for things like name resolution.
     *
     * @param container Container the user has inserted
     * @param holders Array of known holders the container could immediately be placed in to.
     */
    void onContainerInsertStart(Container container, Holder[] holders);

    /**
     * Called when insert request is canceled, and any previous start insert events were sent out.
     *
     * @param container Container the user has inserted
     * @param holders Array of known holders the container could immediately be placed in to.
     */
    void onContainerRemove(Container container, Holder[] holders);
}
