/*
 * Keeps a registry of NamedPaths keyed by name, starting with a "root" entry, where each path is
 * built from an optional base or replaced outright by an override from the supplied
 * NamedPathOverrides. The Enum overloads delegate using the constant's name(), so enum and string
 * keys share one namespace. Lookups through getFile throw for unknown names while getPath returns
 * null, and mkdirs creates a resolved directory only when it is missing.
 */
package com.jaltevel.kos.commons.path;

import java.io.File;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PathMgr
{
  private static final Logger log = LoggerFactory.getLogger(PathMgr.class);

  public static final String ROOT = "root";
  
  /**
   * Concurrent map so lookups can run while other threads register paths.
   */
  private final Map<String, NamedPath> namedPaths;
  private final NamedPathOverrides overrides;
  private final File userDir;
  
  /**
   * Root is added in the constructor before this flag can be set, so its creation is never logged.
   */
  private boolean enableLogging;
  
  
  public PathMgr(String rootPath, NamedPathOverrides overrides)
  {
    this.overrides = overrides;
    namedPaths = new ConcurrentHashMap<>();
    
    // register the root path
    addPath(ROOT, (NamedPath)null, rootPath);
    
    userDir = new File(System.getProperty("user.home"));
  }
  
  public void enableLogging()
  {
    enableLogging = true;
  }
  
  public NamedPath addPath(String name, NamedPath base, String path)
  {
    // Names are unique: re-adding any name, including root, throws rather than replacing the
    // entry.
    if (namedPaths.containsKey(name))
      throw new IllegalArgumentException("Duplicate path name: " + name);
    
    // An override is looked up by name and, when present, ignores both base and path, so the entry
    // is built from the override string alone.
    String overridePath = overrides != null ? overrides.getOverride(name) : null;
    
    NamedPath pe;
    if (overridePath != null)
    {
      // override this path
      pe = new NamedPath(name, overridePath, null);
      if (enableLogging) log.info("Override named path: {}", pe);
    }
    else
    {
      // construct the named path like normal
      pe = new NamedPath(name, path, base);
      if (enableLogging) log.info("Added named path: {}", pe);
    }
    
    namedPaths.put(name, pe);
    
    return pe;
  }
  
  public NamedPath addPath(Enum<?> name, NamedPath base, String path)
  {
    return addPath(name.name(), base, path);
  }

  public NamedPath addPath(String name, String baseName, String path)
  {
    // A named base must already be registered, so bases have to be added before the paths that
    // depend on them.
    NamedPath base = baseName != null ? namedPaths.get(baseName) : null;
    if (baseName != null && base == null)
      throw new IllegalArgumentException("Base path doesn't exist: " + baseName);
    
    return addPath(name, base, path);
  }
  
  public NamedPath addPath(Enum<?> name, String baseName, String path)
  {
    return addPath(name.name(), baseName, path);
  }

  public NamedPath addPath(Enum<?> name, Enum<?> baseName, String path)
  {
    return addPath(name.name(), baseName.name(), path);
  }
  
  public NamedPath getPath(String name)
  {
    return namedPaths.get(name);
  }
  
  public NamedPath getPath(Enum<?> name)
  {
    return getPath(name.name());
  }

  public File getFile(String name)
  {
    NamedPath pe = namedPaths.get(name);
    if (pe == null) throw new IllegalArgumentException("Unknown path name: " + name);
    return pe.getFile();
  }
  
  public File getFile(Enum<?> name)
  {
    return getFile(name.name());
  }

  public File getFile(String name, String path)
  {
    NamedPath pe = namedPaths.get(name);
    if (pe == null) throw new IllegalArgumentException("Unknown path name: " + name);
    return pe.getFile(path);
  }
  
  public File getFile(Enum<?> name, String path)
  {
    return getFile(name.name(), path);
  }
  
  public void mkdirs(String name) {
    // Unknown names throw from getFile before any directory work happens.
    File dir = getFile(name);
    if (!dir.exists())
      dir.mkdirs();
  }
  
  public void mkdirs(Enum<?> name) {
    mkdirs(name.name());
  }
  
  public void mkdirs(String name, String path) {
    File dir = getFile(name, path);
    if (!dir.exists())
      dir.mkdirs();
  }
  
  public void mkdirs(Enum<?> name, String path) {
    mkdirs(name.name(), path);
  }
  
  public File getUserFile(String path)
  {
    return new File(userDir, path);
  }
  
  /**
   * Returns the map's live values view, which reflects later additions.
   */
  public Collection<NamedPath> getNamedPaths()
  {
    return namedPaths.values();
  }

}
