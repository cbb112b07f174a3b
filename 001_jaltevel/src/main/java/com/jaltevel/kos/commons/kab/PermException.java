/*
 * Unchecked exception carrying a message and, optionally, a cause.
 */
package com.jaltevel.kos.commons.kab;

public class PermException extends RuntimeException {
  public PermException(String message) {
    super(message);
  }

  public PermException(String message, Throwable cause) {
    super(message, cause);
  }
}
