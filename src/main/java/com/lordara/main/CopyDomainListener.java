/*
 * Copies the distribution manager's copyText to the clipboard when the menu item fires, and does
 * nothing when that text is null or empty. An exception is sent with its stack trace to the main
 * window's removeEntry instead of propagating.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.ClipboardTextField;
import com.lordara.util.LogUtil;

final class CopyDomainListener implements ActionListener {

	private DistributionManager owner;

	CopyDomainListener(DistributionManager owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent evt) {
		try {
			ClipboardTextField clipboard = new ClipboardTextField();
			
			// Both checks run before the clipboard is touched, so an empty selection never clears
			// the clipboard's current content.
			if(owner.copyText == null){
				return;
			}

			if (owner.copyText.equalsIgnoreCase("")) {
				return;
			}

			clipboard.setClipboardText(owner.copyText);

		} catch (Exception ex) {
			String stacktrace = LogUtil.stackTraceToString(ex);
			owner.mainWindow
					.removeEntry("Exception in Action event of Menu Item Copy"
							+ ex.getMessage() + "Stacktrace " + stacktrace);
		}
	}
}
