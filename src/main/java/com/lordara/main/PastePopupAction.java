/*
 * Replaces the whole text of the popup's target field with the clipboard text. It is the
 * counterpart of the copy action and reads the same mainWindow.popupComponent.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import com.lordara.util.ClipboardTextField;
import com.lordara.util.LogUtil;

final class PastePopupAction implements ActionListener {
	private MainController mainWindow;

	PastePopupAction(MainController mainWindow) {
		this.mainWindow = mainWindow;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			ClipboardTextField clipboard = new ClipboardTextField();
			String text = clipboard.getClipboardText();
			// A null clipboard result becomes "", so pasting then clears the field; setText
			// replaces all text rather than inserting at the caret.
			if (text == null)
				text = "";
			if ((this.mainWindow.popupComponent instanceof JTextField))
				((JTextField) this.mainWindow.popupComponent).setText(text);
			return;
		} catch (Exception ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			this.mainWindow.removeEntry("Exception in setting ToolBar Event " 
					+ "- popupPaste Error- " + ex.getMessage() + "Stacktrace " + stackTrace + " Cause " 
					+ ex.getCause());
			return;
		}
	}
}
