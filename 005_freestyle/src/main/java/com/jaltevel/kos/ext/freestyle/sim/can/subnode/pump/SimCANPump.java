package com.jaltevel.kos.ext.freestyle.sim.can.subnode.pump;

import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;
import com.jaltevel.kos.ext.freestyle.sim.can.subnode.SimCANSubNode;

/**
 * Simulated CAN pump with a short critical data value.
 */
public abstract class SimCANPump extends SimCANSubNode {

	/**
	 * Public and unset by this class, so it stays false unless a caller sets it.
	 */
	public boolean essential;

	/**
	 * Create new CAN pump node.
	 * 
	 * @param board - Board that this pump is part of.
	 * @param subNodeId - Sub-node ID of this pump.
	 */
	public SimCANPump(SimCANBoard board, int subNodeId) {
		super(board, subNodeId);
		
	}

	/**
	 * Set the offset for the critical data.
	 */
	public void setCriticalDataOffset(int offset) {
		
	}

	/**
	 * Writes the given short value as critical data on this CAN pump.
	 * 
	 * @param data - The data to write.
	 */
	public void writeShortCriticalData(int data) {
	
	}

	/**
	 * Reads the short value from critical data as an int.
	 * 
	 * @return The integer that corresponds to the short value in critical data.
	 */
	public int readShortCriticalData() {
		// Always 0, whatever was written with writeShortCriticalData.
		return 0;
	}
}
