/*
 * Passes each action event, together with the panel's listingPanel and bucketTree, to
 * dispatchAction on the panel's mainFrame, so the frame rather than this listener decides what the
 * event does.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the toolbar panel's dispatchAction.
 */
final class ForwardingActionListener6 implements ActionListener {

    private ToolBarMenuManager panel;

    ForwardingActionListener6(ToolBarMenuManager panel)
    {
        this.panel = panel;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
        this.panel.mainFrame.dispatchAction(e, this.panel.listingPanel, this.panel.bucketTree);
    }


}
