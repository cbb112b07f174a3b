package com.jaltevel.kos.commons.util.units;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * A named set of units, one per measure, such as SI or US.
 */
@Getter
public abstract class UnitSystem
{
  private final String id;

  /**
   * Kept in add order. The Lombok getter returns this same list.
   */
  private final List<Unit> units = new ArrayList<>();

  protected UnitSystem(String id)
  {
    this.id = id;
  }

  protected void add(Unit unit)
  {
    units.add(unit);
  }
}
