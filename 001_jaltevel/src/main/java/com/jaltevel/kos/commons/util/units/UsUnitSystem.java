/*
 * Builds the unit system with id "us" holding ounce, psi, fahrenheit and fluid-ounce units, each
 * default, whose scale and offset map from the standard values the scale-1 SI units hold.
 */
package com.jaltevel.kos.commons.util.units;

import com.jaltevel.kos.commons.util.units.impl.FahrenheitUnit;
import com.jaltevel.kos.commons.util.units.impl.FluidOunceUnit;
import com.jaltevel.kos.commons.util.units.impl.OunceUnit;
import com.jaltevel.kos.commons.util.units.impl.PsiUnit;

public class UsUnitSystem extends UnitSystem
{
  public static final String ID = "us";
  
  public UsUnitSystem()
  {
    super(ID);
    
    add(new OunceUnit());
    add(new PsiUnit());
    add(new FahrenheitUnit());
    add(new FluidOunceUnit());
  }
}
