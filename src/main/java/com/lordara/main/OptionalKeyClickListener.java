/*
 * Shows the optional-field details behind a clicked row. The point is turned into model indexes,
 * the key string in column 0 of contentTable's model is fetched, and
 * ImportExportPanel.showOptionalFieldDetails displays it for the owning panel. The pressed,
 * released, entered and exited callbacks are empty.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.table.DefaultTableModel;

import com.lordara.util.LogUtil;

final class OptionalKeyClickListener implements MouseListener {
	private ImportExportPanel owner;
	
	OptionalKeyClickListener(ImportExportPanel owner) {
		this.owner = owner;
	}
	
	public final void mouseClicked(MouseEvent evt) {
		int col;
		int row;
		String key = "";
		try {
			Point p = evt.getPoint();
			
			col = owner.usCustomTable.columnAtPoint(p);
			col = owner.usCustomTable.convertColumnIndexToModel(col);
			if ( col < 0 ) {
				return;
			}
			
			row = owner.usCustomTable.rowAtPoint(p);
			row = owner.usCustomTable.convertRowIndexToModel(row);
			if ( row < 0 ) {
				return;
			}
			
			DefaultTableModel model = (DefaultTableModel)owner.contentTable.getModel();
			key = (String)model.getValueAt(row, 0);
			ImportExportPanel.showOptionalFieldDetails(owner, key);
			
		} catch (Exception e) {
			// Failures such as a non-String key or an out-of-range row go, with stack trace and
			// cause, to owner.owner.e rather than up to Swing.
			String stackTrace = LogUtil.stackTraceToString(e);
			owner.owner.e("Exception while showing details of optional-1 keys for aws import Error- "+ e.getMessage()+ "Stacktrace "+ stackTrace + " Cause " +  e.getCause());
		}	
	}
	
	public final void mousePressed(MouseEvent e) {}
	public final void mouseReleased(MouseEvent e) {}
	public final void mouseEntered(MouseEvent e) {}
	public final void mouseExited(MouseEvent e) {}
}
