/*
 * Copies the selected text of the field that last opened the popup menu to the clipboard. The
 * popup listeners store that field in mainWindow.popupComponent before showing the menu, and this
 * action reads it when Copy is chosen.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import com.lordara.util.ClipboardTextField;
import com.lordara.util.LogUtil;

final class CopyPopupAction implements ActionListener {
	private MainController mainWindow;

	CopyPopupAction(MainController mainWindow) {
		this.mainWindow = mainWindow;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			ClipboardTextField clipboard = new ClipboardTextField();
			String selectedText = null;
			// Nothing is copied unless the popup was opened on a JTextField.
			if (!(this.mainWindow.popupComponent instanceof JTextField))
				return;
			selectedText = ((JTextField) this.mainWindow.popupComponent).getSelectedText();
			// With no selection getSelectedText returns null, and the clipboard keeps its old
			// contents.
			if (selectedText != null)
				clipboard.setClipboardText(selectedText);
			return;
		} catch (Exception ex) {
			// Any failure is reported through removeEntry with its message, stack trace and cause.
			String stackTrace = LogUtil.stackTraceToString(ex);
			this.mainWindow
					.removeEntry("Exception in setting ToolBar()Event - popupCopy Error-" + ex.getMessage()
							+ "Stacktrace " + stackTrace + " Cause " + ex.getCause());
			return;
		}
	}
}
