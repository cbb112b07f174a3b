/*
 * Opens files relative to one fixed directory as buffered streams, returning null when a file is
 * missing or unreadable.
 */
package com.jaltevel.kos.commons.util.resource;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class DirResourceLoader implements ResourceLoader {
  private File dir;

  public DirResourceLoader(File dir) {
    this.dir = dir;
  }

  @Override
  public InputStream getResource(String file) {
    try {
      // A name such as "a/b.txt" resolves under dir, and the caller must close the stream.
      return new BufferedInputStream(new FileInputStream(new File(dir, file)));
    }
    catch(Exception ex) {
      return null;
    }
  }
}
