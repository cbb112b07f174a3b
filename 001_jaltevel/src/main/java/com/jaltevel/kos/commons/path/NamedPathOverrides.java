/*
 * Looks up a replacement path string for a named path.
 */
package com.jaltevel.kos.commons.path;

public interface NamedPathOverrides
{
  /**
   * A null result means the name has no override.
   */
  public String getOverride(String name);
}
