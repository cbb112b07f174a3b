package com.jaltevel.kos.ext.freestyle.hardware.rfid.adapters;

import com.jaltevel.kos.core.service.spawn.Adapter;

import java.io.File;

public class EX10RfidAdapter extends Adapter {
	
	/**
	 * The no-argument constructor gives Adapter no base directory.
	 */
	public EX10RfidAdapter() {
		super(null);
	}
	
	public EX10RfidAdapter(File baseDir) {
		super(baseDir);
	}
}
