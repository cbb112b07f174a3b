package com.jaltevel.kos.ext.dispense.pipeline.beverage;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for dispense sequences, which may consist of one or more pours.
 * Sequences will be assembled and captured as the Pour object when the pour method is called.
 */
public class BeveragePourBuilder {

	private final BeveragePipelineService service;
	private final List<Pourable> pourables = new ArrayList<>();

	/**
	 * The constructor is package-private, so only BeveragePipelineService.getBuilder creates a builder.
	 */
	BeveragePourBuilder(final BeveragePipelineService service) {
		this.service = service;
	}

	/**
	 * Adds a pour of the selected pourable at the "max" volume.
	 */
	public BeveragePourBuilder addSelectedMaxVolumePour() {
		return addSelectedVolumePour(delegate().getMaxPourVolume());
	}

	/**
	 * Every add method returns the builder type so that pours can be chained before pour() is
	 * called.
	 */
	public BeveragePourBuilder addSelectedVolumePour(final double volume) {
		return addVolumePour(selected(), volume);
	}

	public BeveragePourBuilder addVolumePour(final Pourable pourable, final double volume) {
		return addPour(copy(pourable, volume, 0, 100));
	}

	public BeveragePourBuilder addPour(final Pourable pourable) {
		pourables.add(pourable);
		return this;
	}

	public BeveragePourBuilder addSelectedFixedPour(final String fixedName) {
		return addFixedPour(selected(), fixedName);
	}

	/**
	 * Overload with split settings, using the same types FixedPourAware exposes: a double percent
	 * and an int delay.
	 */
	public BeveragePourBuilder addSelectedFixedPour(final String fixedName, final double splitPercent,
			final int splitDelay) {
		return addFixedPour(selected(), fixedName, splitPercent, splitDelay);
	}

	/**
	 * Takes the split settings of a FixedPourAware pourable, otherwise pours the volume unsplit.
	 */
	public BeveragePourBuilder addFixedPour(final Pourable pourable, final String fixedName) {
		return pourable instanceof FixedPourAware fixed
				? addFixedPour(pourable, fixedName, fixed.getSplitPercent(), fixed.getSplitDelay())
				: addFixedPour(pourable, fixedName, 100, 0);
	}

	public BeveragePourBuilder addFixedPour(final Pourable pourable, final String fixedName, final double splitPercent,
			final int splitDelay) {
		final double volume = delegate().getFixedVolumeByName(fixedName);
		if (volume <= 0) {
			throw new BeveragePourBuilderException("No fixed volume named " + fixedName);
		}
		if (splitPercent <= 0 || splitPercent >= 100) {
			return addPour(copy(pourable, volume, 0, 100));
		}
		// the first part, a delay, then the rest of the same volume
		addPour(copy(pourable, volume, 0, splitPercent));
		addPour(new DelayPourable(splitDelay));
		return addPour(copy(pourable, volume, splitPercent, 100));
	}

	/**
	 * Returns the FutureWork rather than the BeveragePour, so callers track completion through the
	 * future.
	 */
	public FutureWork pour() {
		if (pourables.isEmpty()) {
			throw new BeveragePourBuilderException("Nothing to pour");
		}
		for (final Pourable pourable : pourables) {
			if (!(pourable instanceof DelayPourable) && !service.getPourEngine().isPourable(pourable)) {
				throw new BeveragePourBuilderException("Not pourable: " + pourable.getDefinition());
			}
		}
		return service.pour(new BeveragePourSequence(new ArrayList<>(pourables)));
	}

	private Pourable selected() {
		if (service.getSelected() == null) {
			throw new BeveragePourBuilderException("No beverage selected");
		}
		return service.getSelected();
	}

	private BeveragePipelineDelegate delegate() {
		if (service.delegate == null) {
			throw new BeveragePourBuilderException("No pipeline delegate for the volumes");
		}
		return service.delegate;
	}

	private Pourable copy(final Pourable pourable, final double volume, final double startPercent,
			final double stopPercent) {
		try {
			final Pourable copy = (Pourable) pourable.clone();
			copy.setVolume(volume);
			copy.startPercent = startPercent;
			copy.stopPercent = stopPercent;
			return copy;
		} catch (final CloneNotSupportedException e) {
			throw new BeveragePourBuilderException("Cannot copy " + pourable.getDefinition(), e);
		}
	}

}
