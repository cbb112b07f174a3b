package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

/**
 * Builder for dispense sequences, which may consist of one or more pours.
 * Sequences will be assembled and captured as the Pour object when the pour method is called.
 */
public class BeveragePourBuilder {

	/**
	 * The constructor is private, so no outside class can create a builder directly.
	 */
	private BeveragePourBuilder() {
	}

	/**
	 * Adds a pour of the selected pourable at the "max" volume.
	 */
	public BeveragePourBuilder addSelectedMaxVolumePour() {
		return null;
	}

	/**
	 * Every add method returns the builder type so that pours can be chained before pour() is
	 * called.
	 */
	public BeveragePourBuilder addSelectedVolumePour(final double volume) {
		return null;
	}

	public BeveragePourBuilder addVolumePour(final Pourable pourable, final double volume) {
		return null;
	}

	public BeveragePourBuilder addPour(final Pourable pourable) {
		return null;
	}

	public BeveragePourBuilder addSelectedFixedPour(final String fixedName) {
		return null;
	}

	/**
	 * Overload with split settings, using the same types FixedPourAware exposes: a double percent
	 * and an int delay.
	 */
	public BeveragePourBuilder addSelectedFixedPour(final String fixedName, final double splitPercent,
			final int splitDelay) {
		return null;
	}

	public BeveragePourBuilder addFixedPour(final Pourable pourable, final String fixedName) {
		return null;
	}

	public BeveragePourBuilder addFixedPour(final Pourable pourable, final String fixedName, final double splitPercent,
			final int splitDelay) {
		return null;
	}

	/**
	 * Returns the FutureWork rather than the BeveragePour, so callers track completion through the
	 * future.
	 */
	public FutureWork pour() {
		return null;
	}

}
