/*
 * Pressure unit with no decimals; 1 bar converts to about 14.5 psi through its scale.
 */
package com.jaltevel.kos.commons.util.units.impl;

import com.jaltevel.kos.commons.util.units.Unit;

public class PsiUnit extends Unit
{
  public PsiUnit()
  {
    this("psi", true);
  }
  
  public PsiUnit(String alias, boolean def)
  {
    super(MEASURE_PRESSURE, "psi", alias, def, 14.503773773, 0.0, 0);
  }
}
