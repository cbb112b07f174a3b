package com.jaltevel.kos.ext.dispense.pipeline.beverage;

/**
 * Sequence setup trigger for beverage pour
 *
 */
public interface BeverageSequenceListener extends BeveragePipelineListener {

	/**
	 * Called during sequence setup, so listeners can attach user data or a limit volume through
	 * the sequence API.
	 */
	public void onBeverageSequenceBuild(BeverageNozzlePipeline pipeline, BeveragePourSequence sequence);

}
