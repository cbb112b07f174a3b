package com.jaltevel.kos.ext.freestyle.hardware.rfid.adapters;

import com.jaltevel.kos.core.service.spawn.Adapter;

import java.io.File;

public class EX10RfidAdapter extends Adapter {
	
	/**
	 * Both constructors pass null to Adapter; the baseDir argument is not used.
	 */
	public EX10RfidAdapter() {
		super(null);
	}
	
	public EX10RfidAdapter(File baseDir) {
		super(null);
	}
}
