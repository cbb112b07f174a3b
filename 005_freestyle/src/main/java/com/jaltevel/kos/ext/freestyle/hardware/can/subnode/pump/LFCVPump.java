package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.ext.freestyle.PumpCategory;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.LFCVPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;

/**
 * Fixed-rate pump that overrides volume pours.
 */
public class LFCVPump extends FixedRatePump<LFCVPumpConfig> 
{
	/**
	 * Builds pump info for one outlet out of maxOutlets.
	 */
	public static PumpInfo pumpInfo(int outletIndex, int maxOutlets)
	{
		return new PumpInfo(TYPE, PumpCategory.MACRO + outletIndex, PumpCategory.MACRO).setPosition(outletIndex).setMaxPosition(maxOutlets);
	}

	public static final String TYPE = "lfcv";
	
	
	public LFCVPump(CANBoard<?> can, PumpInfo pumpInfo, int subNodeId)
	{
		super(can, pumpInfo, subNodeId);
		setConfig(new LFCVPumpConfig());
	}
	
	

	@Override
	public String getType() {
		return TYPE;
	}
	
	/**
	 * Overrides the base volume pour for this pump type.
	 * The valve meters time, not volume: it pours for the time the volume takes at the rate.
	 */
	@Override
	public FutureWork vpour(double ml, double rate)
	{
		return tpour((int) Math.round(ml * 1000 / rate), rate);
	}
}
