/*
 * Backs the scheduling interface with two pools: a fixed worker pool for immediate execution and a
 * scheduled pool for timed and periodic runs, both naming threads through NamedThreadFactory.
 * One-shot delays pass through scheduleCallback(Runnable, long), which floors them at 1 ms. The
 * periodic methods hand their delays to the executor unchanged, and the Date variants convert
 * through dateDelay.
 */
package com.jaltevel.kos.commons.util.concurrent;

import java.security.SecureRandom;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.SneakyThrows;

public class SchedulerImpl implements Scheduler 
{

	private static final int MIN_REGULAR_THREADS = 10;
	private static final int MIN_SCHEDULED_THREADS = 4;

	private ExecutorService workerPool;
	private ScheduledThreadPoolExecutor scheduledPool;
	private SecureRandom random;

	public SchedulerImpl(int threadPoolSize, int scheduledPoolSize)
	{
		// Requested sizes below 10 worker or 4 scheduled threads are raised, so passing 0 for both
		// gives 10 and 4.
		threadPoolSize = Math.max(threadPoolSize, MIN_REGULAR_THREADS);
		scheduledPoolSize = Math.max(scheduledPoolSize, MIN_SCHEDULED_THREADS);
		random = new SecureRandom();
		workerPool = Executors.newFixedThreadPool(threadPoolSize, new NamedThreadFactory("Scheduler::worker"));
		scheduledPool = (ScheduledThreadPoolExecutor)Executors.newScheduledThreadPool(scheduledPoolSize, new NamedThreadFactory("Scheduler::scheduled"));
	}
	
	@Override
	public void shutdown() throws Exception {
		
		// shutdownNow interrupts running tasks and drops queued ones without waiting for them to
		// finish.
		scheduledPool.shutdownNow();
		workerPool.shutdownNow();

	}
	
	@Override
	public Thread startThread(String name, boolean daemon, Runnable target) 
	{
		Thread t = new Thread(target);
		t.setName(name);
		t.setDaemon(daemon);
		t.start();
		return t;
	}
	
	@Override
	public void execute(Runnable runnable)
	{
		workerPool.execute(runnable);
	}
	
	@Override
	public ScheduledFuture<?> scheduleCallback(Runnable r, long delayMs)
	{
		// A zero or negative delay, including one produced by a negative variance, becomes 1 ms.
		return scheduledPool.schedule(r, delayMs > 0 ? delayMs : 1, TimeUnit.MILLISECONDS);
	}
	
	/**
	 * Schedule a callback with a random delay.
	 */
	@Override
	public ScheduledFuture<?> scheduleCallback(Runnable r, long delayMs, double varianceMin, double varianceMax)
	{
		varianceMax = Math.max(varianceMin, varianceMax);
		// E.g. 1000 ms with min 0.9, max 1.1 and random 0.5 gives 900 + 0.2*1000*0.5 = 1000 ms,
		// and with both variances at 1.0 the delay stays 1000.
		long delay = (long) (varianceMin * delayMs + (varianceMax - varianceMin) * delayMs * random.nextDouble());
		return scheduleCallback(r, delay);
	}
	
	@Override
	public ScheduledFuture<?> scheduleCallback(Runnable r, Date date)
	{
		return scheduleCallback(r, dateDelay(date));
	}
	
	@Override
	public ScheduledFuture<?> scheduleCallbackAtFixedRate(Runnable r, long initialDelay, long period)
	{
        return scheduledPool.scheduleAtFixedRate(r, initialDelay, period, TimeUnit.MILLISECONDS);
    }
	
	@Override
	public ScheduledFuture<?> scheduleCallbackAtFixedRate(Runnable r, Date date, long period)
	{
		// dateDelay can return 0 here, which the executor takes as an immediate first run.
		return scheduledPool.scheduleAtFixedRate(r, dateDelay(date), period, TimeUnit.MILLISECONDS);
	}
	
	@Override
	public ScheduledFuture<?> scheduleCallbackWithFixedDelay(Runnable r, long initialDelay, long delay) 
	{
		return scheduledPool.scheduleWithFixedDelay(r, initialDelay, delay, TimeUnit.MILLISECONDS);
	}
	
	@Override
	@SneakyThrows
	public void sleep(long msec)
	{
		// SneakyThrows lets InterruptedException propagate unchecked, though the method declares
		// nothing.
		Thread.sleep(msec);
	}

	@Override
	public ExecutorService getWorkerThreadPool() {
		return workerPool;
	}

	@Override
	public ScheduledThreadPoolExecutor getScheduledThreadPool() {
		return scheduledPool;
	}

	@Override
	public ThreadFactory getNamedThreadFactory(String name)
	{
		return new NamedThreadFactory(name);
	}

    private static long dateDelay(Date date)
    {
    	long ms = -1;
    	if(date != null) ms = date.getTime() - System.currentTimeMillis();
    	// A null date leaves ms at -1 and so throws like a past one, while a date equal to now
    	// gives 0.
    	if(ms < 0) throw new RuntimeException("Can't schedule because date is in the past: " + date);
    	return ms;
    }

	public static class NamedThreadFactory implements ThreadFactory {

		private final String name;
		private final AtomicInteger count;

		public NamedThreadFactory(String name) {
			this.name = name;
			this.count = new AtomicInteger();
		}

		@Override
		public Thread newThread(Runnable r) {
			Thread t = Executors.defaultThreadFactory().newThread(r);
			// Numbers threads from 0 per factory, e.g. Scheduler::worker-0, then
			// Scheduler::worker-1.
			t.setName(name + "-" + count.getAndAdd(1));
			return t;
		}
	}
}
