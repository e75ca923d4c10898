package com.lordara.main;

import com.lordara.util.OperationType;
import com.lordara.util.S3Operation;
import com.lordara.util.SequenceCounters;
import com.lordara.util.TaskManager;
import com.lordara.util.LogUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g.a;
import org.jets3t.service.g_2;
import org.jets3t.service.h_2;

public final class BucketObjectController implements MainWindow {

	private SearchPanel handler;
	MainController app = null;
	private g_2 s3Service = null;

	public String bucketName = "";
	public String currentPath = "";

	// Version ids of the objects selected for URL generation
	private String[] objectNames = null;
	private String[] objectKeys = null;
	private Long[] objectSizes = null;
	private int[] rowIndexes = null;

	CustomHeaderPanel browserPanel = null;

	JButton leftButton = null;
	JButton cancelButton = null;

	private Vector objectList = new Vector();
	private String currentPrefix = "";

	private TaskManager holder = new TaskManager("");
	JXTable objectTable = null;
	public JXTable objectTable2 = null;

	public JTextField pathField = null;

	private S3Authenticator authentication = null;

	public boolean allowDelete = false;
	public boolean refreshRequired = false;

	private JFrame parentFrame = null;

	JComboBox comboBox = null;

	public boolean busy = false;
	public boolean queueOnly = false;

	public JButton nextButton = null;
	public JButton cancelButton2 = null;

	private String statusText = "";
	private String searchMarker = null;

	public String continuationToken = null;

	ProgressPanelManager progressPanel = null;

	private String currentFolder = null;
	private Hashtable downloadSettings = null;

	public TaskManager eventListener = null;

	public ExplorerCallback navigator = null;

	public boolean flatListing = false;

	public String searchPattern = null;

	private String nextVersionIdMarker = null;

	TransferPanel detailPanel = null;

	public boolean includeSubfolders = false;
	public boolean busy2 = false;
	public String lastError = "";
	public CreateInvalidationPanel invalidationPanel = null;
	public Hashtable cachedListings = null;

	public BucketObjectController() {
		handler = new SearchPanel();
		cachedListings = new Hashtable();
	}

	/**
	 * Must run before any method that logs or reports status, since they all go through app.
	 */
	public final void attachLogger(final MainController logger) {
		app = logger;
		handler.setLog(app);
		handler.setBrowser(this);
		holder.setLogger(app);
	}

	/**
	 * navigator must be set through setViewWindow before this is called, since it is used without
	 * a null check.
	 */
	public final void setStatusMessage(final boolean isError,
			final String message, final String marker,
			final int typeVal) {
		statusText = message;
		searchMarker = marker;
		navigator.showResult(isError, statusText, searchMarker, typeVal);
	}

	/**
	 * The nav boxes change only when allowDelete is set and a detail panel exists.
	 * includeSubfolders selects the left box, otherwise the right one.
	 */
	public final void setPanelVisible(final boolean enable) {
		navigator.updateFieldColors().setVisible(enable);
		if (allowDelete && detailPanel != null) {
			if (includeSubfolders) {
				detailPanel.leftNavBox.setVisible(enable);
			}
			if (!includeSubfolders) {
				detailPanel.rightNavBox.setVisible(enable);
			}
		}
	}

	public final void setParentFrame(final JFrame parent) {
		parentFrame = parent;
	}

	@Override
	public final JFrame getFrame() {
		return parentFrame;
	}

	@Override
	public final ProgressPanelManager getController() {
		return progressPanel;
	}

	public final TransferPanel getDetailPanel() {
		return detailPanel;
	}

	public final g_2 getS3Service() {
		return authentication.service;
	}

	public final void setS3Service(final g_2 service) {
		s3Service = service;
	}

	@Override
	public final JComboBox getBucketComboBox() {
		return comboBox;
	}

	public final void setBucketInfo(final S3Authenticator infoObj) {
		authentication = infoObj;
	}

	public final S3Authenticator getBucketInfo() {
		return authentication;
	}

	public final void setTable(final JXTable table) {
		objectTable = table;
	}

	public final void setObjectTable(final JXTable table) {
		objectTable2 = table;
	}

	public final void setPathValue(final TaskManager value) {
		eventListener = value;
	}

	public final void setBucketName(final String name) {
		bucketName = name;
	}

	public final void setObjectFilters(final org.jets3t.service.c.x[] filters) {

	}

