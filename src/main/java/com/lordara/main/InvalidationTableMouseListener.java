/*
 * Shows the panel's Copy popup menu when a popup trigger occurs over a data cell of the
 * invalidation table's Status column; clicks, enters and exits do nothing.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class InvalidationTableMouseListener implements MouseListener{

    private InvalidationPanel invalidationPanel = null;

    InvalidationTableMouseListener(InvalidationPanel invalidationPanel)
    {
        this.invalidationPanel = invalidationPanel;
    }
    public final void mouseClicked(MouseEvent e) {

    }

    /**
     * Both press and release check isPopupTrigger, because platforms differ in which of the two
     * events carries the trigger.
     */
    public final void mousePressed(MouseEvent e) {
        Point p = e.getPoint();
        int row = invalidationPanel.invalidationTable.rowAtPoint(p);
        int column = invalidationPanel.invalidationTable.columnAtPoint(p);
        if (row != -1) { invalidationPanel.invalidationTable.getStringAt(row, 1); }
        // rowAtPoint returns -1 below the last row, so empty space and the ID column never open
        // the menu.
        if (column == 1 && row != -1) {

            if (e.isPopupTrigger()) {
                invalidationPanel.popupMenu.show(e.getComponent(), e.getX(), e.getY());
                invalidationPanel.popupMenu.setVisible(true);
                return;
            }
        }
    }

    /**
     * Mirrors mousePressed so that the menu also appears on platforms that report the trigger on
     * release.
     */
    public final void mouseReleased(MouseEvent e) {
        Point p = e.getPoint();
        int row = invalidationPanel.invalidationTable.rowAtPoint(p);
        int column = invalidationPanel.invalidationTable.columnAtPoint(p);
        if (row != -1) { invalidationPanel.invalidationTable.getStringAt(row, 1); }
        if (column == 1 && row != -1) {

            if (e.isPopupTrigger()) {
                invalidationPanel.popupMenu.show(e.getComponent(), e.getX(), e.getY());
                invalidationPanel.popupMenu.setVisible(true);
                return;
            }
        }
    }

    public final void mouseEntered(MouseEvent e) {

    }

    public final void mouseExited(MouseEvent e) {

    }

}
