package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
* This class is used as an action listener to handle events of items of firstPanel.
*/

final class FirstPanelActionListener implements ActionListener 
{
    private ToolBarMenuManager owner;
    
    FirstPanelActionListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {   
        // Panel, tree and frame are read from the owner when the event fires, not when the
        // listener is built.
        owner.mainFrame.dispatchAction(e, owner.listingPanel, owner.bucketTree);
    }
}
