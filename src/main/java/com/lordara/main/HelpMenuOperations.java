/*
 * Carries out the Help menu actions for the main window, using the MainController given to
 * setMainWindow for status text, the parent frame, the error appender and URL fetching. Most
 * actions set a status, open one fixed web page in the default browser and set a completion
 * status; on failure they flush the error appender, show a stack-trace dialog and pass the trace
 * to removeEntry. showAboutDialog builds a modal About dialog whose Buy, OK and website controls
 * call back into this object through small listener classes. checkVersion fetches a version string
 * over HTTP and shows it with showVersionDialog.
 */
package com.lordara.main;

import com.lordara.util.BucketConfig;
import com.lordara.util.LogUtil;
import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.net.URLEncoder;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

import net.solrovex.errors.ErrorReporter2;
import net.solrovex.license.LicenseEntryPoint;

import org.jdesktop.swingx.JXHyperlink;

/**
 * This class contains code to handle the ActionEvent of the events occured
 * form HelpMenu.
 */

public class HelpMenuOperations {

	/**
	 * Controller supplied by setMainWindow; each action reads it in both its try and its catch, so
	 * while it is null an action's NullPointerException escapes from the catch block as well.
	 */
	MainController mainWindow = null;
	/**
	 * Used here only to format stack traces. The dialogs shown to the user are separate
	 * StackTraceFormatter instances, each built with a title, the trace and the parent frame.
	 */
	private StackTraceFormatter errorReporter = null;

	/**
	 * Replaced by a new EscapeDialog on every showAboutDialog call; CloseDialogListener, in the
	 * same package, reads this field to dispose whichever dialog was built last.
	 */
	EscapeDialog aboutDialog = null;

	/**
	 * Set from the classpath lookup of /images/aboutus.png each time the About dialog is built and
	 * read only inside showAboutDialog.
	 */
	private URL aboutImageUrl = null;
	/**
	 * Version text of the last About dialog: the fetched reply, or the local name from
	 * BucketConfig when the reply is null or empty.
	 */
	private String versionText = null;

	/**
	 * Builds only the stack-trace formatter; the controller stays null until setMainWindow is
	 * called.
	 */
	public HelpMenuOperations() {

		// ----------------------------------------------------------------------
		// Creating an Object of StackTraceFormatter for logging purpose
		// ----------------------------------------------------------------------

		errorReporter = new StackTraceFormatter();

	}

	/**
	 * Must run before any action method, since none of them check the controller for null before
	 * using it.
	 */
	public final void setMainWindow(MainController mainWindow) {

		// ----------------------------------------------------------------------
		// Keeping the MainController for
		// Using the function of MainController like setting status
		// ----------------------------------------------------------------------

		this.mainWindow = mainWindow;

	}

	// ===========================================================================
	
	public final void openOnlineDocumentation() {

		// --------------------------------------------------------------------------
		// open default web page
		// --------------------------------------------------------------------------

		try {
			// The status is set before and after the launch, so if openURL throws, the first
			// status stays shown and control goes straight to the catch.
			mainWindow.setStatus("Opening http://www.storagebrowser.example/be-documentation.html");
			BareBonesBrowserLaunch
					.openURL("http://www.storagebrowser.example/be-documentation.html");
			mainWindow.setStatus("Opening http://www.storagebrowser.example/be-documentation.html -Completed");
		} catch (Exception ex) {
			// Flushes the error appender first, then shows a trace dialog over the main frame and
			// hands the message to removeEntry; the trace text s appears twice in that message,
			// before and after the exception message.
			LogUtil.flushAppender(mainWindow.appenderError);
			String s = errorReporter.stackTraceOf(ex);
			new StackTraceFormatter(
					"Exception Caught while Request For Online Documentation ",
					s, ex, mainWindow.mainFrame).showDialog();
			mainWindow
					.removeEntry("HelpMenuOperations class: Exception Caught while Request For Online Documentation ."
							+ s + " " + ex.getMessage() + "Stacktrace " + s);
		}
	}

	// ===========================================================================
	
