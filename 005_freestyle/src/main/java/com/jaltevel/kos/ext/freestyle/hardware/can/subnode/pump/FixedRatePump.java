/*
 * An FCM-style pump that is generic in its FixedRatePumpConfig type. It sets no config itself, and
 * takes type "fcm" and a simulated FCM from AbstractFCMPump.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.FixedRatePumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;

public class FixedRatePump<T extends FixedRatePumpConfig> extends AbstractFCMPump<T> {

	public FixedRatePump(CANBoard<?> can, PumpInfo pumpInfo,int subNodeId)
	{
		super(can, pumpInfo, subNodeId);
	}
	
}
