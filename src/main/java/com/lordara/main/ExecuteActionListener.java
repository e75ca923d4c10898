/*
 * Each button action starts a new ExecuteThread, so the work runs off the event thread.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExecuteActionListener implements ActionListener
{
    /**
     * ExecuteThread reads the main window through this field, so the field is package-visible.
     */
    final MainController mainWindow;

    ExecuteActionListener(final MainController bi1) {
        this.mainWindow = bi1;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        final ExecuteThread executeThread;
        (executeThread = new ExecuteThread(this)).start();
    }
}