	public final void setProgressPanel(final ProgressPanelManager panel) {
		progressPanel = panel;
	}

	/**
	 * Also replaces any panel set earlier through setProgressPanel.
	 */
	public final void setComboBox(final JComboBox box,
			final ProgressPanelManager panel) {
		progressPanel = panel;
		comboBox = box;
	}

	/**
	 * A null close button keeps the previously set cancelButton2.
	 */
	public final void setButtons(final JButton next, final JButton close) {
		nextButton = next;
		if (close != null) {
			cancelButton2 = close;
		}
	}

	public final void setExtraButton(final JButton refresh) {

	}

	public final void setViewWindow(final ExplorerCallback parentWindow) {
		navigator = parentWindow;
	}

	public final void setInputField(final JTextField textField) {
		pathField = textField;
	}

	public final void setPanelsShown(final boolean deleteButton) {
		allowDelete = true;

	}

	public final void setCurrentFolder(final String folder) {
		currentFolder = folder;
	}

	public final void setSettings(final Hashtable settings) {
		downloadSettings = settings;
	}

	public final void setAutoRefresh(final boolean enable) {
		flatListing = enable;
	}

	public final void attachToolBar(final JToolBar bar) {

	}

	public final void detachToolBar(final JToolBar bar) {

	}

	public final void setDetailPanel(final TransferPanel panel) {
		detailPanel = panel;
	}

	/**
	 * Reads the selected rows of objectTable2 into objectKeys, objectSizes and, in queueOnly mode,
	 * objectNames. Returns true only when at least one file and no folder is selected. objectNames
	 * is reset to null first, so it stays null outside queueOnly mode.
	 */
	private boolean collectSelectedObjects(boolean enable) {
		try {
			app.setStatus("Enter in selectBucketObjectForURL()");

			// Object selection will be null if no object is selected
			objectNames = null;

			if (bucketName == null || bucketName.equalsIgnoreCase("")) {
				showSelectBucketMessage();
				return false;
			}

			if (objectTable2 == null) {
				return false;
			}

			// Get all the objects selection in the table
			rowIndexes = objectTable2.getSelectedRows();
			if (rowIndexes == null) {
				return false;
			}
			if (rowIndexes.length == 0) {
				showStatus("Select file(s) from the bucket", false);
				return false;
			}
			boolean folderSelected = false;

			if (rowIndexes.length < 0) {
				JOptionPane.showMessageDialog(parentFrame,
						"Select file(s) to generate urls.");
				showStatus("Select file(s) ", false);
				return false;
			} else {
				String objectType = "";
				Vector keys = new Vector();
				Vector versionIdVector = new Vector();
				Vector sizeValues = new Vector();
				for (int i = 0, max = rowIndexes.length; i < max; i++) {
					try {
						// Checking if folder are selected to add public URLs
						int columnIndex = -1;
						DefaultTableModel dtm = (DefaultTableModel) objectTable2
								.getModel();

						if ((columnIndex = dtm.findColumn("objecttype")) >= 0) {
							objectType = (String) objectTable2.getValueAt(
									rowIndexes[i], columnIndex);
						}

					} catch (ArrayIndexOutOfBoundsException aofe) {
						app.addEntry(
								"Exception caught while getting values from table "
										+ aofe.getMessage(), "ON");

					}
					if ((objectType != null)
							&& !objectType.equalsIgnoreCase("Unknown")) {
						if (objectType.equalsIgnoreCase("Folder")) {
							// A virtual folder has no URL; the selection is rejected after the loop
							folderSelected = true;
							JOptionPane
									.showMessageDialog(parentFrame,
											"Can not generate a URL of a virtual folder. Select file(s).");
							showStatus(
									"Can not generate a URL of a virtual folder. Select file(s).",
									false);

						} else {
							int columnIndex = -1;
							String keyName = null;
							String versionid = null;
							long size = -1;
							try {
								DefaultTableModel dtm = (DefaultTableModel) objectTable2
										.getModel();
								columnIndex = dtm.findColumn("File");
								keyName = (String) objectTable2.getValueAt(
										rowIndexes[i], columnIndex);

								columnIndex = dtm.findColumn("longsize");
								// A null longsize cell fails to unbox here. The outer
								// RuntimeException handler then makes the whole call return false.
								size = (Long) objectTable2.getValueAt(
										rowIndexes[i], columnIndex);

								if (this.queueOnly) {
									if ((columnIndex = dtm
											.findColumn("Version Id")) >= 0) {
										versionid = (String) objectTable2
												.getValueAt(rowIndexes[i],
														columnIndex);
									} else {
										versionid = (String) objectTable2
												.getValueAt(rowIndexes[i],
														columnIndex);
									}
								}
							} catch (ArrayIndexOutOfBoundsException aofe) {
								app.addEntry(
										"Exception caught while getting values from table "
												+ aofe.getMessage(), "on");

							}
							if (keyName != null) {
								keys.add(keyName);
								sizeValues.add(size);
								// Version ids are recorded only in queueOnly mode and only for
								// non-null cells.
								if (versionid != null && this.queueOnly) {
									versionIdVector.add(versionid);
								}
							}
						}
					}
				}
				// Returns false when nothing usable was selected, and also when any folder is in
				// the selection, even alongside files. objectKeys and objectSizes then keep their
				// earlier contents.
				if (keys.isEmpty()) {
					return false;
				}
				if (folderSelected == true) {
					return false;
				}
				// keys and sizeValues are filled together, so index j refers to the same object in
				// objectKeys and objectSizes.
				objectKeys = new String[keys.size()];
				objectSizes = new Long[keys.size()];
				if (this.queueOnly) {
					objectNames = new String[versionIdVector.size()];
				}
				for (int j = 0, max = keys.size(); j < max; j++) {
					objectKeys[j] = (String) keys.elementAt(j);
					objectSizes[j] = (Long) sizeValues.elementAt(j);
					if (objectNames != null && this.queueOnly) {
						objectNames[j] = (String) versionIdVector.elementAt(j);
					}
				}
			}

			app.setStatus("Exit from selectBucketObjectForURL");
			return true;
		} catch (RuntimeException ee) {
			String stackTrace = LogUtil.stackTraceToString(ee);
			app.removeEntry("Exception in selecting BucketObjectForURL "
					+ ee.getMessage() + "Stacktrace " + stackTrace);
			return false;
		}
	}

