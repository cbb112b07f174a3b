package com.jaltevel.kos.ext.freestyle.sim.can.subnode;

import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;

/**
 * Simulated cartridge agitator with a home sensor. As it turns it passes its home position, where
 * it also comes to rest, so from its first turn on the sensor reports homed: the SDO value 1 at
 * the index and sub-index given for the sensor.
 */
public class SimCartridgeAgitator extends SimCANSubNode {

	private final int sensorIndex;
	private final int sensorSubIndex;

	public SimCartridgeAgitator(SimCANBoard board, int subNodeId, int sensorIndex, int sensorSubIndex) {
		super(board, subNodeId);
		this.sensorIndex = sensorIndex;
		this.sensorSubIndex = sensorSubIndex;
	}

	/**
	 * Writes 1 at the sensor's SDO entry on every turn, so repeated turns leave it at 1; nothing
	 * here sets it back to 0.
	 */
	public void turn() {
		getBoard().writeSDOInt(sensorIndex, sensorSubIndex, 1);
	}
}
