/*
 * Each append adds one field to the same buffer, with ", " before all but the first; toString
 * returns a new string with ")" added, so the buffer stays open for more appends.
 */
package com.jaltevel.kos.commons.util.misc;

/**
 * Builds "Name(field=value, field=value)" from the simple class name of an object.
 */
public class ToStringBuilder
{
  private final StringBuilder buf = new StringBuilder();
  private boolean first = true;

  public ToStringBuilder(Object obj)
  {
    buf.append(obj.getClass().getSimpleName()).append('(');
  }

  public ToStringBuilder append(String fieldName, Object value)
  {
    if (!first)
      buf.append(", ");
    first = false;
    buf.append(fieldName).append('=').append(value);
    return this;
  }

  @Override
  public String toString()
  {
    return buf + ")";
  }
}
