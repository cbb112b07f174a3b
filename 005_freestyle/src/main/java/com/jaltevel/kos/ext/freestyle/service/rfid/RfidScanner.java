package com.jaltevel.kos.ext.freestyle.service.rfid;

import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidAntenna;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTag;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTagFactory;

/**
 * Scans the positions of one antenna and builds tags of type T with the given factory.
 */
public class RfidScanner<T extends RfidTag> {

	public RfidScanner(RfidAntenna antenna, RfidTagFactory<T> factory) {
	}

	/**
	 * Adds a position to this scanner.
	 *
	 * @param pos
	 *            the position number of this antenna.
	 * @param userData
	 *            optional caller-provided data.
	 */
	public RfidPositionInfo<T> addPosition(int pos, Object userData) {
		return null;
	}

	/**
	 * Returns the info of the position that was removed.
	 */
	public RfidPositionInfo<T> removePosition(int pos) {
		return null;
	}

	public void enablePosition(int pos, boolean enabled) {
	}

	/**
	 * Returns this scanner so calls can be chained.
	 */
	public RfidScanner<T> addListener(RfidTagListener<T> listener) {
		return null;
	}

	public void removeListener(RfidTagListener<T> listener) {
	}

	/**
	 * The number of reads used to verify a tag.
	 */
	public int getVerifyReadCount() {
		return 0;
	}

	public void setVerifyReadCount(int verifyReadCount) {
	}

	public int getScanCount() {
		return 0;
	}

	/**
	 * Scans the given position and returns a boolean outcome.
	 */
	public boolean scanPosition(RfidPositionInfo<?> posInfo) {
		return false;
	}

	public RfidAntenna getAntenna() {
		return null;
	}

	public void setScanCount(int scanCount) {
	}
}
