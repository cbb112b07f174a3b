package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.commons.util.ready.ReadyIndicator;
import com.jaltevel.kos.core.service.criticaldata.CriticalDataSource;
import com.jaltevel.kos.ext.freestyle.PumpCategory;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.FCMPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * FCM pump that also serves as a critical data source.
 */
public class FCMPump extends AbstractFCMPump<FCMPumpConfig> implements CriticalDataSource
{
	/**
	 * Same EEPROM address as MSVPump; both types keep critical data at 1280.
	 */
	public static final int CRITICAL_DATA_EEPROM_ADDR = 1280;
	
	public static PumpInfo pumpInfoWater()
	{
		return new PumpInfo(TYPE, PumpCategory.WATER, PumpCategory.WATER);
	}
	
	public static PumpInfo pumpInfoCarb()
	{
		return new PumpInfo(TYPE, PumpCategory.CARB, PumpCategory.CARB);
	}
	
	/**
	 * The tlx flag is not passed on to the base constructor.
	 */
	public FCMPump(CANBoard<?> can, PumpInfo pumpInfo, int subNodeId, boolean tlx)
	{
		super(can, pumpInfo, subNodeId);
		setConfig(new FCMPumpConfig());
	}
	
	public boolean isSoftStart()
	{
		return slowStart;
	}
	
	/**
	 * Same flag as setSlowStart, which callers should use.
	 */
	@Deprecated
	public void setSoftStart(boolean softStart)
	{
		try {
			setSlowStart(softStart);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	
	public String getSerialNum()
	{
		return null;
	}
	
	public int getSourceMaxLength()
	{
		return 0;
	}
	
	
	public byte[] getCriticalData() throws Exception
	{
		return null;
	}
	
	/**
	 * The boolean result reports whether the data was accepted.
	 */
	public boolean setCriticalData(byte[] data) throws Exception
	{
		return false;
	}
	
	/**
	 * Calibration dates are split into day of year and year, each set separately.
	 */
	public void setRemoteCalibDayOfYear(int doy) throws IOException
	{
		// noop
	}
	
	public int getRemoteCalibDayOfYear() throws IOException
	{
		return 0;
	}
	
	public void setRemoteCalibYear(int year) throws IOException
	{
		// noop
	}

	public int getRemoteCalibYear() throws IOException
	{
		return 0;
	}

	public void setFieldCalibDayOfYear(int doy) throws IOException
	{
		// noop
	}
	
	public int getFieldCalibDayOfYear() throws IOException
	{
		return 0;
	}
	
	public void setFieldCalibYear(int year) throws IOException
	{
		// noop
	}

	/**
	 * Remote and field calibration counts are read independently of the dates.
	 */
	public int getRemoteCalibCount() throws IOException
	{
		return 0;
	}
	
	public int getFieldCalibCount() throws IOException
	{
		return 0;
	}

	/**
	 * Callers wait on this indicator before reading critical data.
	 */
	public ReadyIndicator getCriticalDataReady() {
		return null;
	}
	

	public double getSourceWeight() {
		return 0;
	}

	
	public void setSourceWeight(double sourceWeight) {
		
	}
	
}