	public final void openAmazonS3AccountHelp() {

		// --------------------------------------------------------------------------
		// open default web page
		// --------------------------------------------------------------------------

		try {
			// Same status, launch and completion-status sequence as openOnlineDocumentation, here
			// for the account-creation guide, with the same flush, dialog and removeEntry order on
			// failure.
			mainWindow.setStatus("Opening http://www.storagebrowser.example/documentation/amazon-s3--how-to-create-a-new-amazon-s3-account.html");

			BareBonesBrowserLaunch
					.openURL("http://www.storagebrowser.example/documentation/amazon-s3--how-to-create-a-new-amazon-s3-account.html");

			mainWindow.setStatus("Opening http://www.storagebrowser.example/documentation/amazon-s3--how-to-create-a-new-amazon-s3-account.html -Completed");
		} catch (Exception ex) {
			LogUtil.flushAppender(mainWindow.appenderError);
			String s = errorReporter.stackTraceOf(ex);
			new StackTraceFormatter(
					"Exception Caught while Request For amazon-s3--how-to-create-a-new-Amazon-s3-account.html Page ",
					s, ex, mainWindow.mainFrame).showDialog();
			mainWindow
					.removeEntry("HelpMenuOperations class: Exception Caught while Request For amazon-s3--how-to-create-a-new-Amazon-s3-account.html Page ."
							+ s + "  " + ex.getMessage() + "Stacktrace " + s);
		}
	}

	// ===========================================================================

	public final void openSupportSite() {

		// --------------------------------------------------------------------------
		// open default web page
		// --------------------------------------------------------------------------
		try {
			// Same sequence as the other page openers, here for the support site root.
			mainWindow.setStatus("Opening http://support.storagebrowser.example/");

			BareBonesBrowserLaunch.openURL("http://support.storagebrowser.example/");

			mainWindow
					.setStatus("Opening http://support.storagebrowser.example/ -Completed");

		} catch (Exception ex) {
			LogUtil.flushAppender(mainWindow.appenderError);
			String s = errorReporter.stackTraceOf(ex);
			new StackTraceFormatter(
					"Exception Caught while Request For Contact Us Page ", s,
					ex, mainWindow.mainFrame).showDialog();
			mainWindow
					.removeEntry("HelpMenuOperations class: Exception Caught while Request For Contact Us Page ."
							+ s + "  " + ex.getMessage() + "Stacktrace " + s);
		}
	}

	// ===========================================================================
	
	public final void openAccountActivityPage() {

		// --------------------------------------------------------------------------
		// open default web page
		// --------------------------------------------------------------------------
		try {
			// Same sequence, here for the account-activity guide.
			mainWindow.setStatus("Opening http://www.storagebrowser.example/documentation/amazon-s3--account-activity.html");

			BareBonesBrowserLaunch
					.openURL("http://www.storagebrowser.example/documentation/amazon-s3--account-activity.html");

			mainWindow.setStatus("Opening http://www.storagebrowser.example/documentation/amazon-s3--account-activity.html -Completed");

		} catch (Exception ex) {
			LogUtil.flushAppender(mainWindow.appenderError);
			String s = errorReporter.stackTraceOf(ex);
			new StackTraceFormatter(
					"Exception Caught while Request For Contact Us Page ", s,
					ex, mainWindow.mainFrame).showDialog();
			mainWindow
					.removeEntry("HelpMenuOperations class: Exception Caught while Request For Contact Us Page ."
							+ s + "  " + ex.getMessage() + "Stacktrace " + s);
		}
	}

	// ===========================================================================
	
	public final void openCostCalculatorPage() {

		// --------------------------------------------------------------------------
		// open default web page
		// --------------------------------------------------------------------------
		try {
			// Same sequence, here for the cost-calculator guide.
			mainWindow.setStatus("Opening http://www.storagebrowser.example/documentation/amazon-s3--cost-calculator.html");

			BareBonesBrowserLaunch
					.openURL("http://www.storagebrowser.example/documentation/amazon-s3--cost-calculator.html");

			mainWindow.setStatus("Opening http://www.storagebrowser.example/documentation/amazon-s3--cost-calculator.html -Completed");

		} catch (Exception ex) {
			LogUtil.flushAppender(mainWindow.appenderError);
			String s = errorReporter.stackTraceOf(ex);
			new StackTraceFormatter(
					"Exception Caught while Request For amazon-s3--how-to-create-a-new-Amazon-s3-account Page ",
					s, ex, mainWindow.mainFrame).showDialog();
			mainWindow
					.removeEntry("HelpMenuOperations class: Exception Caught while Request For amazon-s3--how-to-create-a-new-Amazon-s3-account Page ."
							+ s + "  " + ex.getMessage() + "Stacktrace " + s);
		}
	}

