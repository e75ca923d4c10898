/*
 * Forwards every action event, with no state changes, to the main window's dispatchAction along
 * with the manager's listing panel and bucket tree.
 */
package com.lordara.main;

final class ExportBucketPopupCsvItemListener implements java.awt.event.ActionListener {

        private ToolBarMenuManager main;

        ExportBucketPopupCsvItemListener(ToolBarMenuManager main) {
            this.main = main;
        }

        @Override
        public final void actionPerformed(java.awt.event.ActionEvent e) {
            main.mainFrame.dispatchAction(e, main.listingPanel, main.bucketTree);
        }
    }
