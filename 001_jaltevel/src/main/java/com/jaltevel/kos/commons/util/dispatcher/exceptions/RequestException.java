/*
 * Runtime exception that carries a numeric status next to its message and cause; subclasses fix
 * the status for each kind of error.
 */
package com.jaltevel.kos.commons.util.dispatcher.exceptions;

public class RequestException extends RuntimeException {

	private int status;

	public RequestException(int status, String message, Throwable cause) {
		super(message, cause);
		this.status = status;
	}

	/**
	 * Leaves status at 0.
	 */
	protected RequestException() {
		// intentionally empty
	}

	public int getStatus() {
		return this.status;
	}

}