	// ===========================================================================
	
	public final void showAboutDialog() {
		try {
			// Everything up to the modal setVisible runs inside one try: any failure, such as a
			// missing image resource, ends the build and is only logged through removeEntry, with
			// no error dialog and no appender flush.
			mainWindow.setStatus("HelpMenuOperations class:Opening AboutUs dialog");

			// -----------------------------------------------------
			// dialog Setting
			// -----------------------------------------------------

			aboutDialog = new EscapeDialog(mainWindow.mainFrame, "Bucket Explorer");
			// The single add of aboutPanel further down has no constraint, so it lands in the
			// center of this BorderLayout and fills the dialog.
			aboutDialog.setLayout(new BorderLayout());

			// -----------------------------------------------------------------------------
			// Image information
			// -----------------------------------------------------------------------------

			JLabel imageLabel = new JLabel();
			// getResource returns null if the image is not on the classpath, and ImageIcon's URL
			// constructor then throws a NullPointerException, so the dialog is not shown.
			aboutImageUrl = HelpMenuOperations.class
					.getResource("/images/aboutus.png");
			imageLabel.setIcon(new ImageIcon(aboutImageUrl));
			imageLabel.setBackground(Color.WHITE);

			Font fontThis = new Font("Arial", Font.PLAIN, 13);
			Font fontThis1 = new Font("Arial", Font.PLAIN, 13);

			// -----------------------------------------------------------------------------
			// Version information
			// -----------------------------------------------------------------------------

			// getting current version
			String oldVersion = BucketConfig.getCurrentName();

			String newVersion = null;
			// The version shown is whatever the version-check request returns, and the request
			// completes before the dialog is built. For a local name "3.0" on "Windows 10" the
			// query is myversion=lordara-version3.0&myos=Windows+10, because URLEncoder
			// turns the space into a plus.
			String tempNewName = mainWindow
					.fetchUrlContent("http://www.storagebrowser.example/versioncheck.aspx?myversion=lordara-version"
							+ oldVersion
							+ "&myos="
							+ URLEncoder.encode(System
									.getProperty("os.name")));

			// A null or empty reply falls back to the local name; only the empty string counts as
			// empty, so a reply of a single space is shown as it is. With local "3.0", a null or
			// "" reply shows "3.0".
			if (tempNewName != null) {

				if (!tempNewName.equalsIgnoreCase(""))
					newVersion = tempNewName;
				else
					newVersion = oldVersion;
			} else
				newVersion = oldVersion;

			// Checking if it check version or not fetch current version and
			// show

			versionText = newVersion;
			JLabel version = new JLabel(versionText);

			version.setFont(fontThis1);
			version.setBackground(Color.WHITE);
			// Not opaque, so the white panel behind shows through and this label's own background
			// is not painted.
			version.setOpaque(false);

			// -----------------------------------------------------------------------------
			// copy rights information
			// -----------------------------------------------------------------------------

			final JLabel cpLabel = new JLabel();
			cpLabel.setText("<html><body><br/>Copyright &copy; 2007-2013 Sample Software Inc. All rights reserved.</body></html>");
			cpLabel.setFont(fontThis1);
			cpLabel.setBackground(Color.WHITE);
			cpLabel.setOpaque(false);

			// The leading and trailing newlines add empty lines around the text; with line wrap
			// and word wrap on, long lines break at word boundaries.
			JTextArea textAreaForCompanyName = new JTextArea(
					"\nBucket Explorer is registered trademarks of Sample Software Inc.\n");
			textAreaForCompanyName.setFont(fontThis1);
			textAreaForCompanyName.setEditable(false);
			textAreaForCompanyName.setBorder(null);
			textAreaForCompanyName.setBackground(Color.WHITE);
			textAreaForCompanyName.setLineWrap(true);
			textAreaForCompanyName.setWrapStyleWord(true);
			textAreaForCompanyName.setOpaque(false);

			JTextArea nullCompanyName = new JTextArea("  ");
			nullCompanyName.setBorder(null);
			nullCompanyName.setBackground(Color.WHITE);

			// -----------------------------------------------------------------------------
			// constructing dialog components
			// -----------------------------------------------------------------------------

			JPanel panelGrid1 = new JPanel(new BorderLayout());
			panelGrid1.setBackground(Color.WHITE);

			JPanel panelGrid4 = new JPanel(new GridBagLayout());
			panelGrid4.setBackground(Color.WHITE);

			GridBagConstraints gbc = new GridBagConstraints();

			// HORIZONTAL fill with weightx 1.0 stretches each row to the panel's full width.
			gbc.fill = GridBagConstraints.HORIZONTAL;

			// -----------------------------------------------------------------------------
			// version and copyright panel
			// -----------------------------------------------------------------------------

			gbc.weightx = 1.0;
			gbc.insets = new Insets(15, 4, 4, 4);
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			panelGrid4.add(version, gbc);

			gbc.insets = new Insets(4, 4, 4, 4);
			panelGrid4.add(cpLabel, gbc);

			panelGrid4.add(textAreaForCompanyName, gbc);

			// Added without a constraint, so panelGrid4 goes in the BorderLayout center of
			// panelGrid1.
			panelGrid1.add(panelGrid4);

			// -----------------------------------------------------------------------------
			// website panel
			// -----------------------------------------------------------------------------
			JPanel panelGrid2 = new JPanel();
			panelGrid2.setBackground(Color.WHITE);

			Font fHLinkThis = new Font("Arial", Font.PLAIN, 15);

			JLabel jLabelWebSite = new JLabel("Website");
			jLabelWebSite.setFont(fHLinkThis);
			panelGrid2.add(jLabelWebSite);

			JXHyperlink hLinkThis = new JXHyperlink();
			hLinkThis.setText("http://www.storagebrowser.example");
			hLinkThis.setFont(fHLinkThis);
			hLinkThis.setToolTipText("http://www.storagebrowser.example");
			// A click goes through WebsiteLinkListener and a new WebsiteLinkThread, which calls
			// openMainSite on this object.
			hLinkThis.addActionListener(new WebsiteLinkListener(this));
			panelGrid2.add(hLinkThis);

			// -----------------------------------------------------------------------------
			// warning and buttons panel
			// -----------------------------------------------------------------------------
			JPanel panelGrid3 = new JPanel(new BorderLayout());
			panelGrid3.setBackground(Color.WHITE);

			JTextArea textAreaForCompWarn = new JTextArea(
					"Warning:This program is protected by copyright laws. Unauthorized "
							+ "reproduction or redistribution of this program, or any part of "
							+ "it, may result in severe civil and criminal penalties, and will "
							+ "be prosecuted to the maximum extent possible under the law.");
			textAreaForCompWarn.setFont(fontThis);
			textAreaForCompWarn.setEditable(false);
			textAreaForCompWarn.setLineWrap(true);
			textAreaForCompWarn.setBackground(Color.WHITE);
			textAreaForCompWarn.setWrapStyleWord(true);
			textAreaForCompWarn.setOpaque(false);

			JButton buyButton = new JButton("Buy");
			JButton okButton = new JButton("OK");
			// Preferred, minimum and maximum sizes are all fixed (100x20 for Buy, 70x20 for OK) so
			// the horizontal Box keeps the buttons at that size instead of stretching them.
			buyButton.setPreferredSize(new Dimension(100, 20));
			buyButton.setMinimumSize(new Dimension(100, 20));
			buyButton.setMaximumSize(new Dimension(100, 20));
			okButton.setPreferredSize(new Dimension(70, 20));
			okButton.setMinimumSize(new Dimension(70, 20));
			okButton.setMaximumSize(new Dimension(70, 20));
			// Buy starts a BuyThread that opens the purchase page; the license check below decides
			// whether it can be clicked.
			buyButton.addActionListener(new BuyListener(this));
			String licenseType = LicenseEntryPoint.getLicenseType();
			// Buy is enabled when the license type is null or equals "Trial" in any letter case,
			// e.g. "trial"; any other type, such as "Standard", disables it.
			if (licenseType != null && !licenseType.equalsIgnoreCase("Trial"))
				buyButton.setEnabled(false);
			else
				buyButton.setEnabled(true);

			// OK disposes this dialog through CloseDialogListener, which reads the aboutDialog
			// field set above.
			okButton.addActionListener(new CloseDialogListener(this));

			Box box = Box.createHorizontalBox();
			// Glue on both sides centres the two buttons, which sit 10 pixels apart.
			box.add(Box.createGlue());
			box.add(buyButton);
			box.add(Box.createHorizontalStrut(10));
			box.add(okButton);
			box.add(Box.createGlue());

			Box vBox = Box.createVerticalBox();
			vBox.add(Box.createVerticalStrut(10));
			vBox.add(textAreaForCompWarn);

			// The vertical struts leave 5 pixels above and below the button row.
			Box buttonBOXX = Box.createVerticalBox();
			buttonBOXX.add(Box.createVerticalStrut(5));
			buttonBOXX.add(box);
			buttonBOXX.add(Box.createVerticalStrut(5));

			// Warning text goes to the top of panelGrid3 and the button row to the bottom.
			panelGrid3.add(vBox, BorderLayout.NORTH);
			panelGrid3.add(buttonBOXX, BorderLayout.SOUTH);

			// -----------------------------------------------------------------------------
			// constructing data panel
			// -----------------------------------------------------------------------------

			JPanel pO = new JPanel(new BorderLayout());
			pO.setBackground(Color.WHITE);
			// Right-hand column: version block at the top, website link in the middle, warning and
			// buttons at the bottom.
			pO.add(panelGrid1, BorderLayout.NORTH);
			pO.add(panelGrid2, BorderLayout.CENTER);
			pO.add(panelGrid3, BorderLayout.SOUTH);

			// -----------------------------------------------------------------------------
			// image panel
			// -----------------------------------------------------------------------------

			JPanel pn1 = new JPanel(new BorderLayout());
			pn1.setBackground(Color.WHITE);
			pn1.add(imageLabel);

			// -----------------------------------------------------------------------------
			// constructing panel
			// -----------------------------------------------------------------------------
			JPanel aboutPanel = new JPanel();
			aboutPanel.setBackground(Color.WHITE);
			aboutPanel.setLayout(new BorderLayout());

			// A horizontal split with no border and a zero-size divider shows the image on the
			// left and the text column on the right, with no visible divider.
			JSplitPane jSpt = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
			jSpt.setBackground(aboutPanel.getBackground());
			jSpt.setLeftComponent(pn1);
			jSpt.setRightComponent(pO);
			jSpt.setBorder(null);
			jSpt.setDividerSize(0);
			aboutPanel.add(jSpt);

			// -----------------------------------------------------------------
			// Adding panel to the dialog
			// -----------------------------------------------------------------
			aboutDialog.add(aboutPanel);
			// pack sizes the dialog to its preferred size, so it opens at 630x340.
			aboutDialog.setPreferredSize(new Dimension(630, 340));
			aboutDialog.pack();

			// -----------------------------------------------------
			// placed the dialog in center
			// -----------------------------------------------------

			LogUtil.computeCenterLocation(aboutDialog.getWidth(),
					aboutDialog.getHeight());
			// centerX and centerY are read right after computeCenterLocation receives the dialog's
			// width and height, which are the packed size because pack ran above.
			aboutDialog.setLocation(LogUtil.centerX,
					LogUtil.centerY);
			// The dialog is modal, so setVisible blocks until it is closed; setResizable and the
			// exit status run only after the user presses OK or closes the dialog.
			aboutDialog.setModal(true);
			aboutDialog.setVisible(true);
			aboutDialog.setResizable(false);

			mainWindow.setStatus("HelpMenuOperations class:Exit from  eventAboutUs()");
		} catch (Exception e) {
			// Unlike the page openers, this catch neither flushes the appender nor shows a trace
			// dialog; e.getCause() is appended as text and reads "null" when there is no cause.
			String s = errorReporter.stackTraceOf(e);

			mainWindow
					.removeEntry("HelpMenuOperations Class : Exception in eventAboutUs() "
							+ e.getMessage() + e.getCause() + "Stacktrace " + s);
		}
	}

