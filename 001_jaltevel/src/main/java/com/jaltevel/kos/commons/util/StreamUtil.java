package com.jaltevel.kos.commons.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers: quiet close and copy.
 */
public final class StreamUtil
{
  private StreamUtil()
  {
  }

  /**
   * Closes the stream if not null, ignoring any failure.
   */
  public static void close(Closeable closeable)
  {
    if (closeable != null)
    {
      try
      {
        closeable.close();
      }
      catch (IOException ignored)
      {
      }
    }
  }

  /**
   * Copies all bytes of is to os, then closes each stream whose flag is set, even on failure.
   */
  public static void copy(InputStream is, OutputStream os, boolean closeInput, boolean closeOutput) throws IOException
  {
    try
    {
      is.transferTo(os);
    }
    finally
    {
      if (closeInput) close(is);
      if (closeOutput) close(os);
    }
  }
}
