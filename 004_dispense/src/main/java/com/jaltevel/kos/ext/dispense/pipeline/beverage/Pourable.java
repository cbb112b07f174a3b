package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.ext.dispense.Pump;

import java.util.Collection;

/**
 * A pourable represents an individual volume of a single ingredient to be dispensed
 * from a Pump.
 */
public abstract class Pourable implements Cloneable {

	private double volume;
	private Collection<Pump<?>> pumps;
	/**
	 * The part of the volume this pourable dispenses; a split fixed pour sets them on its parts.
	 */
	double startPercent = 0;
	double stopPercent = 100;

	public Object getDefinition() {
		return null;
	}

	public double getVolume() {
		return volume;
	}

	public void setVolume(final double volume) {
		this.volume = volume;
	}

	/**
	 * Effective volume is exposed separately from the requested volume set through setVolume.
	 */
	public double getEffectiveVolume() {
		return getVolume() * (stopPercent - startPercent) / 100;
	}

	public double getStartPercent() {
		return startPercent;
	}

	public double getStopPercent() {
		return stopPercent;
	}

	public Collection<Pump<?>> getPumps() {
		return pumps;
	}

	/**
	 * Set by the engine that resolved the pourable to the pumps of its recipe.
	 */
	public void setPumps(final Collection<Pump<?>> pumps) {
		this.pumps = pumps;
	}

	/**
	 * Return a copy of the pourable.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Declares CloneNotSupportedException as Object.clone does, so callers must handle it even
		// though the class implements Cloneable.
		return super.clone();
	}
}
