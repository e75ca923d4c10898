/*
 * Clears both busy flags and the last error on the listing panel and enables, rather than
 * disables, the object items before forwarding the event to dispatchAction.
 */
package com.lordara.main;

final class ResetStateAndDispatchHandler implements java.awt.event.ActionListener {

        private ToolBarMenuManager main;

        ResetStateAndDispatchHandler(ToolBarMenuManager main) {
            this.main = main;
        }

        @Override
        public final void actionPerformed(java.awt.event.ActionEvent e) {
            main.listingPanel.busy=false;
            main.setObjectItemsEnabled(true);
            main.listingPanel.lastError=null;
            main.listingPanel.busy2=false;
            main.mainFrame.dispatchAction(e, main.listingPanel, main.bucketTree);
        }
    }
