package com.jaltevel.kos.commons.util.concurrent;

import com.jaltevel.kos.commons.util.KosUtil;

import java.util.concurrent.ScheduledFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Timer state is guarded by the instance lock; the callback itself runs through a per-instance
 * queue so executions never overlap.
 */
public abstract class BaseCallback
{
	private static final Logger log = LoggerFactory.getLogger(BaseCallback.class);

	protected Runnable callback;
	protected ScheduledFuture<?> timer;
	protected long startTimeMono;
	protected int delay;
	protected boolean recurring;
	protected boolean recurringActive;
	protected double minVariance = 1.0;
	protected double maxVariance = 1.0;
	private final RunnableQueues runnableQueues = new RunnableQueues();

	/**
	 * Package-private so only subclasses in this package can extend it.
	 */
	BaseCallback() { }

	public Runnable getCallback()
	{
		return callback;
	}

	public synchronized boolean isRunning()
	{
		return timer != null && !timer.isDone();
	}

	public boolean isStopped()
	{
		return !isRunning();
	}

	/**
	 * Cancels the pending task thereby stopping any future executions. Does not cancel the
	 * task if it has begun executing (that is a task that has already been submitted to the
	 * ExecutorService).
	 * @return <b>true</b> if the task was running and is now cancelled.
	 */
	public synchronized boolean cancel()
	{
		recurringActive = false;
		return _cancel();
	}

	/**
	 * Cancels the pending timer without changing the recurring state.
	 * @return <b>true</b> if a timer was pending and is now cancelled.
	 */
	protected synchronized boolean _cancel()
	{
		if (isRunning())
		{
			// cancel(false) lets an execution already in progress finish.
			timer.cancel(false);
			timer = null;
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * If pending, run the callback now on a worker thread.
	 * @return <b>true</b> if the callback was pending.
	 */
	public synchronized boolean flush()
	{
		if (isRunning())
		{
			force();
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * If pending, run the callback now on the calling thread and block until the queue is empty.
	 * @return <b>true</b> if the callback was pending.
	 */
	public boolean flushInline()
	{
		// Not synchronized, so the callback can block this thread without holding the instance
		// lock.
		if (isRunning())
		{
			forceInline();
			return true;
		}
		else
		{
			return false;
		}
	}

	public synchronized void force()
	{
		_cancel();
		KosUtil.execute(() -> runCallback(false));
	}

	public void forceInline()
	{
		_cancel();
		runCallback(true);
	}

	protected synchronized void startTimer(long delay)
	{
		_cancel();
		timer = KosUtil.getScheduler().scheduleCallback(() -> runCallback(false), delay, minVariance, maxVariance);
	}

	protected void runCallback(boolean block)
	{
		// The next timer is scheduled before the callback runs, so recurrence keeps its period
		// even if the callback is slow or throws.
		synchronized (this)
		{
			if (recurringActive)
			{
				startTimeMono = KosUtil.currentMonoMs();
				startTimer(delay);
			}
		}

		// Keyed by this, so overlapping firings queue up and run one at a time in order.
		runnableQueues.addToQueue(this, this::performCallback);
		if (block)
			runnableQueues.waitForQueue(this);
		else
			runnableQueues.run();
	}

	private void performCallback()
	{
		try
		{
			callback.run();
		}
		catch (Exception ex)
		{
			// Only Exception is caught; an Error propagates to the queue runner.
			log.error("Callback failed", ex);
		}
	}

	public long getWaitTime()
	{
		// Time elapsed since the last start or firing, not time remaining; -1 when stopped.
		return isStopped() ? -1 : KosUtil.currentMonoMs() - startTimeMono;
	}
}
