package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.FCMPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;

import java.io.IOException;

/**
 * Base for FCM-style pumps, which add slow start and carbonation solenoid control.
 */
public abstract class AbstractFCMPump<T extends FCMPumpConfig> extends AbstractCANPump<T> {
	/**
	 * Slow start flag; FCMPump reports it as soft start.
	 */
	protected boolean slowStart;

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

	public void setSlowStart(boolean on) throws IOException {slowStart = on;}


	public boolean disableSlowStartAfterPour() {
		return false;
    }


	public void setCarbSolenoidEnable(boolean enable) throws IOException {}
	
	/**
	 * Type string shared by subclasses that do not override getType.
	 */
	public static final String TYPE = "fcm";
	
	public String getType() {
		return TYPE;
	}

}
