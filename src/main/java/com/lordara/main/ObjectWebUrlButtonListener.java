/*
 * Routes each action event to the main frame's dispatchAction with the tool bar manager's listing
 * panel and bucket tree, in the same way as the other object button listeners.
 */
package com.lordara.main;

final class ObjectWebUrlButtonListener implements java.awt.event.ActionListener {

        private ToolBarMenuManager main;

        ObjectWebUrlButtonListener(ToolBarMenuManager main) {
            this.main = main;
        }

        @Override
        public final void actionPerformed(java.awt.event.ActionEvent e) {
            main.mainFrame.dispatchAction(e, main.listingPanel, main.bucketTree);
        }
    } // END class ObjectWebUrlButtonListener
