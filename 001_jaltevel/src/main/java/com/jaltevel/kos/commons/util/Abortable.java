package com.jaltevel.kos.commons.util;

/**
 * Allows an executable process to be aborted
 */
public interface Abortable
{
  /**
   * Abort an inprogress task with a reason
   * 
   * @param reason the reason
   */
  public void abort(String reason);
}
