/*
 * Pairs a super pump's sub-node id with the sub-node ids of the micro pumps it groups;
 * AbstractMicroBoard.addMicros reads both.
 */
package com.jaltevel.kos.ext.freestyle;

public class SuperPumpDefinition {

    private final int superPumpSubNodeId;
    private final int[] pumpSubNodeIds;

    public SuperPumpDefinition ( int superPumpSubNodeId, int[] pumpSubNodeIds ) {
        this.superPumpSubNodeId = superPumpSubNodeId;
        // The array is kept as passed and returned as is, so a caller's later changes to it show
        // through.
        this.pumpSubNodeIds = pumpSubNodeIds;

    }

    /**
     * @return the superPumpSubNodeId
     */
    public int getSuperPumpSubNodeId() {
        return superPumpSubNodeId;
    }

    /**
     * @return the pumpSubNodeIds
     */
    public int[] getPumpSubNodeIds() {
        return pumpSubNodeIds;
    }
}
