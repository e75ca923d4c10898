/*
 * Progress dialog for a deletion. initGui builds a fixed layout of a message label, a progress
 * bar, a detail label and a Cancel button, and startDialog, updateDialog and stopDialog then drive
 * those widgets. setLogger must be called first and initGui second, because every later method
 * touches the logger and the widgets that initGui creates. The Cancel button reaches the handler
 * passed to startDialog, and the button is hidden when no handler is given. Each method catches
 * its own exceptions and reports them to the logger instead of throwing.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import org.jets3t.service.d.a_2;

import com.lordara.util.LogUtil;

/**
 * This class describe all operation related to Progress Dialog.
 * 
 * 
 */
public final class DeleteProgressDialog extends JDialog implements ActionListener {

	/* Label for showing Message of Progress. */
	private JLabel messageLabel = null;

	/* Detail Label for showing detail of operation. */
	private JLabel detailLabel = null;

	/* Progress Bar for showing Progress of current opeartion. */
	private JProgressBar progressBar = null;

	/* Button for Cancelling Operation. */
	JButton cancelButton = null;

	/* Object for Canceling Operation. */
	private a_2 cancelHandler = null;

	/**
	 * Set through setLogger and used even inside every catch block, so it must be non-null before
	 * any other method runs.
	 */
	private MainController logger = null;

	/**
	 * Constructor to invoke constructor of super class.
	 * 
	 * @param owner
	 * @param heading
	 */
	public DeleteProgressDialog(Frame owner, String heading) {
		// The true flag makes the dialog modal, so setVisible(true) in startDialog blocks its
		// caller until the dialog is hidden or disposed. The no-argument constructor leaves it
		// modeless.
		super(owner, heading, true);
	}

	/**
	 * Default constructor.
	 * 
	 */
	public DeleteProgressDialog() {

	}

	/**
	 * Sets log object in GUI.
	 * 
	 * 
	 * @param log
	 */
	public final void setLogger(MainController log) {
		logger = log;
	}

	/**
	 * Initialize GUI.
	 */
	public final void initGui() {
		try {
			logger.setStatus(" initialization of GUI invoked.");
			// Closing from the window frame does nothing; the dialog only goes away through
			// stopDialog or dispose.
			this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

			this.setPreferredSize(new Dimension(600, 145));

			JPanel topPanel = new JPanel(new GridBagLayout());

			messageLabel = new JLabel("");
			messageLabel.setHorizontalAlignment(JLabel.CENTER);
			messageLabel.setFont(new Font(null, Font.BOLD, 12));

			progressBar = new JProgressBar();
			progressBar.setPreferredSize(new Dimension(550, 20));

			detailLabel = new JLabel("ProgressDialogDetailedMessageLabel");
			detailLabel.setText(" ");
			detailLabel.setHorizontalAlignment(JLabel.CENTER);

			JLabel startDeletionLabel = new JLabel("Start Deleting...");

			cancelButton = new JButton("Cancel");
			cancelButton.setActionCommand("Cancel");
			// The dialog itself handles the button, matching its "Cancel" action command in
			// actionPerformed.
			cancelButton.addActionListener(this);
			cancelButton.setDefaultCapable(true);

			Box lhsBox = Box.createHorizontalBox();
			lhsBox.add(Box.createGlue());
			lhsBox.add(messageLabel);
			lhsBox.add(Box.createGlue());
			Box lhsStoringConfBox = Box.createHorizontalBox();
			lhsStoringConfBox.add(startDeletionLabel);
			lhsStoringConfBox.add(Box.createGlue());
			Box lhsButtonBox = Box.createHorizontalBox();
			lhsButtonBox.add(Box.createGlue());
			lhsButtonBox.add(cancelButton);
			lhsButtonBox.add(Box.createGlue());
			Box lhsDetailBox = Box.createHorizontalBox();
			lhsDetailBox.add(Box.createGlue());
			lhsDetailBox.add(detailLabel);
			lhsDetailBox.add(Box.createGlue());

			Box box = Box.createVerticalBox();
			box.add(Box.createVerticalStrut(5));
			box.add(lhsStoringConfBox);
			box.add(Box.createVerticalStrut(5));
			box.add(lhsBox);
			box.add(Box.createGlue());
			box.add(Box.createVerticalStrut(5));
			box.add(Box.createGlue());
			box.add(progressBar);
			box.add(lhsDetailBox);
			box.add(Box.createGlue());
			box.add(Box.createVerticalStrut(5));
			box.add(lhsButtonBox);
			topPanel.add(box);

			// Let the escape key trigger the cancel button
			this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
					.put(KeyStroke.getKeyStroke("ESCAPE"), "ESCAPE");
			// The Escape stroke, registered for the whole focused window, runs an EscapeKeyAction
			// built with this dialog.
			this.getRootPane().getActionMap().put("ESCAPE",
					new EscapeKeyAction(this));

			this.getContentPane().add(topPanel);

			// pack sizes the dialog to its preferred 600 by 145 before it is centred over the
			// owner.
			this.pack();
			this.setLocationRelativeTo(this.getOwner());
			logger.setStatus("Returned from the "
					+ "initialization of GUI.");
		} catch (Exception e) {
			String exceptionTrace = LogUtil.stackTraceToString(e);
			logger.removeEntry(
					"Exception in initGui of ProgressDialog" + " Error - "
							+ e.getMessage() + " Stacktrace "
							+ exceptionTrace);
		}
	}

