/*
 * Creates a folder under the selected tree node. The user types a name in an input dialog owned by
 * the panel's parent frame, and the tree's insertNode receives that node and the typed name.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

final class CreateFolderListener implements ActionListener {
 private TreeViewPanel panel = null;
 CreateFolderListener(TreeViewPanel pnl){
   panel = pnl;
 }
 public final void actionPerformed(ActionEvent e) {     
		try
	    {
	      TreePath selectedNode_tp = this.panel.tree.getSelectionPath();
	     
	      // With no selection the dialog never opens.
	      if (selectedNode_tp == null)
	        return;
	      FileNode currentNode = (FileNode) 
	                            selectedNode_tp.getLastPathComponent();
	      
		 // get folder name to create
		 String folder_name = JOptionPane.showInputDialog(
	                                         panel.parentFrame,
	                                         "Enter Folder Name.",
	                                         "Create Folder", 
	                                         JOptionPane.WARNING_MESSAGE);																											
		    
			panel.tree.insertNode(currentNode, folder_name);
		} catch (RuntimeException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			panel.logger.removeEntry("Exception in actionevent of btnCreateFolder in tree Error-" + ex.getMessage()+" stacktrace "+stack);
		}
}
}
