/*
 * Standard volume unit, scale 1, no decimals; the no-arg form is default with alias ml.
 */
package com.jaltevel.kos.commons.util.units.impl;

import com.jaltevel.kos.commons.util.units.Unit;

public class MilliliterUnit extends Unit
{
  public MilliliterUnit()
  {
    this("ml", true);
  }
  
  public MilliliterUnit(String alias, boolean def)
  {
    super(MEASURE_VOLUME, "milliliter", alias, def, 1.0, 0.0, 0);
  }
}
