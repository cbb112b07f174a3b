package com.jaltevel.kos.commons.util.misc;

import com.jaltevel.kos.commons.util.Mode;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/**
 * Reads and checks the certificate path that signs a KAB or a keyset.
 * <p>
 * Design: the first certificate of the path is the leaf. Its subject DN carries three plain
 * attributes: O is the vendor authority, OU the manufacturer authority (optional), and L the
 * {@link Mode} name, e.g. "CN=kos developer, O=keys.kos, OU=dev.kos, L=DEVELOPMENT". Each
 * certificate must be signed by the next one and the last one by itself; no root is pinned here,
 * so callers check the vendor authority they require.
 */
public final class CertUtil
{
  private CertUtil()
  {
  }

  public static X509Certificate getLeafCert(CertPath certPath)
  {
    return (X509Certificate)certPath.getCertificates().get(0);
  }

  /**
   * The O attribute of the leaf subject, or null when absent.
   */
  public static String getVendorAuthority(CertPath certPath)
  {
    return getSubjectAttribute(certPath, "O");
  }

  /**
   * The OU attribute of the leaf subject, or null when absent.
   */
  public static String getMfgAuthority(CertPath certPath)
  {
    return getSubjectAttribute(certPath, "OU");
  }

  /**
   * The mode named by the L attribute of the leaf subject, or null when absent or not a mode.
   */
  public static Mode getMode(CertPath certPath)
  {
    String mode = getSubjectAttribute(certPath, "L");
    try
    {
      return mode != null ? Mode.valueOf(mode) : null;
    }
    catch (IllegalArgumentException ex)
    {
      return null;
    }
  }

  /**
   * Checks that each certificate is signed by the next one and the last one by itself.
   */
  public static void verify(CertPath certPath) throws IOException
  {
    List<? extends Certificate> certs = certPath.getCertificates();
    try
    {
      for (int i = 0; i < certs.size(); i++)
      {
        certs.get(i).verify(certs.get(Math.min(i + 1, certs.size() - 1)).getPublicKey());
      }
    }
    catch (GeneralSecurityException ex)
    {
      throw new IOException("Certificate path failed to verify", ex);
    }
  }

  /**
   * Checks that every certificate is valid now; an expired or not yet valid one throws.
   */
  public static void verifyDates(CertPath certPath) throws IOException
  {
    try
    {
      for (Certificate cert : certPath.getCertificates())
      {
        ((X509Certificate)cert).checkValidity();
      }
    }
    catch (GeneralSecurityException ex)
    {
      throw new IOException("Certificate is not valid now", ex);
    }
  }

  private static String getSubjectAttribute(CertPath certPath, String type)
  {
    try
    {
      for (Rdn rdn : new LdapName(getLeafCert(certPath).getSubjectX500Principal().getName()).getRdns())
      {
        Attribute attr = rdn.toAttributes().get(type);
        if (attr != null)
          return attr.get().toString();
      }
      return null;
    }
    catch (NamingException ex)
    {
      throw new IllegalArgumentException("Bad certificate subject", ex);
    }
  }
}
