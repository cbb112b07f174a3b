package com.jaltevel.kos.commons.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

/**
 * Feeds every byte written to a signature before passing it on to the inner stream.
 */
public class SignatureOutputStream extends FilterOutputStream
{
  private final Signature signature;

  public SignatureOutputStream(OutputStream out, Signature signature)
  {
    super(out);
    this.signature = signature;
  }

  @Override
  public void write(int b) throws IOException
  {
    write(new byte[] { (byte)b }, 0, 1);
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException
  {
    try
    {
      signature.update(b, off, len);
    }
    catch (SignatureException ex)
    {
      throw new IOException("Failed to update signature", ex);
    }
    out.write(b, off, len);
  }
}
