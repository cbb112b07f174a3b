/*
 * One-decimal volume unit; its scale turns 100 of the scale-1 milliliter unit into about 3.38
 * fluid ounces.
 */
package com.jaltevel.kos.commons.util.units.impl;

import com.jaltevel.kos.commons.util.units.Unit;

public class FluidOunceUnit extends Unit
{
 
  public FluidOunceUnit()
  {
    this("oz", true);
  }
  
  public FluidOunceUnit(String alias, boolean def)
  {
    // factor is 0.033814022701717225
    super(MEASURE_VOLUME, "fluid-ounce", alias, def, 0.033814022701717225, 0.0, 1);
  }
}
