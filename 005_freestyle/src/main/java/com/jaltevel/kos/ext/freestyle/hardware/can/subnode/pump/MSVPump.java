/*
 * An MSV pump is a CAN pump with an MSVPumpConfig that serves as a critical data source. It reads
 * and writes the same 64-byte block as FCMPump through FCMPump's static helpers. Its open-loop
 * settings are SDO values of its sub-node. Its simulated pump is the base class's SimLFCVPump.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.commons.util.ready.ReadyIndicator;
import com.jaltevel.kos.core.service.criticaldata.CriticalDataSource;
import com.jaltevel.kos.ext.freestyle.PumpCategory;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.MSVPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;

import java.io.IOException;

public class MSVPump extends AbstractCANPump<MSVPumpConfig> implements CriticalDataSource
{
	/**
	 * Shared with FCMPump, so both kinds of pump read the block from the same offset of their own
	 * simulated pump.
	 */
	public static final int CRITICAL_DATA_EEPROM_ADDR = FCMPump.CRITICAL_DATA_EEPROM_ADDR;
	
	public static PumpInfo pumpInfoNS()
	{
		return new PumpInfo(TYPE, PumpCategory.NS, PumpCategory.NS);
	}
	
	public static final String TYPE = "msv";
	
	/**
	 * Only stored and returned here.
	 */
	private double sourceWeight;
	
	public MSVPump(CANBoard<?> can, PumpInfo pumpInfo, int subNodeId)
	{
		super(can, pumpInfo, subNodeId);
		setConfig(new MSVPumpConfig());
	}

	public String getType() {
		return TYPE;
	}

	public String getSerialNum()
	{
		return serialNum();

	}

	/**
	 * Sub-indexes of the open-loop settings: OPEN_LOOP (1 or 0) and OPEN_LOOP_PERCENT.
	 */
	private static final int OPEN_LOOP = 1, OPEN_LOOP_PERCENT = 2;

	public void setOpenLoop(boolean openLoop) throws IOException
	{
		write(OPEN_LOOP, openLoop ? 1 : 0);
	}
	
	public void setOpenLoopPercentage(int percent) throws IOException
	{
		// The percentage is written as given, with no range check.
		write(OPEN_LOOP_PERCENT, percent);
	}
	
	public int getSourceMaxLength()
	{
		return FCMPump.CRITICAL_DATA_LENGTH;
	}
	
	public byte[] getCriticalData() throws Exception
	{
		return FCMPump.readCriticalData(this);
	}
	
	public boolean setCriticalData(byte[] data) throws Exception
	{
		// Returns false and writes nothing for data over 64 bytes; throws IOException with
		// errNoLink when there is no simulated board.
		return FCMPump.writeCriticalData(this, data);
	}
	
	public static final int CALIBRATION_CURVE_HFCS = 0;
	public static final int CALIBRATION_CURVE_FIS = 1;
	
	public ReadyIndicator getCriticalDataReady() {
		return ((CANBoard<?>) getBoard()).getCriticalDataReady();
	}


	public double getSourceWeight() {
		return sourceWeight;
	}


	public void setSourceWeight(double sourceWeight) {
		this.sourceWeight = sourceWeight;
		
	}
}
