package com.jaltevel.kos.ext.freestyle.sim.can.subnode.pump;

import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;

/**
 * Simulated FCM pump. Its electrical tests find its step motor, step motor encoder and gear meter
 * encoder sound; its pressure test reads the inlet pressure.
 */
public class SimFCMPump extends SimCANPump {

	/**
	 * Inlet pressure the pressure test reads; public and unset by this class, so it stays 0 unless
	 * a caller sets it.
	 */
	public int pressure;

	public SimFCMPump(SimCANBoard board, int subNodeId) {
		super(board, subNodeId);
	}

	/**
	 * One "part: pass" line per part tested.
	 */
	public String electricalTests() {
		// Every part always passes; the three lines are joined by \n with no trailing newline.
		return "stepMotor: pass\nstepMotorEncoder: pass\ngearMeterEncoder: pass";
	}

	/**
	 * Returns the public field unchanged, 0 unless a caller has set it.
	 */
	public int pressureTest() {
		return pressure;
	}
}
