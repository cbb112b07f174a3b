package com.jaltevel.kos.commons.util.ready;

/**
 * Runtime objects that should be held off while other tasks are performed, can implement this interface so that other objects can use the ready notification framework to know when they are ready.
 * 
 * For convenience, default method implementations are available to delegate isReady and setReady calls onto the ReadyIndicator object returned by the getReady method.
 * 
 * A ReadyIndicator object provides its own waitUntilReady method to delay the current thread until the object is ready.
 * 
 **/
public interface Ready
{
  /**
   * Each call should return the same indicator, since the default methods below delegate to it.
   */
  public ReadyIndicator getReady();
  
  default public boolean isReady()
  {
    return getReady().isReady();
  }

  /**
   * Marks the object itself ready; the indicator may still wait on added states.
   */
  default public void setReady()
  {
    getReady().setReady();
  }
}
