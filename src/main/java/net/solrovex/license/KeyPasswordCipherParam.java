/*
 * Gives the license library the key password passed at construction, through the CipherParam
 * interface.
 */
package net.solrovex.license;

import de.schlichtherle.license.CipherParam;

final class KeyPasswordCipherParam implements CipherParam {

    private String keyPassword;

    KeyPasswordCipherParam(LicenseParameters params, String keyPassword) {
        this.keyPassword = keyPassword;
    }

    @Override
    public final String getKeyPwd() {
        return keyPassword;
    }
}
