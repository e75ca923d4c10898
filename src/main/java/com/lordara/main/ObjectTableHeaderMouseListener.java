/*
 * Handles mouse events on the object table header. A click, when tableHeaderClickEnabled is set,
 * maps the column under the pointer to its model index and passes that index to refreshTable. A
 * popup trigger on press or release shows the column popup menu at the pointer. Failures are
 * logged through removeEntry with the stack trace and cause.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import com.lordara.util.LogUtil;

final class ObjectTableHeaderMouseListener implements MouseListener
{
    private MainController mainWindow;
    
    
    ObjectTableHeaderMouseListener(final MainController bi1) {
        this.mainWindow = bi1;
    }
    
    @Override
    public final void mouseClicked(final MouseEvent mouseEvent) {
        // While the flag is cleared, clicks are ignored, but popups still work through press and
        // release.
        if (!this.mainWindow.tableHeaderClickEnabled) {
            return;
        }
        try {
            final Point point;
            final int n;
            // columnAtPoint returns -1 when the point lies past the last column, so such clicks do
            // nothing.
            if ((n = this.mainWindow.objectTable.columnAtPoint(point = mouseEvent.getPoint())) < 0) {
                return;
            }
            // After columns are reordered the indexes differ: with columns 0 and 1 swapped, view
            // column 0 is model column 1, and refreshTable receives 1.
            final int convertColumnIndexToModel = this.mainWindow.objectTable.convertColumnIndexToModel(n);
            this.mainWindow.refreshTable(convertColumnIndexToModel);
        }
        catch (Exception ex) {
            final String stackTrace = LogUtil.stackTraceToString(ex);
            this.mainWindow.removeEntry(" Exception in mouseReleased of tableHeader Object Error- " + ex.getMessage() + " Stacktrace " + stackTrace + " Cause " + ex.getCause());
        }
    }
    
    @Override
    public final void mouseEntered(final MouseEvent mouseEvent) {
    }
    
    @Override
    public final void mouseExited(final MouseEvent mouseEvent) {
    }
    
    @Override
    public final void mousePressed(final MouseEvent mouseEvent) {
        // Press and release both check isPopupTrigger because platforms differ on which of the two
        // events triggers a popup menu.
        if (mouseEvent.isPopupTrigger()) {
            this.mainWindow.columnPopupMenu.show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
            return;
        }
    }
    
    @Override
    public final void mouseReleased(final MouseEvent mouseEvent) {
        try {
            if (!mouseEvent.isPopupTrigger()) {
                return;
            }
            this.mainWindow.columnPopupMenu.show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
        }
        catch (RuntimeException ex) {
            final String stackTrace = LogUtil.stackTraceToString(ex);
            this.mainWindow.removeEntry(" Exception in mouseReleased of tableHeader Object Error- " + ex.getMessage() + " Stacktrace " + stackTrace + " Cause " + ex.getCause());
        }
    }
}
