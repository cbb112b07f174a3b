package com.jaltevel.kos.ext.freestyle.sim.can.subnode;

import com.jaltevel.kos.ext.freestyle.sim.can.CANSimulator;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;

/**
 * Base for simulated sub-nodes that live inside one board.
 */
public abstract class SimCANSubNode {

	/**
	 * Creates a simulated sub-node.
	 * 
	 * @param board - The board that this sub-node exists within.
	 * @param subNodeId - The ID of this sub-node.
	 */
	public SimCANSubNode(SimCANBoard board, int subNodeId) {
		
	}

	public CANSimulator getSim() {
		return null;
	}

	public int getNodeId() {
		return 0;
	}

	public void activate() {
		
	}

	public void reset() {
		
	}

	@Override
	public String toString() {
		return null;
	}

	public SimCANBoard getBoard() {
		return null;
	}

	public int getSubNodeId() {
		return 0;
	}
	
	/**
	 * Boxed so null can stand for no RPDO assigned; this version always returns null.
	 */
	public Integer getRpdoId() {
		return null;
	}

	public void setRpdoId(Integer rpdoId) {
	
	}

}
