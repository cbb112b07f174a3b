package com.jaltevel.kos.ext.freestyle.sim.can;

/**
 * Simulator state as seen by boards and sub-nodes; this version never reports itself as running.
 */
public class CANSimulator {

	/**
	 * Determines if the CAN Simulator is running.
	 * 
	 * @return True if the simulator is running.
	 */
	public boolean isRunning() {
		return false;
	}

}
