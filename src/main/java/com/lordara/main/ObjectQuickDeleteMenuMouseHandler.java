/*
 * Shows the quick delete popup menu at the advanced object button on both press and release of any
 * mouse button, without checking isPopupTrigger. Click, enter and exit do nothing.
 */
package com.lordara.main;

final class ObjectQuickDeleteMenuMouseHandler implements java.awt.event.MouseListener {

        private ToolBarMenuManager main;
        ObjectQuickDeleteMenuMouseHandler(ToolBarMenuManager main)
        {
            this.main=main;
        }
        @Override
        public final void mouseClicked(java.awt.event.MouseEvent e) {
        }

        @Override
        public final void mousePressed(java.awt.event.MouseEvent e) {
           main.objectQuickDeletePopupMenu.setVisible(true);
           // x is 0, the button's left edge. y is the event's y plus 15, and e.getY() is measured
           // in the coordinates of the component this handler listens on.
           main.objectQuickDeletePopupMenu.show(main.advancedObjectButton, 0, e.getY()+15);
        }

        @Override
        public final void mouseReleased(java.awt.event.MouseEvent e) {
            main.objectQuickDeletePopupMenu.setVisible(true);
            main.objectQuickDeletePopupMenu.show(main.advancedObjectButton, 0, e.getY()+15);
        }

        @Override
        public final void mouseEntered(java.awt.event.MouseEvent e) {
        }

        @Override
        public final void mouseExited(java.awt.event.MouseEvent e) {
        }
    }
