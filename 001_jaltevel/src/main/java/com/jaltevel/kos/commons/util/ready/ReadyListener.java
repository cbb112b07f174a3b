package com.jaltevel.kos.commons.util.ready;

/**
 * Intended for objects that require other resources and data to be available before they can perform their activities.
 * 
 * The onDependenciesReady() method lets the object be notified when all of its dependencies are actually ready.
 * This is used to tell a listener that all its dependencies are ready, and it can therefore be marked as ready, itself.
 * 
 * A call group is an arbitrary named grouping of dependencies, to be used when the notification of these dependencies being ready affects a specific sub-state of the Ready object.  
 * Groups allow this notification of dependency ready state to be sent to the appropriate group.
 * The listener doesn't know what the group is actually for, other than to provide different notifications for different needs.
 **/
public interface ReadyListener
{
  /**
   * Called once all of the listener's dependencies are ready; ReadyBean uses it to decide whether
   * to mark itself ready.
   */
  public void onDependenciesReady();
  
  /**
   * Per-group notice with no default effect; only listeners that care about groups need to
   * override it.
   */
  default public void onDependenciesGroupReady(String group) {}
}