	// ===========================================================================

	public final void openMainSite() {

		try {
			// When started from the About dialog's website link this runs on a WebsiteLinkThread,
			// not the event thread; the status lines are set in order, and a failure shows no
			// error dialog.
			mainWindow.setStatus(" Enter in hlinkKeyeventAboutUS()");
			mainWindow.setStatus("Opening http://www.storagebrowser.example");
			BareBonesBrowserLaunch.openURL("http://www.storagebrowser.example");
			mainWindow
					.setStatus("Opening http://www.storagebrowser.example  -Completed");
			mainWindow
					.setStatus("HelpMenuOperations class: Exit from  hlinkKeyeventAboutUS()");
		} catch (Exception e) {
			// A failure is only logged through removeEntry.
			String s = errorReporter.stackTraceOf(e);
			mainWindow
					.removeEntry("HelpMenuOperations class: Exception Caught while Request For Access Key & Secret Key."
							+ e.getMessage() + "Stacktrace " + s);
		}
	}

	// ===========================================================================

	public final void checkVersion() {

		// Runs on the calling thread: the fetch below completes before any dialog appears, so a
		// slow reply delays the dialog.
		try {
			mainWindow.setStatus("HelpMenuOperations class:enter in actionPerformed for menu item version");

			// getting current version of the Bucket Explorer

			String oldVersion = BucketConfig.getCurrentName();

			// Same request as in showAboutDialog, built from the local name and the URL-encoded
			// os.name.
			String tempNewName = mainWindow
					.fetchUrlContent("http://www.storagebrowser.example/versioncheck.aspx?myversion=lordara-version"
							+ oldVersion
							+ "&myos="
							+ URLEncoder.encode(System
									.getProperty("os.name")));

			// Checking if it returns null or empty value(when does not check
			// version) then fetch current version and show
			if (tempNewName != null) {
				// A non-empty reply is shown first and written with setIntValue only after the
				// dialog is closed, since showOptionDialog blocks; for a null or empty reply the
				// order is reversed and the local name is used. Example: reply "" with local "3.0"
				// shows "Version : 3.0".
				if (!tempNewName.equalsIgnoreCase("")) {
					showVersionDialog(mainWindow.mainFrame, tempNewName);
					mainWindow.setIntValue("Version : " + tempNewName, 0);
				} else {
					mainWindow.setIntValue("Version : " + oldVersion, 0);
					showVersionDialog(mainWindow.mainFrame, oldVersion);
				}
			} else {
				mainWindow.setIntValue("Version : " + oldVersion, 0);
				showVersionDialog(mainWindow.mainFrame, oldVersion);
			}
		} catch (Exception e) {
			String s = errorReporter.stackTraceOf(e);
			mainWindow
					.removeEntry("HelpMenuOperations Class : Exception in versionEvent() "
							+ e.getMessage() + e.getCause() + "Stacktrace " + s);
		}

	}

