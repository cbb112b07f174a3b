package com.jaltevel.kos.commons.util.ready;

/** Represents a method that will be invoked when an object becomes ready. */
public interface ReadyCallback
{
  /**
   * Called at most once per registration, in whatever thread completes readiness.
   */
  public void onReady();
}
