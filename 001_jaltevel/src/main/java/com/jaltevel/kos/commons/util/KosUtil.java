package com.jaltevel.kos.commons.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaltevel.kos.commons.util.concurrent.Scheduler;
import com.jaltevel.kos.commons.util.concurrent.SchedulerImpl;
import com.jaltevel.kos.commons.util.concurrent.future.trace.FutureTraceListener;
import com.jaltevel.kos.commons.util.json.JsonWriterCache;
import com.jaltevel.kos.commons.util.json.ObjectMapperFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;

/**
 * Process-wide services: the scheduler, the shared JSON mapper and its writer cache, the future
 * trace listeners and the clocks.
 */
public final class KosUtil
{
  private static final long MONO_START_NANOS = System.nanoTime();

  private static final List<FutureTraceListener> futureTraceListeners = new CopyOnWriteArrayList<>();

  private KosUtil()
  {
  }

  /**
   * The scheduler and its threads are created on first use.
   */
  private static final class SchedulerHolder
  {
    // Sizes of 0 take SchedulerImpl's minimums.
    static final Scheduler scheduler = new SchedulerImpl(0, 0);
  }

  private static final class WritersHolder
  {
    static final JsonWriterCache writers = new JsonWriterCache();
  }

  public static Scheduler getScheduler()
  {
    return SchedulerHolder.scheduler;
  }

  public static void execute(Runnable runnable)
  {
    getScheduler().execute(runnable);
  }

  public static ScheduledFuture<?> scheduleCallback(Runnable runnable, long delayMs)
  {
    return getScheduler().scheduleCallback(runnable, delayMs);
  }

  public static ObjectMapper getMapper()
  {
    return ObjectMapperFactory.getInstance();
  }

  public static JsonWriterCache getWriters()
  {
    return WritersHolder.writers;
  }

  /**
   * The live list that every new FutureWork tells about its trace; add a listener to it to follow
   * works.
   */
  public static List<FutureTraceListener> getFutureTraceListeners()
  {
    return futureTraceListeners;
  }

  public static long currentTimeMs()
  {
    return System.currentTimeMillis();
  }

  /**
   * Monotonic milliseconds since this class loaded, starting at 1, so it is never 0 (FutureWork
   * reads 0 as "not started").
   */
  public static long currentMonoMs()
  {
    return (System.nanoTime() - MONO_START_NANOS) / 1_000_000 + 1;
  }
}
