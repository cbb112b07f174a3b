package com.jaltevel.kos.ext.freestyle.hardware.rfid;

/**
 * Selects one tag on the reader.
 */
public class RfidTagSelector {

	private final short[] epc;

	/**
	 * Selects the tag whose EPC bank starts with these words.
	 */
	public RfidTagSelector(short[] epc) {
		// Kept as given, so later changes to the array show through.
		this.epc = epc;
	}

	public short[] getEpc() {return epc;}
}
