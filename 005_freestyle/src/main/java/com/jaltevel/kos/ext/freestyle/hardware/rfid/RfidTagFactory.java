package com.jaltevel.kos.ext.freestyle.hardware.rfid;

import java.util.List;

/**
 * Builds tags of type T from the banks read at an antenna position.
 */
public interface RfidTagFactory<T extends RfidTag> {

	short[] getTagTypes();

	/**
	 * Each descriptor states how many words to take from each bank.
	 */
	List<RfidReadDescriptor> getReadDescriptors();

	int getReadPassword();

	int getWritePassword();

	T createTag(RfidAntenna antenna, int pos, short[] epcBank, short[] tidBank, short[] userBank, RfidReadDescriptor readDescriptor);
}
