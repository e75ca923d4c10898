/*
 * Renames the selected file or folder on disk from the Rename menu item and refreshes its parent
 * so the tree shows the new name. It prompts with the current name and refuses a name that holds a
 * path part or that already exists in the same folder. On success it expands the parent again,
 * which through TreeExpandListener reloads the children from disk, then selects the renamed node.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

final class RenameListener implements ActionListener{
	private FileTree tree;
	RenameListener(FileTree t,TreeViewPanel owner){
		tree=t;
	}
	public final void actionPerformed(final ActionEvent event)
	{
		try{
			final TreePath path = tree.getSelectionPath();
			if(path == null) return;
			final FileNode selectedNode = (FileNode) path.getLastPathComponent();
			final String userInput = (String)JOptionPane.showInputDialog(tree.owner.parentFrame, "Enter new name.", "Rename", JOptionPane.QUESTION_MESSAGE, null, null, selectedNode.getUserObject().toString());
			if(userInput == null) return;
			// new File(x).getName() equals x only when x holds no separator; e.g. "a/b" gives "b"
			// and is refused.
			if(!userInput.equals(new File(userInput).getName())){
				JOptionPane.showMessageDialog(tree.owner.parentFrame, "The name you specified is not valid.");
				return;
			}
			try{

				final TreePath parentPath = new TreePath(((FileNode)selectedNode.getParent()).getPath());
				final FileNode parentNode = (FileNode) parentPath.getLastPathComponent();
				final int parentRow = tree.getRowForPath(parentPath);
				// The parent is collapsed before renaming so that the later expandRow is a real
				// expansion that reloads its children.
				tree.collapseRow(parentRow);
				final File selectedFile=new File(selectedNode.getFilePath());
				final File renamedFile=new File(selectedFile.getParent(),userInput);
				if(renamedFile.exists()){
					JOptionPane.showMessageDialog(tree.owner.parentFrame, "The name you specified already exists.");
					return;
				}
				// renameTo reports failure by returning false, in which case nothing further
				// happens.
				if(selectedFile.renameTo(new File(selectedFile.getParent(),userInput))){
					tree.expandRow(parentRow);
					final FileNode newNode = tree.findChildByName(parentNode, userInput);
					if (newNode != null) {
						tree.setSelectionPath( new TreePath(newNode.getPath()) );
					}
					tree.updateUI();
					tree.owner.logger.status(selectedFile.getName()+" has been renamed as "+userInput,0);

				}

			}
			catch (RuntimeException e) {
				String FullStackTrace = LogUtil.stackTraceToString(e);
				tree.owner.logger.e("Exception while renaming tree node() " + "Error -"+e.getMessage()+ " stacktrace " +FullStackTrace);
				
			}
		}
		catch(RuntimeException e)
		{
			String FullStackTrace = LogUtil.stackTraceToString(e);
			tree.owner.logger.e("Exception while renaming file in tree " + "Error-"+e.getMessage()+ " stacktrace " +FullStackTrace);
			
		}

	}
}
