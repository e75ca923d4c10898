package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * <p>Description: Adds the object path typed in the file path field to the path table of the
 * invalidation
 * </p>
 */
final class AddPathListener implements ActionListener {
	private CreateInvalidationPanel panel = null;

	AddPathListener(CreateInvalidationPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			String path = panel.filePathField.getText().trim();
			if (path.equals("")) {
				panel.messenger.showStatus("Enter File Path", true);
				return;
			}
			// addPathsToTable puts the leading "/" in front of the key itself.
			if (path.startsWith("/")) {
				path = path.substring(1);
			}
			Vector paths = new Vector();
			paths.add(path);
			panel.addPathsToTable(paths);
			panel.filePathField.setText("");
		} catch (Exception ex) {
			panel.controller.removeEntry("Exception while adding path to path table " + ex.toString());
		}
	}
}
