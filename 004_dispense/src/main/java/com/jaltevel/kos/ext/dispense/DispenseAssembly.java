package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.dispense.pipeline.ingredient.grants.PumpOpLimitAware;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Assembly that owns nozzles and holders and enforces limits on concurrent pump operations.
 */
public abstract class DispenseAssembly extends Assembly implements PumpOpLimitAware {

	private final Map<String, Nozzle> nozzles = new LinkedHashMap<>();
	private final Map<String, Holder> holders = new LinkedHashMap<>();
	private final Map<String, List<Holder>> groups = new LinkedHashMap<>();
	private int pumpOpGrantLimit;

	public DispenseAssembly( String key ) {
		super(key);
	}

	public void addNozzle( Nozzle nozzle ) {nozzles.put(nozzle.getHandle().getPath(), nozzle);}

	public Nozzle getNozzle( String path ) {return nozzles.get(path);}

	/**
	 * The nozzles NozzleService takes when the assembly is installed.
	 */
	public Collection<Nozzle> getNozzles() {return nozzles.values();}

	/**
	 * group sets which group list the holder is placed in, for lookup with getHoldersByGroup.
	 * A null group places it with the default holders.
	 */
	public void addHolder( Holder holder, String group ) {
		holders.put(holder.getHandle().getName(), holder);
		groups.computeIfAbsent(group, g -> new ArrayList<>()).add(holder);
	}

	public List<Holder> getDefaultHolders() {return getHoldersByGroup(null);}

	public List<Holder> getHoldersByGroup( String group ) {return groups.getOrDefault(group, new ArrayList<>());}

	public Holder getHolder( String name ) {return holders.get(name);}

	public Collection<Holder> getAllHolders() {return holders.values();}

	/**
	 * Takes the paths of the pumps to run and reports whether they fit within the grant limit.
	 * A limit of 0 or less sets no limit.
	 */
	public boolean checkPumpOpLimits(List<String> pumpPaths) {return pumpOpGrantLimit <= 0 || pumpPaths.size() <= pumpOpGrantLimit;}
    public int getPumpOpGrantLimit() {return pumpOpGrantLimit;}
    public void setPumpOpGrantLimit(int pumpOpGrantLimit) {this.pumpOpGrantLimit = pumpOpGrantLimit;}
}
