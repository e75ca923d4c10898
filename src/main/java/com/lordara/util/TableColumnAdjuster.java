package com.lordara.util;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Sets column widths of a table to fit their contents, and restores the widths they had before.
 * firstProperty: the header text counts towards the width. secondProperty: a column is only ever
 * widened, never narrowed.
 */
public class TableColumnAdjuster {

	private static final int SPACING = 6;

	JTable table;

	boolean firstProperty = true;

	boolean secondProperty = false;

	/**
	 * Where the actions report failures.
	 */
	ViewController viewController;

	/**
	 * Width of each column before its first adjustment.
	 */
	private final Hashtable<TableColumn, Integer> originalWidths = new Hashtable<TableColumn, Integer>();

	public TableColumnAdjuster(JTable table) {
		this.table = table;
	}

	/**
	 * Fits every column.
	 */
	public final void adjustColumns() {
		for (int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
			adjustColumn(i);
		}
	}

	public final void adjustAll() {
		adjustColumns();
	}

	/**
	 * Fits the column with the given view index to the widest of its cells (and its header).
	 */
	public final void adjustColumn(int column) {
		TableColumn tableColumn = table.getColumnModel().getColumn(column);
		if (!tableColumn.getResizable()) {
			return;
		}
		int width = 0;
		if (firstProperty) {
			JTableHeader header = table.getTableHeader();
			if (header != null) {
				TableCellRenderer renderer = tableColumn.getHeaderRenderer();
				if (renderer == null) {
					renderer = header.getDefaultRenderer();
				}
				Component c = renderer.getTableCellRendererComponent(table, tableColumn.getHeaderValue(), false, false, -1, column);
				width = c.getPreferredSize().width;
			}
		}
		for (int row = 0; row < table.getRowCount(); row++) {
			Component c = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
			width = Math.max(width, c.getPreferredSize().width + table.getIntercellSpacing().width);
		}
		width += SPACING;
		if (secondProperty) {
			width = Math.max(width, tableColumn.getPreferredWidth());
		}
		if (!originalWidths.containsKey(tableColumn)) {
			originalWidths.put(tableColumn, tableColumn.getPreferredWidth());
		}
		tableColumn.setWidth(width);
		tableColumn.setPreferredWidth(width);
	}

	/**
	 * Gives every adjusted column back the width it had before.
	 */
	public final void restoreAll() {
		for (int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
			restoreColumn(i);
		}
	}

	public final void restoreColumn(int column) {
		TableColumn tableColumn = table.getColumnModel().getColumn(column);
		Integer width = originalWidths.remove(tableColumn);
		if (width != null) {
			tableColumn.setWidth(width);
			tableColumn.setPreferredWidth(width);
		}
	}

	public final void setFirstProperty(boolean firstProperty) {
		this.firstProperty = firstProperty;
	}

	public final void setSecondProperty(boolean secondProperty) {
		this.secondProperty = secondProperty;
	}
}
