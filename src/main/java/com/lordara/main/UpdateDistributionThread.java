/*
 * Sends an update for an existing distribution from the panel's fields on a background thread. It
 * gathers CNAMEs and the TTL like the create path and builds an AwsDistribution. It then reads the
 * current distribution to recover its logging settings into this object's fields, applies any
 * custom origin and private-content settings, and calls the streaming or regular update method.
 * Each failed check shows a status or dialog and returns before anything is sent. When the update
 * returns true, the dialog is closed and the shared settings map is emptied.
 */
package com.lordara.main;

import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

import org.jets3t.service.c.a.b;
import org.jets3t.service.c.a.c;

import com.lordara.util.LogUtil;

/**
 * Thread to update distribution
 * 
 */
final class UpdateDistributionThread extends Thread {
	private UpdateDistributionListener listener;

	UpdateDistributionThread(UpdateDistributionListener origin) {
		listener = origin;
	}

	/**
	 * Logging values recovered from the current distribution. They keep these defaults when
	 * nothing is read, and an empty or null logDomain selects the no-logging regular update below.
	 */
	private String logDomain = null;
	private String logPrefix = "";
	private boolean logEnabled = false;
	private boolean logIncludeCookies = false;
	private boolean result = false;

	public final void run() {

		// Non-empty entries are packed to the front of cnameArray and trailing slots stay null, as
		// in the create thread.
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
			// A blank TTL sends null. Otherwise the text must parse as a long between 0 and
			// 3,153,600,000 (100 × 365 × 86,400, 100 years in seconds), and the trimmed text is
			// what gets passed on.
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
			listener.panel.logger
					.showStatus("Enter valid number between 0 to ~3,153,600,000 (100 years)",
							true, 0);
			listener.panel.minTtlField.requestFocus();
			listener.panel.minTtlField.setSelectionStart(0);
			listener.panel.minTtlField.setSelectionEnd(listener.panel.minTtlField.getText().length());
			return;
		}

		String OriginAccessIdentity = listener.panel.oaiPanel.originAccessIdentityField.getText();
		if ("".equals(OriginAccessIdentity))
			OriginAccessIdentity = null;

		String priceClass = (String) listener.panel.priceClassCombo
				.getSelectedItem();

		org.jets3t.service.c.a.d oldDistributionConfig = null;
		String key = listener.panel.s3Service.a().getAccessKey();
		String secretKey = listener.panel.s3Service.a().getSecretKey();
		String updatedOai = null;

		AwsDistribution dist = new AwsDistribution(listener.panel.logger,
				listener.panel.originCombo.getSelectedItem().toString().trim(),
				cnameArray, listener.panel.commentField.getText().trim(),
				listener.panel.enableCheckBox.isSelected(),
				OriginAccessIdentity, key, secretKey,
				listener.panel.httpsCheckBox.isSelected(), minTtl, priceClass);
		dist.setController(listener.panel.controller);

		// getting the logging domain prefix and enable properties
		try {

			// The current configuration is fetched by distribution id, using the streaming or
			// regular read that matches useNewApi. When the read returns null,
			// panel.restrictionConfig keeps whatever it held before.
			if (listener.panel.useNewApi) {
				oldDistributionConfig = dist
						.getStreamingDistributionInfo(listener.panel.distributionId);
			} else {
				oldDistributionConfig = dist
						.getDistributionInfo(listener.panel.distributionId);
			}
			if (oldDistributionConfig != null) {
				listener.panel.restrictionConfig = oldDistributionConfig.k()
						.g();
				updatedOai = oldDistributionConfig.k().getDefaultRootObject();
			}

			// updatedOai ends up as the identity field's text, or null when that is empty. It is
			// passed only to the regular update.
			updatedOai = listener.panel.oaiPanel.originAccessIdentityField.getText();
			if ("".equals(updatedOai))
				updatedOai = null;
			// and now the get of the logging domain prefix and enable properties
			if (listener.panel.restrictionConfig != null) {
				// The four logging fields are copied from restrictionConfig.
				logPrefix = listener.panel.restrictionConfig.getPrefix();
				logDomain = listener.panel.restrictionConfig.getBucket();
				logEnabled = listener.panel.restrictionConfig.isEnabled();
				logIncludeCookies = listener.panel.restrictionConfig.c();

				// strip the S3 endpoint from the logging domain
				if (logDomain != null) {
					// The S3 suffix is stripped here and re-appended when the regular update
					// builds its logging config. For example, 'logs.s3.amazonaws.com' becomes
					// 'logs' here and 'logs.s3.amazonaws.com' again later. An empty result counts
					// as no logging domain.
					logDomain = LogUtil.replaceSuffix(logDomain,
							".s3.amazonaws.com", "");
				}

			}

		} catch (Exception ex) {
			// If reading fails, the update is not sent.
			String stacktrace = LogUtil.stackTraceToString(ex);
			listener.panel.logger
					.logError("Exception in Action event getting Distribution logging info "
							+ ex.getMessage() + "Stacktrace " + stacktrace);
			listener.panel.logger.showStatus(
					"Could not read the current distribution settings; update not sent",
					true, 0);
			return;
		}

