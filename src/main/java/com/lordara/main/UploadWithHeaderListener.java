/*
 * Applies the main window's preferences and then calls its objectListing's uploadWithCustomHeaders
 * in the calling thread, without starting a new one as DownloadSelectedListener does. Any
 * exception is logged as an error, with its stack trace, through the main window's logger.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UploadWithHeaderListener implements ActionListener {
    private MainController mainWindow = null;

    UploadWithHeaderListener(MainController parentClass) {
        mainWindow = parentClass;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        try {
            mainWindow.applyPreferences();
            mainWindow.objectListing.uploadWithCustomHeaders();
        } catch (Exception ex) {
            mainWindow.logger.error("Error in action event for upload with custom header - " + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex));
        }
    }
}
