package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.ErrorUtil;
import com.lordara.util.TaskManager;
import com.centerkey.utils.BareBonesBrowserLaunch;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Hashtable;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;

// Panel that compares two sources, local folders or S3 accounts, side by side.
public class ComparerPanel extends JPanel  {

	public JButton compareButton = null;
	public JButton downloadButton = null;
	private JButton cancelButton2 = null;
	JButton refreshButton = null;
	MainController logger = null;
	JXTable leftTable = null;
	JXTable rightTable = null;
	Hashtable bucketCache = null;
	Hashtable objectCache = null;
	String leftBucketName = null;
	String rightBucketName2 = null;
	g_2 leftService = null;
	g_2 rightService = null;
	boolean cancelled = false;
	boolean compareAll = true;
	TrashFolderLister transferMonitor = null;
	TaskManager taskTracker = new TaskManager("");

	JButton extraButton = null;
	boolean dirty = false;
	S3Authenticator leftAuthenticator = null;
	S3Authenticator leftBucketRef = null;
	ActivityLogger bucketLister = null;
	ActivityLogger objectListing = null;
	BucketObjectController bucketListener = null;
	BucketObjectController leftOperations = null;
	ProgressPanelManager progress = new ProgressPanelManager();
	JButton leftBrowseButton;
	JButton rightBrowseButton;
	JComboBox leftSourceCombo;
	JComboBox rightSourceCombo;
	JTextField leftPathField;
	JTextField rightPathField;

	// Reacts to a change of the left source combo: prepares the chosen source and lists it.
	static void onLeftSourceSelected(ComparerPanel panel) {
		String source = null;
		// While dirty is set this handler does nothing, so changes to the left combo made during
		// that time neither reset nor list the left side.
		if (!panel.dirty) {
			// Any exception in this block is only logged. The listing step below still runs, using
			// whatever service and names were left set.
			try {
				source = panel.leftSourceCombo.getSelectedItem().toString();
				panel.logger.logDebug("Selecting left source");
				// Resetting drops the left listing but still calls compareListings, so the right
				// listing is compared against a null left cache.
				if (source.equalsIgnoreCase("Select Source")) {
					panel.leftBrowseButton.setEnabled(false);
					panel.leftBucketName = "";
					panel.leftPathField.setText("");
					panel.leftService = null;
					panel.bucketCache = null;
					panel.compareListings(panel.bucketCache, panel.objectCache);
					panel.showStatus("Select source for left side", 0);
					return;
				}
				panel.showStatus("\"" + source + "\" selected as left source", 0);
				panel.progress.progressPanel.getProgressBar().setIndeterminate(true);
				if (source.equalsIgnoreCase("Local File System")) {
					// leftBucketName marks the side's kind: "LOCAL" for a folder, "S3" for an
					// account, and empty for no source.
					panel.leftBucketName = "LOCAL";
					panel.leftService = null;
					panel.leftBrowseButton.setEnabled(true);
				} else {
					panel.leftBrowseButton.setEnabled(false);
					panel.leftBucketName = "S3";
					// When the app is logged in, the left authenticator gets the credentials of
					// the current login. If authenticate() fails, the shared service from the
					// login stays in use.
					if (AppConfig.loggedIn) {
						// reuse the service of the current login
						panel.leftService = panel.logger.getService();
						if (panel.leftService == null) {
							panel.showStatus("Unable to get authenticate, May be you are not login or or net connection  get failed",
									0);
							panel.progress.progressPanel.getProgressBar().setIndeterminate(false);
							return;
						}
						panel.leftAuthenticator.setCredentials(panel.leftService.a().c(), panel.leftService.a().d());
						if (panel.leftAuthenticator.authenticate()) {
							panel.leftService = panel.leftAuthenticator.service;
						}
					} else {
						panel.leftService = panel.loginForSource(source, panel.leftAuthenticator);
					}
					if (panel.leftService == null) {
						panel.showStatus("Unable to get authenticate, try again to get login", 0);
						panel.progress.progressPanel.getProgressBar().setIndeterminate(false);
						return;
					}
					// The lister and the object controller both need the same service and
					// authenticator, or left-side actions would use a different account from the
					// one listed.
					panel.bucketLister.setService(panel.leftService);
					panel.bucketLister.authenticator = panel.leftAuthenticator;
					panel.bucketListener.setAuthenticator(panel.leftAuthenticator);
					panel.bucketListener.setService(panel.leftService);
				}
			} catch (Exception e) {
				String trace = ErrorUtil.getStackTrace(e);
				panel.logger.logError("Exception while left source listing 1" + e.getMessage() + "Stacktrace " + trace);
			}
			// source is still null if the first block threw before reading the combo. The call
			// below then throws, and the outer catch only logs it.
			try {
				try {
					if (source.equalsIgnoreCase("Select Source")) {
						try {
							ErrorUtil.clearTable(panel.leftTable);
						} catch (Exception e) {
							panel.logger.logDebug("Exception caught while performing empty table " + e.getMessage());
						}
					} else if (source.equalsIgnoreCase("Local File System")) {
						// The left listing always goes into bucketCache and the right into
						// objectCache. compareListings takes them in that order.
						panel.bucketCache = panel.listLocalFiles(null, "Left");
					} else {
						panel.bucketCache = panel.listBucketObjects(panel.leftService, "Left");
					}
					// The path field is cleared after every listing, so a new source never keeps
					// the path from the previous one.
					panel.leftPathField.setText("");
					panel.compareListings(panel.bucketCache, panel.objectCache);
				} catch (Exception e) {
					String trace = ErrorUtil.getStackTrace(e);
					panel.logger.logError("Exception in do empty table." + e.getMessage() + "Stacktrace " + trace);
				}
			} catch (Exception e) {
				String trace = ErrorUtil.getStackTrace(e);
				panel.logger.logError("Exception in listener of source combo." + e.getMessage() + "Stacktrace " + trace);
			}
		}
	}

