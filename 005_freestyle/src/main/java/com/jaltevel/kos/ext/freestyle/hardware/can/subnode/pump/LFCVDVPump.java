/*
 * An FCM-style pump with a FixedRatePumpConfig that reports type "lfcvdv". Everything else comes
 * from FixedRatePump and AbstractFCMPump.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.FixedRatePumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;

public class LFCVDVPump extends FixedRatePump<FixedRatePumpConfig> {

	public LFCVDVPump(CANBoard<?> can, PumpInfo pumpInfo, int subNodeId)
	{
		super(can, pumpInfo, subNodeId);
		setConfig(new FixedRatePumpConfig());
	}
	
	public static final String TYPE = "lfcvdv";
	
	/**
	 * Replaces the "fcm" type that AbstractFCMPump would otherwise report.
	 */
	@Override
	public String getType() {
		return TYPE;
	}
}
