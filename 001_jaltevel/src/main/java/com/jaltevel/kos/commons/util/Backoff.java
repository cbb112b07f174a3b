/*
 * Computes retry delays from a BackoffConfig and an attempt count, supporting fixed, linear and
 * exponential growth. Callers call inc() after each failure, read getDelay(), and clear() after
 * success; the static getDelay lets a delay be computed without an instance. Count caps and the
 * configured maximum delay bound every result.
 */
package com.jaltevel.kos.commons.util;

public class Backoff
{
  public static final int DEFAULT_LINEAR_MAX_COUNT = 25;
  
  public static final int DEFAULT_EXPONENTIAL_MAX_COUNT = 10;
  public static final double DEFAULT_EXPONENTIAL_MULTIPLIER = 1.5;
  
  private static final int EXPONENTIAL_COUNT_LIMIT = 40;
  
  protected BackoffConfig config;
  
  /**
   * Attempt counter read by getDelay(); setCount clamps negative input to zero.
   */
  private int count;
  
  
  public Backoff()
  {
    this(null);
  }
  
  
  public Backoff(BackoffConfig config)
  {
    this.config = config != null ? config : new BackoffConfig();
  }
  
  
  public void setConfig(BackoffConfig config)
  {
    if (config == null)
      throw new NullPointerException();
    
    this.config = config;
  }
  
  
  public int getCount() { return count; }
  
  
  public void inc()
  {
    count++;
  }
  
  
  public void setCount(int count)
  {
    this.count = Math.max(count, 0);
  }
  
  
  public void clear()
  {
    count = 0;
  }
  
  
  public long getDelay()
  {
    return getDelay(config, count);
  }
  
  public long getDelay(int count)
  {
    return getDelay(config, count);
  }
  
  
  public static long getDelay(BackoffConfig config, int count)
  {
    // The type string selects the formula, and any unrecognised type falls back to exponential.
    switch (config.getType())
    {
      case BackoffConfig.TYPE_FIXED:
      {
        return config.getBaseDelayMs();
      }
      
      case BackoffConfig.TYPE_LINEAR:
      {
        return getLinearDelay(config, count);
      }
      
      case BackoffConfig.TYPE_EXPONENTIAL:
      {
        return getExponentialDelay(config, count);
      }
      
      default:
      {
        // if unknown type is provided, default to exponential backoff
        return getExponentialDelay(config, count);
      }
    }
  }
  
  
  private static long getLinearDelay(BackoffConfig config, int count)
  {
    // A non-positive maxCount falls back to 25; e.g. base 100, unit 100, count 3 gives 100 + 3*100
    // = 400 ms.
    int maxCount = config.getMaxCount() > 0 ? config.getMaxCount() : DEFAULT_LINEAR_MAX_COUNT;
    count = Math.min(count, maxCount);
    
    long delay = config.getBaseDelayMs();
    delay += count * config.getUnitDelayMs();
    
    // max delay limit
    if (config.getMaxDelayMs() > 0)
      delay = Math.min(delay, config.getMaxDelayMs());
    
    return delay;
  }
  
  
  private static long getExponentialDelay(BackoffConfig config, int count)
  {
    int maxCount = config.getMaxCount() > 0 ? config.getMaxCount() : DEFAULT_EXPONENTIAL_MAX_COUNT;
    // The count is capped at 40 however large the configured maxCount is.
    maxCount = Math.min(maxCount, EXPONENTIAL_COUNT_LIMIT);
    count = Math.min(count, maxCount);
    
    // Multipliers below 1 would shrink the delay, so they fall back to 1.5.
    double unitMultiplier = config.getUnitMultiplier() >= 1 ? config.getUnitMultiplier() : DEFAULT_EXPONENTIAL_MULTIPLIER;
    double maxDelayLimit = config.getMaxDelayMs();
    double multiplierLimit = 1 << 30;
    
    double multiplier = 1;
    for (int i=0; i<count; i++)
    {
      multiplier = multiplier * unitMultiplier;
      // Once the multiplier alone passes maxDelayMs the final clamp will apply anyway, so further
      // growth is skipped.
      if (maxDelayLimit > 0 && multiplier > maxDelayLimit)
      {
        // max delay limit
        break;
      }
      else if (multiplier > multiplierLimit)
      {
        // math limit
        multiplier = multiplier / unitMultiplier;
        break;
      }
    }
    
    long delay = config.getBaseDelayMs();
    // The compound assignment truncates to long: defaults with count 3 give multiplier 3.375, so
    // 100 + 337.5 becomes 437 ms.
    delay += multiplier * config.getUnitDelayMs();
    
    // max delay limit
    if (config.getMaxDelayMs() > 0)
      delay = Math.min(delay, config.getMaxDelayMs());
    
    return delay;
  }
  
  
  public BackoffConfig getConfig()
  {
    return config;
  }
  
}
