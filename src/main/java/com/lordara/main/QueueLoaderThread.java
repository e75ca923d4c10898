/*
 * Rescans the queue directory on its own thread and passes the names to FileQueueHistory, which
 * fills the upper table's model. A null or empty list leaves the table unchanged.
 */
package com.lordara.main;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

final class QueueLoaderThread extends Thread
{
	private PendingQueuePanel owner;

	QueueLoaderThread(PendingQueuePanel owner)
	{
		super();
		this.owner = owner;
	}

	public final void run()
	{
		Vector queueNames;
		if ((queueNames = this.owner.getPendingQueues()) == null)
			return;
		if (queueNames.isEmpty()) {
			return;
		}
		FileQueueHistory fileHistory;
		(fileHistory = new FileQueueHistory()).setLogger(this.owner.logger);
		fileHistory.setTableNames(queueNames);
		fileHistory.setParentComponent(this.owner.statusComboBox);
		fileHistory.fillTable((DefaultTableModel)this.owner.mainQueueTable.getModel());
	}
}
