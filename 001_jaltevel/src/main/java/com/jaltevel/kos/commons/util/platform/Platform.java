package com.jaltevel.kos.commons.util.platform;

import java.nio.file.Path;

/**
 * The operating system this process runs on.
 */
public class Platform
{
  public enum Type
  {
    LINUX,
    MAC,
    WINDOWS
  }

  private final Type type;

  public Platform()
  {
    String os = System.getProperty("os.name").toLowerCase();
    // os.name is lowercased first. Anything not starting with "windows" or "mac" counts as LINUX.
    type = os.startsWith("windows") ? Type.WINDOWS : os.startsWith("mac") ? Type.MAC : Type.LINUX;
  }

  public Type getType()
  {
    return type;
  }

  public String getArch()
  {
    return System.getProperty("os.arch");
  }

  /**
   * Extension of executable files: ".exe" on Windows, none elsewhere.
   */
  public String getBinExt()
  {
    return type == Type.WINDOWS ? ".exe" : "";
  }

  /**
   * The file system root that holds the user's home, e.g. "/" or "C:\"; app paths are relative
   * to it.
   */
  public String getRootPath()
  {
    return getHome().getRoot().toString();
  }

  Path getHome()
  {
    // toAbsolutePath resolves a relative user.home against the working directory, so getRoot gives
    // a root instead of null.
    return Path.of(System.getProperty("user.home")).toAbsolutePath();
  }
}
