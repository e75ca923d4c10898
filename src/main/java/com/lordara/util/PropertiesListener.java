/*
 * Shows the properties of the file behind the selected tree node, building a File from the node's
 * path and passing it to the tree's showProperties.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.tree.TreePath;

final class PropertiesListener implements ActionListener {

	private TreeViewPanel panel;

	PropertiesListener(TreeViewPanel pnl) {
		panel = pnl;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			TreePath selectedNode_tp = this.panel.tree.getSelectionPath();
			
			// Without a selection the button does nothing.
			if (selectedNode_tp == null)
				return;
			FileNode currentNode = (FileNode) selectedNode_tp
					.getLastPathComponent();
			
			// getFilePath is used as is, so a relative path resolves against the working
			// directory.
			File file = new File(currentNode.getFilePath());
			panel.tree.showProperties(file);
			
		} catch (RuntimeException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			panel.logger.removeEntry("Exception in actionevent of  btnProperties in tree Error-" + ex.getMessage()+" stacktrace "+stack);
	    
		}

	}
}
