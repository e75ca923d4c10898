/*
 * Reapplies preferences and then calls onShowAllButton on the object listing, on the calling
 * thread, with no worker thread.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadListener implements ActionListener {
    private MainController window;

    ReloadListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        window.applyPreferences();
        window.objectListing.onShowAllButton();
    }
}
