package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.FCMPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;
import com.jaltevel.kos.ext.freestyle.sim.can.subnode.pump.SimCANPump;
import com.jaltevel.kos.ext.freestyle.sim.can.subnode.pump.SimFCMPump;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Base for FCM-style pumps, which add slow start and carbonation solenoid control.
 */
public abstract class AbstractFCMPump<T extends FCMPumpConfig> extends AbstractCANPump<T> {
	/**
	 * Slow start flag; FCMPump reports it as soft start.
	 */
	protected boolean slowStart;

	/**
	 * Sub-indexes of the slow start and carbonation solenoid settings (1 or 0); FCMPump's values
	 * follow them.
	 */
	static final int SLOW_START = 1, CARB_SOLENOID = 2;

	/**
	 * Delegates to the four-argument constructor with fixedRate false.
	 */
	public AbstractFCMPump(CANBoard<?> can, PumpInfo pumpInfo, int subNodeId) {
		this(can, pumpInfo, subNodeId, false);
	}

	public AbstractFCMPump(CANBoard<?> can, PumpInfo pumpInfo, int subNodeId, boolean fixedRate)
	{
		super(can, pumpInfo, subNodeId);
		setFixedRatePump(fixedRate);
	}

	public void setSlowStart(boolean on) throws IOException {write(SLOW_START, on ? 1 : 0); slowStart = on;}


	/**
	 * Turns slow start off once a pour is done and returns whether it was on; failing as
	 * setSlowStart does, unchecked.
	 */
	public boolean disableSlowStartAfterPour() {
		boolean on = slowStart;
		try {
			setSlowStart(false);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return on;
    }


	public void setCarbSolenoidEnable(boolean enable) throws IOException {write(CARB_SOLENOID, enable ? 1 : 0);}

	/**
	 * The simulated pump of an FCM-style pump is a simulated FCM.
	 */
	@Override
	protected SimCANPump newSimPump(SimCANBoard board) {
		return new SimFCMPump(board, subNodeId);
	}
	
	/**
	 * Type string shared by subclasses that do not override getType.
	 */
	public static final String TYPE = "fcm";
	
	public String getType() {
		return TYPE;
	}

}
