package com.jaltevel.kos.ext.freestyle.hardware.rfid.freestyle;

import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidAntenna;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidReadDescriptor;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTagFactory;

import java.util.List;

/**
 * Every method returns null or 0, so callers must handle a null tag list, null descriptors and
 * null created tags.
 */
public class FreestyleRfidTagFactory implements RfidTagFactory<FreestyleRfidTag> {
	
	@Override
	public short[] getTagTypes() {return null;}
	
	@Override
	public List<RfidReadDescriptor> getReadDescriptors() {return null;}
	
	/**
	 * Both passwords are 0.
	 */
	@Override
	public int getReadPassword() {return 0;}
	
	
	@Override
	public int getWritePassword() {return 0;}
	
	@Override
	public FreestyleRfidTag createTag(RfidAntenna antenna, int pos, short[] epcBank, short[] tidBank, short[] userBank, RfidReadDescriptor readDescriptor) {return null;}

}
