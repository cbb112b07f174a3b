package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.CANPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;

import java.io.IOException;

/**
 * Variable-rate pump whose pumping state can be reported to a bound listener.
 */
public class VPump extends AbstractCANPump<CANPumpConfig>
{
	public static PumpInfo pumpInfo(int outletIndex, int maxOutlets)
	{
		return null;
	}

	public static final String TYPE = "VPump";
	
	public VPump(CANBoard<?> can, PumpInfo pumpInfo, int subNodeId)
	{
		super(can, pumpInfo, subNodeId);
	}


	public String getType() {
		return null;
	}

	/**
	 * The binding receives pumping state changes for this pump.
	 */
	public void bind(VPumpBinding derp) {
		// no op
	}
	
	public void setCurrentRate(double rateRequested) throws IOException {
		// noop
	}
	public void setFixedRate(boolean fixedRate) {
		// noop
	}

	public double getPourRatio() throws IOException {
		return 0;
	}

	/**
	 * Reports whether the pump is in fixed-rate mode.
	 */
	@Override
	public boolean isFixedRatePump() {
		return false;
	}
	
	/**
	 * Returns the rate last requested, which may differ from the actual pour ratio.
	 */
	public double getRequestedRate() {
		return 0;
	}
}
