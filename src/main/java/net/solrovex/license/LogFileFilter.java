/*
 * Accepts files whose name contains ".log" anywhere, ignoring case.
 */
package net.solrovex.license;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

final class LogFileFilter implements FileFilter {

    @Override
    public final boolean accept(File file) {
        // For example, "App.LOG.1" lowercases to "app.log.1" and passes, and "x.logbook" passes as
        // well.
        if (file.getName().toLowerCase(Locale.ENGLISH).contains(".log")) {
            return true;
        }
        return false;
    }
}
