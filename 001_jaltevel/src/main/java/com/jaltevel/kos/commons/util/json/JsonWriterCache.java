/*
 * Hands out Jackson writers by view class from the shared KosUtil mapper. Each view's writer is
 * built on first request and reused after that, and a null view gets one plain writer built in the
 * constructor.
 */
package com.jaltevel.kos.commons.util.json;

import com.fasterxml.jackson.databind.ObjectWriter;
import com.jaltevel.kos.commons.util.KosUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JsonWriterCache
{
	// Writers per view, created on demand; concurrent since lookups may
	// come from multiple threads.
	private final Map<Class<?>, ObjectWriter> writers = new ConcurrentHashMap<>();
	private final ObjectWriter plainWriter;

	public JsonWriterCache()
	{
		plainWriter = KosUtil.getMapper().writer();
	}

	public ObjectWriter getWriter(final Class<?> view)
	{
		if(view == null)
		{
			return plainWriter;
		}

		ObjectWriter writer = writers.get(view);

		// Two threads that miss at the same time may each build a writer and put it; the later put
		// stays in the map, and each caller gets a writer for that view.
		if(writer == null)
		{
			writer = KosUtil.getMapper().writerWithView(view);
			writers.put(view, writer);
		}

		return writer;
	}
}
