/*
 * Each action starts a new SettingsThread, so the work runs off the event thread.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsActionListener implements ActionListener
{
    /**
     * SettingsThread reads the main window through this field, so it is package-visible.
     */
    final MainController mainWindow;

    SettingsActionListener(final MainController bi1) {
        this.mainWindow = bi1;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        final SettingsThread settingsThread;
        (settingsThread = new SettingsThread(this)).start();
    }
}
