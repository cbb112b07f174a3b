package com.jaltevel.kos.ext.freestyle.hardware.rfid.freestyle;

import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidAntenna;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidReadDescriptor;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTagFactory;

import java.util.List;

/**
 * Reads the EPC bank and user memory of freestyle tags; createTag gives null for a tag of an
 * unknown tag version or with a bag count the user memory can't hold.
 */
public class FreestyleRfidTagFactory implements RfidTagFactory<FreestyleRfidTag> {

	/**
	 * The tag versions this factory reads.
	 */
	private static final short[] TAG_TYPES = {1};
	
	@Override
	public short[] getTagTypes() {return TAG_TYPES;}
	
	@Override
	public List<RfidReadDescriptor> getReadDescriptors() {return List.of(new RfidReadDescriptor(RfidReadDescriptor.USER_MEMORY, FreestyleRfidTag.EPC_WORDS, 0, FreestyleRfidTag.USER_WORDS));}
	
	/**
	 * Both passwords are 0.
	 */
	@Override
	public int getReadPassword() {return 0;}
	
	
	@Override
	public int getWritePassword() {return 0;}
	
	@Override
	public FreestyleRfidTag createTag(RfidAntenna antenna, int pos, short[] epcBank, short[] tidBank, short[] userBank, RfidReadDescriptor readDescriptor) {
		FreestyleRfidTag tag = new FreestyleRfidTag(antenna, pos, epcBank, tidBank, userBank, this, readDescriptor);
		boolean bagsFit = tag.isReserved() || tag.getBags() >= 1 && tag.getBags() <= FreestyleRfidTag.MAX_BAGS;
		for (short type : getTagTypes()) {
			if (type == tag.getTagVersion() && bagsFit) {
				return tag;
			}
		}
		return null;
	}

}
