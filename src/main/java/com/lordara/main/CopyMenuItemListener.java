/*
 * Copies onto the clipboard, through ClipboardTextField, the canonical id that the panel saved
 * when its popup opened. It does nothing when that id is null or empty.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.ClipboardTextField;
import com.lordara.util.LogUtil;

/**
 * Class :Listener which copies the selected canonical id to the clipboard
 * 
 */
final class CopyMenuItemListener implements ActionListener {
	private OriginAccessIdentityPanel panel = null;

	CopyMenuItemListener(OriginAccessIdentityPanel instance) {
		panel = instance;
	}

	public final void actionPerformed(ActionEvent event) {

		try {
			ClipboardTextField clip = new ClipboardTextField();
			if (panel.selectedCanonicalId == null
					|| panel.selectedCanonicalId.equalsIgnoreCase(""))
				return;
			clip.setClipboardText(panel.selectedCanonicalId);
		} catch (Exception ex) {
			// Any failure goes to the panel's log with the stack trace text appended, so
			// setServices must already have supplied log.
			String stacktrace = LogUtil.stackTraceToString(ex);
			panel.log.removeEntry("Exception in Action event of Menu Item Copy" + ex.getMessage()
					+ "Stacktrace " + stacktrace);

		}

	}

}
