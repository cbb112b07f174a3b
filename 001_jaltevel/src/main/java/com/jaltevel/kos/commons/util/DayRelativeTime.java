package com.jaltevel.kos.commons.util;

import java.time.Duration;
import java.time.ZonedDateTime;

/**
 * Times given as seconds from local midnight.
 */
public final class DayRelativeTime
{
  private DayRelativeTime()
  {
  }

  /**
   * Milliseconds from now until the next time the local clock reads secFromMidnight; a time that
   * is now or already past today comes tomorrow.
   */
  public static long getNextOccurrenceMs(int secFromMidnight)
  {
    ZonedDateTime now = ZonedDateTime.now();
    ZonedDateTime next = now.toLocalDate().atStartOfDay(now.getZone()).plusSeconds(secFromMidnight);
    if (!next.isAfter(now))
      next = next.plusDays(1);
    return Duration.between(now, next).toMillis();
  }
}
