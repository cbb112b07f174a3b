package com.jaltevel.kos.commons.util;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Map from a key to a list of values.
 */
public class MultiValueMap<K, V> extends LinkedHashMap<K, List<V>>
{
}
