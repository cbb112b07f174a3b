/*
 * Contract for opening a named resource as a stream, null when absent.
 */
package com.jaltevel.kos.commons.util.resource;

import java.io.InputStream;

public interface ResourceLoader {
  public InputStream getResource(String file);
}
