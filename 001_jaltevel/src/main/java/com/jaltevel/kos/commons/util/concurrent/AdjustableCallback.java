package com.jaltevel.kos.commons.util.concurrent;

import com.jaltevel.kos.commons.util.DayRelativeTime;
import com.jaltevel.kos.commons.util.KosUtil;

import java.util.Date;

public class AdjustableCallback extends BaseCallback
{
	public AdjustableCallback(Runnable callback)
	{
		this(false, callback);
	}

	public AdjustableCallback(boolean recurring, Runnable callback)
	{
		this.recurring = recurring;
		this.callback = callback;
	}

	public AdjustableCallback(boolean recurring, int delay, Runnable callback)
	{
		this(recurring, callback);
		this.delay = delay;
		this.start();
	}

	public boolean isRecurring()
	{
		return recurring;
	}

	public AdjustableCallback setRecurring(boolean recurring)
	{
		this.recurring = recurring;
		return this;
	}

	public int getDelay()
	{
		return delay;
	}

	public synchronized AdjustableCallback setDelay(int delay)
	{
		this.delay = Math.max(delay, 1);

		// if running, restart the timer for whatever part of the new delay has not yet elapsed
		if (isRunning())
		{
			// Example: delay 5000, started 2000 ms ago, so the timer restarts for 3000; if already
			// past, it fires after 1 ms.
			long newDelay = Math.max(this.delay - (KosUtil.currentMonoMs() - startTimeMono), 1);
			startTimer(newDelay);
		}

		return this;
	}

	/**
	 * Get the lower end of the random delay that will be added when starting the timer.
	 * 1 means do not add randomness.
	 * .9 means adjusted delay will range from 0.9 to 1.0
	 * -1 means adjusted delay will range from 0 to 1.0
	 */
	public double getMinVariance()
	{
		return minVariance;
	}

	/**
	 * Set the lower end of the random delay that will be added when starting the timer.
	 * 1 means do not add randomness.
	 * .9 means adjusted delay will range from 0.9 to 1.0
	 * -1 means adjusted delay will range from 0 to 1.0
	 */
	public AdjustableCallback setMinVariance(double minVariance)
	{
		this.minVariance = minVariance;
		return this;
	}

	/**
	 * Get the upper end of the random delay that will be added when starting the timer.
	 * 1 means do not add randomness.
	 * 1.1 means adjusted delay will range from 1.0 to 1.1
	 */
	public double getMaxVariance()
	{
		return maxVariance;
	}

	/**
	 * Set the upper end of the random delay that will be added when starting the timer.
	 * 1 means do not add randomness.
	 * 1.1 means adjusted delay will range from 1.0 to 1.1
	 */
	public AdjustableCallback setMaxVariance(double maxVariance)
	{
		this.maxVariance = maxVariance;
		return this;
	}

	public synchronized AdjustableCallback setAbsDelay(int delay)
	{
		this.delay = Math.max(delay, 1);

		// Uses the raw argument, so a zero or negative value reaches the scheduler unclamped while
		// the stored delay is at least 1.
		if (isRunning()) startTimer(delay); // dont care what delay has already elapsed but reset to delay length

		return this;
	}

	public synchronized AdjustableCallback setDayRelative(int secFromMidnight)
	{
		// First firing waits until the next occurrence; later recurrences use the one-day delay
		// set below.
		setAbsDelay((int)DayRelativeTime.getNextOccurrenceMs(secFromMidnight));
		delay = 86400000; // one day in ms
		return this;
	}

	public synchronized AdjustableCallback start()
	{
		// A running callback is left as is, so calling start twice does not reset its timing.
		if (isStopped())
		{
			recurringActive = recurring;
			startTimeMono = KosUtil.currentMonoMs();
			startTimer(delay);
		}

		return this;
	}

	public AdjustableCallback stop()
	{
		cancel();
		return this;
	}

	/**
	 * Forces one-shot mode; a null date or one not in the future leaves the timer untouched, and
	 * the result is always false. A date beyond the int range of the delay fires after
	 * Integer.MAX_VALUE ms.
	 */
	public boolean setDate(Date date)
	{
		setRecurring(false);

		if(date != null)
		{
			long delta = date.getTime() - System.currentTimeMillis();
			if(delta > 0) this.setAbsDelay((int)Math.min(delta, Integer.MAX_VALUE));
		}

		return false;
	}
}
