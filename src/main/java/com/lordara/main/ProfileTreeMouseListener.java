package com.lordara.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * A click on a profile name in the tree of the e-mail configuration dialog shows that profile in
 * the form, which loadProfile then keeps locked to that name.
 */
final class ProfileTreeMouseListener extends MouseAdapter {
	private SmtpProfileManager configPanel;

	ProfileTreeMouseListener(SmtpProfileManager configPanel0) {
		configPanel = configPanel0;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		TreePath path = configPanel.profileTree.getPathForLocation(e.getX(), e.getY());
		if (path == null) {
			return;
		}
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		// The root "ProfileName" names no profile.
		if (node.isRoot()) {
			return;
		}
		// loadProfile leaves a field untouched when the stored element has no text, so the form
		// is cleared first and no value of the profile shown before stays behind.
		configPanel.clearFields();
		configPanel.loadProfile(node.getUserObject().toString());
	}
}
