/*
 * Handles a click on a cached-path menu item. The item's action command holds the path text, which
 * fills the path field and any mirror field; a non-blank path is then explored.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CacheItemListener implements ActionListener {
private TreeViewPanel panel;
CacheItemListener(TreeViewPanel pnl){
	panel = pnl;
}
	public final void actionPerformed(ActionEvent e) {
			String selectedRegMenu = e.getActionCommand();
			this.panel.pathField.setText(selectedRegMenu);
			if(this.panel.mirrorField!=null){
				this.panel.mirrorField.setText(selectedRegMenu);
			}

			String path = selectedRegMenu;
			// A blank command updates the fields but leaves the tree where it is.
			if (!path.trim().equalsIgnoreCase(""))
			this.panel.tree.explorePath(path);
	}
}
