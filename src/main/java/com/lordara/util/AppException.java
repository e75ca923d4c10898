/*
 * Checked exception that carries only a message, passed straight to Exception.
 */
package com.lordara.util;

@SuppressWarnings("serial")
public final class AppException extends Exception
{
    public AppException(String message) {
        super(message);
    }
}
