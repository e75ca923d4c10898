/*
 * Opens a modal 400 by 500 dialog previewing the job's current manifest text, titled with the job
 * id when one exists.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

final class ShowManifestListener implements java.awt.event.ActionListener {

	private JobStatisticsPanel panel;

	ShowManifestListener(JobStatisticsPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			panel.app.setStatus("Call Generate Preview Event ");
			panel.app.setIntValue("Generating preview of Manifest content..",
					0);
			// Nothing opens when status or the current manifest is null, as in the notification
			// modes.
			if (panel.status != null) {
				String manifestFileContents = panel.status.getCurrentManifest();
				if (manifestFileContents != null) {
					String title = "Manifest Detail For : ";
					String job_id = panel.status.getJobId();
					if (job_id != null) {
						title += job_id;
					}
					JDialog jd = new JDialog(panel.app.mainFrame, title, true);

					MessageDialogPanel messagePanel = new MessageDialogPanel(manifestFileContents);
					jd.add(messagePanel);
					jd.setPreferredSize(new java.awt.Dimension(400, 500));
					jd.pack();
					jd.setLocationRelativeTo(panel.app.mainFrame);
					// The dialog is modal, so this call blocks until it closes, and the completion
					// message is posted only after that.
					jd.show(true);
					panel.app
							.setIntValue("Preview has been generated for manifest content. ",
									0);
				}
			}
		} catch (Exception ex) {
			panel.app
					.removeEntry("Exception while showing Preview of manifest content ."
							+ ex.getMessage());
		}
		// Runs after both success and the catch.
		panel.app.setStatus("Exit from  Generate Preview event. ");
	}
}