	// ===========================================================================

	public final void openContactPage() {

		// --------------------------------------------------------------------------
		// open default web page
		// --------------------------------------------------------------------------

		try {
			// Same status, launch and completion-status sequence as the other page openers, here
			// for the contact page, with the same flush, trace dialog and removeEntry on failure.
			mainWindow.setStatus("Opening http://www.storagebrowser.example/contactus.html");

			BareBonesBrowserLaunch
					.openURL("http://www.storagebrowser.example/contactus.html");

			mainWindow
					.setStatus("Opening http://www.storagebrowser.example/contactus.html-Completed");

		} catch (Exception ex) {
			LogUtil.flushAppender(mainWindow.appenderError);
			String s = errorReporter.stackTraceOf(ex);

			new StackTraceFormatter(
					"Exception Caught while Request For Contact Us ", s, ex,
					mainWindow.mainFrame).showDialog();

			mainWindow
					.removeEntry("HelpMenuOperations class: Exception Caught while Request For Contact Us ."
							+ s + " " + ex.getMessage() + "Stacktrace " + s);
		}
	}

	// ===========================================================================

	public final void openActivationAccountPage() {

		// --------------------------------------------------------------------------
		// open default web page
		// --------------------------------------------------------------------------
		try {
			// Same sequence, here for the license vendor's account page over HTTPS.
			mainWindow.setStatus("Opening https://accounts.licensevendor.example/");

			BareBonesBrowserLaunch
					.openURL("https://accounts.licensevendor.example/");

			mainWindow
					.setStatus("Opening https://accounts.licensevendor.example/-Completed");

		} catch (Exception ex) {
			LogUtil.flushAppender(mainWindow.appenderError);
			String s = errorReporter.stackTraceOf(ex);
			new StackTraceFormatter(
					"Exception Caught while Request For having Activation and purchase detail ",
					s, ex, mainWindow.mainFrame).showDialog();
			mainWindow
					.removeEntry("HelpMenuOperations class: Exception Caught while Request For having Activation and purchase detail ."
							+ s + " " + ex.getMessage() + "Stacktrace " + s);
		}
	}

