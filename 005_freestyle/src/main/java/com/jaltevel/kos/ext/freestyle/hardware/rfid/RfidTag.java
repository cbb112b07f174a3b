package com.jaltevel.kos.ext.freestyle.hardware.rfid;

/**
 * A tag read by an antenna at one position, built by a tag factory from its EPC, TID and user
 * memory banks.
 */
public abstract class RfidTag {

	private final short[] epcBank;

	public RfidTag(RfidAntenna antenna, int pos, short[] epcBank, short[] tidBank, short[] userBank, RfidTagFactory<?> factory, RfidReadDescriptor readDescriptor) {
		this.epcBank = epcBank;
	}

	public short[] getEpcBank() {return epcBank;}

	/**
	 * The selector that addresses this tag on the reader.
	 */
	public abstract RfidTagSelector getSelector();
}
