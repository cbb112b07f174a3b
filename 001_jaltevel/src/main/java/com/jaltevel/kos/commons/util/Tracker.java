package com.jaltevel.kos.commons.util;

/**
 * Carries a tracker string that a caller attaches so related work can be followed.
 */
public interface Tracker
{
  public void _setTracker(String tracker);

  public String getTracker();
}