	// Reacts to a change of the right source combo: prepares the chosen source and lists it.
	static void onRightSourceSelected(ComparerPanel panel) {
		String source = null;
		// Same guard as the left side: changes to the right combo are ignored while dirty is set.
		if (!panel.dirty) {
			try {
				source = panel.rightSourceCombo.getSelectedItem().toString();
				panel.logger.logDebug("Selecting right source");
				if (source.equalsIgnoreCase("Select Source")) {
					panel.rightBrowseButton.setEnabled(false);
					panel.rightBucketName2 = "";
					panel.rightPathField.setText("");
					panel.rightService = null;
					panel.objectCache = null;
					// Only the right reset calls updateControls. The left reset does not.
					panel.updateControls(false, true, true);
					panel.compareListings(panel.bucketCache, panel.objectCache);
					panel.showStatus("Select source for right side", 0);
					return;
				}
				panel.progress.progressPanel.getProgressBar().setIndeterminate(true);
				panel.showStatus("\"" + source + "\" selected as right source", 0);
				if (source.equalsIgnoreCase("Local File System")) {
					panel.rightBucketName2 = "LOCAL";
					panel.rightService = null;
					panel.rightBrowseButton.setEnabled(true);
				} else {
					panel.rightBrowseButton.setEnabled(false);
					panel.rightBucketName2 = "S3";
					if (AppConfig.loggedIn) {
						// reuse the service of the current login
						panel.rightService = panel.logger.getService();
						if (panel.rightService == null) {
							panel.showStatus("Unable to get authenticate, May be you are not login or net connection  get failed",
									0);
							panel.progress.progressPanel.getProgressBar().setIndeterminate(false);
							return;
						}
						// The right side uses leftBucketRef as its authenticator, so
						// leftAuthenticator is left alone for the left side.
						panel.leftBucketRef.setCredentials(panel.rightService.a().c(), panel.rightService.a().d());
						if (panel.leftBucketRef.authenticate()) {
							panel.rightService = panel.leftBucketRef.service;
						}
					} else {
						panel.rightService = panel.loginForSource(source, panel.leftBucketRef);
					}
					if (panel.rightService == null) {
						panel.showStatus("Unable to get authenticate, try again to get login", 0);
						panel.progress.progressPanel.getProgressBar().setIndeterminate(false);
						return;
					}
					panel.objectListing.setService(panel.rightService);
					panel.objectListing.authenticator = panel.leftBucketRef;
					panel.leftOperations.setAuthenticator(panel.leftBucketRef);
					panel.leftOperations.setService(panel.rightService);
				}
			} catch (Exception e) {
				String trace = ErrorUtil.getStackTrace(e);
				panel.logger.logError("Exception while listing for right side 1" + e.getMessage() + "Stacktrace " + trace);
			}
			panel.logger.logDebug("Selecting Right Source");
			try {
				if (source.equalsIgnoreCase("Select Source")) {
					try {
						ErrorUtil.clearTable(panel.rightTable);
					} catch (Exception e) {
						panel.logger.logDebug("Exception caught while performing empty table  " + e.getMessage());
					}
				} else if (source.equalsIgnoreCase("Local File System")) {
					panel.objectCache = panel.listLocalFiles(null, "Right");
				} else {
					panel.objectCache = panel.listBucketObjects(panel.rightService, "Right");
				}
				panel.rightPathField.setText("");
				panel.logger.logDebug("Right Source selected");
				try {
					panel.compareListings(panel.bucketCache, panel.objectCache);
				} catch (Exception e) {
					String trace = ErrorUtil.getStackTrace(e);
					panel.logger.logError("Exception in list Files And Objects" + e.getMessage() + "Stacktrace " + trace);
				}
			} catch (Exception e) {
				String trace = ErrorUtil.getStackTrace(e);
				panel.logger.logError("Exception while selecting right source from combo." + e.getMessage()
						+ "Stacktrace " + trace);
			}
		}
	}

