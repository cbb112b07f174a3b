package com.jaltevel.kos.commons.util.keys;

import java.security.PrivateKey;
import java.security.cert.CertPath;

/**
 * A signing key with the certificate path that vouches for it; the first certificate is the
 * leaf that holds the matching public key.
 */
public interface KeySet
{
  public PrivateKey getPrivateKey();

  public CertPath getCertPath();
}
