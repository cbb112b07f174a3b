/*
 * Request failure with status 403; each one-argument constructor passes null for the other
 * argument to the three-argument one.
 */
package com.jaltevel.kos.commons.util.dispatcher.exceptions;

public class UnauthorizedException extends RequestException {

	public UnauthorizedException(String message) {
		this(message, null);
	}

	public UnauthorizedException(Throwable cause) {
		this(null, cause);
	}

	public UnauthorizedException(String message, Throwable cause) {
		super(403, message, cause);
	}

}