	// Starts listing the left source in the background unless another operation is running.
	static void onLeftListAction(ComparerPanel panel, ActionEvent event) {
		try {
			if (panel.dirty) {
				return;
			}
			// An operation with this name already running makes the action a no-op. This keeps two
			// left listings from being queued at once.
			if (panel.isOperationRunning("Left Selected Source Listing")) {
				return;
			}
			// Listing runs as a task on taskTracker instead of on the event thread.
			LeftListingTask task = new LeftListingTask(panel, panel.taskTracker, "Listing");
			panel.taskTracker.submit(task);
		} catch (Exception e) {
			String trace = ErrorUtil.getStackTrace(e);
			panel.logger.logError("Exception in selecting left source" + e.getMessage() + "Stacktrace " + trace);
		}
	}

	// Lets the user pick the left local directory and refreshes the listing.
	static void onLeftBrowse(ComparerPanel panel, ActionEvent event) {
		try {
			panel.showStatus("Browsing  for left source path.. ", 0);
			JFileChooser chooser = new JFileChooser();
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			// Cancel or a closed dialog leaves the path field and listing unchanged.
			if (chooser.showOpenDialog(panel) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			File selectedFile = chooser.getSelectedFile();
			// Even with DIRECTORIES_ONLY the chosen file may not be an existing directory, for
			// example a typed name. That case gets a message instead of a listing.
			if (selectedFile.isDirectory()) {
				panel.leftPathField.setText(selectedFile.getAbsolutePath());
				panel.showStatus("Left Source path " + selectedFile.getAbsolutePath() + " has been selected. ", 0);
				// doClick fires the refresh button's listeners at once, so the new path is listed
				// straight after it is set.
				panel.refreshButton.doClick();
				return;
			}
			JOptionPane.showMessageDialog(panel, "Enter valid source directory name.");
		} catch (Exception e) {
			String trace = ErrorUtil.getStackTrace(e);
			panel.logger.logError("Exception in selecting left path from browse" + e.getMessage() + "Stacktrace " + trace);
		}
	}

	// Starts listing the right source in the background unless another operation is running.
	static void onRightListAction(ComparerPanel panel, ActionEvent event) {
		try {
			if (panel.dirty) {
				return;
			}
			// An operation with this name already running makes the action a no-op, so two right
			// listings are not queued together.
			if (panel.isOperationRunning("Right Selected Source Listing")) {
				return;
			}
			RightListingTask task = new RightListingTask(panel, panel.taskTracker, "Listing");
			panel.taskTracker.submit(task);
		} catch (Exception e) {
			String trace = ErrorUtil.getStackTrace(e);
			panel.logger.logError("Exception in selecting right source" + e.getMessage() + "Stacktrace " + trace);
		}
	}

	// Lets the user pick the right local directory and refreshes the listing.
	static void onRightBrowse(ComparerPanel panel, ActionEvent event) {
		try {
			panel.showStatus("Browsing for right source path ", 0);
			JFileChooser chooser = new JFileChooser();
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (chooser.showOpenDialog(panel) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			File selectedFile = chooser.getSelectedFile();
			if (selectedFile.isDirectory()) {
				panel.rightPathField.setText(selectedFile.getAbsolutePath());
				panel.showStatus("Right Source path " + selectedFile.getAbsolutePath() + " has been selected ", 0);
				panel.refreshButton.doClick();
				return;
			}
			JOptionPane.showMessageDialog(panel, "Enter valid source directory name.");
		} catch (Exception e) {
			String trace = ErrorUtil.getStackTrace(e);
			panel.logger.logError("Exception in selecting right path from browse" + e.getMessage() + "Stacktrace " + trace);
		}
	}

	// Opens the contact page in the system browser.
	static void onContactUs(ComparerPanel panel, ActionEvent event) {
		try {
			BareBonesBrowserLaunch.openURL("http://www.vendor.example/contactus.html");
		} catch (RuntimeException e) {
			String trace = ErrorUtil.getStackTrace(e);
			panel.logger.logError("Exception Caught while Request For contact us page ." + trace + " " + e.getMessage());
		}
	}
}
