/*
 * Builds the payload when files are dragged out of the local folder tree. Each selected tree node
 * is read as a FileNode, and its path is collected into an array. The array is stored under the
 * key LocalFileList in a Hashtable wrapped by CredentialTransferable. Status messages are posted
 * to the object listing along the way.
 */
package com.lordara.main;

import com.lordara.util.FileNode;

import java.awt.datatransfer.Transferable;
import java.util.Hashtable;

import javax.swing.tree.TreePath;

/**
 * The LocalTreeDragSource class creates the transferables for drag operation.
 */
final class LocalTreeDragSource implements TransferableSource
{
	
	/** Main program. */
	private MainController mainWindow;

	/**
	 * Instantiates a new local tree drag source.
	 * 
	 * @param target
	 *            the target
	 */
	LocalTreeDragSource(final MainController target)
	{
		super();
		this.mainWindow = target;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see TransferableSource#getTransferable()
	 */
	@Override
	public final Transferable getTransferable()
	{
		mainWindow.objectListing.showStatus("Dragging file(s) from tree explorer of local file system.", false);

		Hashtable<String, String[]> sourceData = new Hashtable<String, String[]>();

		int selcount = mainWindow.folderTree.getSelectionCount();
		mainWindow.objectListing.showStatus("Total count of files that are being dragged : " + selcount, false);
		// The array is sized from the selection count read before the paths; a null node leaves
		// its slot null.
		String[] s = new String[selcount];

		TreePath selpaths[];

		selpaths = mainWindow.folderTree.getSelectionPaths();
		// With nothing selected, getSelectionPaths returns null, so no transferable is produced.
		if (selpaths == null)
		{
			return null;
		}
		for (int i = 0; i < selcount; i++)
		{
			Object selnode = null;

			selnode = selpaths[i].getLastPathComponent();
			if (selnode != null)
			{
				FileNode selectedObject = (FileNode) selnode;
				if (selectedObject != null)
				{
					// The search field is overwritten on every pass, so after the loop it shows
					// the last selected path.
					mainWindow.searchField.setText((selectedObject.getFilePath()));
					s[i] = selectedObject.getFilePath();
				}
			}
		}
		String[] copyFiles = s;
		sourceData.put("LocalFileList", copyFiles);

		mainWindow.objectListing.showStatus("Tranfering file(s) from tree explorer of local file system to upload. ", false);

		return new CredentialTransferable(sourceData);
	}
}
