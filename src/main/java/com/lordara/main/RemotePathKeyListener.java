/*
 * Drives the bookmark popup from key releases. Navigation keys are ignored and Down moves focus
 * into the popup. Any other key shows the popup again and returns focus to pathField.
 */
package com.lordara.main;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class RemotePathKeyListener implements KeyListener {
    private MainController window;

    RemotePathKeyListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void keyTyped(KeyEvent e) {

    }

    @Override
    public final void keyPressed(KeyEvent e) {

    }

    @Override
    public final void keyReleased(KeyEvent e) {
        // Enter, Up, Escape, Left and Right return here, before the status text is set or the
        // popup is touched.
        if ((e.getKeyCode() == KeyEvent.VK_ENTER)
                || (e.getKeyCode() == KeyEvent.VK_UP)
                || (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                || (e.getKeyCode() == KeyEvent.VK_LEFT)
                || (e.getKeyCode() == KeyEvent.VK_RIGHT)) {
            return;
        }

        window.parentWindow.setStatus("Remote path entering ");
        // Down shows the popup only when it is hidden, then gives it focus, and skips the refresh
        // below.
        if (e.getKeyCode() == KeyEvent.VK_DOWN) {

            if (window.bookmarkPopup.isVisible() == false) {
                window.showBookmarkPopup();
            }
            window.bookmarkPopup.requestFocus(true);
            return;
        }

        // The popup is hidden and shown again on each other key, then focus returns to pathField
        // so typing continues.
        window.bookmarkPopup.setVisible(false);
        window.showBookmarkPopup();
        window.pathField.requestFocus(true);
    }
}
