/*
 * Unchecked hashing failure that can carry a message, a cause, both, or neither.
 */
package com.jaltevel.kos.commons.util.hash;

public class HasherException extends RuntimeException {

	public HasherException() {
		this(null, null);
	}

	public HasherException(final String message) {
		this(message, null);
	}

	public HasherException(final Throwable cause) {
		// Reuses the cause's own message as this exception's text; a null cause gives a null
		// message.
		this(cause != null ? cause.getMessage() : null, cause);
	}

	public HasherException(final String message, final Throwable cause) {
		super(message);

		// When no cause is given, initCause is not called, so a cause can still be set later.
		if (cause != null) {
			super.initCause(cause);
		}
	}
}
