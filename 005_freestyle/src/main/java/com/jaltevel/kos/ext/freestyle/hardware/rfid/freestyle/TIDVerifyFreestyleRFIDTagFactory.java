package com.jaltevel.kos.ext.freestyle.hardware.rfid.freestyle;

import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidAntenna;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidReadDescriptor;

import java.util.List;

/**
 * Overrides only the read descriptors and tag creation, and both return null; the passwords and
 * tag types come from the parent.
 */
public class TIDVerifyFreestyleRFIDTagFactory extends FreestyleRfidTagFactory {
	
	@Override
	public List<RfidReadDescriptor> getReadDescriptors() {return null;}
	
	@Override
	public FreestyleRfidTag createTag(RfidAntenna antenna, int pos, short[] epcBank, short[] tidBank, short[] userBank, RfidReadDescriptor readDescriptor) {return null;}
}
