package com.lordara.util;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node holding a file system path besides its display name. The path may be the "my computer"
 * marker or empty for the Windows root.
 */
public final class FileNode extends DefaultMutableTreeNode {

	/**
	 * File system path this node stands for.
	 */
	private String filePath;

    /**
     * Constructor with name.
     */
    public FileNode(String name) {
        super(name);
    }

    /**
     * Constructor with name and a flag telling whether the node may have children.
     */
    public FileNode(String name, boolean allowsChildren) {
        super(name, allowsChildren);
    }

    /**
     * Sets a file path.
     */
    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Returns a file path.
     */
    public final String getFilePath() {
        return filePath;
    }
}