	// ===========================================================================

	private static void showVersionDialog(final Component frame,
			final String newName) {

		// Static, so it uses only its arguments; failures go to ErrorReporter2 instead of the
		// controller's removeEntry.
		try {

			JXHyperlink hyperlink;
			hyperlink = new JXHyperlink();

			// Not focusable, so the link is skipped in keyboard focus traversal.
			hyperlink.setFocusable(false);
			hyperlink.setText("Get Latest Version");
			hyperlink
					.setToolTipText("Click here to get latest version of Bucket Explorer.");
			hyperlink.setMaximumSize(new Dimension(40, 25));
			// A click opens a download page chosen by product id in DownloadPageListener, which
			// reports its own errors.
			hyperlink.addActionListener(new DownloadPageListener());

			// JOptionPane lays out an array message as a vertical stack: the string becomes a
			// label and the hyperlink component is added as it is.
			Object[] message = { "Version : " + newName, hyperlink };
			Object[] options = { "OK" };
			// Blocks until OK is pressed or the dialog is closed; the returned choice is ignored,
			// so both end the same way.
			JOptionPane.showOptionDialog(frame, // parent
					message, // message
					"Version Info", // title
					JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, // icon
					null, // do not use a custom Icon
					options, // the titles of buttons
					options[0]); // default button title

		} catch (final Exception e) {
			ErrorReporter2.reportError(
					"Exception caught while showing version dialog: ", e);
		}
	}

