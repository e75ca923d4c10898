/*
 * Editor for the value column. getTableCellEditorComponent records the value, selection, table and
 * row, then returns either the LogUtil highlight component or a new CellEditor panel holding the
 * value's text. A CellEditor component in any row below the Custom Headers marker row is made
 * editable. getCellEditorValue repeats the same choice from the stored fields, so it depends on
 * the editor method having run first.
 */
package com.lordara.main;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.lordara.util.CellEditor;
import com.lordara.util.LogUtil;

/**
 * Editor for the value column. The checkbox given to super is never returned; the components come
 * from LogUtil or CellEditor.
 */
final class PropertyValueCellEditor extends DefaultCellEditor {

	private Object value;
	private boolean selected;
	private JTable table;
	private int row;
	private boolean headerFlag = false;
	/**
	 * Model row of the Custom Headers marker, or -1 when none was found; it is refreshed on each
	 * edit start.
	 */
	private int customHeaderRow = -1;

	public PropertyValueCellEditor(PropertyPanel propertyPanel, JCheckBox checkBox, boolean initHeaderFlag) {
		super(checkBox);
		this.headerFlag = initHeaderFlag;
	}

	public final void cancelCellEditing() {
		super.cancelCellEditing();
	}

	public final boolean stopCellEditing() {
		return super.stopCellEditing();
	}

	public final Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
		this.value = value;
		this.selected = selected;
		this.table = table;
		this.row = row;
		String data = "";
		// A null value gives an empty String here, though the fallback below still uses the raw
		// value.
		if (value != null){
			data = value.toString();
		}
		Component component = LogUtil.getHighlightComponent(value, this.selected);
		try{
			DefaultTableModel model = (DefaultTableModel) table.getModel();
			// The marker row is looked up under both its collapsed and expanded labels; a lookup
			// failure leaves -1 and skips the editable rule.
			customHeaderRow = LogUtil.findRowIndex(model, 0, "+ Custom Headers");
			if(customHeaderRow == -1){
			customHeaderRow = LogUtil.findRowIndex(model, 0, "- Custom Headers");
			}
		}catch(Exception e){
		}

		
		if (component != null) {
			// Only rows after the marker hold custom headers. For example, with the marker at row
			// 6, row 7 is made editable and row 5 is not.
			if(customHeaderRow != -1 && customHeaderRow < row && component instanceof CellEditor ){
				// headerFlag only ever changes to true, so once set it stays set for this editor
				// instance.
				headerFlag = true;
				((CellEditor)component).setEditable(headerFlag);
			}
			return component;
		}
		boolean flag = headerFlag;
		CellEditor editor = new CellEditor(table);
		// Without a highlight component, the value is expected to be a String or null for this
		// cast.
		editor.setValue((String) this.value);
		return editor.getPanel();
	}

	public final Object getCellEditorValue() {
		// The component is looked up again from the value stored when editing started, rather than
		// from the editor's current state.
		Component component = LogUtil.getHighlightComponent(value, selected);
		if (component != null) {
			if(customHeaderRow != -1 && customHeaderRow < row && component instanceof CellEditor ){
				headerFlag = true;
				((CellEditor)component).setEditable(headerFlag);
			}
			return component;
		}
		JTable table = this.table;
		boolean flag = headerFlag;
		CellEditor editor = new CellEditor(table);
		editor.setValue((String) value);
		return editor.getPanel();
	}
}
