/*
 * Disables the object items, may switch which toolbar is visible, clears the listing panel's
 * second busy flag and last error, then dispatches the event.
 */
package com.lordara.main;

final class ResetFilterAndDispatchHandler implements java.awt.event.ActionListener {

        private ToolBarMenuManager main;

        ResetFilterAndDispatchHandler(ToolBarMenuManager main) {
            this.main = main;
        }

        @Override
        public final void actionPerformed(java.awt.event.ActionEvent e) {
            main.setObjectItemsEnabled(false);
            // With hideObjectOps set the object toolbar is shown and the bucket toolbar hidden;
            // otherwise both toolbars keep their current visibility.
            if(main.hideObjectOps)
            {
                main.objectToolBar.setVisible(true);
                main.bucketToolBar.setVisible(false);
            }
            main.setObjectItemsEnabled(false);
            main.listingPanel.busy2=false;
            main.listingPanel.lastError=null;
            main.mainFrame.dispatchAction(e, main.listingPanel, main.bucketTree);
        }
    }
