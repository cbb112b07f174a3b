package com.jaltevel.kos.commons.util;

import com.jaltevel.kos.commons.util.json.JsonViewWrapper;

import java.util.Map;

/**
 * Carries attributes for clients by name, each wrapped with the JSON view it is written with.
 */
public interface ClientAttributeAware
{
  Map<String, JsonViewWrapper> _getClientAttributeMap();
}
