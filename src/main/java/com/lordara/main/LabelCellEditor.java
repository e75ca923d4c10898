/*
 * Edits table cells as labels: LogUtil components are passed through, and other values are shown
 * as a JLabel of their text. The value, column and selection saved by getTableCellEditorComponent
 * are what getCellEditorValue rebuilds its result from, so that call must come first.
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

final class LabelCellEditor extends DefaultCellEditor {

  private Object value;
  private String text;
  private int column;
  private boolean selected;

  public LabelCellEditor(DistributionDetailPanel distributionDetailPanel,
      JCheckBox edit) {
    super(edit);
  }

  @Override
  public final Component getTableCellEditorComponent(JTable table,
      Object value, boolean isSelected, int row, int column) {
    this.value = value;
    this.column = column;
    this.selected = isSelected;
    Component highlightComponent;
    // Null shows as empty text rather than the string "null".
    if (value == null) {
      text = "";
    } else {
      text = value.toString();
    }
    if ((highlightComponent = LogUtil.getHighlightComponent(this.value,
        this.selected)) != null) {
      return highlightComponent;
    }
    JLabel text = new JLabel();
    text.setText(this.text);
    return text;
  }

  @Override
  public final Object getCellEditorValue() {

    Component highlightComponent;
    if ((highlightComponent = LogUtil.getHighlightComponent(
        this.value, this.selected)) != null) {
      return highlightComponent;
    }
    JLabel newCol = null;
    // A JLabel value is restyled and returned itself, so the model keeps the same label object;
    // other values get a new label.
    if (value instanceof JLabel) {
      newCol = (JLabel) this.value;
    } else {
      newCol = new JLabel(text);
    }

    // Borders match the table renderer: raised for even columns, lowered for odd ones.
    if (column % 2 == 0)
      newCol.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
    else
      newCol.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    return newCol;
  }
}
