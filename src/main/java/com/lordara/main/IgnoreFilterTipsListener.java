/*
 * Shows a fixed info dialog of ignore-filter examples over the details panel's parent whenever its
 * button fires.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/*This class is used as Action Listener that shows tips for the Ignore field
 * in a JOptionPane dialog
 * @see ImportDetailsPanel
 */
final class IgnoreFilterTipsListener implements ActionListener {
	private ImportDetailsPanel owner;

	IgnoreFilterTipsListener(ImportDetailsPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// Each example is a regular expression under an ignore: heading: a caret anchors a path at
		// the root, forward slashes separate folders, and a dollar sign anchors an extension at
		// the end of the name.
		String text = "If you want to exclude all files in the root directory \"backup\", then you'd use the following ignore filter:\n";
		text += "ignore:\n";
		text += "- ^backup/\n\n";
		text += "When specifying a path that includes a file separator, for example, images/wookies/chewie.jpg,\n";
		text += "make sure to use a forward slash, \"/\", and not a back slash, as shown.\n";
		text += "ignore:\n";
		text += "- ^images/wookies/\n\n";
		text += "If you want to exclude all files with the .psd extension, you'd use the following ignore filter:\n";
		text += "ignore:\n";
		// The doubled backslash in the Java literal shows as one, so the dialog reads \.psd$.
		// Upper and lower case extensions each need their own line.
		text += "- \\.psd$\n";
		text += "- \\.PSD$\n";
		JOptionPane.showMessageDialog(owner.getParent(), text,
				"Tips for Using the Ignore Field", JOptionPane.INFORMATION_MESSAGE);
	}
}
