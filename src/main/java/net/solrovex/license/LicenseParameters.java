/*
 * Bundles the subject, keystore settings, cipher settings and preference node that the license
 * library asks for. Instances come only from create(), which fixes the subject and takes the
 * password from LicensePasswords.
 */
package net.solrovex.license;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseParam;

import java.util.prefs.Preferences;

public class LicenseParameters implements LicenseParam {        
    private String subject;
    private KeyStoreParam keyStoreParam;
    private CipherParam cipherParam;

    private LicenseParameters(final String subject, final String keyPassword) {
        this.subject = subject;
        // Both helpers get the same password: the cipher uses it as the key password and the
        // keystore uses it as the store password.
        cipherParam = new KeyPasswordCipherParam(this, keyPassword);
        keyStoreParam = new KeyStoreResource(this, keyPassword);
    }
    
    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public Preferences getPreferences() {
        // The node is keyed by package, so every class in net.solrovex.license shares it,
        // separately for each OS user.
        return Preferences.userNodeForPackage(LicenseParameters.class);
    }

    @Override
    public KeyStoreParam getKeyStoreParam() {
        return keyStoreParam;
    }

    @Override
    public CipherParam getCipherParam() {
            return cipherParam;
    }

    public static LicenseParameters create() {
        // Reading LicensePasswords.password runs that class's static initializer on first access,
        // so the password is set before it is passed in.
        return new LicenseParameters("Application", LicensePasswords.password);
    }
}
