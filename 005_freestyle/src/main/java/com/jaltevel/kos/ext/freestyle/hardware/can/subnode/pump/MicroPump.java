package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.MicroPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;

/**
 * Concrete micro pump using MicroPumpConfig.
 */
public class MicroPump extends AbstractMicroPump<MicroPumpConfig> {

	public MicroPump(CANBoard<?> can, PumpInfo pumpInfo,int subNodeId)
	{
		super(can, pumpInfo, subNodeId);
		setConfig(new MicroPumpConfig());
	}
	
}
