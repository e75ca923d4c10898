/*
 * Marks aquaPanel busy and then passes the event, the object listing and the bucket panel to
 * dispatchAction, on the calling thread.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolbarRefreshListener implements ActionListener {
    private MainController window;

    ToolbarRefreshListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        window.aquaPanel.setBusy(true);
        window.dispatchAction(e, window.objectListing, window.bucketPanel);

    }
}
