/*
 * Re-sorts the right table of the browser pane on a header click, by the clicked model column.
 * Around the sort, it takes the up row out of the model with LogUtil.removeUpRow. When that
 * reports a removal, it puts a folder row back with addFolderRow. tableDirty is flipped after each
 * sort, so successive clicks pass alternating flags to sortAllRowsBy. Runtime failures go to
 * mainWindow.logError.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import com.lordara.util.LogUtil;

final class BrowserRightTableHeaderMouseListener implements MouseListener {
	private BrowserPanel frame;

	BrowserRightTableHeaderMouseListener(BrowserPanel frame) {
		this.frame = frame;
	}

	public void mousePressed(MouseEvent e) {
	}

	public final void mouseReleased(MouseEvent e) {
	}

	public final void mouseClicked(MouseEvent e) {
		try {
			Point point = e.getPoint();
			int col = this.frame.rightTable.columnAtPoint(point);
			// The view index is converted to a model index because columns can be reordered in the
			// view, while sortAllRowsBy works on model columns.
			int colNo = this.frame.rightTable.convertColumnIndexToModel(col);
			if (this.frame.rightTableModel == null) {
				return;
			}
			// A failing removeUpRow counts as no removal, so no folder row is added after the
			// sort.
			boolean needTreeResorting = true;
			try {
				needTreeResorting = LogUtil.removeUpRow(this.frame.rightTableModel);
			} catch (Exception e4) {
				needTreeResorting = false;
			}
			// model column 10 is sorted by column 13
			if (colNo == 10) {
				this.frame.sortAllRowsBy(this.frame.rightTableModel, 13, this.frame.tableDirty);
			} else {
				this.frame.sortAllRowsBy(this.frame.rightTableModel, colNo, this.frame.tableDirty);
			}
			if (needTreeResorting) {
				this.frame.addFolderRow(this.frame.rightTable);
			}
			if (this.frame.rightTable == null) {
				return;
			}
			this.frame.rightTable.updateUI();
			// Flipped only when the sort got this far; the early returns keep the old flag.
			this.frame.tableDirty = !this.frame.tableDirty;
		} catch (RuntimeException exception) {
			String stackTrace = LogUtil.stackTraceToString(exception);
			String errMsg = "Exception in mouseReleased of tableHeader Object Error- " + exception.getMessage() + " Stacktrace " + stackTrace
					+ " Cause " + exception.getCause();
			frame.mainWindow.logError(errMsg);
		}
	}

	public final void mouseEntered(MouseEvent e) {
	}

	public final void mouseExited(MouseEvent e) {
	}
}
