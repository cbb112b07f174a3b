/*
 * Describes a unit of one measure by a linear map to a standard value: standard = (value - offset)
 * / scale, and value = standard * scale + offset. Conversion between two units passes through that
 * standard value. Two units compare equal when measure and name match, whatever their alias,
 * default flag or factors.
 */
package com.jaltevel.kos.commons.util.units;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@EqualsAndHashCode(of = {"measure", "name"})
public abstract class Unit 
{
  public final static String MEASURE_TEMPERATURE = "temperature";
  
  public final static String MEASURE_VOLUME = "volume";
  
  public final static String MEASURE_MASS = "mass";

  public final static String MEASURE_PRESSURE = "pressure";
  
  @Getter
  private String measure;
  
  @Getter
  private String name;
  
  @Getter
  private String alias;
  
  private boolean def;
  
  @Getter
  private double scale;
  
  @Getter
  private double offset;
  
  @Getter
  private int decimals;
  
  public Unit(String measure, String name, String alias, boolean def, double scale, double offset, int decimals)
  {
    this.measure = measure;
    this.name = name;
    this.alias = alias;
    this.def = def;
    this.scale = scale;
    this.offset = offset;
    this.decimals = decimals;
  }
  
  public void setDefault(boolean def)
  {
    this.def = def;
  }
  
  public boolean isDefault()
  {
    return def;
  }
  
  public void setAlias(String alias)
  {
    this.alias = alias;
  }
  
  public double toStandard(double val)
  {
    return((val - offset) / scale);
  }
  
  public double fromStandard(double val)
  {
    return((val * scale) + offset);
  }
  
  // Throws when measures differ; for example 100 in a scale-1, offset-0 unit is standard 100,
  // which a scale-1.8, offset-32 unit turns into 212.
  public double convert(double val, Unit unit)
  {
    if(!unit.measure.equals(measure))
    {
      throw new IllegalArgumentException("Incompatible measure conversion");
    }
    
    double stdVal = toStandard(val);
    return(unit.fromStandard(stdVal));
  }
  
  // A null measure matches any unit.
  protected boolean matchMeasure(String measure)
  {
    return((measure == null) || measure.equals(this.measure));
  }
  
  protected boolean matchName(String name)
  {
    return(this.name.equalsIgnoreCase(name));
  }
  
  protected boolean matchAlias(String alias)
  {
    return(this.alias.equalsIgnoreCase(alias));
  }
}
