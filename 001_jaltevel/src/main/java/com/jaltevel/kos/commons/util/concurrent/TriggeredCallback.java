package com.jaltevel.kos.commons.util.concurrent;

import com.jaltevel.kos.commons.util.KosUtil;

public class TriggeredCallback extends BaseCallback
{
	public TriggeredCallback(int delay, Runnable callback)
	{
		this.delay = delay;
		this.callback = callback;
	}
	
	public int getDelay()
	{
		return delay;
	}

	public synchronized void setDelay(int delay)
	{
		this.delay = delay;

		// if running, restart the timer for whatever part of the new delay has not yet elapsed
		if (isRunning())
		{
			// startTimer also cancels, so this leaves no timer pending.
			timer.cancel(false);
			// Example: new delay 4000, triggered 1000 ms ago, so it fires in 3000 ms; at least 1
			// ms.
			long tmpDelay = Math.max(delay-(KosUtil.currentMonoMs() - startTimeMono), 1);
			startTimer(tmpDelay);
		}
	}

	public double getMinVariance()
	{
		return minVariance;
	}

	public TriggeredCallback setMinVariance(double minVariance)
	{
		this.minVariance = minVariance;
		return this;
	}

	public double getMaxVariance()
	{
		return maxVariance;
	}

	public TriggeredCallback setMaxVariance(double maxVariance)
	{
		this.maxVariance = maxVariance;
		return this;
	}

	/**
	 * Repeated triggers while pending do not push the firing back; it runs once, delay after the
	 * first trigger.
	 */
	public synchronized void trigger()
	{
		if (isStopped())
		{
			// only start if not already started
			startTimeMono = KosUtil.currentMonoMs();
			startTimer(delay);
		}
	}
}
