/*
 * Accepts files whose name ends in ".lic", compared case-sensitively, so "A.LIC" is rejected.
 */
package net.solrovex.license;

import java.io.File;
import java.io.FileFilter;

final class LicenseFileFilter implements FileFilter {

    @Override
    public final boolean accept(File file) {
        boolean accepted;
        if(file.getName().endsWith(".lic"))
            accepted = true;
        else
            accepted = false;
        return accepted;
    }

}