	/**
	 * Builds one Hashtable per selected row with the keys objectname, Type, VersionId,
	 * Storage-Class and Delete-Marker. A row that throws ArrayIndexOutOfBoundsException is logged
	 * and skipped. Returns null when no bucket is set, nothing usable is selected, a Bucket row is
	 * selected or any other exception is caught.
	 */
	public Hashtable buildObjectOperationMap(OperationType operationType) {
		Hashtable fileInfoArray = new Hashtable();
		Vector data = null;
		String endWith = "";
		String storageClass = "";
		try {
			app.setStatus("Enter in  selectObjectOperation");
			if (bucketName == null || bucketName.equalsIgnoreCase("")) {
				showSelectBucketMessage();
				return null;
			}
			try {
				if (objectTable2 == null) {
					return null;
				}
				// Get the selected object
				int[] rowIndexes = null;
				if ((rowIndexes = objectTable2.getSelectedRows()) != null) {
					if (rowIndexes.length <= 0) {
						showStatus("Select file(s) from the bucket", false);
						return null;
					}
				}

				if (rowIndexes.length <= 0) {
					showStatus("Select file from bucket", false);
					return null;
				} else {
					String objectType = "";
					String objectName = null;
					int folderCount = 0;
					for (int i = 0, max = rowIndexes.length; i < max; i++) {
						try {
							String objectVersionId = "";
							int columnIndex = -1;
							String typeName = "";
							DefaultTableModel defaultTableModel = (DefaultTableModel) objectTable2
									.getModel();
							if ((columnIndex = defaultTableModel
									.findColumn("File")) >= 0) {
								typeName = (String) objectTable2.getValueAt(
										rowIndexes[i], columnIndex);
							} else {
								if ((columnIndex = defaultTableModel
										.findColumn("Name")) >= 0) {
									typeName = (String) objectTable2.getValueAt(
											rowIndexes[i], columnIndex);
								}
							}
							// The "..." row never takes part in an operation.
							if (typeName != null
									&& typeName.equalsIgnoreCase("...")) {
								continue;
							}

							if (operationType == OperationType.Rename) {
								// For Rename, currentPrefix ends up holding the name of the last
								// selected row that reaches this point.
								currentPrefix = (String) typeName;
							}

							if ((columnIndex = defaultTableModel
									.findColumn("objecttype")) >= 0) {

								objectType = (String) objectTable2.getValueAt(
										rowIndexes[i], columnIndex);
							} else if ((columnIndex = defaultTableModel
									.findColumn("type")) >= 0) {
								typeName = (String) objectTable2.getValueAt(
										rowIndexes[i], columnIndex);
							}

							if ((columnIndex = defaultTableModel
									.findColumn("EndWith")) >= 0) {
								endWith = (String) objectTable2.getValueAt(
										rowIndexes[i], columnIndex);
							}

							if (!objectType.equalsIgnoreCase("Unknown")) {
								if (objectType.equalsIgnoreCase("Bucket")) {
									// A selected Bucket row rejects the whole selection, even if
									// earlier rows were already collected.
									return null;
								}
								if ((columnIndex = defaultTableModel
										.findColumn("Version Id")) >= 0) {
									objectVersionId = (String) objectTable2
											.getValueAt(rowIndexes[i],
													columnIndex);

									// A null version id becomes empty, so VersionId is always
									// stored. Folders also get an empty one further down.
									if (objectVersionId == null) {
										objectVersionId = "";
									}
								}

								if (objectType.equalsIgnoreCase("Folder")) {
									if (endWith != null
											&& (endWith
													.equalsIgnoreCase("") || endWith
													.equalsIgnoreCase("/"))) {
										objectType = "Folder";
									}
									objectVersionId = "";
								}
								boolean deleteMarker = false;
								// Delete-Marker is only ever true in queueOnly mode, when the
								// Version Type cell reads LatestDelete or Delete (case ignored).
								if (this.queueOnly) {
									columnIndex = defaultTableModel
											.findColumn("Version Type");
									String versionType = null;
									if (columnIndex >= 0) {
										versionType = String
												.valueOf(defaultTableModel
														.getValueAt(
																rowIndexes[i],
																columnIndex));
									}

									if (versionType
											.equalsIgnoreCase("LatestDelete")
											|| versionType
													.equalsIgnoreCase("Delete")) {
										deleteMarker = true;
									}

								}
								Hashtable file = new Hashtable();
								file.put("objectname", typeName);
								file.put("Type", objectType);
								if (objectVersionId != null) {
									file.put("VersionId", objectVersionId);
								}
								if ((columnIndex = defaultTableModel
										.findColumn("Storage-Class")) >= 0) {
									storageClass = (String) objectTable2
											.getValueAt(rowIndexes[i],
													columnIndex);
									if (storageClass == null) {
										storageClass = "";
									}
								}
								file.put("Storage-Class", storageClass);
								file.put("Delete-Marker", deleteMarker);
								// Entries are keyed by position in the selection, not by table
								// row, and skipped rows leave gaps. Selecting three rows where the
								// first is "..." yields only keys "1" and "2".
								fileInfoArray.put(i + "", file);
							}

						} catch (ArrayIndexOutOfBoundsException aofe) {
							app.addEntry(
									"Exception while selecting Object Operation "
											+ aofe.toString(), "on");
						}
					}

					if (fileInfoArray.isEmpty()) {
						return null;
					}
				}
			} catch (IndexOutOfBoundsException aioofe) {
				// IndexOutOfBoundsException is a subclass of RuntimeException, so its handler has
				// to come before the general one below. Swapping the two does not compile.
				app.addEntry(
						"Error in selecting object to perform operation:"
								+ aioofe.toString(), "on");
				return null;
			} catch (RuntimeException ee2) {
				String xceptionStackTrace = LogUtil
						.stackTraceToString(ee2);
				app.removeEntry("Exception while selecting object to perform operation:"
						+ ee2.getMessage()
						+ "Stacktrace "
						+ xceptionStackTrace);
				showStatus("Failed to collect information about files", false);
				return null;
			}

			app.setStatus("Exit from selectObjectOperation");
			return fileInfoArray;
		} catch (RuntimeException ee) {
			String stackTrace = LogUtil.stackTraceToString(ee);
			app.removeEntry("Exception in selectObjectOperation Error-"
					+ ee.getMessage() + "Stacktrace " + stackTrace);
			return null;
		}

	}

