/*
 * Shows a hand cursor over the component this listener is attached to and restores the default
 * cursor when the pointer leaves; clicks, presses and releases are ignored.
 */
package com.lordara.main;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class MainFrameHoverCursorListener implements MouseListener {
    /**
     * The frame is read from this controller on every event, so its mainFrame must be set before
     * the mouse enters.
     */
    private MainController window;

    MainFrameHoverCursorListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
        window.mainFrame.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        // Resets the whole frame to the default cursor, not any cursor it had before.
        window.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    @Override
    public final void mousePressed(MouseEvent e) {
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
    }
}
