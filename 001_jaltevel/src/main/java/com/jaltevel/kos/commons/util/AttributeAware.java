/*
 * Stores, reads and removes arbitrary values keyed by arbitrary objects.
 */
package com.jaltevel.kos.commons.util;

public interface AttributeAware
{
  void setAttribute(Object key, Object value);
  Object getAttribute(Object key);
  Object removeAttribute(Object key);

}
