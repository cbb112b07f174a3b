package com.jaltevel.kos.ext.freestyle.sim.can.board;

import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardType;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANModel;
import com.jaltevel.kos.ext.freestyle.sim.can.CANSimulator;
import com.jaltevel.kos.ext.freestyle.sim.can.subnode.SimCANSubNode;

/**
 * Simulated CAN board that holds sub-nodes and answers SDO and named file reads.
 */
public class SimCANBoard {

	/**
	 * Names passed to readStr or writeStr for the version strings a board reports.
	 */
	public static final String FILE_BOOTLOADER_VERSION = "bootloaderVersion";
	public static final String FILE_APPLICATION_VERSION = "applicationVersion";
	
	/**
	 * Create new simulated CAN board.
	 * 
	 * @param sim - The CAN Simulator object.
	 * @param type - The type of this board.
	 * @param instanceId - The instance ID of this board.
	 * @param serialNum - The serial number of this board.
	 */
	public SimCANBoard(CANSimulator sim, String type, int instanceId, int serialNum) {
		
	}

	/**
	 * Adds a sub-node to this board.
	 * 
	 * @param subNode - The sub-node to add.
	 */
	public void add(SimCANSubNode subNode) {
	
	}

	/**
	 * Gets an existing sub-node of this board by its ID.
	 * 
	 * @param subNodeId - The ID of the sub-node to get.
	 * 
	 * @return The sub-node with the given ID, or null if none exists.
	 */
	public SimCANSubNode getSubNode(int subNodeId) {
		// Always null here, so lookups by ID find no sub-node even after add.
		return null;
	}

	/**
	 * Sets this board to be in the operational state.
	 */
	public void setOperational() {
	
	}

	/**
	 * Activates this board.
	 */
	public void activate() {
	
	}

	/**
	 * Resets this board.
	 */
	public void reset() {
	
	}

	/**
	 * Gets the super pump sub-node for this board.
	 * 
	 * @param group - The group number of the super pump.
	 */
	public SimCANSubNode getSuperPumpSubNode(int group) {
		// Always null, so callers get no super pump for any group.
		return null;
	}

	/**
	 * SDO entries are addressed by index plus sub-index; this write keeps nothing.
	 */
	public void writeSDOInt(int index, int subIndex, int data) {
	
	}

	/**
	 * Returns 0 for every index, including ones never written.
	 */
	public int readSDOInt(int index, int subIndex) {
		return 0;
	}

	/**
	 * Returns null rather than the given default, so callers cannot rely on def.
	 */
	public byte[] readBytes(String name, byte[] def) {
		return null;
	}

	/**
	 * Returns null rather than the given default string.
	 */
	public String readStr(String name, String def) {
		return null;
	}

	public void writeBytes(String name, byte[] bytes) {
	
	}

	public void writeStr(String name, String str) {
	
	}

	@Override
	public String toString() {
		return null;
	}

	public CANBoardType getType() {
		return null;
	}

	public CANModel getModel() {
		return null;
	}

	public int getInstanceId() {
		return 0;
	}

	public int getSerialNum() {
		return 0;
	}

	/**
	 * Always null, not a hex form of getSerialNum.
	 */
	public String getHexSerialNum() {
		return null;
	}

	public int getNodeId() {
		return 0;
	}

	public void setNodeId(int nodeId) {
	
	}

	/**
	 * Always false, even before setOperational is called.
	 */
	public boolean isPreOperational() {
		return false;
	}

	public CANSimulator getSim() {
		return null;
	}

	public String getName() {
		return null;
	}

	public int getDiagAddress() {
		return 0;
	}
}
