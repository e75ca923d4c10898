/*
 * Shows the owner's objectBatchPopupMenu under its batchOperationObjectButton each time a mouse
 * button is pressed or released. Click, enter and exit handlers are empty.
 */
package com.lordara.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
* This class is used as an mouse listeners to handle events of Object batch operation button.
*/

final class FourthPopupMouseListener implements MouseListener
{
	private ToolBarMenuManager owner = null;
	
	FourthPopupMouseListener(ToolBarMenuManager ownerController)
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
		// Both press and release place the menu at x 0 and at the pointer's y plus 15, in the
		// button's coordinates. For example, y 8 gives 23, so the menu opens just below the
		// pointer.
		owner.objectBatchPopupMenu.setVisible(true);
		owner.objectBatchPopupMenu.show(owner.batchOperationObjectButton,0,e.getY()+15);
	}

	@Override
	public final void mouseReleased(MouseEvent e) 
	{
		owner.objectBatchPopupMenu.setVisible(true);
		owner.objectBatchPopupMenu.show(owner.batchOperationObjectButton,0,e.getY()+15);
	}
}
