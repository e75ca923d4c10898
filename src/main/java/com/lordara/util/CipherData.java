/*
 * Holds the 16-byte IV and encrypted payload that CipherTextReader decodes.
 */
package com.lordara.util;

final class CipherData 
{
  public byte[] iv = new byte[16];
  public byte[] data;
}
