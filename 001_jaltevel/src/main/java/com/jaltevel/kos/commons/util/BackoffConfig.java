/*
 * Mutable settings for Backoff with chainable setters and defaults of exponential type, 100 ms
 * base and unit delays, multiplier 1.5, a 300000 ms cap and 20 counts. The only type values kept
 * are the three constants.
 */
package com.jaltevel.kos.commons.util;

public class BackoffConfig
{
  public static final String TYPE_FIXED = "FIXED";
  public static final String TYPE_LINEAR = "LINEAR";
  public static final String TYPE_EXPONENTIAL = "EXPONENTIAL";
  
  private String type = TYPE_EXPONENTIAL;
  private int baseDelayMs = 100;
  private int unitDelayMs = 100;
  private double unitMultiplier = 1.5;
  /**
   * Zero or negative disables the cap in Backoff.
   */
  private int maxDelayMs = 300000;
  /**
   * Zero or negative makes Backoff use its own per-type default count.
   */
  private int maxCount = 20;
  
  
  public BackoffConfig setType(String type)
  {
    // Unknown strings map to exponential; a null string throws NullPointerException in the switch.
    this.type = switch (type)
    {
      case TYPE_FIXED -> TYPE_FIXED;
      case TYPE_LINEAR -> TYPE_LINEAR;
      case TYPE_EXPONENTIAL -> TYPE_EXPONENTIAL;
      default -> TYPE_EXPONENTIAL;
    };
    return this;
  }
  
  public BackoffConfig setBaseDelayMs(int baseDelayMs)
  {
    this.baseDelayMs = baseDelayMs;
    return this;
  }
  
  public BackoffConfig setUnitDelayMs(int unitDelayMs)
  {
    this.unitDelayMs = unitDelayMs;
    return this;
  }
  
  public BackoffConfig setMaxDelayMs(int maxDelayMs)
  {
    this.maxDelayMs = maxDelayMs;
    return this;
  }
  
  public BackoffConfig setMaxCount(int maxCount)
  {
    this.maxCount = maxCount;
    return this;
  }
  
  public String getType() { return type; }
  public int getBaseDelayMs() { return baseDelayMs; }
  public int getUnitDelayMs() { return unitDelayMs; }
  public double getUnitMultiplier() { return unitMultiplier; }
  public int getMaxDelayMs() { return maxDelayMs; }
  public int getMaxCount() { return maxCount; }
  
}
