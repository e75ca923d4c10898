/*
 * Forwards each action event unchanged to the NotificationPanel's onToolbarActionPerformed, so
 * that panel's handler can be registered as an ActionListener.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolbarActionListener implements ActionListener {
    private NotificationPanel toolbar;

    ToolbarActionListener(NotificationPanel toolbar1) {
        toolbar = toolbar1;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        toolbar.onToolbarActionPerformed(ae);
    }
}
