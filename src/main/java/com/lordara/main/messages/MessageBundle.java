/*
 * Loads the "Messages" resource bundle once, when the class initializes, and returns its strings
 * by key, either as stored or with MessageFormat placeholders filled from one value or an array of
 * values.
 */
package com.lordara.main.messages;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * This class manages all messages
 * 
 */
public final class MessageBundle
{
  private final static ResourceBundle bundle = ResourceBundle.getBundle("Messages");

  public final static String getMessage(String key) {
    return bundle.getString(key);
  }

  public final static String formatMessage(String key, Object[] parameters) {
    return MessageFormat.format(bundle.getString(key), parameters);
  }

  public final static String formatMessage(String key, Object parameter1) {
    return MessageFormat.format(bundle.getString(key), parameter1);
  }

  protected MessageBundle()
  {
  }
}
