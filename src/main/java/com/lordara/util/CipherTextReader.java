/*
 * Decodes cipher text made of two Base64 lines, an IV and then the encrypted content, into a
 * CipherData object. The static parse reads this text from a string, while read reads it from the
 * file at filePath. Both paths reject an IV that decodes to anything but 16 bytes, and both close
 * their reader in finally. With @SneakyThrows, an IOException escapes unchecked and undeclared.
 */
package com.lordara.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.Charset;

import lombok.SneakyThrows;

import org.apache.xerces.impl.dv.util.Base64;

final class CipherTextReader 
{ 
  /** Returns cipher data object (IV + encrypted content)
   * @param data Cipher text (IV separated from encrypted content by newline)
   * @return CipherData
   */
  @SneakyThrows
  public static CipherData parse(String data) 
  {
    // Declared outside try so that finally can close it even when decoding throws.
    BufferedReader reader = null;
    
    try 
    {
      reader = new BufferedReader(new StringReader(data));
      CipherData cipherData = new CipherData();

      String content = reader.readLine();
      if (content != null) cipherData.iv = Base64.decode(content);
      // If the first line is missing, iv keeps its preallocated 16-byte array, so this check
      // passes.
      if (cipherData.iv == null || cipherData.iv.length != 16) throw new IOException("Invalid IV length");
      content = reader.readLine();
      // If the second line is missing, data stays null and the caller gets a CipherData with no
      // content.
      if (content != null) cipherData.data = Base64.decode(content);
      return cipherData;
    } 
    finally 
    {
      if (reader != null) reader.close();
    }
  }

  /** Returns cipher data object (IV + encrypted content)
   * @return CipherData
   */
  @SneakyThrows
  public final CipherData read() 
  {
    BufferedReader reader = null;

    try 
    {
      // The file is always read as UTF-8, whatever the platform default charset is.
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(this.filePath)), Charset.forName("UTF-8")));
      CipherData cipherData = new CipherData();
      String content = reader.readLine();
      if (content != null) cipherData.iv = Base64.decode(content);
      if (cipherData.iv == null || cipherData.iv.length != 16) throw new IOException("Invalid IV length");
      content = reader.readLine();
      if (content != null) cipherData.data = Base64.decode(content);
      return cipherData;
    } 
    finally 
    {
      if (reader != null) reader.close();
    }
  }

  // Cipher text path (Default: C:\CipherText.bin)
  public String filePath = "c:\\CipherText.bin";
}
