/*
 * Copy-on-write list that calls an optional listener after a successful single add or remove.
 */
package com.jaltevel.kos.commons.util;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An autowired CopyOnWriteArrayList which can notify the application through ChangeListeners
 */
public class AutowiredList<T> extends CopyOnWriteArrayList<T>
{
  /**
   * Only add(T) and remove(Object) are overridden, so other mutators such as addAll or set do not
   * notify.
   */
  private ChangeListener<T> onAdd;
  private ChangeListener<T> onRemove;
  
  @Override
  public boolean add(T e)
  {
    boolean res = super.add(e);
    // The listener runs only when the list reports a change; a null listener is skipped.
    if (res && onAdd != null) onAdd.onChange(e);
    return res;
  }
  
  @Override
  public boolean remove(Object o)
  {
    boolean res = super.remove(o);
    // The listener receives the object passed in, cast unchecked to T.
    if (res && onRemove != null) onRemove.onChange((T)o);
    return res;
  }
  
  public ChangeListener<T> getOnAdd() { return onAdd; }
  public ChangeListener<T> getOnRemove() { return onRemove; }
  
  public void setOnAdd(ChangeListener<T> onAdd) { this.onAdd = onAdd; }
  public void setOnRemove(ChangeListener<T> onRemove) { this.onRemove = onRemove; }
  
  public interface ChangeListener<S>
  {
    void onChange(S item);
  }
}
