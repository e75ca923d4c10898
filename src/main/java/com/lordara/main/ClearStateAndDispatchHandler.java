/*
 * Clears both busy flags and the last error on the listing panel, then forwards the event to the
 * main window's dispatchAction with the listing panel and bucket tree.
 */
package com.lordara.main;

final class ClearStateAndDispatchHandler implements java.awt.event.ActionListener {

        private ToolBarMenuManager main;

        ClearStateAndDispatchHandler(ToolBarMenuManager main) {
            this.main = main;
        }

        @Override
        public final void actionPerformed(java.awt.event.ActionEvent e) {
            main.listingPanel.busy=false;
            main.listingPanel.lastError=null;
            main.listingPanel.busy2=false;
            main.mainFrame.dispatchAction(e, main.listingPanel, main.bucketTree);
        }
    }
