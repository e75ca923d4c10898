package com.lordara.main;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.lordara.util.CellEditor;
import com.lordara.util.LogUtil;

/**
 * @description Class to make cell cell editors for general tables.
 */
final class CustomHeaderCellEditor extends DefaultCellEditor {

  /**
   * Row index of the custom headers row, -1 if not found.
   */
  private int customHeaderRow = -1;

  /**
   * Table
   */
  private JTable table = null;
  /**
   * value
   */
  private Object value = null;
  /**
   * row index
   */
  private int row = 0;
  /**
   * To check if the row selected.
   */
  private boolean selected = false;

  /**
   * Editable flag applied to editors below the custom headers row.
   */
  private boolean headerFlag = false;

  /**
   * Constructor.
   * 
   * @param distributionDetailPanel
   *          Distribution Detail Panel
   * @param checkBox
   *          Check Box Field
   * @param flag
   *          Boolean Flag between True or False
   */

  public CustomHeaderCellEditor(DistributionDetailPanel distributionDetailPanel,
      final JCheckBox checkBox, final boolean flag) {
    // The panel and flag arguments are not stored; only the check box reaches DefaultCellEditor.
    super(checkBox);
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public final Component getTableCellEditorComponent(final JTable table,
      final Object value, final boolean isSelected, final int row,
      final int column) {
    Component highlightComponent = null;
    // The value, selection, table and row are cached so getCellEditorValue can rebuild the same
    // component when editing stops.
    this.value = value;
    this.selected = isSelected;
    this.table = table;
    this.row = row;
    if (value != null) {
      String name = value.toString();

    }
    // A non-null highlight component takes precedence over the plain CellEditor panel built at the
    // end.
    highlightComponent = LogUtil.getHighlightComponent(value,
        this.selected);
    try {
      DefaultTableModel defaultTableModel = (DefaultTableModel) table
          .getModel();
      // The header row is looked up in column 0 under its "+" label first, then under its "-"
      // label, and stays -1 if neither is found.
      customHeaderRow = LogUtil.findRowIndex(defaultTableModel, 0,
          "+ Custom Headers");
      if (customHeaderRow == -1) {
        customHeaderRow = LogUtil.findRowIndex(defaultTableModel, 0,
            "- Custom Headers");
      }
    } catch (Exception e) {
      // Any failure, such as a model that is not a DefaultTableModel, leaves customHeaderRow at
      // its last value.
      ;
    }
    if (highlightComponent != null) {
      // Only rows below the custom headers row get an editable highlight editor.
      if (highlightComponent != null && customHeaderRow != -1
          && customHeaderRow < row && highlightComponent instanceof CellEditor) {
        headerFlag = true;
        ((CellEditor) highlightComponent).setEditable(headerFlag);
      }
      return highlightComponent;
    }
    CellEditor editor = new CellEditor(table);
    // Without a highlight component, the cell value must be a String or null, or the cast throws.
    editor.setValue((String) this.value);
    return editor.getPanel();

  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public final Object getCellEditorValue() {
    Component highlightComponent;
    // The component is rebuilt from the cached value, applying the same header-row rule with the
    // row from the last edit start.
    if ((highlightComponent = LogUtil.getHighlightComponent(value,
        selected)) != null) {
      if (highlightComponent != null && customHeaderRow != -1
          && customHeaderRow < row && highlightComponent instanceof CellEditor) {
        headerFlag = true;
        ((CellEditor) highlightComponent).setEditable(headerFlag);
      }
      return highlightComponent;
    }
    CellEditor editor = new CellEditor(table);
    editor.setValue((String) value);
    return editor.getPanel();

  }
}
