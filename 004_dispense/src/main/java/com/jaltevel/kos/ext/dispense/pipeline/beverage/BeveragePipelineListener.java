package com.jaltevel.kos.ext.dispense.pipeline.beverage;

/**
 * Generic interface to implement to receive beverage specific pipeline events 
 */
public interface BeveragePipelineListener {

	}
