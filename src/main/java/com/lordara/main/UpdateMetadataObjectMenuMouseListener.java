package com.lordara.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

/**
* This class is used as a mouse listener to handle events of the Update Metadata menu of the
* object batch operation popup.
*/

final class UpdateMetadataObjectMenuMouseListener extends MouseAdapter
{
	private ToolBarMenuManager owner = null;
	
	UpdateMetadataObjectMenuMouseListener(ToolBarMenuManager ownerController)
    {
        this.owner = ownerController;
    }

	@Override
	public final void mousePressed(MouseEvent e) 
	{
		// A press opens the submenu at once instead of after the menu delay. The selected path
		// runs from the batch popup that holds the menu down to the menu's own popup.
		JMenu menu = owner.updateMetadataObjectMenu;
		if (menu.isEnabled() && menu.getParent() instanceof MenuElement) {
			MenuSelectionManager.defaultManager().setSelectedPath(
					new MenuElement[] { (MenuElement) menu.getParent(), menu, menu.getPopupMenu() });
		}
	}
}
