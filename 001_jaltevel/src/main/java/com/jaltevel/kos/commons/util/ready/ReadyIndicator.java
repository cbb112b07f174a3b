package com.jaltevel.kos.commons.util.ready;

import java.util.HashSet;
import java.util.Set;

/**
 * The ReadyIndicator uses the setReady method to mark an object as being 'ready'.  
 * A second state managed via the public methods addState and setStateReady indicates the state of something that may also be checked before declaring the object 'ready'.
 **/
public class ReadyIndicator
{
  private boolean ready;
  
  /** The _ready flag is set from the setReady method.  
   * This is set but processReady is called so that the object doesn't actually get marked 'ready' until all its state dependencies are resolved. 
   **/
  private boolean _ready;

  /**
   * Set to null once ready, so registration is only valid before that point.
   */
  private Set<ReadyCallback> callbacks = new HashSet<ReadyCallback>();

  private Set<Object> states;

  /** Called to add a state that needs to be resolved before the object can be claimed as "ready". **/
  public synchronized void addState(Object state)
  {
    // The set is created lazily; null means no pending states, which processReady reads as
    // resolved.
    if(states == null)
    {
      states = new HashSet<Object>();
    }

    states.add(state);
  }

  /** Called to set its state as ready. **/
  public void setReady()
  {
    synchronized (this)
    {
      _ready = true;
    }

    // Called outside the lock so callbacks run without holding this monitor.
    processReady();
  }
  
  /** Called to indicated that a state is ready. **/
  public void setStateReady(Object state)
  {
    synchronized (this)
    {
      if (states != null)
      {
        states.remove(state);

        if (states.isEmpty())
        {
          // Resetting to null rather than leaving an empty set is what lets processReady treat the
          // states as satisfied.
          states = null;
        }
      }
    }

    processReady();
  }

  /** When called, it will result in the object being marked 'ready' only if the object itself has been marked ready, and all its statuses that must be satisified are satisified. **/
  public void processReady()
  {
    Set<ReadyCallback> _callbacks = null;

    synchronized (this)
    {
      // Readiness becomes true only once; later calls fall through and fire nothing again.
      if (!ready)
      {
        if (!_ready || states != null)
        {
          return;
        }

        ready = true;

        // Wakes threads blocked in waitUntilReady.
        notifyAll();

        // The set is detached under the lock, then run outside it, so each callback runs exactly
        // once even with concurrent calls.
        _callbacks = callbacks;

        callbacks = null;
      }
    }

    if (_callbacks != null)
    {
      for (ReadyCallback callback : _callbacks)
      {
        callback.onReady();
      }
    }
  }

  /** Returns true if the object is ready. **/
  public boolean isReady()
  {
    return ready;
  }

  /**  Registers the specified ReadyCallback with the Ready object. 
   * If the object is already ready, will return true and the callback will never be invoked.
   * If the ready method returns false, then the callback will be invoked later when the object is ready. **/
  public boolean isReady(ReadyCallback callback)
  {
    synchronized (this)
    {
      if (!ready)
      {
        callbacks.add(callback);
        // Decided under the lock, so a queued callback is always reported as pending.
        return false;
      }
    }

    return true;
  }
 
  /**  Submits the specified callback method to run immediately when the Ready object is ready. 
   * If the object is already ready prior to this method being called, will execute the callback within the calling thread before this method returns.
   * If the object is not yet ready, then the callback will be executed later within the thread that marked the object as ready. **/
  public void whenReady(ReadyCallback callback)
  {
    boolean performCallback = false;
    
    synchronized (this)
    {
      // Checked under the lock so a callback cannot be queued after the list has been drained.
      if (!ready)
      {
        callbacks.add(callback);
      }
      else
      {
        performCallback = true;
      }
    }

    if (performCallback)
    {
      callback.onReady();
    }
  }

  /**  Blocks the calling thread until the Ready object is ready. **/
  public void waitUntilReady()
  {
    synchronized (this)
    {
      while (!ready)
      {
        try
        {
          // Interrupts are swallowed and the loop keeps waiting until ready is true.
          wait();
        }
        catch (InterruptedException ex)
        {
        }
      }
    }
  }
}
