/*
 * Window-closing handler for the transfer panel; the outcome is reported to the main window.
 */
package com.lordara.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import com.lordara.util.LogUtil;

/**
 * Closing the transfer panel window stops the listings and the tasks of both sides and releases
 * the window.
 */
final class WindowCloseListener extends WindowAdapter {
    private BrowserPanel panel = null;

    WindowCloseListener(BrowserPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        try {
            // Listers are null-checked since a side may have none; setting the flag only requests
            // a stop.
            if (panel.leftLister != null) {
                panel.leftLister.stopRequested = true;
            }
            if (panel.rightLister != null) {
                panel.rightLister.stopRequested = true;
            }
            // Thread handlers are not null-checked; any exception here skips dispose and the
            // status message, and the catch reports it through removeEntry.
            panel.leftThreadHandler.stopAll();
            panel.rightThreadHandler.stopAll();
            panel.frame.dispose();
            panel.mainWindow.setIntValue("Transfer panel has been closed.", 0);
        } catch (Exception ex) {
            panel.mainWindow.removeEntry("Exception while closing the transfer panel " + ex.getMessage()
                    + " Stacktrace " + LogUtil.stackTraceToString(ex));
        }
    }
}
