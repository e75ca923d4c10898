/*
 * Opens the bucket logging popup menu under the bucket logging button when the mouse is pressed
 * and again when it is released. The menu and button are fields of the shared ToolBarMenuManager,
 * looked up on every event.
 */
package com.lordara.main;

final class BucketLoggingMenuMouseHandler implements java.awt.event.MouseListener {

        private ToolBarMenuManager main;
        BucketLoggingMenuMouseHandler(ToolBarMenuManager main)
        {
            this.main=main;
        }
        @Override
        public final void mouseClicked(java.awt.event.MouseEvent e) {
        }

        @Override
        public final void mousePressed(java.awt.event.MouseEvent e) {
           main.bucketLoggingPopupMenu.setVisible(true);
           // Left edge of the menu meets the button's left edge; its top is the pointer's y plus
           // 15, so y=6 gives 21.
           main.bucketLoggingPopupMenu.show(main.bucketLoggingButton, 0, e.getY()+15);
        }

        @Override
        public final void mouseReleased(java.awt.event.MouseEvent e) {
            main.bucketLoggingPopupMenu.setVisible(true);
            // The release does what the press did, so the menu appears after either event.
            main.bucketLoggingPopupMenu.show(main.bucketLoggingButton, 0, e.getY()+15);
        }

        @Override
        public final void mouseEntered(java.awt.event.MouseEvent e) {
        }

        @Override
        public final void mouseExited(java.awt.event.MouseEvent e) {
        }
    }
