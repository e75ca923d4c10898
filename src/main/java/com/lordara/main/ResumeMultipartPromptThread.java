/*
 * Calls deleteMultipartConfigs, lists the configs that remain, and shows a modal Resume Multipart
 * dialog centred on the main frame when the panel builds at least one row. It resumes the chosen
 * transfers only if the panel reports that a resume was requested.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;

final class ResumeMultipartPromptThread extends Thread {

	private MainController explorer;

	ResumeMultipartPromptThread(MainController explorer, String name) {
		super(name);
		this.explorer = explorer;
	}
	public final void run() {
		explorer.deleteMultipartConfigs();
		String[] paths = explorer.listMultipartConfigs();
		if (paths != null && paths.length > 0) {
			MultipartResumePanel panel = new MultipartResumePanel();
			panel.addTransfers(paths);

			// A non-empty path list can still give zero rows in the panel; in that case no dialog
			// is shown.
			if (panel.rowCount <= 0)
				return;

			JDialog resumeDialog = new JDialog(explorer.mainFrame);
			resumeDialog.setTitle("Resume Multipart");
			Dimension dim = new Dimension(550, 400);
			resumeDialog.setPreferredSize(dim);
			resumeDialog.setMinimumSize(dim);
			resumeDialog.add(panel);
			resumeDialog.pack();
			resumeDialog.setModal(true);
			resumeDialog.setLocationRelativeTo(explorer.mainFrame);
			resumeDialog.setVisible(true);

			// resumeRequested is read only after the modal dialog closes. Uploads are resumed
			// before downloads.
			if (panel.resumeRequested) {
				Hashtable hashtable = panel.getSelections();
				explorer.resumeUploads((Vector)hashtable.get(Boolean.FALSE));
				explorer.resumeDownloads((Vector)hashtable.get(Boolean.TRUE));
			}
		}
	}
}
