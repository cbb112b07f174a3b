package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.ext.dispense.CompositePump;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.MicroSuperPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;

import java.util.List;

/**
 * Micro pump made of several pumps, exposed through getPumps.
 */
public class MicroSuperPump extends AbstractMicroPump<MicroSuperPumpConfig> implements CompositePump
{
	/**
	 * Differs from AbstractMicroPump.TYPE, so getType is overridden.
	 */
	public static final String TYPE = "microSuper";

	public MicroSuperPump(CANBoard<?> can, PumpInfo pumpInfo,int subNodeId)
	{
		super(can, pumpInfo, subNodeId);
	}

	public List<Pump<?>> getPumps() {
		return null;
	}

	@Override
	public String getType() {
		return null;
	}
}
