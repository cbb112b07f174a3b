package com.jaltevel.kos.ext.freestyle.sim.can.board;

import com.jaltevel.kos.ext.freestyle.sim.can.CANSimulator;

/**
 * Default factory; it creates no board for any type and always returns null.
 */
public class DefaultSimCANBoardFactory implements SimCANBoardFactory {

	@Override
	public SimCANBoard getSimBoard(CANSimulator sim, String type, int instanceId, int serialNum) {
		// Callers must handle null, since no type is mapped to a board here.
		return null;
	}

}
