package com.jaltevel.kos.ext.freestyle.hardware.rfid;

/**
 * A tag read by an antenna at one position, built by a tag factory from its EPC, TID and user
 * memory banks.
 */
public abstract class RfidTag {

	private final short[] epcBank;
	private final RfidReadDescriptor readDescriptor;

	/**
	 * Only the EPC bank and the descriptor are kept, as given; the other arguments are not stored.
	 */
	public RfidTag(RfidAntenna antenna, int pos, short[] epcBank, short[] tidBank, short[] userBank, RfidTagFactory<?> factory, RfidReadDescriptor readDescriptor) {
		this.epcBank = epcBank;
		this.readDescriptor = readDescriptor;
	}

	public short[] getEpcBank() {return epcBank;}

	/**
	 * The read that the tag was built from.
	 */
	public RfidReadDescriptor getReadDescriptor() {return readDescriptor;}

	/**
	 * The selector that addresses this tag on the reader.
	 */
	public abstract RfidTagSelector getSelector();
}
