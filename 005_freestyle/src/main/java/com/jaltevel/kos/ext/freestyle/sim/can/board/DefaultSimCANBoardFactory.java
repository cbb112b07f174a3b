package com.jaltevel.kos.ext.freestyle.sim.can.board;

import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANModelMgr;
import com.jaltevel.kos.ext.freestyle.sim.can.CANSimulator;

/**
 * Default factory; it creates a plain simulated board for each board type known to CANModelMgr
 * and returns null for other types. The board's sub-nodes are added by those who use them.
 */
public class DefaultSimCANBoardFactory implements SimCANBoardFactory {

	@Override
	public SimCANBoard getSimBoard(CANSimulator sim, String type, int instanceId, int serialNum) {
		// Callers must handle null for a type that is not known.
		return CANModelMgr.getBoardType(type) == null ? null : new SimCANBoard(sim, type, instanceId, serialNum);
	}

}
