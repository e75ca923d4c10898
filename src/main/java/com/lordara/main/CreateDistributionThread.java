/*
 * Builds and sends a new distribution request from the panel's fields on a background thread. It
 * gathers the CNAMEs and checks the minimum TTL and the origin. Only when an S3 service is present
 * does it fill an AwsDistribution with credentials, an optional custom origin and private-content
 * settings, then call the streaming or regular create method depending on useNewApi. Any failed
 * check shows a status or dialog and returns without sending a request. A non-null config counts
 * as success: the dialog is closed and the shared settings map is emptied.
 */
package com.lordara.main;

import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

import org.jets3t.service.c.a.b;
import org.jets3t.service.c.a.c;

/**
 * Thread to create distribution
 * 
 */
final class CreateDistributionThread extends Thread {

	private CreateDistributionListener listener;

	CreateDistributionThread(CreateDistributionListener origin) {
		listener = origin;
	}

	public final void run() {
		// Non-empty list entries are packed to the front of cnameArray; k counts them, and any
		// slots past k stay null. For the list ['a.example.com', '', 'b.example.com'] the array is
		// ['a.example.com', 'b.example.com', null].
		DefaultListModel dm = (DefaultListModel) listener.panel.cnameList
				.getModel();
		String[] cnameArray = new String[dm.getSize()];
		int k = 0;
		for (int i = 0; i < cnameArray.length; i++) {
			if (!dm.getElementAt(i).equals("")) {
				cnameArray[k] = dm.getElementAt(i).toString();
				k++;
			}
		}
		String minTtl = null;
		try {
			// A blank TTL means no value is sent (null). Otherwise the text must parse as a long
			// from 0 to 3,153,600,000, which is 100 × 365 × 86,400, or 100 years in seconds, and
			// the trimmed text is kept rather than the parsed number.
			if (listener.panel.minTtlField.getText().trim()
					.equalsIgnoreCase("")) {
				minTtl = null;
			} else {

				long value = Long.parseLong(listener.panel.minTtlField
						.getText().trim());
				if (value < 0 || value > 3153600000L) {
					listener.panel.logger
							.showStatus("Enter number between 0 to ~3,153,600,000 (100 years)",
									true, 0);
					listener.panel.minTtlField.requestFocus();
					listener.panel.minTtlField.setSelectionStart(0);
					listener.panel.minTtlField.setSelectionEnd(listener.panel.minTtlField.getText().length());
					return;
				}
				minTtl = listener.panel.minTtlField.getText().trim();

			}

		} catch (NumberFormatException ne) {
			// Non-numeric text such as '12a' lands here, and the field's whole text is selected
			// for retyping.
			listener.panel.logger
					.showStatus("Enter valid number between 0 to ~3,153,600,000 (100 years)",
							true, 0);
			listener.panel.minTtlField.requestFocus();
			listener.panel.minTtlField.setSelectionStart(0);
			listener.panel.minTtlField.setSelectionEnd(listener.panel.minTtlField.getText().length());
			return;
		}

		String originName = listener.panel.originCombo.getSelectedItem()
				.toString().trim();
		// Bucket-name DNS validation is skipped for a custom origin or when there is no S3
		// service. Otherwise the origin name must pass ServiceUtils.isBucketNameValidDNSName.
		boolean valid;
		// Custom origin or amazon bucket origin selection
		if (listener.panel.privatePanel.customOriginCheckBox.isSelected()
				|| listener.panel.s3Service == null) {
			valid = true;
		} else {
			valid = org.jets3t.service.utils.ServiceUtils.isBucketNameValidDNSName(originName);
		}
		if (!valid) {
			listener.panel.controller
					.showMessage("The bucket you selected is not valid for creating Distribution.",
							true);
			return;
		}

		AwsDistribution dist = null;
		String OriginAccessIdentity = listener.panel.oaiPanel.originAccessIdentityField.getText();
		// An empty identity field is turned into null, so no identity is passed.
		if ("".equals(OriginAccessIdentity))
			OriginAccessIdentity = null;

		String priceClass = (String) listener.panel.priceClassCombo
				.getSelectedItem();
		b originConfig = null;
		org.jets3t.service.c.a.d newDistributionConfig = null;
		String key = null;
		String secretKey = null;

		// Without an S3 service there are no credentials, nothing is built or sent, and
		// newDistributionConfig stays null, so the success step below is skipped.
		if (listener.panel.s3Service != null) {
			key = listener.panel.s3Service.a().getAccessKey();
			secretKey = listener.panel.s3Service.a().getSecretKey();
			dist = new AwsDistribution(listener.panel.logger,
					listener.panel.originCombo.getSelectedItem().toString()
							.trim(), cnameArray, listener.panel.commentField
							.getText().trim(), listener.panel.enableCheckBox
							.isSelected(), OriginAccessIdentity, key,
					secretKey, listener.panel.httpsCheckBox.isSelected(),
					minTtl, priceClass);
			dist.setController(listener.panel.controller);
			// A custom origin requires the DNS name and both ports. The origin policy is
			// MATCH_VIEWER when that radio is selected and HTTP_ONLY otherwise. Without a custom
			// origin, setOrigin receives null.
			if (listener.panel.privatePanel.customOriginCheckBox.isSelected()) {
				String dnsName = listener.panel.privatePanel.dnsNameField.getText();
				if (dnsName.equalsIgnoreCase("")) {
					listener.panel.logger.showStatus("Add DNS Name for custom origin",
							true, 0);
					return;
				}

				String httpPort = listener.panel.privatePanel.httpPortField.getText();
				String httpsPort = listener.panel.privatePanel.httpsPortField.getText();
				// A non-numeric port is reported and nothing is created.
				int http;
				int https;
				try {
					http = Integer.parseInt(httpPort);
					https = Integer.parseInt(httpsPort);
				} catch (NumberFormatException ne) {
					listener.panel.logger.showStatus("Enter valid HTTP and HTTPS port numbers for custom origin",
							true, 0);
					return;
				}
				c originPolicy;

				if (listener.panel.privatePanel.matchViewerRadio.isSelected()) {
					originPolicy = c.MATCH_VIEWER;
				} else {
					originPolicy = c.HTTP_ONLY;
				}
				originConfig = new b(dnsName, originPolicy, http, https);
			}
			dist.setOrigin(originConfig);

			// decide between old and new sdk
			if (listener.panel.useNewApi) {
				// The logging bucket gets '.s3.amazonaws.com' appended, so the bucket 'logs'
				// becomes 'logs.s3.amazonaws.com'.
				org.jets3t.service.c.a.i logging = new org.jets3t.service.c.a.i(
						listener.panel.loggingPanel.getLogBucket() + ".s3.amazonaws.com",
						listener.panel.loggingPanel.getLogPrefix(),
						listener.panel.loggingPanel.isLoggingEnabled(), false);

				// now we fill the CloudFront Logging Config object with the
				// default selected at the stard
				listener.panel.loggingPanel.getLogBucket();
				listener.panel.loggingPanel.getLogPrefix();
				logging.setEnabled(listener.panel.loggingPanel.isLoggingEnabled());
				// A private streaming distribution needs the settings map filled by the advanced
				// dialog. If the map is null or empty, a warning is shown, a tip is created on the
				// panel and nothing is sent. Otherwise the identity, the TrustedSigner vector and
				// the TrustedSignerEnabled flag come from that map, and a missing flag counts as
				// false.
				if (listener.panel.distributionTypeCombo.getSelectedItem()
						.toString().equalsIgnoreCase("PRIVATE STREAMING")) {

					if (listener.panel.settings == null
							|| listener.panel.settings.size() == 0) {
						JOptionPane
								.showMessageDialog(
										listener.panel.createButton.getParent()
												.getParent(),
										"Set private details from advance setting",
										"Private Content Info",
										JOptionPane.WARNING_MESSAGE);

						listener.panel.privateTip = listener.panel
								.createPrivateTip();
						return;

					} else {
						dist.setOriginAccessIdentity((String) listener.panel.settings
								.get("OriginAccessIdentity"));
						dist.setAliases((Vector<String>) listener.panel.settings
								.get("TrustedSigner"));
						Boolean trustedSigner = (Boolean) listener.panel.settings
								.get("TrustedSignerEnabled");
						if (trustedSigner == null)
							dist.setLoggingEnabled(false);
						else
							dist.setLoggingEnabled(trustedSigner.booleanValue());
					}

				} else {
					listener.panel.settings.get("TrustedSignerEnabled");
					dist.setLoggingEnabled(false);
				}
				newDistributionConfig = dist
						.createStreamingDistribution(logging);
			} else {

				// The regular path applies the same private-settings rule, keyed on the 'Private'
				// type.
				if (listener.panel.distributionTypeCombo.getSelectedItem()
						.toString().equalsIgnoreCase("Private")) {

					if (listener.panel.settings == null
							|| listener.panel.settings.size() == 0) {
						JOptionPane
								.showMessageDialog(
										listener.panel.createButton.getParent()
												.getParent(),
										"Set private details from advance setting",
										"Private Content Info",
										JOptionPane.WARNING_MESSAGE);

						listener.panel.privateTip = listener.panel
								.createPrivateTip();
						return;
					} else {
						dist.setOriginAccessIdentity((String) listener.panel.settings
								.get("OriginAccessIdentity"));
						dist.setAliases((Vector<String>) listener.panel.settings
								.get("TrustedSigner"));
						Boolean trustedSigner = (Boolean) listener.panel.settings
								.get("TrustedSignerEnabled");
						if (trustedSigner == null)
							dist.setLoggingEnabled(false);
						else
							dist.setLoggingEnabled(trustedSigner.booleanValue());
					}
				} else {
					dist.setLoggingEnabled(false);
				}
				newDistributionConfig = dist.createDistribution();
			}
		}

		// The dialog closed is advancedHolder's when one exists, else the panel's own dialog.
		if (newDistributionConfig != null) {
			listener.panel.controller.showMessage(
					"Distribution has been created successfully.", false);
			if (listener.panel.advancedHolder != null)
				listener.panel.advancedHolder.distributionDialog.dispose();
			else
				listener.panel.dialog.dispose();
			listener.panel.settings.clear();
		}

	}
}
