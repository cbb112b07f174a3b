package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump;

import com.jaltevel.kos.commons.util.ready.ReadyIndicator;
import com.jaltevel.kos.core.service.criticaldata.CriticalDataSource;
import com.jaltevel.kos.ext.freestyle.PumpCategory;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.CANBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.config.FCMPumpConfig;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;
import com.jaltevel.kos.ext.freestyle.sim.can.subnode.pump.SimCANPump;
import com.jaltevel.kos.ext.freestyle.sim.can.subnode.pump.SimFCMPump;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * FCM pump that also serves as a critical data source.
 */
public class FCMPump extends AbstractFCMPump<FCMPumpConfig> implements CriticalDataSource
{
	/**
	 * Same EEPROM address as MSVPump; both types keep critical data at 1280.
	 */
	public static final int CRITICAL_DATA_EEPROM_ADDR = 1280;
	
	/**
	 * Bytes of critical data from CRITICAL_DATA_EEPROM_ADDR, on FCM and MSV pumps alike.
	 */
	static final int CRITICAL_DATA_LENGTH = 64;
	
	private double sourceWeight;
	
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
		return serialNum();
	}
	
	public int getSourceMaxLength()
	{
		return CRITICAL_DATA_LENGTH;
	}
	
	
	public byte[] getCriticalData() throws Exception
	{
		return readCriticalData(this);
	}
	
	/**
	 * The boolean result reports whether the data was accepted.
	 */
	public boolean setCriticalData(byte[] data) throws Exception
	{
		return writeCriticalData(this, data);
	}
	
	/**
	 * Critical data of an FCM or MSV pump lives on the simulated pump at its sub-node of the board's
	 * simulated board, a short at a time from CRITICAL_DATA_EEPROM_ADDR; without that board the
	 * pump has no link.
	 */
	static byte[] readCriticalData(AbstractCANPump<?> pump) throws IOException
	{
		SimCANPump sim = simPump(pump);
		ByteBuffer buf = ByteBuffer.allocate(CRITICAL_DATA_LENGTH);
		synchronized (sim) {
			while (buf.hasRemaining()) {
				sim.setCriticalDataOffset(CRITICAL_DATA_EEPROM_ADDR + buf.position());
				buf.putShort((short) sim.readShortCriticalData());
			}
		}
		return buf.array();
	}
	
	/**
	 * Data longer than CRITICAL_DATA_LENGTH is not accepted; shorter data is padded with zeros.
	 */
	static boolean writeCriticalData(AbstractCANPump<?> pump, byte[] data) throws IOException
	{
		if (data.length > CRITICAL_DATA_LENGTH) {
			return false;
		}
		SimCANPump sim = simPump(pump);
		ByteBuffer buf = ByteBuffer.wrap(Arrays.copyOf(data, CRITICAL_DATA_LENGTH));
		synchronized (sim) {
			while (buf.hasRemaining()) {
				sim.setCriticalDataOffset(CRITICAL_DATA_EEPROM_ADDR + buf.position());
				sim.writeShortCriticalData(buf.getShort());
			}
		}
		return true;
	}
	
	private static SimCANPump simPump(AbstractCANPump<?> pump) throws IOException
	{
		SimCANBoard board = ((CANBoard<?>) pump.getBoard()).getSimBoard();
		if (board == null) {
			throw new IOException(REASON_errNoLink);
		}
		return pump.getSimPump(board);
	}
	
	/**
	 * Sub-indexes, after those of AbstractFCMPump, of the calibration dates, which the pump's
	 * sub-node keeps, and of the calibration counts the device reports.
	 */
	private static final int REMOTE_CALIB_DOY = 3, REMOTE_CALIB_YEAR = 4, FIELD_CALIB_DOY = 5, FIELD_CALIB_YEAR = 6,
			REMOTE_CALIB_COUNT = 7, FIELD_CALIB_COUNT = 8;

	/**
	 * Calibration dates are split into day of year and year, each set separately.
	 */
	public void setRemoteCalibDayOfYear(int doy) throws IOException
	{
		write(REMOTE_CALIB_DOY, doy);
	}
	
	public int getRemoteCalibDayOfYear() throws IOException
	{
		return read(REMOTE_CALIB_DOY);
	}
	
	public void setRemoteCalibYear(int year) throws IOException
	{
		write(REMOTE_CALIB_YEAR, year);
	}

	public int getRemoteCalibYear() throws IOException
	{
		return read(REMOTE_CALIB_YEAR);
	}

	public void setFieldCalibDayOfYear(int doy) throws IOException
	{
		write(FIELD_CALIB_DOY, doy);
	}
	
	public int getFieldCalibDayOfYear() throws IOException
	{
		return read(FIELD_CALIB_DOY);
	}
	
	public void setFieldCalibYear(int year) throws IOException
	{
		write(FIELD_CALIB_YEAR, year);
	}

	/**
	 * Remote and field calibration counts are read independently of the dates.
	 */
	public int getRemoteCalibCount() throws IOException
	{
		return read(REMOTE_CALIB_COUNT);
	}
	
	public int getFieldCalibCount() throws IOException
	{
		return read(FIELD_CALIB_COUNT);
	}

	/**
	 * The FCM tests of FlexMacroBoard run on the simulated FCM; the electrical tests skip a
	 * calibrated pump (one with a remote or field calibration count) unless includeCalibrated,
	 * which gives "".
	 */
	public String performElectricalTests(boolean includeCalibrated) throws IOException
	{
		if (!includeCalibrated && getRemoteCalibCount() + getFieldCalibCount() > 0) {
			return "";
		}
		return ((SimFCMPump) simPump(this)).electricalTests();
	}

	public int performPressureTest() throws IOException
	{
		return ((SimFCMPump) simPump(this)).pressureTest();
	}

	/**
	 * Callers wait on this indicator before reading critical data.
	 */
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
