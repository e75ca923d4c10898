/*
 * Handles mouse presses on the comparer's left table. A right-button press on a non-empty table
 * opens the left popup menu at the pointer. A double left press starts a LeftItemOpenThread for
 * the row under the pointer. All state is read from and written to the shared TaskMonitor, and
 * exceptions are logged through its logger rather than thrown.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import com.lordara.util.LogUtil;

final class ComparerLeftTableMouseListener implements MouseListener {

    final TaskMonitor frame;

    ComparerLeftTableMouseListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void mouseClicked(final MouseEvent evt) {

    }

    @Override
    public final void mousePressed(final MouseEvent evt) {
        try {
            frame.connected = true;
            frame.connected = true;
            Point point = evt.getPoint();
            // rowAtPoint returns -1 for a point below the last row, and that is the value the
            // thread then receives.
            final int currentRow = frame.leftTable.rowAtPoint(point);
            if (evt.getButton() == MouseEvent.BUTTON3 && frame.leftTable.getRowCount() > 0) {
                // The compare-to-left item is shown only in multi-select mode; otherwise it is
                // hidden before the menu opens.
                if (frame.multiSelect) {
                    frame.compareToLeftItem.setVisible(true);
                } else {
                    frame.compareToLeftItem.setVisible(false);
                }
                frame.leftPopupMenu.setVisible(true);
                frame.leftPopupMenu.show(frame.leftTable, evt.getX(), evt.getY());
            } else if (evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2) {
                // Opening runs on its own thread, so the event thread returns at once. The
                // listener is passed in so the thread can reach frame.
                LeftItemOpenThread t = new LeftItemOpenThread(this,currentRow);
                t.start();
            }
        } catch (Exception e) {
            // Message and stack trace are logged together, and the press is otherwise dropped.
            frame.logger.error("Exception in mouse pressed of Left table." + e.getMessage() + "Stacktrace " +  LogUtil.stackTraceToString(e));
        }

    }

    @Override
    public final void mouseReleased(final MouseEvent evt) {

    }

    @Override
    public final void mouseEntered(final MouseEvent evt) {

    }

    @Override
    public final void mouseExited(final MouseEvent evt) {

    }

}
