/*
 * On mouse press and on mouse release, opens the owner's fileOperationPopupMenu under its
 * queueButton. The other mouse events do nothing.
 */
package com.lordara.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
* This class is used as an mouse listeners to handle events of Queue Operation button.
*/

final class ThirdPopupMouseListener implements MouseListener
{
	private ToolBarMenuManager owner = null;
	
	ThirdPopupMouseListener(ToolBarMenuManager ownerController)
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
		// Both events show the menu, so it opens whichever of them arrives. The vertical position
		// is e.getY() plus 15 relative to the button, so a pointer at y 6 opens the menu at 21.
		owner.fileOperationPopupMenu.setVisible(true);
		owner.fileOperationPopupMenu.show(owner.queueButton,0,e.getY()+15);
	}

	@Override
	public final void mouseReleased(MouseEvent e) 
	{
		owner.fileOperationPopupMenu.setVisible(true);
		owner.fileOperationPopupMenu.show(owner.queueButton,0,e.getY()+15);
	}
}
