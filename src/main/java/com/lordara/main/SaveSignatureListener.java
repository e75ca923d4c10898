/*
 * Handles the Save Signature File button. It takes a default folder from the configuration file,
 * creates that folder when missing, and asks for a target file in a save dialog parented on the
 * button's window. It then writes the job status's signature file contents to that file. Errors
 * are caught and reported through the panel's controller.
 */
package com.lordara.main;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

final class SaveSignatureListener implements java.awt.event.ActionListener {

	private JobStatisticsPanel panel;

	SaveSignatureListener(JobStatisticsPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			try {
				panel.app.selectEntry("Saving Signature file.. ");
				JFileChooser chooser = new JFileChooser();
				chooser.setMultiSelectionEnabled(false);
				String path = null;
				try {
					panel.app
							.setStatus("Getting Signature path from LordaRa.xml");
					// Any failure reading the ImportExportCofigPath tag or resolving it falls back
					// to the ImportExportData folder under homeDir.
					path = LogUtil
							.getXmlTagValue(
									AppConfigBase.lordaRaConfigFile,
									"ImportExportCofigPath");
					path = new File(path).getCanonicalPath();
					panel.app.setStatus("Signature path :" + path);
				} catch (Exception e4) {
					path = AppConfigBase.homeDir + "ImportExportData/";
				}
				// An empty value gets the same fallback.
				if (path == null || path.equalsIgnoreCase("")) {
					path = AppConfigBase.homeDir + "ImportExportData/";
				}

				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

				// mkdirs reports most failures by returning false rather than throwing, so the
				// retry and the error status run only when it throws.
				if (!new File(path).exists()) {
					try {
						new File(path).mkdirs();
					} catch (Exception e2) {
						try {
							new File(path).mkdirs();
						} catch (Exception e3) {
							panel.app.setStatus("Unable to create directory - "
									+ path + " Error: " + e3.toString());
						}
					}
				}
				panel.app.setStatus("Setting Current directory");
				chooser.setDialogTitle("Save Signature File");
				// Preselects a file named SIGNATURE inside the chosen folder.
				chooser.setSelectedFile(new File(path
						+ System.getProperty("file.separator") + "SIGNATURE"));
				panel.app.setStatus("Set Current directory");

				panel.app.setStatus("Showing save dialog box");
				int result = chooser
						.showSaveDialog(LogUtil
								.findParentWindow((Container) panel.saveSignatureButton));
				panel.app.setStatus("Shown save dialog box");

				// Cancel returns at once; writing needs an approved choice, a non-null status and
				// non-empty signature contents, otherwise a flag is raised and nothing is written.
				if (result == JFileChooser.CANCEL_OPTION) {
					panel.app
							.selectEntry("Save event for Commander configuration has been cancelled. ");
					return;
				} else if (result == JFileChooser.APPROVE_OPTION) {
					if (panel.status != null) {
						String sigContent = panel.status
								.getSignatureFileContents();
						if (sigContent == null || "".equalsIgnoreCase(sigContent)) {
							panel.app.setStatus("Unable to save signature file.");
							panel.app.setFlagValue(
									"Unable to save signature file.", true, 0);
						} else {
							String signatureFile = chooser.getSelectedFile()
									.getCanonicalPath();
							LogUtil.saveLocalFile(signatureFile,
									sigContent);
						}
					} else {
						panel.app.setFlagValue(
								"Unable to save signature file.", true, 0);
					}
				}
				panel.app
						.setStatus(" Signature file has been saved to selected path.");
			} catch (Exception e1) {
				panel.app
						.removeEntry("Exception caught while  saving signature file-  "
								+ e1.toString());
			}

		} catch (Exception ex) {
			panel.app.removeEntry("Exception while saving signature file -"
					+ ex.getMessage());
		}
	}
}
