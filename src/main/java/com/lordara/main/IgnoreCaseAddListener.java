/*
 * Adds the trimmed text of the ignore field to the ignore list of the import details panel. Blank
 * input is refused with an info dialog and nothing is added. After a successful add the field is
 * cleared and the add button is disabled until the key and input listeners enable it again.
 * Exceptions are caught and passed to the context's e method.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

final class IgnoreCaseAddListener implements ActionListener {
	private ImportDetailsPanel owner;

	IgnoreCaseAddListener(ImportDetailsPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		try {
			owner.context
					.d("Entry in action perform for adding ignore case for manifest");
			// Trimming first means a field holding only spaces counts as empty.
			if (owner.ignoreField.getText().trim().toString()
					.equalsIgnoreCase("")) {
				owner.context.a("Enter any value for ignore case", 0);
				JOptionPane.showMessageDialog(owner.getParent(),
						"Enter any value for ignore case", "Info",
						JOptionPane.INFORMATION_MESSAGE);

				return;
			}
			DefaultListModel model = (DefaultListModel) owner.ignoreList
					.getModel();
			if (model != null) {
				model.addElement(owner.ignoreField.getText().trim().toString());
				owner.ignoreField.setText("");
				owner.addButton.setEnabled(false);
			}
			owner.context
					.d("Exit from action perform for adding ignore case for manifest");
		} catch (Exception ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			owner.context.e("Exception while adding ignore case in manifest creation Error- "
					+ ex.getMessage()
					+ "Stacktrace "
					+ stackTrace
					+ " Cause " + ex.getCause());
		}
	}
}
