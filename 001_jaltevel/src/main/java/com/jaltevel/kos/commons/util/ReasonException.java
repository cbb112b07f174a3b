package com.jaltevel.kos.commons.util;

/**
 * Exception that carries a reason; FutureWork aborts with this reason when its runnable throws it.
 */
public class ReasonException extends RuntimeException
{
  private final String reason;

  public ReasonException(String reason)
  {
    super(reason);
    this.reason = reason;
  }

  public String getReason()
  {
    return reason;
  }
}
