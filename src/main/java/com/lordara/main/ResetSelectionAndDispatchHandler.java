/*
 * Disables the object items, may swap toolbar visibility, resets the listing panel's second busy
 * flag and last error, then forwards the event to dispatchAction.
 */
package com.lordara.main;

final class ResetSelectionAndDispatchHandler implements java.awt.event.ActionListener {

        private ToolBarMenuManager main;

        ResetSelectionAndDispatchHandler(ToolBarMenuManager main) {
            this.main = main;
        }

        @Override
        public final void actionPerformed(java.awt.event.ActionEvent e) {
            main.setObjectItemsEnabled(false);
            // Only when hideObjectOps is set does the object toolbar become visible and the bucket
            // toolbar hidden; otherwise neither toolbar changes.
            if(main.hideObjectOps)
            {
                main.objectToolBar.setVisible(true);
                main.bucketToolBar.setVisible(false);
            }
            main.listingPanel.busy2=false;
            main.listingPanel.lastError=null;
            main.mainFrame.dispatchAction(e, main.listingPanel, main.bucketTree);
        }
    }
