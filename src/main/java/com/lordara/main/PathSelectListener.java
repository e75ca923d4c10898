/*
 * Takes the chosen path from the event's action command, hides the bookmark popup and writes the
 * path into pathField. It then starts a PathSelectThread to act on it.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PathSelectListener implements ActionListener {
    final MainController window;

    PathSelectListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        String path = ae.getActionCommand();
        window.bookmarkPopup.setVisible(false);
        window.pathField.setText(path);
        PathSelectThread ost;
        ost = new PathSelectThread(this);
        ost.start();
    }
}