	/**
	 * Asks for a folder name and creates an object whose key is the current folder path plus the
	 * name and a trailing slash. Stops with a status message when no bucket is set, Upload is not
	 * permitted, the bucket is a system bucket, the dialog is cancelled, the name is blank or
	 * "...", or the key already exists.
	 */
	public void createVirtualFolder() {
		try {
			app.setStatus("Enter in Create virtual folder");

			if (bucketName == null || bucketName.equalsIgnoreCase("")) {
				showSelectBucketMessage();
				return;
			}

			if (!app.isActionAllowed(bucketName, S3Operation.Upload)) {
				showStatus("You do not have Permission to Create Folder",
						false);
				return;
			}

			// A bucket named like either endpoint is refused before the user is asked for a folder
			// name.
			if (authentication.getUsEndpoint().equalsIgnoreCase(bucketName)
					|| authentication.getEuEndpoint()
							.equalsIgnoreCase(bucketName)) {
				showStatus("You do not have Permission to use System Buckets",
						true);
				return;
			}

			// Getting the name of the virtual folder from user
			String folder = JOptionPane.showInputDialog(parentFrame,
					"Name of the folder:", "Add a virtual folder",
					JOptionPane.QUESTION_MESSAGE);

			// A null result means the dialog was cancelled.
			if (folder == null) {
				showStatus(
						"Creating virtual folder operation has been cancelled",
						false);
				return;
			}

			else if (folder.trim().equalsIgnoreCase("")
					|| folder.equalsIgnoreCase("...")) {

				showStatus("Enter valid folder name", true);
				return;
			}

			// Backslashes and colons are stripped, so "a\b:c" becomes "abc". The blank and "..."
			// checks above run on the name before this stripping.
			folder = folder.replace("\\", "");

			folder = folder.replace(":", "");
			String nextPrefix = "";

			nextPrefix = getVirtualFolderPath();

			String firstCharacter = "";
			if ((nextPrefix != null) && !nextPrefix.equalsIgnoreCase("")) {
				firstCharacter = nextPrefix.substring(nextPrefix.length() - 1,
						nextPrefix.length());
			}

			// firstCharacter holds the last character of the prefix. A slash is appended only when
			// the prefix is non-empty and does not already end in one.
			if (!firstCharacter.equalsIgnoreCase("")
					&& !firstCharacter.equalsIgnoreCase("/")) {
				nextPrefix = nextPrefix + "/";
			}
			org.jets3t.service.c.x bucket = new org.jets3t.service.c.x(bucketName);
			// The new folder key always ends in "/". Prefix "docs" and folder "img" give
			// "docs/img/", and an empty prefix gives "img/".
			String prfix = nextPrefix + folder + "/";

			try {
				// Check whether the virtual folder already exists
				org.jets3t.service.c.ab obj = authentication.service.b(
						bucket, prfix);
				SequenceCounters.nextCounterD();

				if (obj != null) {
					showStatus("virtual folder '" + folder
							+ "' already exist.", true);
					return;
				}
			} catch (h_2 se) {

				// A failure of the existence check is only logged, and creation still goes ahead.
				app.addEntry(
						"Exception caught while making valid virtual folder name "
								+ se.getMessage(), "on");
			}

			showStatus("Creating the virtual folder " + folder
					+ " . Please wait...", false);
			UploadTask2 uploadS3Task2 = new UploadTask2();
			uploadS3Task2.setMainController(app);
			uploadS3Task2.setS3Service(authentication.service);
			uploadS3Task2.uploadVirtualFolder2(bucketName, prfix);

			showStatus("Folder " + folder + " has been created successfully",
					false);

		} catch (h_2 se) {
			String stackTrace = LogUtil.stackTraceToString(se);
			// When se.l() is non-null, it is shown as the status text and nothing is logged.
			// Otherwise the message is shown and logged with its stack trace.
			if (se.l() == null) {
				showStatus(se.getMessage(), false);
				app.removeEntry("Exception while creating virtual folder Error- "
						+ se.getMessage() + " Stacktrace " + stackTrace);
			} else {
				showStatus(se.l(), false);
			}
			app.setStatus("Exit from create Virtual folder");
			return;
		} catch (RuntimeException ee) {
			String stackTrace = LogUtil.stackTraceToString(ee);
			app.removeEntry(" Exception in  createVirtualFolder Error-"
					+ ee.getMessage() + "Stacktrace " + stackTrace);
			return;
		}
	}

