/*
 * Reapplies preferences, clears the listing's busy2 flag and lastError, and moves up one folder.
 * It then refreshes the bookmark button.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener implements ActionListener {
    private MainController window;

    ResetListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        window.applyPreferences();
        // Both values are reset before moveUpFolder runs, so a stale busy flag or error does not
        // carry into the move.
        window.objectListing.busy2 = false;
        window.objectListing.lastError = null;
        window.objectListing.moveUpFolder();
        window.updateBookmarkButton();
    }
}
