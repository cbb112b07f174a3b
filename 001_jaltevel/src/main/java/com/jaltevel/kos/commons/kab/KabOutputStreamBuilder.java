/*
 * Collects the arguments for a KabOutputStream and creates it in build, either on a stream the
 * caller supplies or on a buffered file stream it opens itself. build then applies the optional
 * encryption key; if construction or that step fails, a stream the builder opened is closed before
 * the exception is rethrown, while a caller's stream is left open.
 */
package com.jaltevel.kos.commons.kab;

import com.jaltevel.kos.commons.util.StreamUtil;
import com.jaltevel.kos.commons.util.keys.KeySet;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.PrivateKey;

public class KabOutputStreamBuilder {

  /**
   * Either this or outputFile; build also stores here the stream it opens for a file.
   */
  private OutputStream outputStream;

  private File outputFile;

  private String identifier;

  private String type;

  private String tag;

  private String name;

  private String version;

  private KeySet keySet;

  private KabAccessProvider accessProvider;

  /**
   * Passed to setEncryptionKey; null means no encryption.
   */
  private PrivateKey privateKey;

  /**
   * Only one of outputFile and outputStream may be set; because build keeps the file stream in
   * outputStream, a builder with an output file can build once, and a second call fails this
   * check.
   */
  public KabOutputStream build() throws IOException {
    if (outputFile != null && outputStream != null) {
      throw new IOException("Cannot set outputFile and outputStream");
    }

    if (outputFile != null) {
      outputStream = new BufferedOutputStream(new FileOutputStream(
              outputFile));
    }

    KabOutputStream kos;
    try {
      kos = new KabOutputStream(outputStream, identifier, type, tag, name, version,
              keySet, accessProvider);

      // A null privateKey leaves the stream unencrypted.
      kos.setEncryptionKey(privateKey);
    } catch (IOException | RuntimeException ex) {
      // The stream opened here for the output file is closed again.
      if (outputFile != null) {
        StreamUtil.close(outputStream);
      }
      throw ex;
    }

    return kos;
  }

  public KabOutputStreamBuilder setOutputStream(OutputStream outputStream) {
    this.outputStream = outputStream;
    return this;
  }

  public KabOutputStreamBuilder setOutputFile(File outputFile) {
    this.outputFile = outputFile;
    return this;
  }

  public KabOutputStreamBuilder setType(String type) {
    this.type = type;
    return this;
  }

  public KabOutputStreamBuilder setTag(String tag) {
    this.tag = tag;
    return this;
  }

  public KabOutputStreamBuilder setName(String name) {
    this.name = name;
    return this;
  }

  public KabOutputStreamBuilder setVersion(String version) {
    this.version = version;
    return this;
  }

  public KabOutputStreamBuilder setKeySet(KeySet keySet) {
    this.keySet = keySet;
    return this;
  }

  public KabOutputStreamBuilder setAccessProvider(KabAccessProvider accessProvider) {
    this.accessProvider = accessProvider;
    return this;
  }

  public KabOutputStreamBuilder setPrivateKey(PrivateKey privateKey) {
    this.privateKey = privateKey;
    return this;
  }

  public OutputStream getOutputStream() {
    return outputStream;
  }

  public File getOutputFile() {
    return outputFile;
  }

  public String getIdentifier() {
    return identifier;
  }

  public String getType() {
    return type;
  }

  public String getTag() {
    return tag;
  }

  public String getName() {
    return name;
  }

  public String getVersion() {
    return version;
  }

  public KeySet getKeySet() {
    return keySet;
  }

  public KabAccessProvider getAccessProvider() {
    return accessProvider;
  }

  public PrivateKey getPrivateKey() {
    return privateKey;
  }

  public KabOutputStreamBuilder setIdentifier(final String identifier) {
    this.identifier = identifier;
    return this;
  }

}
