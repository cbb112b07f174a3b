package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.ext.dispense.Pump;

import java.util.Collection;

/**
 * A pourable represents an individual volume of a single ingredient to be dispensed
 * from a Pump.
 */
public abstract class Pourable implements Cloneable {

	public Object getDefinition() {
		return null;
	}

	public double getVolume() {
		return 0.0;
	}

	public void setVolume(final double volume) {
	}

	/**
	 * Effective volume is exposed separately from the requested volume set through setVolume.
	 */
	public double getEffectiveVolume() {
		return 0.0;
	}

	public double getStartPercent() {
		return 0.0;
	}

	public double getStopPercent() {
		return 0.0;
	}

	public Collection<Pump<?>> getPumps() {
		return null;
	}

	/**
	 * Return a copy of the pourable.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Declares CloneNotSupportedException as Object.clone does, so callers must handle it even
		// though the class implements Cloneable.
		return null;
	}
}
