/*
 * Shows the owner's distributionPopupMenu under its distributionButton when a mouse button is
 * pressed or released. Clicks, entering and exiting do nothing.
 */
package com.lordara.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
* This class is used as an mouse listeners to handle events of Distribution button.
*/

final class FifthPopupMouseListener implements MouseListener
{
	private ToolBarMenuManager owner = null;
	
	FifthPopupMouseListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }
	
	@Override
	public final void mouseClicked(MouseEvent e) {}

	@Override
	public final void mouseEntered(MouseEvent e) {}

	@Override
	public final void mouseExited(MouseEvent e) {}

	@Override
	public final void mousePressed(MouseEvent e) 
	{
		// Press and release both show the same menu, so it opens on either event. The menu's top
		// is the pointer's y plus 15, relative to the button: a press at y 10 puts it at 25.
		owner.distributionPopupMenu.setVisible(true);
		owner.distributionPopupMenu.show(owner.distributionButton,0,e.getY()+15);
	}

	@Override
	public final void mouseReleased(MouseEvent e) 
	{
		owner.distributionPopupMenu.setVisible(true);
		owner.distributionPopupMenu.show(owner.distributionButton,0,e.getY()+15);
	}
	
}
