/*
 * Standard pressure unit with scale 1 and two decimals; the no-arg form is default with alias bar.
 */
package com.jaltevel.kos.commons.util.units.impl;

import com.jaltevel.kos.commons.util.units.Unit;

public class BarUnit extends Unit
{
  public BarUnit()
  {
    this("bar", true);
  }
  
  public BarUnit(String alias, boolean def)
  {
    super(MEASURE_PRESSURE, "bar", alias, def, 1.0, 0.0, 2);
  }
}
