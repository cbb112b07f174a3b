/*
 * Lets a trouble report which kind of pour it blocks.
 */
package com.jaltevel.kos.ext.dispense.service.insertion.troubles;

import com.jaltevel.kos.ext.dispense.PourAvailability;

public interface HolderBlockTrouble {

    /**
     * ContainerTrouble returns null when it blocks no pour.
     */
    PourAvailability.Type getPourBlockType();
}
