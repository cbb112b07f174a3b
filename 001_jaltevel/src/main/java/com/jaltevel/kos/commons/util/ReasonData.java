package com.jaltevel.kos.commons.util;

import com.jaltevel.kos.commons.util.json.JsonViewWrapper;

/**
 * Data that goes with a reason; it is written to JSON with its own view, as JsonViewWrapper does.
 */
public class ReasonData extends JsonViewWrapper
{
  public ReasonData(Object data, Class<?> view)
  {
    super(data, view);
  }
}
