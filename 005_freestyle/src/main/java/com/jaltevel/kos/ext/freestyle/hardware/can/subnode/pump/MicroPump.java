package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.AbstractCANSubNode;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.MicroPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;
import com.jaltevel.kos.ext.freestyle.service.micro.calibration.MicroCalibration;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;

import java.io.IOException;

/**
 * Concrete micro pump using MicroPumpConfig.
 */
public class MicroPump extends AbstractMicroPump<MicroPumpConfig> {

	public MicroPump(CANBoard<?> can, PumpInfo pumpInfo,int subNodeId)
	{
		super(can, pumpInfo, subNodeId);
		setConfig(new MicroPumpConfig());
	}

	/**
	 * The calibration held by the pump is kept on its simulated board as the named value
	 * CALIBRATION + sub-node id: the baseline and the running factor, separated by a space; empty
	 * once a null calibration is set.
	 */
	private static final String CALIBRATION = "calibration@";

	/**
	 * Null when none was set or while no simulated board stands for the board.
	 */
	public MicroCalibration getCalibration()
	{
		SimCANBoard sim = ((CANBoard<?>) getBoard()).getSimBoard();
		String cal = sim == null ? null : sim.readStr(CALIBRATION + subNodeId, null);
		if (cal == null || cal.isEmpty()) {
			return null;
		}
		String[] factors = cal.split(" ");
		return new MicroCalibration(Double.parseDouble(factors[0]), Double.parseDouble(factors[1]));
	}

	public void setCalibration(MicroCalibration cal) throws IOException
	{
		AbstractCANSubNode.simBoard((CANBoard<?>) getBoard()).writeStr(CALIBRATION + subNodeId, cal == null ? "" : cal.getBaselineCal() + " " + cal.getRunningCal());
	}
	
}
