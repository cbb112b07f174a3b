/*
 * Standard temperature unit, scale 1 and offset 0, no decimals; the no-arg form is default with
 * alias c.
 */
package com.jaltevel.kos.commons.util.units.impl;

import com.jaltevel.kos.commons.util.units.Unit;

public class CelsiusUnit extends Unit
{
  public CelsiusUnit()
  {
    this("c", true);
  }
  
  public CelsiusUnit(String alias, boolean def)
  {
    super(MEASURE_TEMPERATURE, "celsius", alias, def, 1.0, 0.0, 0);
  }
}