	// ===========================================================================

	public final void openTeamEditionPage() {

		// --------------------------------------------------------------------------
		// open default web page
		// --------------------------------------------------------------------------
		try {
			// Same sequence, here for the team edition site.
			mainWindow.setStatus("Opening https://team20.storagebrowser.example/");

			BareBonesBrowserLaunch
					.openURL("https://team20.storagebrowser.example/");

			mainWindow
					.setStatus("Opening https://team20.storagebrowser.example/ -Completed");

		} catch (Exception ex) {
			LogUtil.flushAppender(mainWindow.appenderError);
			String s = errorReporter.stackTraceOf(ex);
			new StackTraceFormatter(
					"Exception Caught while Request For team edition users ",
					s, ex, mainWindow.mainFrame).showDialog();
			mainWindow
					.removeEntry("HelpMenuOperations class: Exception Caught while Request For team edition users ."
							+ s + " " + ex.getMessage() + "Stacktrace " + s);
		}
	}

	// ===========================================================================

	public final void openLogFolder() {

		try {

			mainWindow.setStatus("Opening LordaRa logs ");
			mainWindow.setIntValue("Log folder opened", 0);

			// Only RuntimeException is caught here; an Error thrown from openLogs passes straight
			// to the caller.
			LicenseEntryPoint.openLogs();

			mainWindow.setIntValue("Log folder opened ", 0);
			mainWindow.setStatus("LordaRa logs Opened");

		} catch (RuntimeException e) {
			String s = errorReporter.stackTraceOf(e);

			mainWindow
					.removeEntry("HelpMenuOperations Class : Exception in open logs "
							+ e.getMessage() + e.getCause() + "Stacktrace " + s);
		}

	}

	// ===========================================================================
}
