package com.jaltevel.kos.ext.freestyle.hardware.rfid.freestyle;

import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidAntenna;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidReadDescriptor;

import java.util.List;

/**
 * Overrides only the read descriptors and tag creation: the TID bank is read too, and a tag is
 * built only when its TID is an EPCglobal one (class identifier 0xE2 in its first byte); the
 * passwords and tag types come from the parent.
 */
public class TIDVerifyFreestyleRFIDTagFactory extends FreestyleRfidTagFactory {

	/**
	 * Class identifier, mask designer and tag model number.
	 */
	private static final int TID_WORDS = 2;
	
	@Override
	public List<RfidReadDescriptor> getReadDescriptors() {return List.of(new RfidReadDescriptor(RfidReadDescriptor.USER_MEMORY, FreestyleRfidTag.EPC_WORDS, TID_WORDS, FreestyleRfidTag.USER_WORDS));}
	
	@Override
	public FreestyleRfidTag createTag(RfidAntenna antenna, int pos, short[] epcBank, short[] tidBank, short[] userBank, RfidReadDescriptor readDescriptor) {
		return (tidBank[0] >> 8 & 0xFF) == 0xE2 ? super.createTag(antenna, pos, epcBank, tidBank, userBank, readDescriptor) : null;
	}
}
