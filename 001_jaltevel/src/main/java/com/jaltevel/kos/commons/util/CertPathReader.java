/*
 * Reads one or more X.509 certificates from a file, a classpath resource or a stream and assembles
 * them into a CertPath in the order they appear. Each entry point funnels into fromInputStream,
 * which wraps every failure in an IOException and hands the stream to StreamUtil.close on every
 * outcome.
 */
package com.jaltevel.kos.commons.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CertPathReader
{
  public CertPath fromFile(File certFile) throws IOException
  {
    // A missing file fails here before any stream is opened.
    if (!certFile.exists())
      throw new IOException("Cert file not found: " + certFile);
    
    return fromInputStream(new BufferedInputStream(new FileInputStream(certFile)));
  }
  
  
  public CertPath fromResource(String resource) throws IOException
  {
    // A missing resource yields a null stream, which fromInputStream rejects with an IOException.
    return fromInputStream(this.getClass().getClassLoader().getResourceAsStream(resource));
  }
  
  
  public CertPath fromInputStream(InputStream is) throws IOException
  {
    try
    {
      if (is == null)
        throw new IOException("Failed to load cert path because input stream is null");
      
      CertificateFactory cf = CertificateFactory.getInstance("X.509");
      
      // The factory reads every certificate in the stream, so a PEM or DER bundle becomes a
      // multi-entry chain.
      Collection<? extends Certificate> certChain = cf.generateCertificates(is);
      List<X509Certificate> certs = new ArrayList<>();
      for (Certificate cert : certChain)
      {
        certs.add((X509Certificate)cert);
      }
      
      return cf.generateCertPath(certs);
    }
    catch (Exception ex)
    {
      // The null-stream IOException is wrapped as well, so callers always see this message with
      // the cause attached.
      throw new IOException("Failed to load cert path", ex);
    }
    finally
    {
      // fromInputStream owns the stream it is given, including the one fromFile opens, so callers
      // must not reuse it afterwards.
      StreamUtil.close(is);
    }
  }
  
}
