/*
 * Temperature unit with value = standard * 1.8 + 32, so 100 celsius becomes 212 and 0 becomes 32.
 */
package com.jaltevel.kos.commons.util.units.impl;

import com.jaltevel.kos.commons.util.units.Unit;

public class FahrenheitUnit extends Unit
{
  public FahrenheitUnit()
  {
    this("f", true);
  }
  
  public FahrenheitUnit(String alias, boolean def)
  {
    super(MEASURE_TEMPERATURE, "fahrenheit", alias, def, 1.8, 32.0, 0);
  }
}
