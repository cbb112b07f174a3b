package com.jaltevel.kos.commons.util;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * List of listeners that may be added or removed while it is being iterated.
 */
public class ListenerList<T> extends CopyOnWriteArrayList<T>
{
}
