/*
 * Loads request statistics and then shows them. Any exception is reported through
 * parentWindow.removeEntry with its message, and a failed load skips the show step.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RequestStatisticsListener implements ActionListener {
    private MainController window;

    RequestStatisticsListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            window.requestStatistics.loadStatistics();
            window.requestStatistics.showStatistics();
        }
        catch (Exception ex) {
            window.parentWindow.removeEntry("Exception caught showing Request Statistics." + ex.getMessage());
        }

    }
}
