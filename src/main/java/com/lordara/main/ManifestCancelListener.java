/*
 * Closes the dialog that holds the panel's cancel button by finding the window above the button's
 * parent, casting it to Dialog and disposing it.
 */
package com.lordara.main;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/*This class is used as Action Listener for Canceling manifest creation;
 * it disposes the dialog that holds the cancel button
 */
final class ManifestCancelListener implements ActionListener {
	private ImportExportPanel owner;

	ManifestCancelListener(ImportExportPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void actionPerformed(ActionEvent ev) {
		try {
			owner.owner
					.d("Entry in action perform for Canceling export manifest creation");
			// The cast throws when the enclosing window is not a Dialog; the catch then passes the
			// error to the owner's e method and nothing is disposed.
			Dialog parent = ((Dialog) LogUtil
					.findParentWindow(owner.cancelButton.getParent()));
			// When no window is found, nothing is disposed and the exit message is not sent.
			if (parent != null) {
				parent.dispose();
				owner.owner
						.d("Exit from action perform for Canceling export manifest creation");
			}
		} catch (Exception ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			owner.owner
					.e("Exception caught export while Canceling aws export/import manifest creation- "
							+ ex.getMessage()
							+ "Stacktrace "
							+ stackTrace
							+ " Cause " + ex.getCause());
		}
	}
}
