/*
 * A CAN pump for a macro outlet, with a plain CANPumpConfig. The requested rate is only stored,
 * bindings are ignored, and the pour ratio is read from its sub-node.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.ext.freestyle.PumpCategory;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.CANPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;

import java.io.IOException;

public class VPump extends AbstractCANPump<CANPumpConfig>
{
	public static PumpInfo pumpInfo(int outletIndex, int maxOutlets)
	{
		// Outlet 2, for example, gives the name "vpump2" with category MACRO.
		return new PumpInfo(TYPE, "vpump" + outletIndex, PumpCategory.MACRO).setPosition(outletIndex).setMaxPosition(maxOutlets);
	}

	public static final String TYPE = "VPump";
	
	private double requestedRate;

	public VPump(CANBoard<?> can, PumpInfo pumpInfo, int subNodeId)
	{
		super(can, pumpInfo, subNodeId);
		setConfig(new CANPumpConfig());
	}


	public String getType() {
		return TYPE;
	}

	public void bind(VPumpBinding binding) {
		// no op
	}
	
	public void setCurrentRate(double rateRequested) throws IOException {
		// Only remembers the rate for getRequestedRate; nothing is sent to the device.
		requestedRate = rateRequested;
	}
	/**
	 * Same flag as setFixedRatePump, which callers should use.
	 */
	@Deprecated
	public void setFixedRate(boolean fixedRate) {
		setFixedRatePump(fixedRate);
	}

	/**
	 * The pour ratio is a reading of the device, in thousandths at sub-index POUR_RATIO.
	 */
	private static final int POUR_RATIO = 1;

	public double getPourRatio() throws IOException {
		// A raw reading of 750 gives 0.75; throws IOException when there is no simulated board.
		return read(POUR_RATIO) / 1000.0;
	}

	@Override
	public boolean isFixedRatePump() {
		return super.isFixedRatePump();
	}
	
	public double getRequestedRate() {
		return requestedRate;
	}
}
