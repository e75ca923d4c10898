/*
 * Opens the owner's searchPopupMenu below its searchButton on mouse press and on mouse release.
 * The other three mouse events are ignored.
 */
package com.lordara.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
* This class is used as an mouse listeners to handle events of Search button.
*/

final class FirstPopupMouseListener implements MouseListener
{
	private ToolBarMenuManager owner = null;
	
	FirstPopupMouseListener(ToolBarMenuManager ownerController)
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
		// The same call runs on press and on release, so the menu is shown after either one. With
		// e.getY() of 4, the menu's top is at 19 in the button's coordinates, with x at 0.
		owner.searchPopupMenu.setVisible(true);
		owner.searchPopupMenu.show(owner.searchButton,0,e.getY()+15);
	}

	@Override
	public final void mouseReleased(MouseEvent e) 
	{
		owner.searchPopupMenu.setVisible(true);
		owner.searchPopupMenu.show(owner.searchButton,0,e.getY()+15);
	}
	
}
