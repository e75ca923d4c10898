/*
 * Copies the selected node's file path into the panel's path field, and also into the mirror field
 * when the panel has one, each time the selection changes.
 */
package com.lordara.util;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

final class TreeSelectionHandler implements TreeSelectionListener{
	private FileTree tree;
	TreeSelectionHandler(FileTree t,TreeViewPanel owner){
		tree=t;
	}
	public final void valueChanged(final TreeSelectionEvent event)
	{
		try{

			final FileNode selectedNode = (FileNode) event.getPath().getLastPathComponent();
			if (tree.owner.mirrorField != null) {
				tree.owner.mirrorField.setText(selectedNode.getFilePath());
			}

			// For the Windows virtual root the stored path is empty, so the field is cleared.
			tree.owner.pathField.setText(selectedNode.getFilePath());
		}

		catch(RuntimeException e){
			String FullStackTrace = LogUtil.stackTraceToString(e);
			tree.owner.logger.e("Exception in  TreeSelectionListener "+
					"Error-"+e.getMessage()+" stacktrace "+FullStackTrace);
		}
	}
}
