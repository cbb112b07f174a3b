/*
 * Serves resources by reading the named file from a KabFile through its getInputStream.
 */
package com.jaltevel.kos.commons.kab;

import com.jaltevel.kos.commons.util.resource.ResourceLoader;

import java.io.InputStream;

public class KabResourceLoader implements ResourceLoader {
	
	private KabFile kab;
	
	public KabResourceLoader(KabFile kab) {
		this.kab = kab;
	}

	@Override
	public InputStream getResource(String file) {
		return kab.getInputStream(file);
	}

}
