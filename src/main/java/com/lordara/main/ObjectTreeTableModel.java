package com.lordara.main;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;
import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

/**
 * tree table model for result panel
 */
@SuppressWarnings("serial")
final class ObjectTreeTableModel extends DefaultTreeTableModel {
	
	/**
	 * Position gives the property key: column 0 reads "objectname", column 1 reads "size".
	 */
	private String[] columnNames = { "objectname", "size" };
	
	ObjectTreeTableModel( StorageCalculatorPanel bucketPanel){
	
	}
	
	/**
	 * returns column name for tree table
	 */
	public final String getColumnName(final int column) {
		// An out-of-range column gets an empty name instead of an exception.
		if (column < columnNames.length) {
			return columnNames[column];
		} else {
			return "";
		}
	}

	/**
	 * returns column count for tree table
	 */
	public final int getColumnCount() {
		return columnNames.length;
	}
	
	/**
	 * Every column reports String.class, whatever the cell holds.
	 */
	public final Class getColumnClass(int column) {
		return String.class;
		
	}
	/**
	 * gets value at particular column
	 */
	public final Object getValueAt(Object aNode, int column) {

		// Handles a NodeProperties node directly, or one wrapped as a user object below. A missing
		// property shows as "".
		if (aNode instanceof NodeProperties && column < columnNames.length && column >= 0) {
			NodeProperties properties = (NodeProperties) aNode;
			String value = properties.getProperty(columnNames[column]);

			if (value == null) {
				return "";
			}
			return value;
		}

		if (aNode instanceof DefaultMutableTreeTableNode) {
			DefaultMutableTreeTableNode node = (DefaultMutableTreeTableNode) aNode;
			Object obj = node.getUserObject();
			if (obj instanceof NodeProperties && column < columnNames.length && column >= 0) {
				NodeProperties properties = (NodeProperties) obj;
				String value = properties.getProperty(columnNames[column]);

				if (value == null) 	{
					return "";
				}
				return value;
			}
			// A user object that is not NodeProperties, or an out-of-range column, returns the
			// user object itself.
			return obj;
		}
		// Any other node type yields null for every column.
		return null;

	}

	/**
	 * gets child of tree
	 */
	public final Object getChild(Object aNode, final int i) {
		// given aNode return it's ith child as an object
		if (aNode instanceof DefaultMutableTreeTableNode) {
			DefaultMutableTreeTableNode node = (DefaultMutableTreeTableNode) aNode;
			return node.getChildAt(i);
		} else {
			// A parent that is not a DefaultMutableTreeTableNode yields "" as its child.
			return "";
		}
	}

	/** 
	 * returns if a particular node is leaf or not
	 */
	public final boolean isLeaf(final Object aNode) {
		// A node is a leaf exactly when it has no children, so an empty folder also shows as a
		// leaf.
		if (getChildCount(aNode) == 0) {
			return true;
		}
		return false;
	}

}
