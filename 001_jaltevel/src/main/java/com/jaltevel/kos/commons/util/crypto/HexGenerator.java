package com.jaltevel.kos.commons.util.crypto;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Generates hex strings of various lengths, such as router zones and
 * connection ids.
 */
public final class HexGenerator {

	private HexGenerator() {
		// prevent instantiation
	}

	private static final Random random = new SecureRandom();

	/**
	 * Returns a random hex string of the specified length, containing only digits 0-9 and letters a-f.
	 * 
	 * @param len
	 * @return
	 */
	public static String getString(int len) {
		// One random byte serves two hex digits; len 10 allocates 6 bytes and uses indexes 0 to 4.
		byte [] bytes = new byte[len / 2 + 1];
		random.nextBytes(bytes);
		StringBuilder buf = new StringBuilder(len);
		for (int i=0; i<len; i++) {
			byte b = bytes[i/2];
			// Even positions take the low nibble, odd ones the high nibble; the mask discards sign
			// extension.
			int val = ((i & 1) == 0) ? b : (b >> 4);
			buf.append(Integer.toHexString(val & 0x0f));
		}
		return buf.toString();
	}

	public static String getRouterZone() {
		return getString(10);
	}

	public static String getConnectionId() {
		return getString(12);
	}

}
