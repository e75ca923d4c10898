/*
 * Removes the selected entries from the ignore list after a yes/no confirmation. With no selection
 * an info dialog is shown and nothing changes; answering no or closing the confirmation removes
 * nothing. Afterwards the remove button is disabled when the list has no selection left.
 * Exceptions are caught and passed to the context's e method.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

final class IgnoreCaseRemoveListener implements ActionListener {
	private ImportDetailsPanel owner;

	IgnoreCaseRemoveListener(ImportDetailsPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		try {
			owner.context
					.d("Entry in action perform for removing ignore case for manifest");
			DefaultListModel model = (DefaultListModel) owner.ignoreList
					.getModel();
			if (model != null) {

				int returnVal;
				int[] selectedIndex = owner.ignoreList.getSelectedIndices();
				if (selectedIndex == null || selectedIndex.length == 0) {
					owner.context
							.a("Select one or more ignore case for delete.", 0);
					JOptionPane.showMessageDialog(owner.getParent(),
							"Select one or more ignore cases for delete.",
							"Info", JOptionPane.INFORMATION_MESSAGE);
					return;
				}

				// No or closing the dialog leaves the loop with nothing removed.
				returnVal = JOptionPane
						.showConfirmDialog(owner.getParent(),
								"Are you sure you want to remove selected ignore case ?",
								"Delete Alert", JOptionPane.YES_NO_OPTION);
				// indices are ascending, so each removal shifts the later ones down by one
				for (int i = 0, n = selectedIndex.length; i < n
						&& returnVal == JOptionPane.YES_OPTION; i++) {
					// Example: selected indices 1 and 3 first remove index 1, then index 3 - 1 =
					// 2, which is the element that used to sit at 3.
					if (selectedIndex[i] >= 0)
						model.remove(selectedIndex[i] - i);
				}
				// After a no answer the selection is untouched, so the button stays enabled.
				if (owner.ignoreList.getSelectedIndex() < 0) {
					owner.removeButton.setEnabled(false);
				}
			}
			owner.context
					.d("Exit from action perform for removing ignore case for manifest");
		} catch (Exception ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			owner.context.e("Exception while removing ignore case in manifest creation Error- "
					+ ex.getMessage()
					+ "Stacktrace "
					+ stackTrace
					+ " Cause " + ex.getCause());
		}
	}
}
