package com.jaltevel.kos.ext.dispense.pipeline.beverage;

/**
 * Thrown by the pour builder when it is impossible to build the pour or the resulting pour is invalid
 */
public class BeveragePourBuilderException extends RuntimeException {

	/**
	 * Unchecked, so builder callers are not forced to catch it, and build failures surface at
	 * runtime.
	 */
	public BeveragePourBuilderException(final String message) {
		super(message);
	}

	public BeveragePourBuilderException(final String message, final Throwable t) {
		super(message, t);
	}
}
