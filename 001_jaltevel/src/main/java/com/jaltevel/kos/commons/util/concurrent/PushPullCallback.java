/*
 * Holds one pending run whose deadline, endTime, push can only move later and pull only earlier.
 * Either starts a stopped timer only when start is true.
 */
package com.jaltevel.kos.commons.util.concurrent;

import com.jaltevel.kos.commons.util.KosUtil;

/**
 * A callback that can be pushed out or pulled in without having to stop and restart the callback.
 */
public class PushPullCallback extends BaseCallback
{
	private long endTime;

	public PushPullCallback(Runnable callback)
	{
		this.callback = callback;
	}

	public synchronized void start(long delay)
	{
		long now = KosUtil.currentMonoMs();
		endTime = now + delay;
		startTimer(delay);
	}

	public synchronized void push(long delay, boolean start)
	{
		if(isStopped() && !start) return;
		
		if (isStopped())
		{
			start(delay);
		}
		else
		{
			long now = KosUtil.currentMonoMs();
			// E.g. endTime 5000, now 1000 and delay 3000 give 4000, which is not later, so push
			// leaves the timer alone.
			if (now + delay > endTime)
			{
				start(delay);
			}
		}
	}

	public synchronized void pull(long delay, boolean start)
	{
		if(isStopped() && !start) return;
		
		if (isStopped())
		{
			start(delay);
		}
		else
		{
			long now = KosUtil.currentMonoMs();
			if (now + delay < endTime)
			{
				start(delay);
			}
		}
	}
}
