/*
 * Handles the remove-CNAME button by deleting each selected entry from the panel's list model. It
 * does nothing when the list or the selection is empty.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * Remove selected cname from list
 * 
 */
final class RemoveCnameListener implements ActionListener {
	private DistributionPanel panel;

	RemoveCnameListener(DistributionPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			panel.logger
					.logDebug(" OperationOnDistribution: Click on - to remove CNAME");
			int[] indices;

			if (panel.cnameListModel.getSize() == 0)// Nothing to delete
				return;

			indices = panel.cnameList.getSelectedIndices();
			if (indices == null || indices.length == 0) {
				return;
			}

			int length = indices.length;
			// Selected indices come in ascending order, and each removal shifts later items left
			// by one, so j is subtracted. For example, selecting 1 and 3 removes index 1, then
			// index 2, which was originally 3.
			for (int j = 0; j < length; j++) {
				if (indices[j] >= 0)
					panel.cnameListModel.remove(indices[j] - j);
			}

		} catch (Exception ex) {
			String stacktrace = LogUtil.stackTraceToString(ex);
			panel.logger
					.logError("Exception in Action event create Distribution"
							+ ex.getMessage() + "Stacktrace " + stacktrace);
		}

	}

}
