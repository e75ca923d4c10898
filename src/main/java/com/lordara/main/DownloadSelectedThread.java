/*
 * Applies the main window's preferences, collects the keys from column 4 of the selected rows in
 * the object table, and passes them to the object listing's uploadFilesThroughQueue.
 */
package com.lordara.main;

final class DownloadSelectedThread extends Thread {
    private DownloadSelectedListener listener = null;

    DownloadSelectedThread(DownloadSelectedListener parentClass) {
        listener = parentClass;
    }

    @Override
    public final void run() {
        listener.mainWindow.applyPreferences();
        int[] selRows = listener.mainWindow.parentWindow.objectPanel.table.getSelectedRows();
        if (selRows.length <= 0) {
            return;
        }
        String[] keys = new String[selRows.length];
        boolean flag = false;
        // keys has one slot per selected row, and a null or empty cell leaves its slot null. For
        // example, rows holding a, empty and c give [a, null, c]. flag records whether any key was
        // found at all.
        for (int i = 0; i < selRows.length; i++) {
            String key = (String) listener.mainWindow.parentWindow.objectPanel.table.getValueAt(selRows[i], 4);
            if (key != null && !key.equalsIgnoreCase("")) {
                keys[i] = key;
                flag = true;
            }
        }

        if (!flag) {
            return;
        }
        listener.mainWindow.objectListing.uploadFilesThroughQueue(keys, false, null, false, true);
    }
}
