package com.jaltevel.kos.commons.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * Loads an RSA public key in X.509 (SubjectPublicKeyInfo) form, either DER or PEM
 * ("-----BEGIN PUBLIC KEY-----").
 */
public class PublicKeyReader
{
  public PublicKey fromFile(File keyFile) throws IOException
  {
    // Every failure, a missing file included, comes out as an IOException.
    try
    {
      byte[] bytes = Files.readAllBytes(keyFile.toPath());
      String text = new String(bytes, StandardCharsets.US_ASCII);
      if (text.contains("-----BEGIN"))
        bytes = Base64.getMimeDecoder().decode(text.replaceAll("-----[^-]*-----", ""));
      
      return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
    }
    catch (Exception ex)
    {
      throw new IOException("Failed to load public key: " + keyFile, ex);
    }
  }
}
