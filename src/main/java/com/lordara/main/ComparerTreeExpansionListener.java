/*
 * On expansion, selects the expanded node and removes all of its children, except for the root
 * when os.name contains "WIN". Collapsing does nothing.
 */
package com.lordara.main;

import java.util.Locale;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

import com.lordara.util.FileNode;

final class ComparerTreeExpansionListener implements TreeExpansionListener {
	private ComparerTree tree=null;
	ComparerTreeExpansionListener(ComparerTree tree)
	{
		this.tree=tree;
	}
	@Override
	public final void treeExpanded(TreeExpansionEvent e) {
	try
	{		
		// Selecting first lets getLastSelectedPathComponent return the expanded node; a node that
		// is not a FileNode fails the cast and is logged.
		tree.setSelectionPath(e.getPath());
		FileNode selectedNode 	= 		(FileNode) tree.getLastSelectedPathComponent();
		// Uppercased with an English locale so the "WIN" check ignores case.
		String version			=	 	System.getProperty("os.name").toUpperCase(Locale.ENGLISH);
		if(version == null)
			version = "";
		if (selectedNode == null || (selectedNode.isRoot()&&version.indexOf("WIN")!=-1)){
			return;
		}
		selectedNode.removeAllChildren();
			
	}
	catch(RuntimeException re){
			tree.logger.setStatus("Ignoring Runtime Exception "+re.getMessage());
	}
	
	}

	@Override
	public final void treeCollapsed(TreeExpansionEvent arg0) {
		
	}
}
