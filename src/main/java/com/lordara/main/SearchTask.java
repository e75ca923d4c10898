/*
 * Task that runs one search for a SearchPanel under a TaskManager. run marks panel.browser busy,
 * copies the trimmed prefix and delimiter text from the panel's fields into panel.prefix and
 * panel.delimiter, and calls processSearch with the given lister. requestStop also sets the
 * lister's stopRequested flag and refreshes the navigator's index link.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

final class SearchTask extends TaskThread {
    private TrashFolderLister lister;
    private SearchPanel panel;

    SearchTask(SearchPanel panel, TaskManager tm, String owner, TrashFolderLister lister) {
        super(tm, owner);
        this.panel = panel;
        this.lister = lister;
    }

    @Override
    public final void requestStop() {
        super.requestStop();
        if (lister != null) {
            lister.stopRequested = true;
            panel.browser.navigator.updateIndexLink();
        }
    }

    @Override
    public final void run() {
        panel.browser.busy = true;
        try {
            panel.prefix = panel.prefixField.getText().trim();
            panel.delimiter = (panel.delimiterField.getText().trim());
            // Both blank ends the task with a status message instead of searching; either value
            // alone is enough to proceed.
            if (panel.prefix != null && panel.prefix.equalsIgnoreCase("") && panel.delimiter.equalsIgnoreCase("")) {
                panel.browser.showStatus("Provide some search criteria.", true);
                return;
            }
            panel.processSearch(lister, panel.prefix, panel.delimiter);
        } catch (Exception exception) {
            String stackTrace = LogUtil.stackTraceToString(exception);
            panel.log.removeEntry("Exception in ProcessSearch Event1- " + exception.getMessage() + "Stacktrace " + stackTrace);
        }
    }
}
