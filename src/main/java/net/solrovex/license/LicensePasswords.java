/*
 * Holds the shared license password, built once when the class loads.
 */
package net.solrovex.license;

import de.schlichtherle.util.ObfuscatedString;

public final class LicensePasswords {

    static String password;

    static {
        ObfuscatedString obs;
        obs = new ObfuscatedString(new long[]{
                    7394223988149535651L, 6408155203495427277L, -8695096505347293345L
                });
        // The library type's toString turns the long array into the password text.
        password = obs.toString();
    }
}
