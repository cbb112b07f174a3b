package com.jaltevel.kos.ext.freestyle.service.rfid;

import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTag;

/**
 * Receives tag add and remove events for scanners of tag type T.
 */
public interface RfidTagListener<T extends RfidTag> {

	/**
	 * Called when a tag has been added.
	 *
	 * @param positionInfo
	 *            the position where the tag was read
	 */
	void tagAdded(RfidPositionInfo<T> positionInfo, String moType, T tag, int readCount);

	/**
	 * Called when a tag has been removed.
	 *
	 * @param posInfo
	 *            the position where the tag was read
	 * @param moType
	 *            the moType of the memory bank which was read.
	 * @param prevTag
	 *            the tag that was removed.
	 * @param readCount
	 *            the number of times the tag was read.
	 *
	 */
	void tagRemoved(RfidPositionInfo<T> posInfo, String moType, T prevTag, int readCount);

}
