/*
 * Builds a StorageCalculatorPanel from the bucket manager's service and this window, then shows
 * its viewer. Any exception is reported through parentWindow.removeEntry with its message.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StorageCalculatorListener implements ActionListener {
    private MainController window;

    StorageCalculatorListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            StorageCalculatorPanel scp = new StorageCalculatorPanel(window.bucketManager.service, window);
            scp.showViewer();
        }
        catch (Exception ex) {
            window.parentWindow.removeEntry("Exception caught showing Storage Calculator." + ex.getMessage());
        }

    }
}
