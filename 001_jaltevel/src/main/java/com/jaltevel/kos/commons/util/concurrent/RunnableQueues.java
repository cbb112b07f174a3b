/*
 * Runs tasks grouped by key, so each group executes one task at a time in insertion order,
 * alongside ungrouped pool tasks. Any thread calling run claims a free queue by setting its lock,
 * drains it and releases it, then takes one pool task. It loops until no free queue or pool task
 * is left. Empty queues are dropped on release.
 */
package com.jaltevel.kos.commons.util.concurrent;

import com.jaltevel.kos.commons.util.KosUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.Semaphore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RunnableQueues implements Runnable
{
	private static final Logger log = LoggerFactory.getLogger(RunnableQueues.class);

	private Map<Object, RunQueue> queues = new ConcurrentHashMap<>();
	private LinkedBlockingDeque<Runnable> pool = new LinkedBlockingDeque<>();

	public RunnableQueues()
	{
	}

	public RunnableQueues addToQueue(Object queueKey, Runnable runnable)
	{
		if (queueKey != null)
		{
			// Lookup, creation and add share the lock used by run's release, so a task cannot land
			// in a queue after that queue has been removed.
			synchronized (queues)
			{
				RunQueue queue = queues.get(queueKey);
				if (queue == null)
				{
					queue = new RunQueue(queueKey);
					queues.put(queueKey, queue);
				}
				queue.runnables.add(runnable);
			}
		}
		else
			addToPool(runnable);

		return this;
	}

	public RunnableQueues addToPool(Runnable runnable)
	{
		pool.add(runnable);
		return this;
	}

	@Override
	public void run()
	{
		Runnable runnable;
		RunQueue queue;
		do
		{
			queue = null;
			synchronized (queues)
			{
				for (RunQueue c : queues.values())
				{
					if (c.lock == null)
					{
						// The lock field marks ownership, and queues claimed by other threads are
						// skipped, so no key runs on two threads at once.
						c.lock = Thread.currentThread();
						queue = c;
						break;
					}
				}
			}
			if (queue != null)
			{
				while (!queue.runnables.isEmpty())
				{
					try
					{
						runnable = queue.runnables.remove(0);
						runnable.run();
					}
					catch (Exception ex)
					{
						log.error("Error in queue: {}", queue, ex);
					}
				}

				synchronized (queues)
				{
					queue.lock = null;
					if (queue.runnables.isEmpty())
						queues.remove(queue.key);
				}
			}

			runnable = pool.poll();
			if (runnable != null)
			{
				try
				{
					runnable.run();
				}
				catch (Exception ex)
				{
					log.error("Error in pool", ex);
				}
			}

		} while (queue != null || !pool.isEmpty());
	}

	/**
	 * Blocks until the queue is complete.
	 * @param queueKey
	 */
	public void waitForQueue(Object queueKey)
	{
		Semaphore sem = new Semaphore(0);
		// The marker runs after every task already queued under this key, even when another thread
		// drains that queue.
		addToQueue(queueKey, () -> sem.release());
		this.run();
		try
		{
			sem.acquire();
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	public void schedule()
	{
		KosUtil.execute(this);
	}

	private class RunQueue
	{
		private Object key;
		private Thread lock;
		private List<Runnable> runnables;

		RunQueue(Object queueKey)
		{
			key = queueKey;
			runnables = Collections.synchronizedList(new ArrayList<>());
		}
	}
}
