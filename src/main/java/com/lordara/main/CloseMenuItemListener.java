package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * Listener for the Close menu item; closes the frame.
 * 
 */
final class CloseMenuItemListener implements ActionListener {

    /**
     * Handler.
     */
    private QueuePanel window;

    /**
     * Instantiates a new close menu item listener.
     * 
     * @param w
     *            The handler
     */
    CloseMenuItemListener(final QueuePanel w) {
        this.window = w;
    }

    /**
     * do the action to be done by this event.
     * 
     * @param e
     *            The e
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        try {
            // Any exception from closeFrame, checked or unchecked, is caught and logged through
            // removeEntry, so the menu action never lets it escape to the event thread.
            this.window.closeFrame();
        } catch (Exception exc) {
            String excDetails =
                LogUtil.stackTraceToString(exc);
            this.window.removeEntry("Exception in Close menuitem "
                + exc.getMessage() + " Stacktrace " + excDetails);
        }
    }
}
