package com.jaltevel.kos.ext.freestyle.sim.can.subnode.pump;

import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;

public class SimLFCVPump extends SimCANPump {

	public SimLFCVPump(SimCANBoard board, int subNodeId) {
		// Board and sub-node ID are dropped; the super call gets null and 0.
		super(null, 0);
	}

	/**
	 * ingredientId is accepted but not stored.
	 */
	public SimLFCVPump(SimCANBoard board, int subNodeId, int ingredientId) {
		super(null, 0);
	}

}
