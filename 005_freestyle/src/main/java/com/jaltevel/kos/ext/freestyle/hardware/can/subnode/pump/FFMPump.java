/*
 * An FCM-style pump built with the fixed-rate flag on and an FCMPumpConfig. Its type "fcm" and its
 * simulated FCM come from AbstractFCMPump.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.FCMPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;

public class FFMPump extends AbstractFCMPump<FCMPumpConfig> 
{
	public FFMPump(CANBoard<?> can, PumpInfo pumpInfo, int subNodeId) 
	{
		super(can, pumpInfo, subNodeId, true);
		setConfig(new FCMPumpConfig());
	}
}
