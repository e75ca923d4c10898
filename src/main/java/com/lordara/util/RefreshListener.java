/*
 * Reloads the selected folder from disk when Refresh is chosen. Collapsing and then expanding its
 * row fires TreeExpandListener, which clears and reloads the children, and a status message
 * reports success; with no selection nothing happens.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

final class RefreshListener implements ActionListener{
	private FileTree tree;
	RefreshListener(FileTree t,TreeViewPanel owner){
		tree=t;
	}
	public final void actionPerformed(final ActionEvent event)
	{
		try{
			final  TreePath criterionTreePath = tree.getSelectionPath();
			if(criterionTreePath == null) return;

			final FileNode treeNode = (FileNode) criterionTreePath.getLastPathComponent();

			try{
				final int row = tree.getRowForPath(new TreePath(treeNode.getPath()));
				tree.collapseRow(row);
				tree.expandRow(row);
				// updateUI redraws the tree with the reloaded children.
				tree.updateUI();
				tree.owner.logger.status("Refreshed Successfully.",0);
			}
			catch (RuntimeException e) {
				String FullStackTrace = LogUtil.stackTraceToString(e);
				tree.owner.logger.e("Exception while refreshing tree node " + "Error- "+e.getMessage()+ " stacktrace " +FullStackTrace);

			}
		}
		catch(RuntimeException e){
			String FullStackTrace = LogUtil.stackTraceToString(e);
			tree.owner.logger.e("Exception while refreshing tree node " + "Error-"+e.getMessage()+ " stacktrace " +FullStackTrace);

		}

	}
}
