/*
 * Checked exception raised when the license does not cover the installed application version.
 */
package net.solrovex.license;

public final class UnsupportedVersionException extends Exception {
    public UnsupportedVersionException(String s) {
        super(s);
    }

}
