/*
 * Hands each action event, unchanged, to the main frame's dispatchAction together with the
 * manager's listing panel and bucket tree.
 */
package com.lordara.main;

final class DeleteFileItemListener implements java.awt.event.ActionListener {

        private ToolBarMenuManager main;

        DeleteFileItemListener(ToolBarMenuManager main) {
            this.main = main;
        }

        @Override
        public final void actionPerformed(java.awt.event.ActionEvent e) {
            main.mainFrame.dispatchAction(e, main.listingPanel, main.bucketTree);
        }
    }
