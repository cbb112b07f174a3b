package com.jaltevel.kos.commons.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

/**
 * Loads an RSA private key in PKCS#8 form, either DER or PEM ("-----BEGIN PRIVATE KEY-----").
 */
public class PrivateKeyReader
{
  public PrivateKey fromFile(File keyFile) throws IOException
  {
    // The stream is closed by fromInputStream.
    return fromInputStream(new BufferedInputStream(new FileInputStream(keyFile)));
  }
  
  
  public PrivateKey fromInputStream(InputStream is) throws IOException
  {
    // Every failure comes out as an IOException. The stream is closed in all cases.
    try
    {
      if (is == null)
        throw new IOException("Failed to load private key because input stream is null");
      
      byte[] bytes = is.readAllBytes();
      String text = new String(bytes, StandardCharsets.US_ASCII);
      if (text.contains("-----BEGIN"))
        bytes = Base64.getMimeDecoder().decode(text.replaceAll("-----[^-]*-----", ""));
      
      return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(bytes));
    }
    catch (Exception ex)
    {
      throw new IOException("Failed to load private key", ex);
    }
    finally
    {
      StreamUtil.close(is);
    }
  }
}
