package com.jaltevel.kos.commons.util.dispatcher.exceptions;

/**
 * Exception to indicate that an unexpected internal error has occurred.
 */
public class InternalErrorException extends RequestException {

	public InternalErrorException(String message) {
		this(message, null);
	}

	public InternalErrorException(Throwable cause) {
		this(null, cause);
	}

	public InternalErrorException(String message, Throwable cause) {
		// Always carries status 500; message or cause may be null.
		super(500, message, cause);
	}
}
