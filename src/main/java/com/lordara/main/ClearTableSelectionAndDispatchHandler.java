/*
 * Clears any row selection in the main window's object table, then forwards the event to
 * dispatchAction with the listing panel and bucket tree.
 */
package com.lordara.main;

final class ClearTableSelectionAndDispatchHandler implements java.awt.event.ActionListener {

        private ToolBarMenuManager main;

        ClearTableSelectionAndDispatchHandler(ToolBarMenuManager main) {
            this.main = main;
        }

        @Override
        public final void actionPerformed(java.awt.event.ActionEvent e) {
            // A null table skips the clearing; an exception thrown while clearing is only logged,
            // so the dispatch below still runs in every case.
            if(main.mainFrame.objectTable!=null)
            {

                try{
                main.mainFrame.objectTable.clearSelection();
                }catch(Exception ex)
                {
                    main.mainFrame.logError("Exception caught while clearing selection from object table ", e.toString());
                }

            }
            main.mainFrame.dispatchAction(e, main.listingPanel, main.bucketTree);
        }
    }
