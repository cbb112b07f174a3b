/*
 * Opens a file by absolute or working-directory path as a buffered stream, returning null instead
 * of throwing when it cannot open.
 */
package com.jaltevel.kos.commons.util.resource;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileResourceLoader implements ResourceLoader {
  @Override
  public InputStream getResource(String file) {
    try {
      return new BufferedInputStream(new FileInputStream(new File(file)));
    }
    catch(Exception ex) {
      return null;
    }
  }
}
