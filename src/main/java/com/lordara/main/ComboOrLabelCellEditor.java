/*
 * Edits a table cell in one of two ways. If the cell's value is itself a JComboBox, that same
 * combo box becomes the editor. Otherwise one label, reused for every cell, shows the value's
 * text. getCellEditorValue reads back whichever component was last handed out.
 */
package com.lordara.main;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * @ComboOrLabelCellEditor
 * 
 *                         Cell editor that shows the cell's combo box, or a label with the cell's text.
 */
public final class ComboOrLabelCellEditor extends AbstractCellEditor implements TableCellEditor
{
	/**
	 * Set by every getTableCellEditorComponent call, so getCellEditorValue must not be called
	 * before the first one.
	 */
	private Component editorComponent = null;
	private JComboBox comboBox = null;
	private JLabel labelEditor = new JLabel("");

	public final Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected, final int row, final int column)
	{
		if (value instanceof JComboBox)
		{
			comboBox = (JComboBox) value;
			editorComponent = comboBox;
		} else
		{
			// A null value shows an empty label, and getCellEditorValue then returns "".
			String labelStr = (value == null) ? "" : value.toString();
			labelEditor.setText(labelStr);
			editorComponent = labelEditor;
		}
		if (isSelected)
		{
			editorComponent.setForeground(table.getSelectionForeground());
			editorComponent.setBackground(table.getSelectionBackground());
		} else
		{
			editorComponent.setForeground(table.getForeground());
			editorComponent.setBackground(table.getBackground());
		}
		return editorComponent;
	}

	public final Object getCellEditorValue()
	{
		if (editorComponent instanceof JComboBox)
		{
			return comboBox;
		} else
		{
			// Returns the label text trimmed, so "  read " comes back as "read".
			return ((JLabel) editorComponent).getText().trim();
		}
	}
}
