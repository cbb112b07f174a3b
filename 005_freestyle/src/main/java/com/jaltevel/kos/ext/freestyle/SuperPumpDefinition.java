package com.jaltevel.kos.ext.freestyle;

/**
 * Groups several pump sub-nodes on a board under one super pump sub-node id.
 */
public class SuperPumpDefinition {

    /**
     * pumpSubNodeIds lists the member pumps of the super pump identified by superPumpSubNodeId.
     */
    public SuperPumpDefinition ( int superPumpSubNodeId, int[] pumpSubNodeIds ) {

    }

    /**
     * @return the superPumpSubNodeId
     */
    public int getSuperPumpSubNodeId() {
        return 0;
    }

    /**
     * @return the pumpSubNodeIds
     */
    public int[] getPumpSubNodeIds() {
        return null;
    }
}
