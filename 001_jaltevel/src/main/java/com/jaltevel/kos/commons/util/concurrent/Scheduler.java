/*
 * Declares the thread, worker-pool and timer services the callbacks rely on, with delays in
 * milliseconds.
 */
package com.jaltevel.kos.commons.util.concurrent;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public interface Scheduler {
	
	public void shutdown() throws Exception;

	public Thread startThread(String name, boolean daemon, Runnable target) ;
	
	public void execute(Runnable r);
	
	public ScheduledFuture<?> scheduleCallback(Runnable r, long delayMs);
	
	/**
	 * In SchedulerImpl the variances scale delayMs into a random range, and the max is raised to
	 * the min when it is smaller.
	 */
	public ScheduledFuture<?> scheduleCallback(Runnable r, long delayMs, double varianceMin, double varianceMax);
	
	/**
	 * In SchedulerImpl a null or past date throws instead of scheduling.
	 */
	public ScheduledFuture<?> scheduleCallback(Runnable r, Date date);
	
	public ScheduledFuture<?> scheduleCallbackAtFixedRate(Runnable r, long initialDelay, long period);

	public ScheduledFuture<?> scheduleCallbackAtFixedRate(Runnable r, Date date, long period);
	
	/**
	 * In SchedulerImpl each gap is timed from the end of the previous run.
	 */
	public ScheduledFuture<?> scheduleCallbackWithFixedDelay(Runnable r, long initialDelay, long delay);
	
	public void sleep(long msec);
	
	public ExecutorService getWorkerThreadPool();
	
	public ScheduledThreadPoolExecutor getScheduledThreadPool();
	
	public ThreadFactory getNamedThreadFactory(String id);

}
