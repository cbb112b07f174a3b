/*
 * A CAN pump that reports its type as "micro". Its pours, settings and simulated pump all come
 * from AbstractCANPump, and it adds no behaviour of its own.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.CANPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;

public class AbstractMicroPump<T extends CANPumpConfig> extends AbstractCANPump<T> {

	public AbstractMicroPump(CANBoard<?> can, PumpInfo pumpInfo,int subNodeId)
	{
		super(can, pumpInfo, subNodeId);
	}
	
	public static final String TYPE = "micro";
	
	public String getType() {
		return TYPE;
	}
	
}
