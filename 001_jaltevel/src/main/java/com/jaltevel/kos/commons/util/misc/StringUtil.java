package com.jaltevel.kos.commons.util.misc;

import java.util.regex.Pattern;

/**
 * Null-safe string helpers.
 */
public final class StringUtil
{
  private StringUtil()
  {
  }

  /**
   * Returns "" for null, otherwise the string itself.
   */
  public static String notNull(String str)
  {
    return str != null ? str : "";
  }

  /**
   * Length of the string, 0 for null.
   */
  public static int length(String str)
  {
    return str != null ? str.length() : 0;
  }

  /**
   * True if the string holds anything other than whitespace.
   */
  public static boolean hasValue(String str)
  {
    return str != null && !str.isBlank();
  }

  /**
   * Splits at each literal separator, keeping empty fields, so "644:::*.sh" gives four fields.
   */
  public static String[] split(String str, String separator)
  {
    // Pattern.quote makes "." or "|" match literally, and limit -1 keeps the trailing empty fields
    // that split would otherwise drop.
    return str.split(Pattern.quote(separator), -1);
  }

  /**
   * Parent directory of a "/" path, with a trailing slash: "/a/b/c" and "/a/b/c/" give "/a/b/",
   * "/a" gives "/", and "/" gives null.
   */
  public static String calcParentDir(String path)
  {
    // Only one trailing slash is stripped, so "/a/b//" gives "/a/b/". A name with no slash, such
    // as "a", gives null.
    String str = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    int idx = str.lastIndexOf('/');
    return idx < 0 ? null : str.substring(0, idx + 1);
  }
}
