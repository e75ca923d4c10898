/*
 * Lets an object supply its text on demand through one getText call.
 */
package com.lordara.util;

public interface TextSource 
{ 
  public String getText(); 
}
