package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DelegatingActionListener implements ActionListener
{

    private ToolBarMenuManager owner;

    DelegatingActionListener(ToolBarMenuManager owner)
    {
        this.owner = owner;
    }

    /**
     * Forwards every event unchanged to the owner's dispatchAction, with no filtering here.
     */
    public final void actionPerformed(ActionEvent evt)
    {
        owner.mainFrame.dispatchAction(evt, owner.listingPanel, owner.bucketTree);
    }
}
