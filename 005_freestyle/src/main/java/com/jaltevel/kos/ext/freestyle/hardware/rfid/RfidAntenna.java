package com.jaltevel.kos.ext.freestyle.hardware.rfid;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An RFID antenna that scanners read tags through.
 */
public class RfidAntenna {

	/**
	 * Each value holds the EPC, TID and user banks at indexes 0..2, matching the word counts in
	 * read.
	 */
	private final Map<Integer, short[][]> tags = new ConcurrentHashMap<>();

	/**
	 * The reader reports the memory banks of the tag it finds at a position (a bank the tag lacks
	 * is empty); a null EPC bank reports the position empty.
	 */
	public void setTag(int pos, short[] epcBank, short[] tidBank, short[] userBank) {
		if (epcBank == null) {
			tags.remove(pos);
		} else {
			// The arrays are stored as given, not copied.
			tags.put(pos, new short[][] {epcBank, tidBank, userBank});
		}
	}

	/**
	 * Reads the words the descriptor asks for from the EPC, TID and user banks of the tag at pos;
	 * null when no tag is there or a bank holds fewer words than asked (the read fails).
	 */
	public short[][] read(int pos, RfidReadDescriptor descriptor) {
		short[][] tag = tags.get(pos);
		int[] words = {descriptor.getEpcWords(), descriptor.getTidWords(), descriptor.getUserWords()};
		short[][] banks = new short[3][];
		for (int i = 0; tag != null && i < 3; i++) {
			// One short bank fails the whole read. For example, asking 4 TID words from a 2-word
			// bank returns null.
			if (tag[i].length < words[i]) {
				return null;
			}
			// Copies only the words asked for, so a 6-word bank read for 2 words yields its first
			// 2.
			banks[i] = Arrays.copyOf(tag[i], words[i]);
		}
		return tag == null ? null : banks;
	}
}
