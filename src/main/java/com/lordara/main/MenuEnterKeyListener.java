package com.lordara.main;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

/**
 * Lets Enter activate the selected menu item.
 */
final class MenuEnterKeyListener implements KeyListener {
    MenuEnterKeyListener(MainController hyperWindow) {
    }

    @Override
    public final void keyTyped(KeyEvent e) {

    }

    @Override
    public final void keyPressed(KeyEvent e) {

    }

    @Override
    public final void keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // The selected path runs from the top menu down and is searched from its leaf end. The
            // first JMenuItem found is clicked and the rest are skipped. JMenu is a JMenuItem
            // subclass, so a selected menu also matches. An empty path does nothing.
            MenuElement selectedPath[] = MenuSelectionManager.defaultManager().getSelectedPath();
            for (int i = selectedPath.length - 1; i >= 0; i--) {
                Component lastElem = selectedPath[i].getComponent();
                if (lastElem instanceof JMenuItem) {
                    JMenuItem lastMI = (JMenuItem) lastElem;
                    lastMI.doClick();
                    break;
                }
            }

        }
    }

}
