package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.freestyle.FreestylePump;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.CANPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;

/**
 * Base for pumps reached through a CAN board; the config type is bound to CANPumpConfig or a
 * subtype.
 */
public abstract class AbstractCANPump<T extends CANPumpConfig> extends FreestylePump<T> {

	/**
	 * Id of this pump's sub-node on its board.
	 */
	protected final int subNodeId;

	/**
	 * The board and pump info are passed up to FreestylePump.
	 */
	public AbstractCANPump(CANBoard<?> can, PumpInfo pumpInfo,
			int subNodeId) 
	{
		super(can, pumpInfo);
		this.subNodeId = subNodeId;
	}

	
	public FutureWork tpour(int ms, double rate)
	{
		return null;
	}
	public FutureWork vpour(double ml, double rate)
	{
		return null;
	}

	public boolean isAborted()
	{
		return false;
	}


	@Override
	public String toString() {
		return getType() + "[" + getHandle() + "]";
	}	

}
