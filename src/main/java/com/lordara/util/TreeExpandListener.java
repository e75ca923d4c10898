/*
 * Refills a node from disk each time it is expanded: the expanded node is selected, its old
 * children are dropped and loadChildren reads the directory again. The Windows virtual root is
 * skipped, as its Desktop and drive children are built once by FileTree.
 */
package com.lordara.util;

import java.io.File;
import java.util.Locale;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

final class TreeExpandListener implements TreeExpansionListener{
	private FileTree tree;
	TreeExpandListener(FileTree t, TreeViewPanel owner){
		tree=t;
	}
	public final void treeExpanded(final TreeExpansionEvent event) 
	{
		try
		{
			tree.setSelectionPath(event.getPath());
			// The node is read back from the selection just set, so it is the expanded node.
			FileNode current = (FileNode)tree.getLastSelectedPathComponent();
			String os=System.getProperty("os.name").toUpperCase(Locale.ENGLISH);
			if (os == null) os = "";
			if (current != null){
				if(current.isRoot() && os.indexOf("WIN") != -1) return; //windows root is file system
				current.removeAllChildren();	
				if(current.getChildCount() == 0)
					tree.loadChildren(current, new File(current.getFilePath()));			
			}
		}
		catch(RuntimeException e)
		{
			String FullStackTrace = LogUtil.stackTraceToString(e);
			tree.owner.logger.e("Exception while expanding tree " + "Error-"+e.getMessage()+ " stacktrace " +FullStackTrace);

		}
	}

	public final void treeCollapsed(TreeExpansionEvent event) {
	}
}
