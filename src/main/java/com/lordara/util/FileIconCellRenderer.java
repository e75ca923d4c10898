package com.lordara.util;

import java.awt.Component;
import java.io.File;

import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a file name with the icon the system gives that file. The full path is read from model
 * column 4 of the row, as the local explorer table keeps it there.
 */
public final class FileIconCellRenderer extends DefaultTableCellRenderer {

	private static final int FULL_PATH_COLUMN = 4;

	private final FileSystemView fileSystemView = FileSystemView.getFileSystemView();

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setIcon(null);
		Object path = table.getModel().getValueAt(table.convertRowIndexToModel(row), FULL_PATH_COLUMN);
		if (path != null && !String.valueOf(path).equals("")) {
			setIcon(fileSystemView.getSystemIcon(new File(String.valueOf(path))));
		}
		return this;
	}
}
