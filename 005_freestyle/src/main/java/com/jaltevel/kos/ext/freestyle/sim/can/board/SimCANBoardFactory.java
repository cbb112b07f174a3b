package com.jaltevel.kos.ext.freestyle.sim.can.board;

import com.jaltevel.kos.ext.freestyle.sim.can.CANSimulator;

/**
 * Builds simulated boards that stand in for boards on the machine.
 */
public interface SimCANBoardFactory {

	/**
	 * Creates a simulated board of the given type.
	 * 
	 * @param sim - The CAN Simulator object.
	 * @param type - The type of board. This should correspond to the type of board on the machine.
	 * @param instanceId - The instance ID of the board. This should correspond to the instance ID of the board on the machine.
	 * @param serialNum - The serial number of the board. This should correspond to the serial number of the board on the machine.
	 * 
	 * @return The simulated board based on the given parameters.
	 */
	public SimCANBoard getSimBoard(CANSimulator sim, String type, int instanceId, int serialNum);
	
}
