package com.jaltevel.kos.ext.freestyle.sim.can;

import com.jaltevel.kos.ext.freestyle.sim.can.board.DefaultSimCANBoardFactory;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoardFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Simulator state as seen by boards and sub-nodes. There is one CAN bus, so the simulator last
 * started is the one the CAN boards talk to (getCurrent). Its boards are made on first use through
 * the board factory, one for each board type and instance id, with serial numbers counted from 1.
 */
public class CANSimulator {

	private static volatile CANSimulator current;

	private final SimCANBoardFactory factory = new DefaultSimCANBoardFactory();
	private final Map<String, SimCANBoard> boards = new ConcurrentHashMap<>();
	private final AtomicInteger serialNums = new AtomicInteger();
	private volatile boolean running;

	/**
	 * The simulator last started, or null.
	 */
	public static CANSimulator getCurrent() {
		return current;
	}

	public void start() {
		current = this;
		running = true;
	}

	/**
	 * Stops the simulator; its boards are reset and dropped.
	 */
	public void stop() {
		running = false;
		boards.values().forEach(SimCANBoard::reset);
		boards.clear();
	}

	/**
	 * The simulated board of the given type and instance id, made when first asked for; null when
	 * the factory makes none for the type.
	 */
	public SimCANBoard getBoard(String type, int instanceId) {
		return boards.computeIfAbsent(type + "/" + instanceId, k -> factory.getSimBoard(this, type, instanceId, serialNums.incrementAndGet()));
	}

	/**
	 * Determines if the CAN Simulator is running.
	 * 
	 * @return True if the simulator is running.
	 */
	public boolean isRunning() {
		return running;
	}

}
