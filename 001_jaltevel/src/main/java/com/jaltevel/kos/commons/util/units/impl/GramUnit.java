/*
 * Standard mass unit, scale 1, no decimals; the no-arg form is default with alias g.
 */
package com.jaltevel.kos.commons.util.units.impl;

import com.jaltevel.kos.commons.util.units.Unit;

public class GramUnit extends Unit
{
  public GramUnit()
  {
    this("g", true);
  }
  
  public GramUnit(String alias, boolean def)
  {
    super(MEASURE_MASS, "gram", alias, def, 1.0, 0.0, 0);
  }
}
