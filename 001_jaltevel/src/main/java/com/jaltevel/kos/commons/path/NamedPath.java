/*
 * Pairs a name with a File that is resolved against a base NamedPath when one is given, otherwise
 * built directly from the path string, and lets callers resolve child paths under it.
 */
package com.jaltevel.kos.commons.path;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaltevel.kos.commons.util.misc.ToStringBuilder;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NamedPath
{
  private static final Logger log = LoggerFactory.getLogger(NamedPath.class);
  
  private String name;
  private File file;
  
  protected NamedPath(String name, String path, NamedPath base)
  {
    this.name = name;
    // The base takes precedence over path; with neither base nor path, file stays null.
    if (base != null)
      this.file = base.getFile(path);
    else if (path != null)
      this.file = new File(path);
    
    // A relative result is only logged, not rejected, so it keeps resolving against the process
    // working directory.
    if (file != null && !file.isAbsolute())
      log.warn("Named file isn't absolute: {}", this);
  }

  public String getName() { return name; }
  public File getFile() { return file; }
  
  @JsonIgnore
  public String getPath() { return file.getAbsolutePath(); }
  public String getPath(String childPath) { return getFile(childPath).getAbsolutePath(); }
  
  /**
   * Child paths are resolved with the File(parent, child) constructor, so "logs/a.txt" under /srv
   * becomes /srv/logs/a.txt.
   */
  public File getFile(String childPath) { return new File(file, childPath); }  
  
  @Override
  public String toString()
  {
    return new ToStringBuilder(this)
    .append("name", name)
    .append("file", file)
    .toString();
  }
}
