/*
 * Wraps an OutputStream and writes multi-byte numbers in the byte order fixed at construction,
 * while counting every byte it sends so size() reports the bytes written. Multi-byte writes share
 * an eight-byte scratch buffer filled for the chosen order and passed to the inner stream in one
 * call. String helpers produce fixed-width, zero-terminated and length-prefixed forms. The inner
 * stream can be swapped without resetting the count.
 */
package com.jaltevel.kos.commons.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public class ByteOrderOutputStream extends FilterOutputStream implements ByteOrderOutput
{
  /**
   * Any order other than LITTLE_ENDIAN is written big-endian.
   */
  private final ByteOrder endian;
  /**
   * Shared scratch buffer sized for a long, so concurrent writers on one instance would overwrite
   * each other's bytes.
   */
  private final byte writeBuffer[];
  /**
   * Bytes written through this wrapper, including ones sent to earlier inner streams.
   */
  private int count;
  
  
  public ByteOrderOutputStream(ByteOrder endian, OutputStream out)
  {
    super(out);
    this.endian = endian;
    writeBuffer = new byte[8];
  }
  
  public OutputStream getInnerStream()
  {
    return out;
  }
  
  public void setInnerStream(OutputStream out)
  {
    this.out = out;
  }
  
  @Override
  public void write(int b) throws IOException
  {
    out.write(b);
    count++;
  }
  
  /**
   * Passing the block through directly counts it once; FilterOutputStream.write(byte[]) routes
   * here, so plain array writes are counted too.
   */
  @Override
  public void write(byte[] b, int off, int len) throws IOException
  {
    out.write(b, off, len);
    count += len;
  }
  
  @Override
  public void flush() throws IOException
  {
    out.flush();
  }
  
  @Override
  public void writeBoolean(boolean v) throws IOException
  {
    out.write(v ? 1 : 0);
    count++;
  }
  
  @Override
  public void writeByte(int v) throws IOException
  {
    out.write(v);
    count++;
  }
  
  @Override
  public void writeShort(int v) throws IOException
  {
    // Only the low 16 bits are written: 0x1234 becomes 34 12 little-endian or 12 34 big-endian.
    if (endian == ByteOrder.LITTLE_ENDIAN)
    {
      writeBuffer[0] = (byte)(v >>> 0);
      writeBuffer[1] = (byte)(v >>> 8);
    }
    else
    {
      writeBuffer[0] = (byte)(v >>> 8);
      writeBuffer[1] = (byte)(v >>> 0);
    }
    out.write(writeBuffer, 0, 2);
    count += 2;
  }
  
  @Override
  public void writeInt(int v) throws IOException
  {
    if (endian == ByteOrder.LITTLE_ENDIAN)
    {
      writeBuffer[0] = (byte)(v >>> 0);
      writeBuffer[1] = (byte)(v >>> 8);
      writeBuffer[2] = (byte)(v >>> 16);
      writeBuffer[3] = (byte)(v >>> 24);
    }
    else
    {
      writeBuffer[0] = (byte)(v >>> 24);
      writeBuffer[1] = (byte)(v >>> 16);
      writeBuffer[2] = (byte)(v >>> 8);
      writeBuffer[3] = (byte)(v >>> 0);
    }
    out.write(writeBuffer, 0, 4);
    count += 4;
  }
  
  @Override
  public void writeInt24(int v) throws IOException
  {
    // Only the low 24 bits are written; the top byte of v is dropped.
    if (endian == ByteOrder.LITTLE_ENDIAN)
    {
      writeBuffer[0] = (byte)(v >>> 0);
      writeBuffer[1] = (byte)(v >>> 8);
      writeBuffer[2] = (byte)(v >>> 16);
    }
    else
    {
      writeBuffer[0] = (byte)(v >>> 16);
      writeBuffer[1] = (byte)(v >>> 8);
      writeBuffer[2] = (byte)(v >>> 0);
    }
    out.write(writeBuffer, 0, 3);
    count += 3;
  }
  
  @Override
  public void writeLong(long v) throws IOException
  {
    if (endian == ByteOrder.LITTLE_ENDIAN)
    {
      writeBuffer[0] = (byte)(v >>> 0);
      writeBuffer[1] = (byte)(v >>> 8);
      writeBuffer[2] = (byte)(v >>> 16);
      writeBuffer[3] = (byte)(v >>> 24);
      writeBuffer[4] = (byte)(v >>> 32);
      writeBuffer[5] = (byte)(v >>> 40);
      writeBuffer[6] = (byte)(v >>> 48);
      writeBuffer[7] = (byte)(v >>> 56);
    }
    else
    {
      writeBuffer[0] = (byte)(v >>> 56);
      writeBuffer[1] = (byte)(v >>> 48);
      writeBuffer[2] = (byte)(v >>> 40);
      writeBuffer[3] = (byte)(v >>> 32);
      writeBuffer[4] = (byte)(v >>> 24);
      writeBuffer[5] = (byte)(v >>> 16);
      writeBuffer[6] = (byte)(v >>> 8);
      writeBuffer[7] = (byte)(v >>> 0);
    }
    out.write(writeBuffer, 0, 8);
    count += 8;
  }
  
  @Override
  public void writeFloat(float v) throws IOException
  {
    // Floats and doubles go through their IEEE bit patterns so they follow the same byte order as
    // ints and longs.
    writeInt(Float.floatToIntBits(v));
  }
  
  @Override
  public void writeDouble(double v) throws IOException
  {
    writeLong(Double.doubleToLongBits(v));
  }
  
  @Override
  public void writeCString(String str, int maxLen) throws IOException
  {
    if (str == null)
      str = "";
    int len = str.length();
    // At least one byte must remain for the zero terminator, so "abc" needs maxLen of 4 or more.
    if (len + 1 > maxLen)
    {
      throw new RuntimeException("String + terminator exceeds maxLen");
    }
    // Always writes exactly maxLen bytes, each char as its low 8 bits: "ab" with maxLen 4 gives
    // 'a', 'b', 0, 0.
    for (int i = 0; i < maxLen; i++)
    {
      if (i < len)
        writeByte(str.charAt(i));
      else
        writeByte(0);
    }
  }
  
  @Override
  public void writeCString(String str, int maxLen, byte pad) throws IOException
  {
    if (str == null)
      str = "";
    int len = str.length();
    // No terminator is required here, so a string of exactly maxLen is written without any pad
    // byte.
    if (len > maxLen)
    {
      throw new RuntimeException("String exceeds maxLen");
    }
    for (int i = 0; i < maxLen; i++)
    {
      if (i < len)
        writeByte(str.charAt(i));
      else
        writeByte(pad);
    }
  }
  
  @Override
  public void writeCString(String str) throws IOException
  {
    if (str == null)
      str = "";
    // Writes length + 1 bytes, with the trailing zero marking the end.
    for (int i = 0; i < str.length(); i++)
    {
      writeByte(str.charAt(i));
    }
    writeByte(0);
  }
  
  @Override
  public void writeStringWithLen(String str) throws IOException
  {
    if (str == null)
      str = "";
    // getBytes uses the platform default charset, and the prefix counts encoded bytes, not chars.
    byte[] bytes = str.getBytes();
    writeShort(bytes.length);
    write(bytes);
  }
  
  @Override
  public void writeShortStringWithLen(String str) throws IOException
  {
    if (str == null)
      str = "";
    byte[] bytes = str.getBytes();
    if (bytes.length > 255)
    {
      throw new IOException("String is too long to write");
    }
    write(bytes.length);
    write(bytes);
  }
  
  @Override
  public void writeShortStringWithLen(String str, int maxChars) throws IOException
  {
    if (str == null)
      str = "";
    // Truncation is by chars before encoding, so multi-byte characters can still push the result
    // past 255 bytes.
    if (str.length() > maxChars)
      str = str.substring(0, maxChars);
    byte[] bytes = str.getBytes();
    if (bytes.length > 255)
    {
      throw new IOException("String is too long to write");
    }
    write(bytes.length);
    write(bytes);
  }
  
  @Override
  public void write(byte[] b, int len) throws IOException
  {
    // Pads b with zeros up to len: a 3-byte array with len 5 writes 3 bytes then 2 zeros, and
    // count grows by 5.
    int remaining = len - b.length;
    if (remaining < 0)
      throw new RuntimeException("Byte array is longer than pad length");
    write(b);
    for (int i = 0; i < remaining; i++)
    {
      out.write(0);
    }
    // The zeros bypass write(int), so the count for them is added here.
    count += remaining;
  }
  
  public int size()
  {
    return count;
  }
  
}
