/*
 * Cell renderer for the property table. It first returns any component
 * LogUtil.getHighlightComponent supplies for the cell. Otherwise it picks a background: gray for
 * column 0, light blue for row 0 and Custom Headers cells, white elsewhere. Cells are drawn as a
 * bevelled JLabel when selectedFlag is set or the row is the Custom Headers marker; any other cell
 * becomes a CellEditor panel. The finally block writes the rendered component back into the model,
 * so the next paint finds a component already in place.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import com.lordara.util.CellEditor;
import com.lordara.util.LogUtil;

final class PropertyTableRenderer extends JComponent implements TableCellRenderer {

	private boolean selectedFlag = false;
	private boolean editable = false;

	public PropertyTableRenderer(PropertyPanel propertyPanel, boolean selectedFlag, boolean editable) {
		this.selectedFlag = selectedFlag;
		this.editable = editable;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) {
		Component component = null;
		try {
			// The model value is read directly and passed to the highlight lookup, while the null
			// check uses the value argument.
			Object mValue = table.getValueAt(row, column);
			if (value != null) {
				component = LogUtil.getHighlightComponent(mValue, selected);
				if (component != null) {
					return component;
				}
			}else {
				// A null cell is treated as an empty String, so a blank label or editor is built
				// for it.
				value = "";
			}
			// The background is reset on each call because this one renderer instance is shared by
			// all cells.
			setBackground(Color.white);
			if (column == 0) {
				setBackground(new Color(236, 232, 232));
			}
			// Row 0 and a String cell naming Custom Headers get the light blue header color, which
			// overrides the column 0 gray.
			if (row == 0 || (value instanceof String && ((String) value).contains("Custom Headers"))) {
				setBackground(new Color(194, 222, 252));
			}
			// In column 1, the value next to a String "Custom Headers" label is colored the same
			// way, so the marker row reads as one band.
			if (column == 1 && (value instanceof String) && (String.valueOf(table.getValueAt(row, 0)).contains("Custom Headers"))) {
				setBackground(new Color(194, 222, 252));
			}

			boolean cellHeaderFlag = false;
			// Only a JLabel in column 0 marks the header row here; a String label only affects the
			// colors above.
			Object rowName = table.getValueAt(row, 0);
			if(rowName instanceof JLabel){
				if( ((JLabel)rowName).getText().contains("Custom Headers")){
					cellHeaderFlag = true;
				}
			}
			if (selectedFlag || cellHeaderFlag) {
				JLabel cell = null;
				// An existing JLabel is reused and restyled in place; any other value is expected
				// to be a String here.
				if (value instanceof JLabel) {
					cell = (JLabel) value;
				} else {
					cell = new JLabel();
					cell.setOpaque(true);
					cell.setText((String) value);
				}
				cell.setBackground(getBackground());
				cell.setForeground(getForeground());
				// Even columns get a soft raised bevel and odd columns a lowered bevel, the same
				// scheme PropertyHeaderCellEditor uses.
				if (column % 2 == 0) {
					cell.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
				} else {
					cell.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
				}
				if(cellHeaderFlag){
					// The marker row is drawn bold and always raised, overriding the column-based
					// bevel chosen just above.
					cell.setFont(new Font(cell.getFont().getName(), Font.BOLD, cell.getFont().getSize()));
					cell.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
				}
				value = cell;
				return cell;
			}
			// A CellEditor already stored in the cell is reused through its panel; anything else
			// is wrapped in a new CellEditor.
			if(value instanceof CellEditor){
				value =  ((CellEditor)value).getPanel();
			}else{
				boolean flag = this.editable;
				CellEditor editor = new CellEditor(table);
				editor.setValue((String) value);
				value = editor.getPanel();
			}
			return (Component) value;
		} finally {
			// A component already in the model is returned as it is; only a new one is stored, so
			// the model change does not start another paint of the same cell.
			if (component == null) {
				DefaultTableModel model = (DefaultTableModel) table.getModel();
				model.setValueAt(value, row, column);
				table.addNotify();
			}
		}
	}

}
