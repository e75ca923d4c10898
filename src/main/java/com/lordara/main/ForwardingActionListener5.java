/*
 * Routes each action event to mainFrame.dispatchAction together with the owning
 * ToolBarMenuManager's listingPanel and bucketTree. These are read at each event, so replacing
 * them on the manager takes effect at once.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the owner's dispatchAction.
 */
final class ForwardingActionListener5
  implements ActionListener
{
  private ToolBarMenuManager owner;
  
  ForwardingActionListener5(ToolBarMenuManager javaClass)
  {
    this.owner = javaClass;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    this.owner.mainFrame.dispatchAction(event, this.owner.listingPanel, this.owner.bucketTree);
  }
}
