/*
 * Reacts to mouse presses on the task monitor's right table. A right-click on a non-empty table
 * shows the bucket popup menu at the pointer. A left double-click opens the row under the pointer
 * on a thread of its own. Only mousePressed does any work, and an exception raised there is logged
 * with its stack trace instead of being thrown back to Swing.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import com.lordara.util.LogUtil;

final class ComparerRightTableMouseListener implements MouseListener {

    final TaskMonitor frame;

    ComparerRightTableMouseListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void mouseClicked(final MouseEvent evt) {

    }

    @Override
    public final void mousePressed(final MouseEvent evt) {

        try {
            frame.connected = false;
            Point point = evt.getPoint();
            // rowAtPoint returns -1 when the press falls below the last row, and that value is
            // passed on unchanged to the opening thread.
            final int currentRow = frame.rightTable.rowAtPoint(point);
            if (evt.getButton() == MouseEvent.BUTTON3 && frame.rightTable.getRowCount() > 0) {
                // The compare item of the popup is offered only while the monitor is editable.
                if (frame.editable) {
                    frame.compareToRightItem.setVisible(true);
                } else {
                    frame.compareToRightItem.setVisible(false);
                }
                frame.bucketPopupMenu.setVisible(true);
                frame.bucketPopupMenu.show(frame.rightTable, evt.getX(), evt.getY());

            } else if (evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 2) {
               frame.showComparerMessage("Opening selected item", 0);
               // The open runs in RightItemOpenThread, so the event thread stays free while it
               // works.
               RightItemOpenThread t = new RightItemOpenThread(this,currentRow);
               t.start();
            }
        } catch (Exception e) {
            frame.logger.error("Exception in Mouse Listener of Right table." + e.getMessage() + "Stacktrace " +  LogUtil.stackTraceToString(e));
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
