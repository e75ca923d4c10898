/*
 * Routes an action event to the mainFrame of a ToolBarMenuManager and passes along that manager's
 * listingPanel and bucketTree, so the dispatcher receives them with the event.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the event unchanged to the main window's dispatchAction.
 */
final class DelegatingActionListener2 implements ActionListener {
    private ToolBarMenuManager target;

    DelegatingActionListener2(ToolBarMenuManager actions) {
        this.target = actions;
    }

    public final void actionPerformed(ActionEvent arg0) {
        target.mainFrame.dispatchAction(arg0, target.listingPanel, target.bucketTree);
    }
}
