package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is used as an action listener to handle events of items of secondPanel.
 */

final class SecondPanelActionListener implements ActionListener 
{
    private ToolBarMenuManager owner;
    
    SecondPanelActionListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        // Forwards the event to the frame's shared dispatcher with the owner's current listing
        // panel and bucket tree.
        owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
    }
}
