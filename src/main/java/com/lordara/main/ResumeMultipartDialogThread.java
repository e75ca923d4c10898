/*
 * Offers to resume interrupted multipart transfers. It first calls deleteMultipartConfigs, lists
 * the configs that remain, loads them into a MultipartResumePanel and, if any rows result, shows
 * the panel in a modal 550x400 dialog. Because the dialog is modal, setVisible blocks this thread
 * until it closes, and only then are the selections read.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;

final class ResumeMultipartDialogThread extends Thread {

	private MainController explorer;

	ResumeMultipartDialogThread(MainController explorer, String name) {
		super(name);
		this.explorer = explorer;
	}

	public final void run() {
		explorer.deleteMultipartConfigs();

		String[] paths = explorer.listMultipartConfigs();
		if (paths != null && paths.length > 0) {
			MultipartResumePanel panel = new MultipartResumePanel();
			panel.addTransfers(paths);

			if (panel.rowCount <= 0)
				return;

			JDialog dialog = new JDialog(explorer.mainFrame);
			dialog.setTitle("Resume Multipart");
			Dimension dimension = new Dimension(550, 400);
			dialog.setPreferredSize(dimension);
			dialog.setMinimumSize(dimension);
			dialog.add(panel);
			dialog.pack();
			dialog.setModal(true);
			dialog.setLocationRelativeTo(explorer.mainFrame);
			dialog.setVisible(true);

			if (panel.resumeRequested) {
				Hashtable hashtable = panel.getSelections();
				// Selections are keyed by Boolean: false holds uploads and true holds downloads.
				// The literals autobox to Boolean.FALSE and Boolean.TRUE.
				explorer.resumeUploads((Vector) hashtable.get(false));
				explorer.resumeDownloads((Vector) hashtable.get(true));
			}
		}
	}

}
