/*
 * Reruns a callback with a gap taken from a Backoff that grows after each scheduling. start clears
 * the backoff and schedules at once. Each run reschedules through this override while
 * recurringActive is set, because BaseCallback.runCallback calls startTimer.
 */
package com.jaltevel.kos.commons.util.concurrent;

import com.jaltevel.kos.commons.util.Backoff;
import com.jaltevel.kos.commons.util.BackoffConfig;
import com.jaltevel.kos.commons.util.KosUtil;

/**
 * <p>Callback that uses an increasing delay interval (Backoff) between calls.
 * </p>
 *
 */
public class BackoffCallback extends BaseCallback
{
	private Backoff backoff;

	public BackoffCallback(Runnable callback)
	{
		this(null, callback);
	}

	public BackoffCallback(BackoffConfig config, Runnable callback)
	{
		this.callback = callback;
		this.recurring = true;
		this.backoff = new Backoff(config);
	}

	public BackoffConfig getConfig()
	{
		return backoff.getConfig();
	}

	public void setConfig(BackoffConfig config)
	{
		backoff.setConfig(config);
	}

	public synchronized void start()
	{
		backoff.clear();
		recurringActive = true;
		startTimer(0);
	}

	public void stop()
	{
		cancel();
	}

	@Override
	protected void startTimer(long delay)
	{
		_cancel();
		// The passed delay is discarded, including start's 0. Each scheduling uses the backoff's
		// current delay and then advances it for the next.
		delay = backoff.getDelay();
		backoff.inc();
		timer = KosUtil.getScheduler().scheduleCallback(() -> runCallback(false), delay, minVariance, maxVariance);
	}

	public Backoff getBackoff()
	{
		return backoff;
	}
}
