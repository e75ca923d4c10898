/*
 * Starts a background RefreshThread that relists distributions, after clearing the detail view and
 * checking the network. A click is ignored while a thread in the manager's refresh group is still
 * active.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener implements ActionListener {
	final DistributionManager owner;

	RefreshListener(DistributionManager owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent evt) {
		// activeCount is only an estimate, but a thread started below stays counted until its
		// listing returns.
		if (owner.refreshThreads.activeCount() > 0) {
			return;
		}

		owner.bucketTreeView.clearTable();
		owner.bucketTreeView.resizeDivider();

		// check for network connection
		Boolean connected = owner.mainWindow.checkNetConnection();
		if (!connected) {
			String msg = "Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.";
			owner.uiContext.showStatus(msg, false);
			return;
		}
		RefreshThread refresher = new RefreshThread(this, owner.refreshThreads,
				null, "my");
		refresher.start();
	}
}
