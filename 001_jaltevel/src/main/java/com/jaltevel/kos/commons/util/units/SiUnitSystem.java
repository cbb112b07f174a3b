/*
 * Builds the unit system with id "si" holding gram, bar, celsius and milliliter units, each
 * default with scale 1 and offset 0, so their values equal the standard values.
 */
package com.jaltevel.kos.commons.util.units;

import com.jaltevel.kos.commons.util.units.impl.BarUnit;
import com.jaltevel.kos.commons.util.units.impl.CelsiusUnit;
import com.jaltevel.kos.commons.util.units.impl.GramUnit;
import com.jaltevel.kos.commons.util.units.impl.MilliliterUnit;

public class SiUnitSystem extends UnitSystem
{
  public static final String ID = "si";
  
  public SiUnitSystem()
  {
    super(ID);
    
    add(new GramUnit());
    add(new BarUnit());
    add(new CelsiusUnit());
    add(new MilliliterUnit());
  }
}
