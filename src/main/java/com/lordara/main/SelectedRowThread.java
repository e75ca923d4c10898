/*
 * Shows statistics for the queue selected in the queue table, on its own thread. It reaches the
 * panel through the StatisticsButtonListener it holds. It reads the name from column 0 and the URL
 * from column 6 of the selected row and passes them with the panel to
 * PendingQueuePanel.showStatistics.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

/**
 * 
 * <b>SelectedRowThread</b>
 * 
 * <p>
 * Show details of selected queue in the queue panel window.
 * 
 * </p>
 * 
 * 
 */

final class SelectedRowThread extends Thread {

	private StatisticsButtonListener owner;

	SelectedRowThread(final StatisticsButtonListener o) {
		this.owner = o;
	}

	public final void run() {
		String queueUrl = null;
		String queueName = null;
		int index = this.owner.owner.mainQueueTable.getSelectedRow();
		// With no selection it returns before the glass pane is shown.
		if (index < 0) return;
		try {
			LogUtil.setGlassPaneVisible(this.owner.owner.frame, true);
			queueName = (String) this.owner.owner.mainQueueTable.getValueAt(index, 0);
			queueUrl = (String) this.owner.owner.mainQueueTable.getValueAt(index, 6);
			PendingQueuePanel.showStatistics(this.owner.owner, queueName, queueUrl);
		} catch (ArrayIndexOutOfBoundsException ex) {
			this.owner.owner.logger.setStatus("Exception caught while getting values - " + ex.getMessage());
		} finally {
			LogUtil.setGlassPaneVisible(this.owner.owner.frame, false);
		}
	}
}