	/**
	 * Invoked when an action occurs.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		try {
			// The action command is checked, not the caption, so this branch still matches after
			// startDialog renames the button.
			if ("Cancel".equals(e.getActionCommand())) {
				// set text to "Canceling...", disable the Cancel button
				cancelButton.setText("Canceling...");
				// Disabling the button keeps a second click from calling the handler again; the
				// next startDialog enables it again.
				cancelButton.setEnabled(false);
				if (cancelHandler != null) {
					cancelHandler.a();
				}
			}
		} catch (Exception ex) {
			String exceptionTrace = LogUtil.stackTraceToString(ex);
			logger.removeEntry(
					"Exception in actionPerformed of ProgressDialog" + " Error - "
							+ ex.getMessage() + " Stacktrace "
							+ exceptionTrace);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void dispose() {
		try {
			// If initGui never ran, progressBar is null, so the exception is logged and
			// super.dispose is skipped.
			progressBar.setIndeterminate(false);
			progressBar.setValue(progressBar.getMaximum());
			super.dispose();
		} catch (Exception e) {
			String exceptionTrace = LogUtil.stackTraceToString(e);
			logger.removeEntry(
					"Exception in dispose of ProgressDialog" + " Error - "
							+ e.getMessage() + " Stacktrace "
							+ exceptionTrace);
		}
	}

	/**
	 * Start dialog.
	 * 
	 * @param message
	 * @param detailedMessage
	 * @param minprogress
	 * @param maxprogress
	 * @param cancelHandler
	 * @param okButtonCaption
	 */
	public final void startDialog(String message, String detailedMessage,
			int minprogress, int maxprogress, a_2 cancelHandler, String okButtonCaption) {

		try {
			this.logger.setStatus("Start Dialog invoked.");
			// Stored first, so the Cancel button reaches the handler of this run; a null handler
			// hides the button below.
			this.cancelHandler = cancelHandler;

			// A real range gives a determinate bar with its percentage text, so 0 and 10 start at
			// 0 of 10. Equal or reversed bounds, such as 0 and 0, give an indeterminate bar with
			// no text.
			if (maxprogress > minprogress) {
				progressBar.setStringPainted(true);
				progressBar.setMinimum(minprogress);
				progressBar.setMaximum(maxprogress);
				progressBar.setValue(minprogress);
				progressBar.setIndeterminate(false);
			} else {
				progressBar.setStringPainted(false);
				progressBar.setMinimum(0);
				progressBar.setMaximum(0);
				progressBar.setValue(0);
				progressBar.setIndeterminate(true);
			}

			messageLabel.setText(message);

			if (detailedMessage == null) {
				detailLabel.setText("");
			} else {
				detailLabel.setText(detailedMessage);
			}

			// The button keeps its Cancel action command but shows the caption passed in, so the
			// caller picks its label.
			if (this.cancelHandler != null) {
				cancelButton.setText(okButtonCaption);
				cancelButton.setEnabled(true);
				cancelButton.setVisible(true);
			} else {
				cancelButton.setVisible(false);
			}

			this.pack();
			// With the modal constructor this blocks until stopDialog or dispose hides the dialog,
			// so those must come from another thread or event. The status line after it runs only
			// then.
			this.setVisible(true);
			this.logger.setStatus("Returned from the Start Dialog.");
		} catch (Exception e) {
			String exceptionTrace = LogUtil.stackTraceToString(e);
			logger.removeEntry(
					"Exception in startDialog of ProgressDialog" + " Error - "
							+ e.getMessage() + " Stacktrace "
							+ exceptionTrace);
		}
	}

	/**
	 * Stop Dailog.
	 */
	public final void stopDialog() {
		try {
			logger.setStatus("Stop dialog invoked.");
			progressBar.setIndeterminate(false);
			progressBar.setValue(progressBar.getMaximum());
			// Hiding without disposing lets a blocked startDialog return and lets the same dialog
			// be started again.
			this.setVisible(false);
			logger.setStatus("Returned from the Stop Dialog.");
		} catch (Exception e) {
			String exceptionTrace = LogUtil.stackTraceToString(e);
			logger.removeEntry(
					"Exception in stopDialog of ProgressDialog" + " Error - "
							+ e.getMessage() + " Stacktrace "
							+ exceptionTrace);
		}
	}

	/**
	 * update ProgressBar Dialog with User Message.
	 * 
	 * @param message
	 * @param detailedMessage
	 * @param progress
	 */
	public final void updateDialog(String message, String detailedMessage,
			int progress) {
		try {
			logger.setStatus("Update dialog invoked.");
			messageLabel.setText(message);
			detailLabel.setText(detailedMessage);
			// In indeterminate mode the progress number is ignored, while both labels are still
			// updated.
			if (!progressBar.isIndeterminate()) {
				progressBar.setValue(progress);
			}
			logger.setStatus("Returned from the Update Dialog.");
		} catch (Exception e) {
			String exceptionTrace = LogUtil.stackTraceToString(e);
			logger.removeEntry(
					"Exception in updateDialog of ProgressDialog" + " Error - "
							+ e.getMessage() + " Stacktrace "
							+ exceptionTrace);
		}
	}

	/**
	 * Returns progressBar.
	 * 
	 * @return
	 */
	public final JProgressBar getProgressBar() {
		// The bar created by initGui, or null before initGui has run.
		return progressBar;
	}

}
