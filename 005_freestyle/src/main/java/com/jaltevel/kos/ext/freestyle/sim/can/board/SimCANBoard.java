package com.jaltevel.kos.ext.freestyle.sim.can.board;

import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardInstanceIdType;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardType;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANModel;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANModelMgr;
import com.jaltevel.kos.ext.freestyle.sim.can.CANSimulator;
import com.jaltevel.kos.ext.freestyle.sim.can.subnode.SimCANSubNode;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Simulated CAN board that holds sub-nodes and answers SDO and named file reads.
 */
public class SimCANBoard {

	/**
	 * Names passed to readStr or writeStr for the version strings a board reports.
	 */
	public static final String FILE_BOOTLOADER_VERSION = "bootloaderVersion";
	public static final String FILE_APPLICATION_VERSION = "applicationVersion";

	private final CANSimulator sim;
	private final CANBoardType type;
	private final int instanceId;
	private final int serialNum;
	private int nodeId;
	private volatile boolean preOperational = true;
	private final Map<Integer, SimCANSubNode> subNodes = new ConcurrentHashMap<>();
	private final Map<Long, Integer> sdo = new ConcurrentHashMap<>();
	private final Map<String, byte[]> files = new ConcurrentHashMap<>();
	
	/**
	 * Create new simulated CAN board.
	 * 
	 * @param sim - The CAN Simulator object.
	 * @param type - The type of this board.
	 * @param instanceId - The instance ID of this board.
	 * @param serialNum - The serial number of this board.
	 */
	public SimCANBoard(CANSimulator sim, String type, int instanceId, int serialNum) {
		this.sim = sim;
		this.type = CANModelMgr.getBoardType(type);
		this.instanceId = instanceId;
		this.serialNum = serialNum;
		// the node id on the bus: the instance id where the model uses its position as node id,
		// else the serial number, which no other board of the simulator has
		nodeId = getModel() != null && getModel().getInstanceIdType() == CANBoardInstanceIdType.POSITION ? instanceId : serialNum;
	}

	/**
	 * Adds a sub-node to this board.
	 * 
	 * @param subNode - The sub-node to add.
	 */
	public void add(SimCANSubNode subNode) {
		subNodes.put(subNode.getSubNodeId(), subNode);
	}

	/**
	 * Gets an existing sub-node of this board by its ID.
	 * 
	 * @param subNodeId - The ID of the sub-node to get.
	 * 
	 * @return The sub-node with the given ID, or null if none exists.
	 */
	public SimCANSubNode getSubNode(int subNodeId) {
		return subNodes.get(subNodeId);
	}

	/**
	 * Sets this board to be in the operational state.
	 */
	public void setOperational() {
		preOperational = false;
	}

	/**
	 * Activates this board.
	 */
	public void activate() {
		subNodes.values().forEach(SimCANSubNode::activate);
	}

	/**
	 * Resets this board.
	 * Its sub-nodes are reset and it is pre-operational again.
	 */
	public void reset() {
		subNodes.values().forEach(SimCANSubNode::reset);
		preOperational = true;
	}

	/**
	 * Gets the super pump sub-node for this board.
	 * 
	 * @param group - The group number of the super pump.
	 */
	public SimCANSubNode getSuperPumpSubNode(int group) {
		// A super pump answers at the sub-node id of its group.
		return getSubNode(group);
	}

	/**
	 * SDO entries are addressed by index plus sub-index.
	 */
	public void writeSDOInt(int index, int subIndex, int data) {
		sdo.put(((long) index << 8) | subIndex, data);
	}

	/**
	 * Returns 0 for an index never written.
	 */
	public int readSDOInt(int index, int subIndex) {
		return sdo.getOrDefault(((long) index << 8) | subIndex, 0);
	}

	/**
	 * Returns def when no file of that name was written.
	 */
	public byte[] readBytes(String name, byte[] def) {
		return files.getOrDefault(name, def);
	}

	/**
	 * Returns def when no file of that name was written.
	 */
	public String readStr(String name, String def) {
		byte[] bytes = files.get(name);
		return bytes == null ? def : new String(bytes, StandardCharsets.UTF_8);
	}

	public void writeBytes(String name, byte[] bytes) {
		files.put(name, bytes);
	}

	public void writeStr(String name, String str) {
		writeBytes(name, str.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public String toString() {
		return "SimCANBoard[" + getName() + ", serial " + getHexSerialNum() + "]";
	}

	public CANBoardType getType() {
		return type;
	}

	/**
	 * The first model registered for the board type, or null.
	 */
	public CANModel getModel() {
		return type.getModels().isEmpty() ? null : type.getModels().get(0);
	}

	public int getInstanceId() {
		return instanceId;
	}

	public int getSerialNum() {
		return serialNum;
	}

	public String getHexSerialNum() {
		return String.format("%08X", serialNum);
	}

	public int getNodeId() {
		return nodeId;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * True until setOperational is called, and again after reset.
	 */
	public boolean isPreOperational() {
		return preOperational;
	}

	public CANSimulator getSim() {
		return sim;
	}

	public String getName() {
		return type.getName() + "-" + instanceId;
	}

	public int getDiagAddress() {
		return 0;
	}
}
