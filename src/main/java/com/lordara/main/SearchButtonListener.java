/*
 * Handles the Search button: it requires a prefix or a delimiter and a working network connection,
 * then builds a SearchTask around a new TrashFolderLister and starts it through the browser's
 * event listener. Before starting, the browser's next button is hidden or, when allowDelete is
 * true, disabled together with cancelButton2. Once past the input and network checks, the dialog
 * containing the panel is disposed and currentPrefix2 cleared, whether or not the task started.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class SearchButtonListener implements ActionListener {
    private SearchPanel panel;

    SearchButtonListener(SearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        try {
            panel.log.setStatus("Enter in Search Button event  ");
            // A null field counts as empty, and both must be empty to stop, so a prefix alone or a
            // delimiter alone is enough to continue; the dialog stays open on this return.
            if ((panel.prefixField == null || panel.prefixField.getUserInput().trim().equalsIgnoreCase("")) &&
                    (panel.delimiterField == null || panel.delimiterField.getText().trim().equalsIgnoreCase(""))) {
                panel.browser.showStatus("Provide search criteria.", true);
                if (panel.prefixField != null) panel.prefixField.setFocusable(true);
                return;
            }
            // A failed connection check returns before any lister or task exists and also leaves
            // the dialog open.
            if (!panel.log.checkNetConnection()) {
                panel.browser.showStatus("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", false);
                return;
            }
            TrashFolderLister lister = new TrashFolderLister(panel.browser.getS3Service());
            try {
                panel.browser.eventListener.setLogger(panel.log);
                SearchTask task = new SearchTask(panel, panel.browser.eventListener, "Search", lister);
                if (panel.browser != null) {
                    if (!panel.browser.allowDelete) {
                        panel.browser.nextButton.setVisible(false);
                    } else {
                        panel.browser.nextButton.setEnabled(false);
                        panel.browser.cancelButton2.setEnabled(false);
                    }
                }
                panel.browser.eventListener.startTask(task);
            } catch (Exception exception) {
                String stackTrace = LogUtil.stackTraceToString(exception);
                panel.log.removeEntry("Exception in button Search ActionPerformed- " + exception.getMessage() + "Stacktrace " + stackTrace);
                // If creating or starting the task fails, the progress bar is taken out of
                // indeterminate mode and the dialog is still closed below.
                ProgressPanelManager progs2001 = panel.browser.getController();
                progs2001.progressPanel.getProgressBar().setIndeterminate(false);
            }
            // The cast assumes the panel sits inside a JDialog; any other window type throws here
            // and is logged by the outer catch.
            JDialog dlg = (JDialog) LogUtil.findParentWindow(panel.searchButton.getParent());
            panel.browser.currentPrefix2 = null;
            dlg.dispose();
            panel.log.setStatus("Exit  Search Button event  ");
        } catch (Exception exception) {
            String stackTrace = LogUtil.stackTraceToString(exception);
            panel.log.removeEntry("Exception in button Search ActionPerformed- " + exception.getMessage() + "Stacktrace " + stackTrace);
        }
    }
}
