/*
 * Builds a table of zero-terminated UTF-8 strings, storing each distinct string once and returning
 * its byte offset.
 */
package com.jaltevel.kos.commons.kab;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SymbolTableWriter {
	
	private Map<String, Short> offsets;
	
	private ByteArrayOutputStream table;
	
	public SymbolTableWriter() {
		offsets = new HashMap<>();
		table = new ByteArrayOutputStream();
	}
	
	/**
	 * E.g. "root" gets 0 and "wheel" 5, a repeated "root" gets 0 again, and null gets -1.
	 */
	public short addSymbol(String symbol) {
		if(symbol == null) {
			return -1;
		}
		
		if(!offsets.containsKey(symbol)) {
			short offset = (short) table.size();
			table.writeBytes(symbol.getBytes(StandardCharsets.UTF_8));
			table.write(0);
			offsets.put(symbol, offset);
		}
		
		return offsets.get(symbol);
	}
	
	public byte[] getBytes() {
		return table.toByteArray();
	}
}
