package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.grants.PumpOpLimitAware;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;

import java.util.Collection;
import java.util.List;

/**
 * Assembly that owns nozzles and holders and enforces limits on concurrent pump operations.
 */
public abstract class DispenseAssembly extends Assembly implements PumpOpLimitAware {

	public DispenseAssembly( String key ) {
		super(key);
	}

	public void addNozzle( Nozzle nozzle ) {}

	public Nozzle getNozzle( String path ) {return null;}

	/**
	 * group sets which group list the holder is placed in, for lookup with getHoldersByGroup.
	 */
	public void addHolder( Holder holder, String group ) {}

	public List<Holder> getDefaultHolders() {return null;}

	public List<Holder> getHoldersByGroup( String group ) {return null;}

	public Holder getHolder( String name ) {return null;}

	public Collection<Holder> getAllHolders() {return null;}

	/**
	 * Takes the paths of the pumps to run and reports whether they fit within the grant limit.
	 */
	public boolean checkPumpOpLimits(List<String> pumpPaths) {return false;}
    public int getPumpOpGrantLimit() {return 0;}
    public void setPumpOpGrantLimit(int pumpOpGrantLimit) {}
}
