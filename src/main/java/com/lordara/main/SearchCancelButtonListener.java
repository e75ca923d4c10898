/*
 * Cancels a running search from its dialog. It clears the browser's busy flag and currentPrefix2,
 * shows a cancelled status, then closes the dialog that holds the search button.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class SearchCancelButtonListener implements ActionListener {
    private SearchPanel panel;

    SearchCancelButtonListener(SearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        try {
            // The cast needs the search button to sit inside a JDialog. Any exception here skips
            // the resets below and is passed to the log with its stack trace.
            JDialog dlg = (JDialog) LogUtil.findParentWindow(panel.searchButton.getParent());
            panel.browser.busy = false;
            panel.browser.currentPrefix2 = null;
            panel.browser.showStatus("Search process has been cancelled", false);
            dlg.dispose();
        } catch (Exception exception) {
            String stackTrace = LogUtil.stackTraceToString(exception);
            panel.log.removeEntry("Exception in button Cancel ActionPerformed- " + exception.getMessage() + "Stacktrace " + stackTrace);
        }
    }
}
