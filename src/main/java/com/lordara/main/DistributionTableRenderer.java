/*
 * Renders cells of the distribution detail table and stores what it builds back into the table
 * model. A component from LogUtil for the value is returned first; otherwise colours are chosen
 * from column, row and the "Custom Headers" marker, and the first cell of the row decides between
 * an editable CellEditor panel and a styled JLabel. The replaced flag, set only when this call
 * builds a new component, makes the finally block write that component into the model at the same
 * row and column.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import com.lordara.util.AppConfigBase;
import com.lordara.util.CellEditor;
import com.lordara.util.LogUtil;

/**
 * @description Class to make cell cell renderers for general tables.
 */
final class DistributionTableRenderer extends JComponent implements
    TableCellRenderer {

  private boolean selectedFlag = false;

  /**
   * Check to determine if renderer was used.
   */
  private boolean replaced = false;

  /**
   * When true, every cell without a LogUtil component is drawn as a JLabel instead of a CellEditor
   * panel.
   */
  private boolean highlight = false;

  /**
   * The constructor.
   */
  public DistributionTableRenderer(DistributionDetailPanel distributionDetailPanel,
      final boolean highlight, final boolean flag) {
    setOpaque(true);
    this.highlight = highlight;
    selectedFlag = false;
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public final Component getTableCellRendererComponent(final JTable table,
      Object value, final boolean isSelected, final boolean hasFocus,
      final int row, final int column) {
    // Component written back into the model when the renderer replaced the cell
    JComponent replacement = null;
    Component highlightComponent;
    // Reset on each call so the finally block writes back only what this call built.
    replaced = false;
    try {
      if (value != null) {
        // A component from LogUtil is returned as is and never stored in the model, since replaced
        // stays false.
        highlightComponent = LogUtil.getHighlightComponent(value,
            isSelected);
        if (highlightComponent != null)
          return highlightComponent;
      } else {
        // Null becomes the empty string so the String casts below treat it as empty text.
        value = "";
      }
      // This renderer is never returned; its background and foreground only carry the chosen
      // colours, which are copied onto the label built below.
      setBackground(Color.WHITE);

      // Later checks override earlier ones, e.g. a selected cell in row 0, column 1 ends blue with
      // white text, while the same cell in column 0 keeps the light-blue header colour and black
      // text.
      if (column == 0)
        setBackground(new Color(236, 232, 232));
      if (row == 0
          || (value instanceof String && ((String) value)
              .contains("Custom Headers")))
        setBackground(new Color(194, 222, 252));
      // String.valueOf turns a null first cell into "null" instead of throwing, so the value
      // column of a "Custom Headers" row can share the header colour.
      if (column == 1 && value instanceof String
          && String.valueOf(table.getValueAt(row, 0)).contains("Custom Headers"))
        setBackground(new Color(194, 222, 252)); 

      if (isSelected && column != 0) {
        setBackground(Color.BLUE);
        setForeground(Color.WHITE);
      } else {
        setForeground(Color.BLACK);
      }

      // The row's first cell classifies it: a JLabel containing "Custom Headers" sets isBoldFont,
      // and an empty, "General Distribution Details", "Origin" or "Cache Behavior Details" cell,
      // as JLabel or String and in any case, sets isCheckBox.
      boolean isCheckBox = false;
      boolean isBoldFont = false;
      Object obj = table.getValueAt(row, 0);
      if (obj instanceof JLabel && ((JLabel) obj).getText().contains("Custom Headers")) {
        isBoldFont = true;
      } else if (obj instanceof JLabel
          && (((JLabel) obj).getText().equalsIgnoreCase("")
              || ((JLabel) obj).getText().equalsIgnoreCase("General Distribution Details"))) {
        isCheckBox = true;
      } else if (obj instanceof JLabel
          && (((JLabel) obj).getText().equalsIgnoreCase("Origin")
              || ((JLabel) obj).getText().equalsIgnoreCase("Cache Behavior Details"))) {
        isCheckBox = true;
      } else if (obj instanceof String
          && (((String) obj).equalsIgnoreCase("")
              || ((String) obj).equalsIgnoreCase("General Distribution Details"))) {
        isCheckBox = true;
      } else if (obj instanceof String
          && (((String) obj).equalsIgnoreCase("Origin") || ((String) obj)
              .equalsIgnoreCase("Cache Behavior Details"))) {
        isCheckBox = true;
      }
      // Plain rows outside highlight mode become CellEditor panels; a value that already is a
      // CellEditor returns its panel without any write-back.
      if (!highlight && !isCheckBox && !isBoldFont) { 
        if (value instanceof CellEditor) {
          JPanel panel = ((CellEditor) value).getPanel();
          return panel;
        } else {
          CellEditor editor = new CellEditor(table);
          editor.setValue((String) value);
          JPanel panel = editor.getPanel();
          // Overrides the colours chosen above: even columns white, odd ones the configured
          // highlight colour, e.g. column 2 white, column 3 highlightColor.
          if (column % 2 == 0) {
            panel.setBackground(Color.WHITE);
          } else {
            panel.setBackground(AppConfigBase.highlightColor);
          }
          // Marked so the finally block stores this panel in place of the string value.
          replacement = panel;
          this.replaced = true;
          return panel;
        }
      }

      // A JLabel value is restyled in place, so the model's own label object changes; other values
      // get a fresh opaque label.
      JLabel newCol = new JLabel();
      if (value instanceof JLabel) {
        newCol = (JLabel) value;
      } else {
        newCol.setOpaque(true);
        newCol.setText((String) value);
      }

      newCol.setBackground(getBackground());
      newCol.setForeground(getForeground());
      // Even columns get a raised soft bevel, odd columns a lowered bevel.
      if (column % 2 == 0)
        newCol.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
      else
        newCol.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

      // Header rows get a bold font and a raised border; section rows lose the border and turn
      // grey, replacing the copied background.
      if (isBoldFont) {
        newCol.setFont(new Font(newCol.getFont().getName(), Font.BOLD,
            newCol.getFont().getSize()));
        newCol.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
      } else if (isCheckBox) {
        newCol.setBorder(null);
        newCol.setBackground(Color.GRAY);
      }

      replacement = newCol;
      this.replaced = true;
      return newCol;
    } finally {
      // Runs after the return value is computed; storing it through DefaultTableModel fires a
      // cell-update event, so later renders of this cell receive the built component rather than
      // the original value.
      if (replaced) {
        ((DefaultTableModel) table.getModel()).setValueAt(replacement, row, column);
        table.addNotify();
      }
    }

  }

}