		b originConfig = null;
		try {

			// A non-numeric port is caught below and stops the update.
			if (listener.panel.privatePanel.customOriginCheckBox.isSelected()) {
				// A custom origin needs a DNS name and two numeric ports. The policy is
				// MATCH_VIEWER when that radio is selected, else HTTP_ONLY. Without a custom
				// origin, setOrigin gets null.
				String dnsName = listener.panel.privatePanel.dnsNameField.getText();
				if (dnsName.equalsIgnoreCase("")) {
					listener.panel.logger.showStatus("Add DNS Name for custom origin",
							true, 0);
					return;
				}
				String httpPort = listener.panel.privatePanel.httpPortField.getText();
				String httpsPort = listener.panel.privatePanel.httpsPortField.getText();
				int http = Integer.parseInt(httpPort);
				int https = Integer.parseInt(httpsPort);
				c originPolicy;
				if (listener.panel.privatePanel.matchViewerRadio.isSelected()) {
					originPolicy = c.MATCH_VIEWER;
				} else {
					originPolicy = c.HTTP_ONLY;
				}
				originConfig = new b(dnsName, originPolicy, http, https);
			}
			dist.setOrigin(originConfig);
		} catch (NumberFormatException ne) {
			listener.panel.logger.showStatus(
					"Enter valid HTTP and HTTPS port numbers for custom origin",
					true, 0);
			return;
		} catch (Exception ex) {
			// Other failures here are only logged, and the update still goes ahead.
			listener.panel.logger
					.logError("Exception in Action event setting custom origin details for update Distribution "
							+ ex.toString());

		}

		// fill the config object with the new info
		if (listener.panel.distributionTypeCombo.getSelectedItem().toString()
				.equalsIgnoreCase("Private")
				|| listener.panel.distributionTypeCombo.getSelectedItem()
						.toString().equalsIgnoreCase("Private Streaming")) {
			// Both 'Private' and 'Private Streaming' require the settings map from the advanced
			// dialog. When the map is null or empty, a warning and a panel tip are shown and
			// nothing is sent. Otherwise the map supplies the identity, the TrustedSigner vector
			// and the TrustedSignerEnabled flag, and a missing flag counts as false.
			if (listener.panel.settings == null
					|| listener.panel.settings.size() == 0) {
				JOptionPane
						.showMessageDialog(
								listener.panel.createButton.getParent()
										.getParent(),
								"Set private content details from advance setting",
								"Private Content Info",
								JOptionPane.WARNING_MESSAGE);

				listener.panel.privateTip = listener.panel.createPrivateTip();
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
			// Other types still read TrustedSignerEnabled from the settings map, so a map without
			// that key gives false.
			Boolean trustedSigner = (Boolean) listener.panel.settings
					.get("TrustedSignerEnabled");
			if (trustedSigner == null)
				dist.setLoggingEnabled(false);
			else
				dist.setLoggingEnabled(trustedSigner.booleanValue());
		}

		// A recovered logging domain decides whether the regular update gets a logging config
		// rebuilt from the old values, or null. The streaming update ignores it in both branches
		// and builds its logging from the logging panel, or an empty config when logging is off
		// there.
		if (logDomain != null && !logDomain.equalsIgnoreCase("")) {
			if (listener.panel.useNewApi) {
				result = dist
						.updateStreamingDistribution(
								listener.panel.distributionId,
								cnameArray,
								listener.panel.commentField.getText().trim(),
								listener.panel.enableCheckBox.isSelected(),
								listener.panel.loggingPanel.isLoggingEnabled() ? new org.jets3t.service.c.a.i(
										listener.panel.loggingPanel.getLogBucket()
												+ ".s3.amazonaws.com",
										listener.panel.loggingPanel.getLogPrefix(),
										listener.panel.loggingPanel.isLoggingEnabled(),
										false) : new org.jets3t.service.c.a.i(),
								listener.panel.httpsCheckBox.isSelected(),
								false, priceClass);
			} else {
				result = dist.updateDistribution(
						listener.panel.distributionId,
						cnameArray,
						listener.panel.commentField.getText().trim(),
						listener.panel.enableCheckBox.isSelected(),
						updatedOai,
						new org.jets3t.service.c.a.i(
								logDomain + ".s3.amazonaws.com", logPrefix,
								logEnabled, logIncludeCookies), null, -1, null,
						priceClass);
			}

		} else {
			if (listener.panel.useNewApi) {
				result = dist
						.updateStreamingDistribution(
								listener.panel.distributionId,
								cnameArray,
								listener.panel.commentField.getText().trim(),
								listener.panel.enableCheckBox.isSelected(),
								listener.panel.loggingPanel.isLoggingEnabled() ? new org.jets3t.service.c.a.i(
										listener.panel.loggingPanel.getLogBucket()
												+ ".s3.amazonaws.com",
										listener.panel.loggingPanel.getLogPrefix(),
										listener.panel.loggingPanel.isLoggingEnabled(),
										false) : new org.jets3t.service.c.a.i(), listener.panel.httpsCheckBox
										.isSelected(), false, priceClass);
			} else {
				result = dist.updateDistribution(
						listener.panel.distributionId,
						cnameArray,
						listener.panel.commentField.getText().trim(),
						listener.panel.enableCheckBox.isSelected(),
						updatedOai, null, null, -1, null, priceClass);
			}
		}
		// On success, advancedHolder's dialog is closed when present, else the panel's dialog, and
		// the settings map is emptied.
		if (result) {
			if (listener.panel.advancedHolder != null)
				listener.panel.advancedHolder.distributionDialog.dispose();
			else
				listener.panel.dialog.dispose();
			listener.panel.settings.clear();
		}
	}
}
