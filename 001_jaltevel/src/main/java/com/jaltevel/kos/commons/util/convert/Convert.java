package com.jaltevel.kos.commons.util.convert;

/**
 * Narrowing conversions that throw ArithmeticException instead of losing bits.
 */
public final class Convert
{
  private Convert()
  {
  }

  public static int toInt(long val)
  {
    return Math.toIntExact(val);
  }

  public static short toShort(int val)
  {
    if (val != (short)val)
      throw new ArithmeticException("short overflow: " + val);
    return (short)val;
  }
}
