/*
 * Makes Enter in the right source path behave like a click on the frame's refreshButton.
 */
package com.lordara.main;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class RightSourcePathKeyListener implements KeyListener {

    private TaskMonitor frame;

    RightSourcePathKeyListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void keyTyped(KeyEvent ke) {

    }

    @Override
    public final void keyPressed(KeyEvent ke) {

        // The busy check runs before the key code is tested, so rejectIfBusy is consulted on every
        // key press, not only on Enter.
        if (frame.rejectIfBusy("Right Source Path Listing")) {
            return;
        }
        if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
            frame.refreshButton.doClick();
        }

    }

    @Override
    public final void keyReleased(KeyEvent ke) {

    }

}
