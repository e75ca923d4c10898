/*
 * On each click, reads the table cell under the pointer. In the first column it flips the stored
 * string between "true" and "false", then calls updateUI on the table. Reading or writing the cell
 * with an index out of range is reported through panel.messenger rather than thrown. Press,
 * release, enter and exit events are ignored.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class ThirdPartyBucketTableMouseListener
    implements MouseListener {
    private ThirdPartyBucketPanel panel;
    ThirdPartyBucketTableMouseListener(ThirdPartyBucketPanel panel0) {
      panel = panel0;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
      int rindex;
      Object obj;
      Point pnt = e.getPoint();
      rindex = panel.table.rowAtPoint(pnt);
      int cindex = panel.table.columnAtPoint(pnt);

      // rowAtPoint and columnAtPoint return -1 when the point is outside any cell, so clicks off
      // the cells do nothing.
      if (rindex >= 0 && cindex >= 0) {
        obj = null;
        try {
          obj = panel.table.getValueAt(rindex, cindex).toString();
        }
        catch (ArrayIndexOutOfBoundsException e0) {
          panel.messenger.setStatus(
              "Exception caught while getting values from table " +
              e0.getMessage());
        }
        // obj stays null only when the read threw, and the click then ends without a refresh.
        if (obj == null) {
          return;
        }
        String status = obj.toString();

        if (cindex == 0) { //if first column clicked
          // The comparison ignores case, so "TRUE" and "true" both toggle. Any other text leaves
          // the cell unchanged. The new value is written as a String, not a Boolean.
          if (status.equalsIgnoreCase("false")) {
            try {
              (panel.table).setValueAt("true", rindex, cindex);
            }
            catch (ArrayIndexOutOfBoundsException e1) {
              panel.messenger.setStatus(
                  "Exception caught while setting values from table " +
                  e1.getMessage());
            }
          }
          // status still holds the value read before the first write. For example, a cell just
          // changed from "false" to "true" is not flipped back here.
          if (status.equalsIgnoreCase("true")) {
            try {
              (panel.table).setValueAt("false", rindex, cindex);
            }
            catch (ArrayIndexOutOfBoundsException e2) {
              panel.messenger.setStatus(
                  "Exception caught while setting values from table " +
                  e2.getMessage());
            }
          }
        }
        (panel.table).updateUI();
      }
    }

    @Override
    public final void mousePressed(MouseEvent e) {}

    @Override
    public final void mouseReleased(MouseEvent e) {}

    @Override
    public final void mouseEntered(MouseEvent e) {}

    @Override
    public final void mouseExited(MouseEvent e) {}
  }
