/*
 * Reapplies preferences and hides navigation. It then lists objects with showNextObjects when the
 * browse button reads "Show Full Path" (trimmed, ignoring case), and with showNextAllObjects
 * otherwise. Navigation is hidden again after the listing call.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FullPathToggleListener implements ActionListener {
    private MainController window;

    FullPathToggleListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        window.applyPreferences();
        window.setNavigationVisible(false);
        if (window.browseButton.getText().trim().equalsIgnoreCase("Show Full Path")) {
            window.objectListing.showNextObjects();
        }
        else {
            window.objectListing.showNextAllObjects();
        }
        window.setNavigationVisible(false);
    }
}
