package com.jaltevel.kos.commons.util.misc;

/**
 * A file or zip entry name with "/" separators, and questions about it.
 */
public class FileNameUtil
{
  private final String name;

  private FileNameUtil(String name)
  {
    // Backslashes become "/" here, once, so every query below only has to look for '/'.
    this.name = fixFileSeparators(name);
  }

  public static FileNameUtil of(String name)
  {
    return new FileNameUtil(name);
  }

  /**
   * The name with "/" separators.
   */
  public String get()
  {
    return name;
  }

  /**
   * The last segment of the name, without any trailing slash.
   */
  public String getFileName()
  {
    String str = removeTrailingSlash(name);
    // With no slash lastIndexOf gives -1, so +1 keeps the whole string: "a.txt" stays "a.txt", and
    // "x/b/" gives "b".
    return str.substring(str.lastIndexOf('/') + 1);
  }

  public boolean isDirectory()
  {
    return name.endsWith("/");
  }

  /**
   * True for the root itself: "", "/" or "./".
   */
  public boolean isRootDir()
  {
    return name.isEmpty() || name.equals("/") || name.equals("./");
  }

  /**
   * True for metadata macOS adds: anything under "__MACOSX/", ".DS_Store" and "._" files.
   */
  public boolean isMacOsJunk()
  {
    String fileName = getFileName();
    // "__MACOSX/" matches at the start or after a slash, so "x/__MACOSX/y" counts but
    // "my__MACOSX/y" does not.
    return name.startsWith("__MACOSX/") || name.contains("/__MACOSX/") || fileName.equals(".DS_Store")
        || fileName.startsWith("._");
  }

  public static String fixFileSeparators(String path)
  {
    return path.replace('\\', '/');
  }

  public static String removeTrailingSlash(String path)
  {
    return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
  }
}
