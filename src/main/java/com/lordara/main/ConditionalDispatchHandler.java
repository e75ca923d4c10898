/*
 * Dispatches the event only when validateVersionSelection returns true, disabling the manager's
 * object items first; on false the event is dropped with no other effect.
 */
package com.lordara.main;

final class ConditionalDispatchHandler implements java.awt.event.ActionListener {

        private ToolBarMenuManager main;

        ConditionalDispatchHandler(ToolBarMenuManager main) {
            this.main = main;
        }

        @Override
        public final void actionPerformed(java.awt.event.ActionEvent e) {
            if(main.validateVersionSelection())
            {
                main.setObjectItemsEnabled(false);
                main.mainFrame.dispatchAction(e, main.listingPanel, main.bucketTree);
            }

        }
    }
