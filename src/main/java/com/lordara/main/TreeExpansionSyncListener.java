/*
 * Mirrors expansion and collapse from the source tree table onto another table and onto the
 * panel's result table, using the row index of the changed path in the source. This only works
 * while row indices line up across all three tables.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

import org.jdesktop.swingx.JXTreeTable;

final class TreeExpansionSyncListener implements TreeExpansionListener {
	private TreeTableBuilder treeTable;
	private ComparisonPanel owner;
	
	TreeExpansionSyncListener(ComparisonPanel owner, TreeTableBuilder treeTable) {
		this.owner = owner;
		this.treeTable = treeTable;
	}

	@Override
	public final void treeExpanded(TreeExpansionEvent e) {
		try {
			JXTreeTable treeTable1=(JXTreeTable)e.getSource();
			int row1= treeTable1.getRowForPath(e.getPath());
			// An ArrayIndexOutOfBoundsException raised while mirroring an expansion is ignored
			// without logging; any other exception is logged.
			treeTable.treeTable.expandRow(row1);
			owner.resultTable.expandRow(row1);
		}
		catch(ArrayIndexOutOfBoundsException ex) {

		}
		catch(Exception ex) {
			String stackTrace=LogUtil.stackTraceToString(ex);
			owner.logger.error(" Exception in tree expanded- "+ex.getMessage()+"Stacktrace "+stackTrace);
		}
	}

	@Override
	public final void treeCollapsed(TreeExpansionEvent e) {
		try {
			JXTreeTable treeTable1=(JXTreeTable)e.getSource();
			// Collapse has no silent case, so every exception here is logged.
			int row=treeTable1.getRowForPath(e.getPath());
			treeTable.treeTable.collapseRow(row);
			owner.resultTable.collapseRow(row);
		}
		catch(Exception ex) {
			String stackTrace=LogUtil.stackTraceToString(ex);
			owner.logger.error(" Exception in tree collasped- "+ex.getMessage()+"Stacktrace "+stackTrace);
		}
	}

}
