/*
 * Reloads the invalidation table and then reports the refresh. Because loadInvalidations catches
 * its own exceptions, the status message appears even when loading failed.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshInvalidationListener implements ActionListener {
    
    private InvalidationPanel invalidationPanel = null;
    
    RefreshInvalidationListener(InvalidationPanel invalidationPanel) {
        this.invalidationPanel = invalidationPanel;
    }
    
    public final void actionPerformed(ActionEvent e) {
        invalidationPanel.loadInvalidations();
        invalidationPanel.statusPanel.showStatus(
                "Cloud Front Origin Access Identity list get refreshed", false);
    }
}
