/*
 * Edits a property table header cell by handing JTable a component: whatever
 * LogUtil.getHighlightComponent returns for the value and selection, or else a plain label.
 * getCellEditorValue rebuilds its result from the state saved by getTableCellEditorComponent, so
 * that call must come first.
 */
package com.lordara.main;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

import com.lordara.util.LogUtil;

final class PropertyHeaderCellEditor extends DefaultCellEditor {
	private Object value;
	private boolean selected;
	private int column;
	/**
	 * Text of the value, or the empty string when the value is null; used whenever a new label is
	 * built.
	 */
	private String text;

	public PropertyHeaderCellEditor(PropertyPanel propertyPanel, JCheckBox checkBox) {
		super(checkBox);
	}

	public final Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
		this.value = value;
		this.column = column;
		this.selected = selected;
		// A null value becomes "" so the label shows nothing rather than the word null.
		this.text = value == null ? "" : value.toString();
		Component component = LogUtil.getHighlightComponent(this.value, this.selected);
		if (component != null) {
			return component;
		}
		JLabel label = new JLabel();
		label.setText(this.text);
		return label;
	}

	public final Object getCellEditorValue() {
		Component component = LogUtil.getHighlightComponent(this.value, this.selected);
		if (component != null) {
			return component;
		}
		JLabel label = null;
		// A value that is itself a JLabel is reused and given the border instead of being wrapped
		// in a new label.
		if (this.value instanceof JLabel) {
			label = (JLabel) this.value;
		} else {
			label = new JLabel(this.text);
		}

		// Column parity picks the border: column 0 raised, column 1 lowered, column 2 raised
		// again.
		if (this.column % 2 == 0) {
			label.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		} else {
			label.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		}
		return label;
	}
}
