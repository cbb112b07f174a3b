package com.jaltevel.kos.ext.freestyle.hardware.rfid;

/**
 * Describes one read of tag memory that a tag factory asks for.
 */
public class RfidReadDescriptor {

	/**
	 * The memory type of a read that takes the user memory bank along with the EPC bank.
	 */
	public static final String USER_MEMORY = "User Memory";

	private final String moType;
	/**
	 * Word counts per bank. A count above a bank's length makes RfidAntenna.read return null; zero
	 * gives an empty bank.
	 */
	private final int epcWords;
	private final int tidWords;
	private final int userWords;

	/**
	 * The words to read from the start of the EPC, TID and user memory banks.
	 */
	public RfidReadDescriptor(String moType, int epcWords, int tidWords, int userWords) {
		this.moType = moType;
		this.epcWords = epcWords;
		this.tidWords = tidWords;
		this.userWords = userWords;
	}

	public String getMoType() {return moType;}

	public int getEpcWords() {return epcWords;}

	public int getTidWords() {return tidWords;}

	public int getUserWords() {return userWords;}
}
