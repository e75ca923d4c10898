package com.lordara.main;

/**
 * Unlike its neighbours, this handler holds a ToolBarMenuManager and hands the event to
 * its main window's dispatchAction.
 */
final class BucketPanelActionDelegate implements java.awt.event.ActionListener {

        private ToolBarMenuManager main;

        BucketPanelActionDelegate(ToolBarMenuManager main) {
            this.main = main;
        }

        @Override
        public final void actionPerformed(java.awt.event.ActionEvent e) {
            main.mainFrame.dispatchAction(e, main.listingPanel, main.bucketTree);
        }
    }
