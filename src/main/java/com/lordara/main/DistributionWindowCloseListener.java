package com.lordara.main;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Only windowClosing acts; every other window event is ignored.
 */
final class DistributionWindowCloseListener implements WindowListener {
    private DistributionManager panel = null;

    /**
     * This constructor gets panel object and stores in variable
     */
    DistributionWindowCloseListener(DistributionManager panel) {
        this.panel = panel;
    }

    /**
     * Window Opened Method.
     *
     * @param e Window Event
     */
    @Override
    public final void windowOpened(WindowEvent e) {
    }

    /**
     * Window Closing Method.
     *
     * @param e Window Event
     */
    @Override
    public final void windowClosing(WindowEvent e) {
        // Drops the main window's reference to this manager when the user closes the window, as
        // CloseDialogAction does for its button.
        panel.mainWindow.distributionManager = null;
    }

    /**
     * Window Closed Method.
     *
     * @param e Window Event
     */
    @Override
    public final void windowClosed(WindowEvent e) {
    }

    /**
     * Window Iconified Method.
     *
     * @param e Window Event
     */
    @Override
    public final void windowIconified(WindowEvent e) {
    }

    /**
     * Window Deiconified Method.
     *
     * @param e Window Event
     */
    @Override
    public final void windowDeiconified(WindowEvent e) {

    }

    /**
     * Window Activated Method.
     *
     * @param e Window Event
     */
    @Override
    public final void windowActivated(WindowEvent e) {
    }

    /**
     * Window Deactivated Method.
     *
     * @param e Window Event
     */
    @Override
    public final void windowDeactivated(WindowEvent e) {
    }
}
