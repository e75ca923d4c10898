/*
 * Supplies column names and cell text for a SwingX tree table whose rows carry NodeProperties,
 * either as the nodes themselves or as user objects of DefaultMutableTreeTableNode. Each column
 * name is also the property key read for that column, so every cell is a string lookup and a
 * missing property shows as empty text.
 */
package com.lordara.main;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;
import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

/**
 * Model used for TreeTable.
 */
final class ColumnTreeTableModel extends DefaultTreeTableModel {

    /**
     * Read by every column method; it is the same array passed to the constructor, not a copy.
     */
    private String[] columnNames = null;
    private String[] inputColumns = null;

    ColumnTreeTableModel(String[] pcolumnNames) {
        super();
        this.inputColumns = pcolumnNames;
        this.columnNames = this.inputColumns;
    }

    @Override
    public final String getColumnName(int index) {
        // An index past the end gives an empty header instead of an exception, but a negative
        // index still reaches the array and throws.
        if (index < columnNames.length) {
            return columnNames[index];
        }
        return "";
    }

    @Override
    public final int getColumnCount() {
        return columnNames.length;
    }

    public final Class getColumnClass(int colIndex) {
        return String.class;
    }

    /**
     * With names {"Name","Size"} and column 1 this returns props.getProperty("Size"), or "" when
     * unset; an out-of-range column yields null for a bare NodeProperties but the user object
     * itself for a wrapped node.
     */
    public final Object getValueAt(Object node, int column) {
        if ((node instanceof NodeProperties)) {
            NodeProperties props = (NodeProperties) node;
            if (props != null && column < columnNames.length && column >= 0) {
                String nodeValue = props.getProperty(columnNames[column]);
                if (nodeValue == null) {
                    nodeValue = "";
                }
                return nodeValue;
            }
        } else if (node instanceof DefaultMutableTreeTableNode) {
            DefaultMutableTreeTableNode dmtNode = (DefaultMutableTreeTableNode) node;
            Object valueObj = dmtNode.getUserObject();
            if ((valueObj instanceof NodeProperties)) {
                NodeProperties props = (NodeProperties) valueObj;
                if (props != null && column < columnNames.length && column >= 0) {
                    String nodeValue = props.getProperty(columnNames[column]);
                    if (nodeValue == null) {
                        nodeValue = "";
                    }
                    return nodeValue;
                }
            }
            return valueObj;
        }
        return null;
    }

    public final Object getChild(Object parentNode, int index) {
        if (parentNode instanceof DefaultMutableTreeTableNode) {
            DefaultMutableTreeTableNode dmtNode = (DefaultMutableTreeTableNode) parentNode;
            return dmtNode.getChildAt(index);
        }
        // A parent that is not a DefaultMutableTreeTableNode gets an empty string back as its
        // child.
        return "";
    }

    /*
     * To check whether the parameter node or part in the tree treetable 
     * is leaf or not
     * @param node
     * @return boolean
     */
    public final boolean isLeaf(Object node) {
        // Leaf status comes from the inherited child count, so a node allowed to hold children but
        // holding none is drawn as a leaf.
        if (getChildCount(node) == 0) {
            return true;
        }
        return false;
    }
}
