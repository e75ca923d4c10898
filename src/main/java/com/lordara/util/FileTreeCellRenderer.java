package com.lordara.util;

import java.awt.Component;
import java.io.File;

import javax.swing.JTree;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows each FileNode of the file tree with the icon the system gives its file or folder. Nodes
 * without an existing path keep the default tree icons.
 */
public final class FileTreeCellRenderer extends DefaultTreeCellRenderer {

	private final FileSystemView fileSystemView = FileSystemView.getFileSystemView();

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		if (value instanceof FileNode) {
			String path = ((FileNode) value).getFilePath();
			if (path != null && !path.equals("") && new File(path).exists()) {
				setIcon(fileSystemView.getSystemIcon(new File(path)));
			}
		}
		return this;
	}
}
