/*
 * One-decimal mass unit; 100 grams converts to about 3.53 ounces, and its default alias oz matches
 * the fluid ounce's.
 */
package com.jaltevel.kos.commons.util.units.impl;

import com.jaltevel.kos.commons.util.units.Unit;

public class OunceUnit extends Unit
{
  public OunceUnit()
  {
    this("oz", true);
  }
  
  public OunceUnit(String alias, boolean def)
  {
    // factor is 0.03527396194970484
    super(MEASURE_MASS, "ounce", alias, def, 0.03527396194970484, 0.0, 1);
  }
}
