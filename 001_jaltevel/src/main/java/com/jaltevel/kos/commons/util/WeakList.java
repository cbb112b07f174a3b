/*
 * Keeps elements through weak references, so the list never holds them alive. Each walk locks the
 * synchronized backing list and purges entries whose referent was collected, and getList copies
 * the survivors into a new list.
 */
package com.jaltevel.kos.commons.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class WeakList<T>
{
	protected List<Ref<T>> inner;
	
	public WeakList() 
	{
		inner = Collections.synchronizedList(new ArrayList<>());
	}
	
	public WeakList(Collection<T> objs) 
	{
		this();
		addAll(objs);
	}

	public void addAll(Collection<T> objs) 
	{
		if(objs !=null)
		{
			for(T obj : objs)
				add(obj);
		}
	}

	public void add(T obj) 
	{
		// Nulls are skipped, so a null referent later means the reference was cleared.
		if(obj != null) inner.add(new Ref<>(obj));
	}
	
	public void remove(T obj) 
	{
		synchronized (inner)
		{
			Iterator<Ref<T>> iter = inner.iterator();
			while(iter.hasNext())
			{
				T val = iter.next().get();
				// Matches by identity, not equals, and every entry holding that instance is
				// removed.
				if (val == null || val == obj) iter.remove();
			}
		}
	}

	public List<T> getList() 
	{
		return getList(null);
	}

	public List<T> getList(Class<? extends T> clazz) 
	{
		ArrayList<T> list = new ArrayList<T>(inner.size());
		synchronized (inner)
		{
			Iterator<Ref<T>> iter = inner.iterator();
			while(iter.hasNext())
			{
				Ref<T> ref = iter.next();
				T obj = ref.get();
				if (obj != null)
				{
					// A null class keeps every live element.
					if (clazz == null || clazz.isInstance(obj))
					{
						list.add(obj);
					}
				}
				else
				{
					iter.remove();
				}
			}
		}
		return list;
	}

	class Ref<V> extends WeakReference<T>
	{
		Ref(T obj)
		{
			super(obj);
		}
	}
}
