package com.jaltevel.kos.commons.util.platform;

import java.nio.file.Path;

/**
 * An app on a platform. It is installed and keeps its data in the folder named after it in the
 * user's home, e.g. ~/kosStudio; both roots are given relative to the platform root.
 */
public class PlatformApp
{
  private final String name;
  private final Platform platform;

  PlatformApp(String name, Platform platform)
  {
    this.name = name;
    this.platform = platform;
  }

  public Platform getPlatform()
  {
    return platform;
  }

  public String getInstallRoot()
  {
    return getDataRoot();
  }

  public String getDataRoot()
  {
    Path home = platform.getHome();
    // Relativizing against the root drops it: home "/home/u" with name "kosStudio" gives
    // "home/u/kosStudio".
    return home.getRoot().relativize(home.resolve(name)).toString();
  }
}
