/*
 * A micro pump of type "microSuper" that is also a CompositePump. Its member pumps are kept in a
 * list that others fill through getPumps.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.ext.dispense.CompositePump;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.MicroSuperPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;

import java.util.ArrayList;
import java.util.List;

public class MicroSuperPump extends AbstractMicroPump<MicroSuperPumpConfig> implements CompositePump
{
	public static final String TYPE = "microSuper";

	private final List<Pump<?>> pumps = new ArrayList<>();

	public MicroSuperPump(CANBoard<?> can, PumpInfo pumpInfo,int subNodeId)
	{
		super(can, pumpInfo, subNodeId);
		setConfig(new MicroSuperPumpConfig());
	}

	/**
	 * The board adds the member pumps to this list.
	 */
	public List<Pump<?>> getPumps() {
		// Returns the list itself, not a copy, so additions made through it change this pump's
		// members.
		return pumps;
	}

	@Override
	public String getType() {
		return TYPE;
	}
}
