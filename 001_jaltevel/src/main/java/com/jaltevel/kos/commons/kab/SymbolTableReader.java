/*
 * Splits zero-terminated UTF-8 strings into a map keyed by each start offset; "root\0wheel\0"
 * gives 0 to root and 5 to wheel.
 */
package com.jaltevel.kos.commons.kab;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SymbolTableReader {
	
	private Map<Short, String> symbols;
	
	public SymbolTableReader(byte[] bytes) {
		this.symbols = new HashMap<>();
		
		if(bytes.length > 0) {
			int start = 0;
			int end = 0;
			while(start < bytes.length) {			
				if(bytes[end] == 0) {
					symbols.put((short)start, new String(bytes, start, end - start, StandardCharsets.UTF_8));
					start = end + 1;
				}
				
				end++;
			}
		}
	}
	
	/**
	 * An unknown offset such as -1 returns null.
	 */
	public String getSymbol(short offset) {
		return symbols.get(offset);
	}

}
