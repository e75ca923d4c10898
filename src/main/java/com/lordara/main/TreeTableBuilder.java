/*
 * Builds a JXTreeTable for the comparison panel over a ColumnTreeTableModel with the given column
 * names, rooted at a NodeProperties node, using TreeNodeRenderer for the tree column and
 * TreeKeyListener for key search. setLogger must run before initTree, because initTree, the
 * renderer and the listener all log through logger.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.decorator.HighlighterFactory;
import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;
import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

import com.lordara.util.LogUtil;

/**
 * Generates Tree Table which is used in the comparison panel
 * 
 *
 */
public final class TreeTableBuilder {

    DefaultMutableTreeTableNode rootNode = null;
    JXTreeTable treeTable = null;
    String name = "";
    /**
     * columns[0] is also the property key that TreeNodeRenderer reads for node labels.
     */
    String[] columns = null;
    DefaultTreeTableModel treeModel = null;
    /**
     * Not set by this class; when another class assigns it, the renderer writes compare results
     * into its column 0.
     */
    DefaultTableModel tableModel = null;
    MainController logger = null;

    public TreeTableBuilder(String pname, String[] pcolumns, String plocation) {
        name = pname;
        columns = pcolumns;
    }

    TreeTableBuilder() {
    }

    public final void setLogger(MainController mc) {
        this.logger = mc;
    }
    //To generate tree structure

    public final void initTree() {
        try {
            logger.setStatus("Initializing tree");
            treeModel = createTreeTableModel(columns);
            treeTable = new JXTreeTable(treeModel);
            treeTable.getTableHeader().setReorderingAllowed(false);
            NodeProperties rootProps = new NodeProperties();
            rootProps.setProperty("Root", "");
            // The root holds a NodeProperties with one empty-valued Root entry and is allowed to
            // have children.
            rootNode = new DefaultMutableTreeTableNode(rootProps, true);
            treeModel.setRoot(rootNode);
            treeTable.setTreeCellRenderer(new TreeNodeRenderer(this));
            treeTable.addHighlighter(HighlighterFactory.createAlternateStriping());
            treeTable.setEditable(false);
            // to make keypressable on filetree
            treeTable.addKeyListener(new TreeKeyListener(this));
        } catch (Exception e) {
            String stk = LogUtil.stackTraceToString(e);
            logger.removeEntry(" Exception in initializeTree- " + e.getMessage()
                    + "Stacktrace " + stk);
        }
    }
    //To create table model

    public static DefaultTreeTableModel createTreeTableModel(String[] pcolumns) {
        // Each call makes a new model; the columns array is used without copying.
        return new ColumnTreeTableModel(pcolumns);
    }
}
