package com.jaltevel.kos.commons.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes writes through, but close only flushes, so the inner stream stays open.
 */
public class NonClosingOutputStream extends FilterOutputStream
{
  public NonClosingOutputStream(OutputStream out)
  {
    super(out);
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException
  {
    out.write(b, off, len);
  }

  @Override
  public void close() throws IOException
  {
    flush();
  }
}
