/*
 * Receives per-pump callbacks from InsertionService when a container is bound to or taken from
 * holders.
 */
package com.jaltevel.kos.ext.dispense.service.insertion;

import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.Pump;

public interface InsertionPumpListener extends InsertionListener {

    /**
     * Called for each pump of each holder once the container's slices are set.
     */
    void onContainerInserted(Container container, Pump<?> pump);

    /**
     * Called after the holder's slice is cleared and the pump's previous ingredient id is set.
     */
    void onContainerRemoved(Container container, Pump<?> pump);
}
