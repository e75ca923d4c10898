/*
 * Creates a subfolder under the FileNode selected in a FileTree. It asks for a name, makes the
 * directory on disk, then collapses and re-expands the node's row, selects the new child and
 * reports on the owner's status logger. Failures are logged with their stack traces rather than
 * thrown.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

final class FileTreePopupCreateFolderListener implements ActionListener{
	private FileTree tree;
	FileTreePopupCreateFolderListener(FileTree t, TreeViewPanel owner){
		tree=t;
	}
	public final void actionPerformed(final ActionEvent event)
	{
		try{
			final TreePath criterionTreePath = tree.getSelectionPath();
			// Without a selection there is no parent folder, so nothing happens.
			if(criterionTreePath == null) return;
			final FileNode treeNode = (FileNode) criterionTreePath.getLastPathComponent();
			final String folderName = JOptionPane.showInputDialog(tree.owner.parentFrame, "Enter Folder Name", "Create Folder", JOptionPane.WARNING_MESSAGE);
			// Null means the dialog was cancelled.
			if(folderName == null)return;

			try{
				if (folderName.equalsIgnoreCase(""))
				{
					tree.owner.logger.status("Provide the folder name.",0);
					JOptionPane.showMessageDialog(tree.owner.parentFrame, "Provide the folder name.");
					return;

				}
				// The row is taken before collapsing, and the same row is expanded again once the
				// folder exists.
				final int row = tree.getRowForPath(new TreePath(treeNode.getPath()));
				tree.collapseRow(row);
				final File par=new File(treeNode.getFilePath());
				final File fil=new File(par,folderName);
				// A file or folder with that name is not created again; the message below then
				// depends on what already exists.
				if (!fil.exists())
				{
					try {
						fil.mkdirs();
					}
					catch(Exception e) {
						String FullStackTrace = LogUtil.stackTraceToString(e);
						tree.owner.logger.e("Exception while creating new directory- "+e.getMessage()+ " stacktrace " +FullStackTrace);
						
					}
				}
				tree.expandRow(row);
				final FileNode newNode = tree.findChildByName(treeNode, folderName);
				// Null when the child cannot be found; the selection then stays on the parent.
				if(newNode != null)
				tree.setSelectionPath( new TreePath(newNode.getPath()));
				tree.updateUI();
				// mkdirs' result is not checked; isDirectory decides, so a folder that already
				// existed is also reported as created.
				if (fil.isDirectory()) tree.owner.logger.status(folderName+" has been created successfully.",0);
				else tree.owner.logger.status(folderName+" could not be created.",0);
			}
			catch (RuntimeException e) {
				String FullStackTrace = LogUtil.stackTraceToString(e);
				tree.owner.logger.e("Exception while creating tree new node " + "Error- "+e.getMessage()+ " stacktrace " +FullStackTrace);
				
			}
			catch (Exception e) {
				String FullStackTrace = LogUtil.stackTraceToString(e);
				tree.owner.logger.e("Exception while creating tree new node " + "Error- "+e.getMessage()+ " stacktrace " +FullStackTrace);
				
			}
		}
		catch(RuntimeException e)
		{
			String FullStackTrace = LogUtil.stackTraceToString(e);
			tree.owner.logger.e("Exception while creating new folder in tree "+ "Error-"+e.getMessage()+ " stacktrace " +FullStackTrace);
			
		}

	}
}
