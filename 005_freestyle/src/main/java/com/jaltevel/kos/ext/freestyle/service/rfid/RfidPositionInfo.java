package com.jaltevel.kos.ext.freestyle.service.rfid;

import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTag;

/**
 * One antenna position on a scanner, with its enabled flag and optional caller data.
 */
public class RfidPositionInfo<T extends RfidTag> {

	private final RfidScanner<T> scanner;
	private final int position;
	private final Object userData;
	volatile boolean enabled = true;
	/**
	 * The tag reported at this position, the tag of the last read and how many reads in a row
	 * gave it.
	 */
	T tag;
	T lastRead;
	int readCount;

	RfidPositionInfo(RfidScanner<T> scanner, int position, Object userData) {
		this.scanner = scanner;
		this.position = position;
		this.userData = userData;
	}

	@Override
	public String toString() {
		return "RfidPositionInfo[pos=" + position + ", enabled=" + enabled + ", tag=" + tag + ", userData=" + userData + "]";
	}

	public RfidScanner<T> getScanner() {
		return scanner;
	}

	public int getPosition() {
		return position;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public Object getUserData() {
		return userData;
	}
}
