package com.jaltevel.kos.ext.freestyle.sim.can.subnode;

import com.jaltevel.kos.ext.freestyle.sim.can.CANSimulator;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;

/**
 * Base for simulated sub-nodes that live inside one board.
 */
public abstract class SimCANSubNode {

	private final SimCANBoard board;
	private final int subNodeId;
	private Integer rpdoId;

	/**
	 * Creates a simulated sub-node.
	 * 
	 * @param board - The board that this sub-node exists within.
	 * @param subNodeId - The ID of this sub-node.
	 */
	public SimCANSubNode(SimCANBoard board, int subNodeId) {
		this.board = board;
		this.subNodeId = subNodeId;
	}

	public CANSimulator getSim() {
		return board.getSim();
	}

	/**
	 * The node id of the board the sub-node is on.
	 */
	public int getNodeId() {
		return board.getNodeId();
	}

	/**
	 * activate and reset do nothing here; sub-nodes with state override them.
	 */
	public void activate() {
		
	}

	public void reset() {
		
	}

	@Override
	public String toString() {
		return board + "/" + subNodeId;
	}

	public SimCANBoard getBoard() {
		return board;
	}

	public int getSubNodeId() {
		return subNodeId;
	}
	
	/**
	 * Boxed so null can stand for no RPDO assigned.
	 */
	public Integer getRpdoId() {
		return rpdoId;
	}

	public void setRpdoId(Integer rpdoId) {
		this.rpdoId = rpdoId;
	}

}
