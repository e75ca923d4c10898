/*
 * Moves the tree selection from the selected node to its parent when the Up button fires. It only
 * changes the selection and does not call explorePath.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

final class UpListener implements ActionListener {
 private TreeViewPanel panel = null;
 UpListener(TreeViewPanel pnl){
   panel = pnl;
 }
 public final void actionPerformed(ActionEvent e) {     
		try{
	  FileNode tmp=(FileNode)panel.tree.getLastSelectedPathComponent();
		
		if(tmp==null)
		    return;
		FileNode parent= (FileNode) tmp.getParent();
		
		// The root has no parent, so pressing Up there leaves the selection unchanged.
		if(parent==null)
		    return;
		TreePath tree_path = new TreePath(parent.getPath());
		panel.tree.setSelectionPath(tree_path);
		}catch (RuntimeException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			panel.logger.removeEntry("Exception in actionevent of btnUp in tree Error-" + ex.getMessage()+" stacktrace "+stack);
	    
		}
}
}
