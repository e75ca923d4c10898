/*
 * Opens the panel's context menu over the job table when a mouse event is the platform's popup
 * trigger; click, enter and exit events are ignored.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class PopupMouseListener implements MouseListener {

    private ImportExportJobPanel panel;

    PopupMouseListener(ImportExportJobPanel panel) {
        this.panel = panel;
    }

    public final void mouseClicked(MouseEvent e) {
    }

    /**
     * The trigger is checked on both press and release because platforms differ on which of the
     * two events signals a popup request.
     */
    public final void mousePressed(MouseEvent e) {
        Point point = e.getPoint();
        this.panel.jobTable.rowAtPoint(point);
        this.panel.jobTable.columnAtPoint(point);
        if (e.isPopupTrigger()) {
            // The menu is placed at the event's coordinates, relative to the component that
            // received the click.
            this.panel.contextMenu.show(e.getComponent(), e.getX(), e.getY());
            this.panel.contextMenu.setVisible(true);
        }

    }

    public final void mouseReleased(MouseEvent e) {
        Point point = e.getPoint();
        this.panel.jobTable.rowAtPoint(point);
        this.panel.jobTable.columnAtPoint(point);
        if (e.isPopupTrigger()) {
            this.panel.contextMenu.show(e.getComponent(), e.getX(), e.getY());
            this.panel.contextMenu.setVisible(true);
        }

    }

    public final void mouseEntered(MouseEvent e) {
    }

    public final void mouseExited(MouseEvent e) {
    }
}
