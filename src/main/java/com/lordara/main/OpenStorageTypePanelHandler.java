/*
 * Clears the object table's selection, shows a status message on the listing panel, then forwards
 * the event to dispatchAction with the listing panel and bucket tree.
 */
package com.lordara.main;

final class OpenStorageTypePanelHandler implements java.awt.event.ActionListener {

        private ToolBarMenuManager main;

        OpenStorageTypePanelHandler(ToolBarMenuManager main) {
            this.main = main;
        }

        @Override
        public final void actionPerformed(java.awt.event.ActionEvent e) {
            // Clearing is skipped when no object table exists; an exception while clearing is
            // logged and does not stop the status message or the dispatch.
            if(main.mainFrame.objectTable!=null)
                {
                    try{
                        main.mainFrame.objectTable.clearSelection();
                    }catch(Exception ex){
                        main.mainFrame.logError("Exception caught while clearing selection from object table ", ex.toString());
                    }

                }
            main.listingPanel.showStatus("Opening panel for changing storage type",false);
            main.mainFrame.dispatchAction(e, main.listingPanel, main.bucketTree);
        }
    }
