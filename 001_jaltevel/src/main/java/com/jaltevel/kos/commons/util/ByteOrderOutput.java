/*
 * Writes primitives, padded or terminated strings and length-prefixed strings, leaving the byte
 * order to the implementation.
 */
package com.jaltevel.kos.commons.util;

import java.io.IOException;

public interface ByteOrderOutput
{
  void write(int v) throws IOException;
  void write(byte[] b) throws IOException;
  void write(byte[] b, int offset, int len) throws IOException;
  void writeBoolean(boolean v) throws IOException;
  void writeByte(int v) throws IOException;
  void writeShort(int v) throws IOException;
  void writeInt(int v) throws IOException;
  void writeInt24(int v) throws IOException;
  void writeLong(long v) throws IOException;
  void writeFloat(float v) throws IOException;
  void writeDouble(double v) throws IOException;
  /**
   * Fixed-width variants always emit maxLen bytes.
   */
  void writeCString(String str, int maxLen) throws IOException;
  void writeCString(String str, int maxLen, byte pad) throws IOException;
  void writeCString(String str) throws IOException;
  /**
   * The length prefix is a two-byte short.
   */
  void writeStringWithLen(String str) throws IOException;
  /**
   * The length prefix is a single byte, limiting the encoded string to 255 bytes.
   */
  void writeShortStringWithLen(String str) throws IOException;
  void writeShortStringWithLen(String str, int maxChars) throws IOException;
  /**
   * Writes the array and then zero bytes up to len.
   */
  void write(byte[] b, int len) throws IOException;
}
