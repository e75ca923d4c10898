package com.lordara.main;

import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import com.lordara.util.LogUtil;
import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

/**
 * Lists the keys of the messenger's bucket under the prefix of the create-invalidation dialog's
 * path field and shows them in the dialog's search table.
 */
final class InvalidationSearchTask extends TaskThread {
	private CreateInvalidationPanel panel;

	InvalidationSearchTask(CreateInvalidationPanel panel, TaskManager manager, String taskName) {
		super(manager, taskName);
		this.panel = panel;
	}

	@Override
	public final void run() {
		try {
			String prefix = panel.filePathField.getText().trim();
			// Invalidation paths start with "/", object keys do not.
			while (prefix.startsWith("/")) {
				prefix = prefix.substring(1);
			}
			panel.messenger.showStatus("Searching objects with prefix " + prefix, false);
			// With no selection map the whole bucket under the prefix is listed, without a
			// delimiter.
			final Vector keys = panel.messenger.getSelectedObjects(null, prefix, panel.messenger.bucketName);
			if (stopped || keys == null) {
				return;
			}
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// A new search replaces the results of the one before.
					((DefaultTableModel) panel.searchTable.getModel()).setRowCount(0);
					panel.addSearchResults(keys);
					if (!panel.showSearchToggle.isSelected()) {
						panel.showSearchToggle.doClick();
					}
				}
			});
			panel.messenger.showStatus("Total objects found in search " + keys.size(), false);
		} catch (Exception ex) {
			panel.controller.removeEntry("Exception while searching invalidation paths " + ex.getMessage() + "Stacktrace "
					+ LogUtil.stackTraceToString(ex));
		}
	}
}
