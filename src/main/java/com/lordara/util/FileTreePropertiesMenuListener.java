/*
 * Answers the file tree's properties action by turning the selected FileNode's path into a File
 * for the tree's showProperties, and logs any runtime failure with its stack trace through the
 * owner's logger.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.tree.TreePath;

/**
 * Opens the properties dialog for the file behind the selected node. With no selection it does
 * nothing.
 */
final class FileTreePropertiesMenuListener implements ActionListener{
	private FileTree tree;
	FileTreePropertiesMenuListener(FileTree t, TreeViewPanel owner){
		tree=t;
	}
	public final void actionPerformed(final ActionEvent event)
	{
		try{
			final TreePath path = tree.getSelectionPath();
			if(path == null) return;
			// A node that is not a FileNode throws ClassCastException here, which the catch below
			// logs.
			final FileNode node = (FileNode) path.getLastPathComponent();
			tree.showProperties(new File(node.getFilePath()));
		}
		catch(RuntimeException e)
		{
			String FullStackTrace = LogUtil.stackTraceToString(e);
			tree.owner.logger.e("Exception while getting properties in tree  " + "Error-"+e.getMessage()+ " stacktrace " +FullStackTrace);
			
		}
	}


}
