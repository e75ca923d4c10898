/*
 * Toggles the Hide column of the panel's bucket table on a mouse click. The clicked cell is
 * located, and a column-0 value reading "true" or "false" is flipped to the opposite string before
 * the table is repainted.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class BucketTableMouseListener implements MouseListener {

    private HideBucketPanel panel;
    
    BucketTableMouseListener(HideBucketPanel value) {
        panel = value;
    }

    public final void mouseClicked(MouseEvent e) {
        Point point = e.getPoint();
        int row = panel.bucketTable.rowAtPoint(point);
        int col = panel.bucketTable.columnAtPoint(point);
        // Clicks outside any row or column give -1 and are ignored.
        if (row < 0 || col < 0) {
            return;
        }
        Object objVal = panel.bucketTable.getValueAt(row, col);
        String val = objVal.toString();
        // Only column 0 reacts. Both checks test the original text in val, so at most one of them
        // fires per click.
        switch (col) {
            case 0:
                if (val.equalsIgnoreCase("false")) {
                    objVal = "true";
                    panel.bucketTable.setValueAt(objVal, row, col);
                }
                if (val.equalsIgnoreCase("true")) {
                    objVal = "false";
                    panel.bucketTable.setValueAt(objVal, row, col);
                }
                break;
        }
        // The table is refreshed after a click on any column, not only the toggled one.
        panel.bucketTable.updateUI();
    }

    public final void mouseEntered(MouseEvent e) {
    }

    public final void mouseExited(MouseEvent e) {
    }

    public final void mousePressed(MouseEvent e) {
    }

    public final void mouseReleased(MouseEvent e) {
    }
}
