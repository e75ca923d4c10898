/*
 * Left table of the browser pane that colors each cell as it is rendered. Even rows get the
 * highlight color and odd rows white. Selected cells are blue with white text. Unselected cells in
 * rows whose Storage-Class value is REDUCED_REDUNDANCY or GLACIER get their own text color. The
 * storage class is read from the owner's leftTable.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;

import com.lordara.util.AppConfigBase;

final class BrowserLeftStorageClassTable
  extends JXTable
{
  private BrowserPanel owner;
  
  BrowserLeftStorageClassTable(BrowserPanel owner, TableModel model)
  {
    super(model);
    this.owner = owner;
  }
  
  @Override
  public final Component prepareRenderer(TableCellRenderer renderer, int row, int column)
  {
    Component c = super.prepareRenderer(renderer, row, column);
    // Stays -1 when the model has no Storage-Class column or is not a DefaultTableModel. The cast
    // failure is swallowed, and the row is then colored with no storage class.
    int colPosition = -1;
    try
    {
      DefaultTableModel model = (DefaultTableModel)this.owner.leftTable.getModel();
      colPosition = model.findColumn("Storage-Class");
    }
    catch (Exception ex) {}
    String storageClass = null;
    if (colPosition >= 0) {
      storageClass = (String)this.owner.leftTable.getValueAt(row, colPosition);
    }
    if (row % 2 == 0) {
      c.setBackground(AppConfigBase.highlightColor);
    }
    else {
      c.setBackground(Color.WHITE);
    }
    if (isCellSelected(row, column))
    {
      c.setBackground(Color.BLUE);
      c.setForeground(Color.WHITE);
    }
    else
    {
      c.setForeground(Color.BLACK);
    }
    // Reduced redundancy rows get dark brown text and Glacier rows blue text. A selected cell
    // keeps white text whatever its class.
    if (!isCellSelected(row, column)) {
      if ((storageClass != null) && (storageClass.equalsIgnoreCase("REDUCED_REDUNDANCY"))) {
        c.setForeground(new Color(102, 51, 0));
      }
      if ((storageClass != null) && (storageClass.equalsIgnoreCase("GLACIER"))) {
        c.setForeground(new Color(0, 0, 255));
      }
    }
    return c;
  }
}
