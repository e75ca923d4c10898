/*
 * Checked exception for license failures, with an optional message and cause.
 */
package net.solrovex.license;

import org.apache.commons.httpclient.util.ExceptionUtil;

public final class LicenseException extends Exception {

    public LicenseException() {
    }

    public LicenseException(String message) {
        super(message);
    }

    public LicenseException(String message, Throwable cause) {
        super(message);
        // The cause is attached after construction through the httpclient helper, not through a
        // Throwable constructor.
        ExceptionUtil.initCause(this, cause);
    }
}
