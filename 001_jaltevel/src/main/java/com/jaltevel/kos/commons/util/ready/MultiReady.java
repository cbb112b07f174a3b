package com.jaltevel.kos.commons.util.ready;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This class is used internally to the ready notification framework.
 * It keeps track of whether one or more different 'states' are ready, and then it calls some other object when all the states are ready.
 * The other object can be either another Ready calling SetReady on itself, or it can be a ReadyCallback.
 **/
public class MultiReady
{
  private Ready ready;
  private ReadyCallback callback;

  private final Set<Object> states;

  public MultiReady(Ready target, Object... states)
  {
    // Only one target is set per instance; the other stays null.
    ready = target;
    this.states = new HashSet<Object>();
    Collections.addAll(this.states, states);
  }
  
  public MultiReady(ReadyCallback target, Object... states)
  {
    callback = target;
    this.states = new HashSet<Object>();
    Collections.addAll(this.states, states);
  }

  public void setReady(Object state)
  {
    // The callback fires only on the call that removes the last pending state; unknown or repeated
    // states are ignored, so it fires at most once. With no states given, it never fires.
    if(states.remove(state) && states.isEmpty())
    {
      if(ready != null)
      {
        ready.setReady();
      }
      else if(callback != null)
      {
        callback.onReady();
      }
    }
  }
}
