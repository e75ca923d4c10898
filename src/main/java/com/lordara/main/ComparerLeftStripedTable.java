/*
 * JXTable for the comparer's left side that paints alternating row stripes and a blue selection
 * highlight over the component the renderer prepared.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;

import com.lordara.util.AppConfigBase;

final class ComparerLeftStripedTable extends JXTable {

    ComparerLeftStripedTable(TaskMonitor frame, TableModel tableModel)
    {
        super(tableModel);
    }
    @Override
    public final Component prepareRenderer(TableCellRenderer renderer,
            int rowIndex, int vColIndex) {
        Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
        // rowIndex is the view row: rows 0, 2, 4 take AppConfigBase.highlightColor and rows 1, 3,
        // 5 are white.
        if (rowIndex % 2 == 0) {
             c.setBackground(AppConfigBase.highlightColor);
        } else {
            c.setBackground(Color.WHITE);
        }
        // Selection overrides the stripe. The foreground is set back to black otherwise because
        // Swing reuses one renderer component for many cells.
        if (isCellSelected(rowIndex, vColIndex)) {
            c.setBackground(Color.BLUE);
            c.setForeground(Color.WHITE);
        } else {
            c.setForeground(Color.BLACK);
        }

        return c;
    }

}
