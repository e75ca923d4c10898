/*
 * Loads the items of the queue selected in the upper table into the lower table through
 * FileQueueHistory.loadPendingItems, on a thread of its own.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class ShowButtonThread extends Thread
{
	private ShowButtonListener listener;

	ShowButtonThread(ShowButtonListener listener)
	{
		super();

		this.listener = listener;
	}

	public final void run()
	{
		PendingQueuePanel pendingQueuePanel = this.listener.owner;
		try
		{
			pendingQueuePanel.logger.setStatus("Enter in btnShow Event");
			int selectedRowIndex;
			if ((selectedRowIndex = pendingQueuePanel.mainQueueTable.getSelectedRow()) < 0)
				return;
			Object selObject = "";
			try {
				// The queue name is column 0 of the selected view row. Having no selection, or a
				// null or blank name, ends the run without a load.
				selObject = (String)pendingQueuePanel.mainQueueTable.getValueAt(selectedRowIndex, 0);
			} catch (ArrayIndexOutOfBoundsException ex) {
				pendingQueuePanel.logger.setStatus("Exception caught while getting values for : " + (String)selObject + "-Error - " + ex.getMessage());
			}
			if ((selObject == null) || (((String)selObject).equalsIgnoreCase("")))
				return;
			// Show is disabled during the load so another click cannot start a second load. It is
			// enabled again after loadPendingItems returns.
			pendingQueuePanel.showButton.setEnabled(false);
			FileQueueHistory fileHistory;
			(fileHistory = new FileQueueHistory((String)selObject, pendingQueuePanel.pendingQueueTable, pendingQueuePanel.logger, pendingQueuePanel.statusComboBox)).loadPendingItems();
			pendingQueuePanel.logger.setStatus("Exit from btnShowEvent");
			pendingQueuePanel.showButton.setEnabled(true);
		} catch (RuntimeException ex) {

			String stack = LogUtil.stackTraceToString(ex);
			pendingQueuePanel.logger.removeEntry("Exception in btnShowEvent Error-" + ex.getMessage() + " Stacktrace " + stack);
		}
	}
}
