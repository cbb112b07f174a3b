/*
 * A simulated pump sub-node whose pouring, stopping and critical data handling all come unchanged
 * from SimCANPump.
 */
package com.jaltevel.kos.ext.freestyle.sim.can.subnode.pump;

import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;

public class SimLFCVPump extends SimCANPump {

	/**
	 * The pump does not add itself to the board; callers register it through SimCANBoard.add.
	 */
	public SimLFCVPump(SimCANBoard board, int subNodeId) {
		super(board, subNodeId);
	}

	public SimLFCVPump(SimCANBoard board, int subNodeId, int ingredientId) {
		super(board, subNodeId);
	}

}
