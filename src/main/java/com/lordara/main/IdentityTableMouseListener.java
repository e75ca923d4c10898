/*
 * Tracks which identity the pointer is over and opens the panel's popup menu over the canonical
 * user ID column.
 */
package com.lordara.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class IdentityTableMouseListener  implements MouseListener{
    
    private OriginAccessIdentityListPanel panel;

    IdentityTableMouseListener(OriginAccessIdentityListPanel oiflp) {
       panel = oiflp;
    }

   
   public final void mouseClicked(MouseEvent e) {
    }

   
   /**
    * Column 1 of the row under the pointer is stored in panel.selectedCanonicalId, which the copy
    * listener reads. A row index of -1 means the press hit no row, so the previous value is kept.
    * The popup opens only on a popup trigger over column 1.
    */
   public final void mousePressed(MouseEvent e) {
        java.awt.Point p = e.getPoint();
        int rowIndex = panel.identityTable.rowAtPoint(p);
        int colIndex = panel.identityTable.columnAtPoint(p);
        if (rowIndex != -1) { panel.selectedCanonicalId = panel.identityTable.getStringAt(rowIndex, 1); }
        if ((colIndex == 1) && (rowIndex != -1)) {
            if (e.isPopupTrigger()) {
                panel.popupMenu.show(e.getComponent(), e.getX(), e.getY());
                panel.popupMenu.setVisible(true);
            }
        }
    }

    
   /**
    * Repeats the press logic because some platforms report the popup trigger on release rather
    * than on press.
    */
   public final void mouseReleased(MouseEvent e) {
        java.awt.Point p = e.getPoint();
        int rowIndex = panel.identityTable.rowAtPoint(p);
        int colIndex = panel.identityTable.columnAtPoint(p);
        if (rowIndex != -1) { panel.selectedCanonicalId = panel.identityTable.getStringAt(rowIndex, 1); }
        if ((colIndex == 1) && (rowIndex != -1)) {
            if (e.isPopupTrigger()) {
                panel.popupMenu.show(e.getComponent(), e.getX(), e.getY());
                panel.popupMenu.setVisible(true);
            }
        }
    }

   
   public final void mouseEntered(MouseEvent e) {
    }

   
   public final void mouseExited(MouseEvent e) {
    }
}
