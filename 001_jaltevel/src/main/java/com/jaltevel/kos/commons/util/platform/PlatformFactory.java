package com.jaltevel.kos.commons.util.platform;

/**
 * Gives the platform of this process and the apps on it.
 */
public class PlatformFactory
{
  private static final PlatformFactory instance = new PlatformFactory();

  /**
   * Built once with the factory, so every app shares one Platform and one os.name check.
   */
  private final Platform platform = new Platform();

  private PlatformFactory()
  {
  }

  public static PlatformFactory getInstance()
  {
    return instance;
  }

  public PlatformApp getApp(String name)
  {
    return new PlatformApp(name, platform);
  }
}
