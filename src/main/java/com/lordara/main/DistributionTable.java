package com.lordara.main;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

/**
 * Table listing the distributions. This is used in	S3 distribution dialog window.
 *  
 */
final class DistributionTable extends JXTable {
	/**
	 * Owning manager; its table model supplies tool tip text and its main window receives logged
	 * errors.
	 */
	private DistributionManager panel = null;

	/**
	 * Instantiates a new distribution table.
	 *
	 * @param panel the owning distribution panel
	 * @param tm the model of the data for the JTable
	 */
	DistributionTable(DistributionManager panel, TableModel tm) {
		super(tm);
		this.panel = panel;
	}

	/**
	 * Prepare renderer.
	 *
	 * @param renderer the renderer
	 * @param rowIndex the row index
	 * @param vColIndex the v col index
	 *
	 * @return the component
	 */
	@Override
	public final Component prepareRenderer(TableCellRenderer renderer,
			int rowIndex, int vColIndex) {
		// Rows are striped first so the selection colours below override the stripe on selected
		// cells.
		Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
		// Setting each alternate rows 
		// to different background color
		if (rowIndex % 2 == 0) {
			c.setBackground(AppConfigBase.highlightColor);
		} else {
			c.setBackground(Color.WHITE);
		}
		// Setting color to selected to row
		if (isCellSelected(rowIndex, vColIndex)) {
			c.setBackground(Color.BLUE);
			c.setForeground(Color.WHITE);
		} else {
			c.setForeground(Color.BLACK);
		}
		return c;
	}

	/**
	 * Returns the tool tip text for the cell under the mouse.
	 */
	@Override
	public final String getToolTipText(MouseEvent e) {
		try {
			String tip = "";
			Point p = e.getPoint();
			int rowIndex = rowAtPoint(p);
			int colIndex = columnAtPoint(p);
			// Outside any row or column the tool tip is an empty string, not null.
			if (rowIndex < 0) {
				return tip;
			}
			if (colIndex < 0) {
				return tip;
			}
			// Tool tips are matched against the panel's table model, so the view column is
			// converted to its model index first.
			int modelColIndex = convertColumnIndexToModel(colIndex);
			TableModel tmodel = panel.tableModel;
			if (modelColIndex == 2) {
				tip = (String) tmodel
						.getValueAt(rowIndex, 2);
				if (tip == null || tip.equalsIgnoreCase("")) {
					tip = (String) tmodel.getValueAt(rowIndex, 2);
				}
			} else if (modelColIndex == 3) {
				tip = (String) tmodel
						.getValueAt(rowIndex, 3);
			} else if (modelColIndex == 7) {
				tip = (String) tmodel
						.getValueAt(rowIndex, 7);
			} else if (modelColIndex == 8) {
				tip = (String) tmodel
						.getValueAt(rowIndex, 8);
			} else if (modelColIndex != 6) {
				// column 6 keeps an empty tool tip
				try {
					tip = (String) tmodel.getValueAt(rowIndex, colIndex);
				} catch (Exception ae) {
					panel.mainWindow.logDebug("Exception caught while getting values from table "
							+ ae.getMessage());
				}
			}
			return tip;
		} catch (RuntimeException e1) {
			String ex = LogUtil.stackTraceToString(e1);
			panel.mainWindow.logError("Exception in getting ToolTipText :"
					+ e1.getMessage() + " Stacktrace " + ex);
		}
		// Reached only after a runtime exception has been logged; a null text shows no tool tip.
		return null;
	}
}
