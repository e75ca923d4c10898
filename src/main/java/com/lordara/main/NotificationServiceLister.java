/*
 * Checks that the notification service can be reached and, on success, shows the topic panel in a
 * modal dialog. It runs on its own thread and reaches the main window through the holder's frame
 * for status text, flags and messages. Control runs: announce the check, test the network, try
 * refreshTopics up to three times, then either open the dialog or flag that topics could not be
 * listed. Anything thrown along the way ends in the catch at the bottom.
 */
package com.lordara.main;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.lordara.main.messages.MessageBundle;
import com.lordara.main.sns.NotificationManager;
import com.lordara.main.sns.SnsTopicPanel;
import com.lordara.util.AppConfig;
import com.lordara.util.LogUtil;

import java.awt.Dimension;

import javax.swing.JDialog;

final class NotificationServiceLister extends Thread {
	private ThirdPartyEmailMenuListener windowHolder;

	NotificationServiceLister(ThirdPartyEmailMenuListener holder) {
		this.windowHolder = holder;
	}

	public final void run() {
		boolean subscribed = false;
		try {
			this.windowHolder.frame.selectEntry(MessageBundle.formatMessage("subscription.check", "notification"));
			NotificationManager notificationManager = new NotificationManager(this.windowHolder.frame.parentWindow, windowHolder.frame.mainFrame);
			// Without a connection the method returns before any attempt, so neither the dialog
			// nor the "unable" flag follows.
			if (!this.windowHolder.frame.checkNetConnection()) {
				this.windowHolder.frame.setIntValue("Bucket Explorer could not connect to Amazon S3. "
						+ "There may be a problem with internet connection. Try again.", 0);
				return;
			}
			// up to three attempts before giving up
			for (int i = 0; i < 3; i++) {
				// Each pass sets subscribed to true and only a caught exception clears it, so
				// after the loop it is true exactly when refreshTopics returned normally.
				subscribed = true;
				try {
					notificationManager.refreshTopics();
					break;
				} catch (AmazonServiceException serviceException) {
					subscribed = false;
					String message = LogUtil.getUserFriendlyMessage(serviceException);
					// A permission-denied message in team edition, or any user-friendly message at
					// all, ends the attempts at once; only service exceptions without such a
					// message are tried again.
					if ((AppConfig.teamEdition) && (message != null)
							&& (message.contains("denied access to the requested resource"))) {
						this.windowHolder.frame.bucketPanel
								.showMessage("You do not have permission of Simple Notification Service, "
										+ "ask to Team Admin about permissions", true);
						break;
					}
					if (message != null) {
						this.windowHolder.frame.setStatus(message + " " + serviceException.toString());
						this.windowHolder.frame.setFlagValue(message, true, 0);
						break;
					}
					// The stack trace dialog and the removeEntry report come only on the third
					// failed attempt (i == 2); earlier failures are retried silently.
					if (i == 2) {
						new StackTraceFormatter("Amazon Service Exception caught " + "while checking subscription for "
								+ "notification service -" + serviceException.getMessage(), serviceException.toString(),
								serviceException, this.windowHolder.frame.mainFrame).showDialog();
						this.windowHolder.frame.removeEntry("Amazon Service Exception caught "
								+ "while checking subscription for notification service. "
								+ serviceException.toString());
					}
				} catch (AmazonClientException clientException) {
					subscribed = false;
					// Client exceptions get no message check; they are retried until the third
					// failure, which shows the stack trace dialog.
					if (i == 2)
						new StackTraceFormatter("Amazon Client Exception caught " + "while checking subscription for "
								+ "notification service -" + clientException.getMessage(), clientException.toString(),
								clientException, this.windowHolder.frame.mainFrame).showDialog();
				}
			}
			if (subscribed == true) {
				this.windowHolder.frame.setFlagValue("Listing notification topics.", false, 0);
				// The modal dialog blocks this worker thread until it is closed.
				JDialog dialog = new JDialog(this.windowHolder.frame.mainFrame, "Notification Service", true);
				SnsTopicPanel panel = new SnsTopicPanel(this.windowHolder.frame.parentWindow);
				dialog.add(panel);
				dialog.setPreferredSize(new Dimension(690, 440));
				LogUtil.bindEscapeKey(panel);
				dialog.pack();
				dialog.setLocationRelativeTo(this.windowHolder.frame.mainFrame);
				dialog.setResizable(true);
				dialog.show(true);
			} else {
				this.windowHolder.frame.setFlagValue(
						MessageBundle.formatMessage("notification.list.unable", "topics"), false, 0);
				return;
			}
		} catch (Throwable e) {
			// In team edition, every throwable is reported as a permission problem, and the cause is logged.
			if (AppConfig.teamEdition) {
				this.windowHolder.frame.removeEntry("Exception caught "
						+ "while listing notification topics. " + e.toString());
				this.windowHolder.frame.objectListing.showMessage(
						"You do not have permission of Simple Notification Service, ask to Team Admin about permissions",
						true);
				return;
			}
			this.windowHolder.frame.removeEntry("Amazon Service Exception caught "
					+ "while listing notification topics. "+ e.toString());
			return;
		}
	}
}