	// weburl event

	public void generateWebUrls(boolean isMainView) {
		// Checks run in this order: bucket, WebUrl permission, network, then selection. The first
		// one that fails ends the call with a status message.
		boolean selected = false;
		try {
			showStatus("Clicked on weburl button", false);

			if (bucketName == null || bucketName.equalsIgnoreCase("")) {
				showSelectBucketMessage();
				return;
			}

			if (!app.isActionAllowed(bucketName, S3Operation.WebUrl)) {
				showStatus("You do not have Permission for getting Url", false);
				return;
			}

			if (!app.checkNetConnection()) {
				showStatus(
						"Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",
						false);

				return;
			}
			app.setStatus("Get Public URL event is called");
			String charValue = "";
			showStatus("Collecting files in process", false);
			selected = collectSelectedObjects(true);
			if (!selected) {
				showStatus("Collecting files process has been failed", false);
				return;
			} else {
				showStatus("Collecting files process has been completed",
						false);
			}
			// When app.boxedFlag is false, the current folder path is prepended to every collected
			// key, with a slash added if the path lacks one.
			if (!app.boxedFlag) {
				showStatus("Folder view is listed", false);
				String remotePath = "";
				remotePath = getVirtualFolderPath();
				if (!remotePath.equalsIgnoreCase("")) {
					showStatus("Remote path is not empty", false);
					if ((remotePath != null)
							&& !remotePath.equalsIgnoreCase("")) {
						charValue = remotePath.substring(
								remotePath.length() - 1, remotePath.length());
					}
					if (!charValue.equalsIgnoreCase("/")) {
						remotePath = remotePath + "/";
					}
					// Keys are prefixed in place. This works only because collectSelectedObjects
					// builds a fresh objectKeys array on every call, so a prefix is never added
					// twice. With path "docs" and key "a.txt", the key becomes "docs/a.txt".
					for (int i = 0, max = objectKeys.length; i < max; i++) {
						objectKeys[i] = remotePath + objectKeys[i];
					}
				}
			}

			PublicUrlBuilder publicUrl = new PublicUrlBuilder();
			publicUrl.setLogger(app);
			Vector urlArray = null;

			showStatus("Getting the web urls", false);
			try {
				urlArray = publicUrl.buildPublicUrls(bucketName, objectKeys,
						objectNames);
				showStatus("Got the web urls", false);
			} catch (Exception ex) {
				String stackTrace = LogUtil.stackTraceToString(ex);
				app.removeEntry("Exception in getting publicURL  Error- "
						+ ex.getMessage() + " Stacktrace " + stackTrace);
				return;
			}

			progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
			progressPanel.progressPanel.getProgressBar().setStringPainted(false);

			if (urlArray != null) {
				showStatus("Web url window showing", false);
				try {
					app.setStatus("Enter in Generate Web URL");
					WebUrlGeneratorPanel urlPanel = new WebUrlGeneratorPanel(app,
							this, urlArray, bucketName, objectKeys,
							objectNames, objectSizes, authentication.service);
					showStatus("URL Geneator panel get initialized", false);
					urlPanel.setCredentials((a) authentication.service.a());
					JDialog dialog = new JDialog(parentFrame);
					dialog.setLayout(new BorderLayout());
					dialog.setTitle("Generate web Urls");
					dialog.add(urlPanel);
					dialog.setPreferredSize(new Dimension(850, 700));
					LogUtil.prepareComponent(urlPanel);
					dialog.pack();
					dialog.setLocationRelativeTo(parentFrame);
					// Because the dialog is modal, setVisible blocks until it is closed, so the
					// exit status below is logged only after that.
					dialog.setModal(true);
					showStatus("Web url window shown", false);
					dialog.setVisible(true);
					dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					app.setStatus("Exit from Generate Web URL");
				} catch (Exception ex) {
					String stackTrace = LogUtil.stackTraceToString(ex);
					app.removeEntry("Exception in generateURLS Error-"
							+ ex.getMessage() + "  Stacktrace " + stackTrace);
				}
			}
			app.setStatus("Exit from objectURLEvent");
		} catch (RuntimeException ee) {
			String stackTrace = LogUtil.stackTraceToString(ee);
			app.removeEntry("Exception in objectURLEvent Error-"
					+ ee.getMessage() + " Stacktrace " + stackTrace);
			return;
		}
	}

}
