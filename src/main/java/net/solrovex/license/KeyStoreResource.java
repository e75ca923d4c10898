/*
 * Tells the license library where the certificate keystore lives, which alias to use and which
 * store password opens it. The store is read from the classpath root each time getStream is
 * called.
 */
package net.solrovex.license;

import de.schlichtherle.license.KeyStoreParam;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

final class KeyStoreResource implements KeyStoreParam {

    private String storePassword;

    KeyStoreResource(LicenseParameters params, String storePassword) {
        this.storePassword = storePassword;
    }

    @Override
    public final InputStream getStream() throws IOException {
        String resource = "/publicCerts.store";
        URL url;
        // The leading slash makes the lookup absolute on the classpath, so the package of
        // LicenseParameters has no effect. A missing resource becomes an IOException.
        if ((url = LicenseParameters.class.getResource(resource)) == null) {
            throw new IOException((new StringBuilder("Could not find resource ")).append(resource).toString());
        } else {
            // Each call opens a new stream, which the caller has to close.
            return url.openStream();
        }
    }

    @Override
    public final String getAlias() {
        return "publiccert";
    }

    @Override
    public final String getStorePwd() {
        return storePassword;
    }

    @Override
    public final String getKeyPwd() {
        // No key password is supplied for the alias entry.
        return null;
    }
}
