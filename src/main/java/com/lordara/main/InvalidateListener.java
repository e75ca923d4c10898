/*
 * Handles the Invalidate/OK button. In "Invalidate" mode it checks connectivity, builds the key
 * list from the path table, submits it for the selected domain's distribution with a time-based
 * caller reference, then closes the panel by clicking Cancel; in any other mode it only clicks
 * Cancel. Failures are reported through the panel's messenger and controller.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.DefaultTableModel;

/**
 * <p>Description: Listener to create invalidation on the base of path list
 * </p>
 */
final class InvalidateListener implements ActionListener {
	private CreateInvalidationPanel panel=null;
	InvalidateListener(CreateInvalidationPanel panel) {
		this.panel=panel;
	}

	/**
	 * Create invalidation on the base of path list
	 * @param e Action event instance
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The mode comes from the button text that setInvalidateMode sets, compared without regard
		// to case.
		if (panel.invalidateButton.getText().equalsIgnoreCase("Invalidate")) {
			try {

				boolean connectivity = panel.controller.checkNetConnection();
				if (!connectivity) {
					panel.messenger.showStatus(
							"Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",
							false);
					return;
				}
				// The caller reference is the current time in milliseconds written as a decimal
				// string.
				String callerReference = System.currentTimeMillis() + "";
				if (callerReference == null || callerReference.trim().equalsIgnoreCase("")) {
					panel.messenger.showStatus(
							"Unable to get CallerReference, Try again", false);
					return;
				}
				if (!panel.invalidateButton.getText().trim().equalsIgnoreCase(
						"Invalidate")) {
					return;
				}
				try {
					DefaultTableModel tempDefaultTableModel = (DefaultTableModel)panel.pathTable.getModel();
					// Sized for every row; rows skipped by the filter leave unused slots that
					// copyOf trims away, so 5 rows with one ending in "/" give keyCount 4 and a
					// 4-element array.
					String[] objectKeys = new String[tempDefaultTableModel.getRowCount()];
					int keyCount = 0;
					for (int i = 0; i < tempDefaultTableModel.getRowCount(); i++) {
						String filePath = (String) tempDefaultTableModel
								.getValueAt(i, 0);
						if (!filePath.endsWith("/")
								&& !filePath.endsWith("_$folder$")) {
							// Rows lacking a leading "/" get one before being passed on.
							if (!filePath.startsWith("/")) {
								filePath = "/" + filePath;
							}
							objectKeys[keyCount++] =

							org.jets3t.service.h.b.a(filePath,
									"/", true);

						}
					}
					objectKeys = java.util.Arrays.copyOf(objectKeys, keyCount);
					// The distribution id is resolved again from the current selection at submit
					// time, replacing whatever the panel's fields held.
					if(panel.domainComboBox.getSelectedIndex()>=0){
						panel.domainName=(String)panel.domainComboBox.getSelectedItem();
						panel.distributionId=(String)panel.domainToDistribution.get(panel.domainName);
						panel.cloudFrontService.a(panel.distributionId,
								objectKeys, callerReference);
						panel.messenger.showStatus(
								"CloudFront Invalidation has been done successfully for the selected domain "+panel.domainName+". ",
								true);
						// Clicking Cancel runs its listener to close the panel, after which the
						// messenger's reference to it is cleared.
						panel.cancelButton.doClick();
						panel.messenger.invalidationPanel=null;
						return;
					}else{
						panel.messenger.showStatus(
								"Select any domain name. ",
								true);
						return;
					}
				} catch (org.jets3t.service.b_2 ex) {
					String temp2;
					if ((temp2 = com.lordara.util.LogUtil
							.getUserFriendlyMessage(ex)) != null) {
						// A message containing "the specified distribution does not exist" is
						// reported as the streaming-distribution case instead of showing the raw
						// reason.
						if(temp2.toLowerCase().contains("the specified distribution does not exist")){
							panel.messenger.showStatus(
									"Invalidation is not supported on streaming distribution. "+panel.domainName+". ",
									true);
							panel.controller
							.setStatus("Exception while invalidating cloudfront for the bucket "
									+ panel.distributionId + " Error : " + ex.toString());
							return;
						}
						
						// Otherwise the friendly text is shown, then followed by a fuller message
						// that names the domain and repeats the reason.
						panel.messenger.showStatus(temp2, false);
						panel.controller
								.setStatus("Exception while invalidating cloudfront for the bucket "
										+ panel.distributionId + " Error : " + ex.toString());
						panel.messenger.showStatus(
								"Unable to create cloudfront invalidation for the selected domain "+panel.domainName+". Reason :  "+temp2,
								true);
						return;
					}
					// Without a friendly message the raw error is only logged through removeEntry
					// and the user sees a generic failure.
					panel.controller
							.removeEntry("Exception while invalidating cloudfront for the bucket "
									+ panel.distributionId + " Error : " + ex.toString());
					panel.messenger.showStatus(
							"Unable to create cloudfront invalidation for the selected domain "+panel.domainName+". ",
							true);

				}
			} catch (Exception ex) {
				// Any other exception, such as a non-String cell value, is only logged and no
				// status message is shown.
				panel.controller
						.removeEntry("Exception while creating invalidation for listed objects error:  "
								+ ex.toString());
			}
		} else {
			panel.cancelButton.doClick();
		}
	}
}
