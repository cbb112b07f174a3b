package com.jaltevel.kos.commons.util.hash;

import java.util.HexFormat;

/**
 * Hash helpers.
 */
public final class Hasher
{
  private Hasher()
  {
  }

  /**
   * Lower case hex, two digits per byte.
   */
  public static String convertByteArrayToHexString(byte[] bytes)
  {
    return HexFormat.of().formatHex(bytes);
  }
}
