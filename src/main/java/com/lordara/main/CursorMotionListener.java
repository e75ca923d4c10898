/*
 * Resets the cursor of compareButton3 to the default on every mouse move reported to this
 * listener; drags do nothing.
 */
package com.lordara.main;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

final class CursorMotionListener implements MouseMotionListener {
    private TaskMonitor panel;

    CursorMotionListener(TaskMonitor panel){
        this.panel = panel;
    }
    public final void mouseDragged(MouseEvent e) {
        
    }

    public final void mouseMoved(MouseEvent e) {
        Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
        panel.compareButton3.setCursor(cursor);

    }

}
