package com.jaltevel.kos.commons.util;

/**
 * Allows an executable process to be canceled
 */
public interface Cancelable
{
  /**
   * Cancel an inprogress task with a reason
   * 
   * @param reason the reason
   */
  public void cancel(String reason);
}
