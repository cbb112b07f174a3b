package com.jaltevel.kos.ext.freestyle.service.rfid;

import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTag;

/**
 * One antenna position on a scanner, with its enabled flag and optional caller data.
 */
public class RfidPositionInfo<T extends RfidTag> {

	@Override
	public String toString() {
		return null;
	}

	public RfidScanner<T> getScanner() {
		return null;
	}

	public int getPosition() {
		return 0;
	}

	public boolean isEnabled() {
		return false;
	}

	public Object getUserData() {
		return null;
	}
}
