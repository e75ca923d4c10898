/*
 * Backs the bucket object browser: action methods check the selected bucket, permission and
 * network, snapshot the selected rows of objectTable2 through buildObjectOperationMap, and hand
 * the work to a queue panel from createQueuePanel, a worker or a dialog. createQueuePanel checks
 * login and free disk space and returns either the shared panel kept in pendingItems or a new one.
 * Listings run as an ObjectLister on the app or as named eventListener tasks, chosen by busy and
 * queueOnly, with paging markers and cachedListings carrying state between pages. The setters,
 * attachLogger and setNavigator first, must run before any action.
 */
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
import org.jets3t.service.g_2;
import org.jets3t.service.h_2;
import com.lordara.listing.ObjectPropertyReader;
import com.lordara.util.AppConfig;
import java.awt.Color;
import java.awt.Font;
import javax.swing.JLabel;
import com.lordara.util.AppException;
import com.lordara.util.FileNode;
import java.io.File;
import java.io.FileInputStream;
import javax.swing.JFileChooser;
import javax.swing.tree.TreePath;
import org.apache.commons.io.FileSystemUtils;
import org.jets3t.service.Jets3tProperties;
import java.util.Locale;
import javax.swing.Box;
import javax.swing.JPanel;
import java.net.URL;
import javax.swing.ImageIcon;
import net.java.balloontip.BalloonTip;
import javax.swing.DefaultListSelectionModel;
import javax.swing.WindowConstants;
import java.util.ArrayList;
import java.util.Map;

/**
 * Application Controller for Bucket Explorer GUI.<br>
 * 
 */
public final class BucketObjectController implements MainWindow {

	/**
	 * Search dialog content built in the constructor; attachLogger hands it the logger and this
	 * controller, searchObjects(boolean) rebuilds its UI before each dialog, and
	 * searchObjects(TrashFolderLister) sends it the composed search key.
	 */
	private SearchPanel handler;
	/**
	 * Main window controller used for logging, status, permission checks and shared widgets; it
	 * stays null until attachLogger runs, and nearly every method dereferences it, including
	 * inside its own catch blocks.
	 */
	MainController app = null;
	/**
	 * Set by setS3Service and overwritten by deleteObjects with authentication.service;
	 * getSelectedObjects and getRestoreStatus use this field, while getS3Service and the other
	 * actions read authentication.service directly.
	 */
	private g_2 s3Service = null;

  /**
   * A null or empty name means no bucket is selected, and each action then stops with the
   * select-bucket message.
     * When null or empty, copy, move, rename and restore show the select-bucket message, except
     * copy and move in online mode.
   */
    public String bucketName = ""; //name of the selected bucket.
	/**
	 * Folder path used by folder-view navigation: onRemotePath copies the path field into it,
	 * moveUpFolder replaces it with the parent, showNextObjects lists it, and onShowAllButton
	 * resets it to the empty string for the bucket root.
	 */
	public String currentPath = "";

	// Version ids of the objects selected for URL generation
	private String[] objectNames = null;
	/**
	 * objectKeys and objectSizes hold one entry per selected file in selection order, filled by
	 * collectSelectedObjects; generateWebUrls prefixes the keys with the current folder in place
	 * and passes both arrays, with objectNames, to PublicUrlBuilder and UrlGeneratorPanel.
	 */
	private String[] objectKeys = null;
	private Long[] objectSizes = null;
	/**
	 * Selected view row indexes from the last collectSelectedObjects call; buildObjectOperationMap
	 * uses its own local array of the same name instead.
	 */
	private int[] rowIndexes = null;

	/**
	 * Custom header panel of the most recent uploadWithCustomHeaders dialog; a new one is created
	 * on each call.
	 */
	CustomHeaderPanel browserPanel = null;

	/**
	 * OK and Cancel buttons of the custom header dialog; createButtonBox replaces both on each
	 * call, so they refer to the most recently built dialog.
	 */
	JButton leftButton = null;
	JButton cancelButton = null;

	private Vector objectList = new Vector();
	/**
	 * Default text of the rename prompt: buildObjectOperationMap sets it, for the Rename operation
	 * only, to the name of each selected row in turn, so with several rows it ends as the last one
	 * read.
	 */
	private String currentPrefix = "";

	/**
	 * Task manager created with an empty name; here it only receives the logger (in attachLogger,
	 * downloadObjects and restoreGlacierObject), while the named listing and search tasks run on
	 * eventListener.
	 */
	private TaskManager holder = new TaskManager("");
	/**
	 * Table set through setTable: loadNextPage and refreshListing fill its model, showVersions
	 * hides its bucket columns in dual-pane mode, and a Move with no selection map hands it to the
	 * queue panel.
	 */
	JXTable objectTable = null;
	/**
	 * Table whose selected rows the selection-based actions read, through collectSelectedObjects,
	 * buildObjectOperationMap or directly; its model is cast to DefaultTableModel throughout, and
	 * listVersionObjects writes version rows into it.
	 */
	public JXTable objectTable2 = null;

	/**
	 * Remote path text box; getVirtualFolderPath derives the current prefix from it and reports a
	 * connection problem while it is still null.
	 */
	public JTextField pathField = null;

	/**
	 * Login object whose service field makes most remote calls here; its US and EU endpoint names
	 * are compared with bucket names to refuse system buckets, and its cache map is consulted by
	 * createInvalidation.
	 */
	private S3Authenticator authentication = null;

	/**
	 * Dual-pane flag, set true by setPanelsShown: with it, paging results enable or disable
	 * nextButton and cancelButton2 instead of toggling the content panel, search stops the
	 * TableListing task, ACL workers are left running, and the detailPanel side picked by
	 * includeSubfolders is updated.
	 */
	public boolean allowDelete = false;
	public boolean refreshRequired = false;
	/** Whether the main window's login box is enabled; MainController.setLoginControls keeps it. */
	public boolean loginControlsEnabled = false;

	/**
	 * Owner of the dialogs opened here and of the glass pane that blocks input while transfers are
	 * being set up.
	 */
	private JFrame parentFrame = null;

	/**
	 * Status combo box that showStatus writes into; it is also handed to queue panels and listers
	 * for their own progress messages.
	 */
	JComboBox comboBox = null;

	/**
	 * When true, showObjects, showAllObjects and onShowAllButton start a task named Search on
	 * eventListener instead of a plain listing; listObjects(String) and clearState reset it to
	 * false.
	 */
	public boolean busy = false;
  /**
   * Queue-only mode turns delete prompts into permanent deletes, brings in the MFA checks, and
   * also requires the VersionACL permission for ACL updates.
     * When true and busy is false, listing requests start "Versioning" tasks; listObjects resets
     * it to false.
     * Passed to queue panels through setStopped and to the copy browser's left listing handler.
   */
	public boolean queueOnly = false;

	/**
	 * Paging buttons: the listing methods disable them while a page loads and enable them when the
	 * lister leaves a continuation marker; setButtons keeps the earlier cancelButton2 when passed
	 * null.
	 */
	public JButton nextButton = null;
	public JButton cancelButton2 = null;

	/**
	 * Search text recorded by setStatusMessage; searchObjects(TrashFolderLister) appends it to the
	 * current folder, and the two version listing methods clear it before handing it to their
	 * listing task.
	 */
	private String statusText = "";
	/**
	 * Marker recorded with the search text by setStatusMessage and passed unchanged to
	 * SearchPanel.processSearch.
	 */
	private String searchMarker = null;

	// S3 object paginator marker
	public String continuationToken = null;

	/**
	 * Holder of the progress bar that the listing and delete flows switch between indeterminate
	 * and normal; set by setProgressPanel or setComboBox.
	 */
	ProgressPanelManager progressPanel = null;

	/**
	 * Local folder used as the download destination when downloadAddToQueue runs from a popup
	 * without a destination field.
	 */
	private String currentFolder = null;
	/**
	 * Prebuilt selection map; when non-null, downloadAddToQueue downloads it instead of the rows
	 * selected in objectTable2.
	 */
	private Hashtable downloadSettings = null;

	/**
	 * Task manager for the named background tasks (Search, Versioning, VersionListing,
	 * VersionListing2, TableListing); methods ask it whether a name is running and stop or start
	 * tasks by that name, and it is used without null checks.
	 */
	public TaskManager eventListener = null;

	/**
	 * Parent window callback for results, index links and redirect paths; set by setNavigator and
	 * used without null checks.
	 */
	public ExplorerCallback navigator = null;

	/**
	 * Full-path mode: when true, listers run with an empty delimiter, getVirtualFolderPath returns
	 * an empty prefix, and showCachedListing declines to use the cache.
	 */
	public boolean flatListing = false;

	public String searchPattern = null;

	// S3 version paginator marker
	private String nextVersionIdMarker = null;

	/**
	 * Dual-pane browser whose left or right side, chosen by includeSubfolders, receives
	 * navigation, column and cached listing updates.
	 */
	BrowserPanel detailPanel = null;

	/**
	 * Side selector for detailPanel: true picks the left navigation box, listing handler, buttons
	 * and folder view, false picks the right ones.
	 */
	public boolean includeSubfolders = false;
	/**
	 * busy2 with a non-empty lastError makes the version listings use a one-entry map naming
	 * lastError as a File instead of the table selection; with busy2 true and lastError empty they
	 * pass no map at all.
	 */
	public boolean busy2 = false;
	public String lastError = "";
	/**
	 * Invalidation panel kept between createInvalidation calls so later selections are added to
	 * the same panel; clearState drops it.
	 */
	public CreateInvalidationPanel invalidationPanel = null;
    /**
     * cached listings by virtual path
     */
	public Hashtable cachedListings = null;

	/**
	 * Creates only the search panel and the listing cache; the logger and every other collaborator
	 * arrive later through setters.
	 */
	public BucketObjectController() {
		handler = new SearchPanel();
		// Cache keys are root for the bucket top or a folder path ending in a slash, plus a
		// companion key with _priorlastkey appended; values are Base64 text that showCachedListing
		// decodes into row vectors, and refreshObjects removes a path to force a fresh fetch.
		cachedListings = new Hashtable();
	}

	/**
	 * Shares the logger with the search panel and the task holder and gives the search panel this
	 * controller; call it before any other method, because app is used without checks.
	 */
	public final void attachLogger(final MainController logger) {
		app = logger;
		handler.setLog(app);
		handler.setBrowser(this);
		holder.setLogger(app);
	}

	/**
	 * navigator must be set through setNavigator before this is called, since it is used without
	 * a null check.
	 */
	public final void setStatusMessage(final boolean isError,
			final String message, final String marker,
			final int typeVal) {
		// Stores the text and marker for a later searchObjects(TrashFolderLister) call before
		// forwarding them to the navigator.
		statusText = message;
		searchMarker = marker;
		navigator.showResult(isError, statusText, searchMarker, typeVal);
	}

	/**
	 * Shows or hides the navigator's field-color component; in dual-pane mode with a detailPanel
	 * the active side's navigation box follows, the left one when includeSubfolders is true,
	 * otherwise the right one.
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

	public final BrowserPanel getDetailPanel() {
		return detailPanel;
	}

	/**
	 * Returns the service of the login object rather than the s3Service field, so it throws
	 * NullPointerException until setBucketInfo has run.
	 */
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

	public final void setThreadHandler(final TaskManager value) {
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
	 * Sets the status combo and also replaces any progress panel given earlier through
	 * setProgressPanel.
	 */
	public final void setComboBox(final JComboBox box,
			final ProgressPanelManager panel) {
		progressPanel = panel;
		comboBox = box;
	}

	/**
	 * next replaces nextButton unconditionally, even with null; cancelButton2 keeps its earlier
	 * value when close is null.
	 */
	public final void setButtons(final JButton next, final JButton close) {
		nextButton = next;
		if (close != null) {
			cancelButton2 = close;
		}
	}

	public final void setExtraButton(final JButton refresh) {

	}

	public final void setNavigator(final ExplorerCallback parentWindow) {
		navigator = parentWindow;
	}

	public final void setInputField(final JTextField textField) {
		pathField = textField;
	}

	/**
	 * Switches the controller into dual-pane mode by setting allowDelete to true.
	 */
	public final void setPanelsShown(final boolean deleteButton) {
		allowDelete = true;

	}

	public final void setCurrentFolder(final String folder) {
		currentFolder = folder;
	}

	public final void setSettings(final Hashtable settings) {
		downloadSettings = settings;
	}

	public final void setFullPathMode(final boolean enable) {
		flatListing = enable;
	}

	public final void attachToolBar(final JToolBar bar) {

	}

	public final void detachToolBar(final JToolBar bar) {

	}

	public final void setDetailPanel(final BrowserPanel panel) {
		detailPanel = panel;
	}

	/**
	 * Snapshot for web URL generation: reads File, longsize and, in queueOnly mode, Version Id
	 * from each selected row, skipping Unknown rows, and copies them into objectKeys, objectSizes
	 * and objectNames in selection order. Returns false, after a message where shown, when no
	 * bucket is selected, objectTable2 is missing, nothing is selected, a virtual folder is among
	 * the rows or no key was found. Example: rows a.txt (10 bytes) and b.txt (20 bytes) in
	 * queueOnly mode with ids v1 and v2 give keys [a.txt, b.txt], sizes [10, 20] and names [v1,
	 * v2].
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
			// A folder row does not stop the loop: each folder row shows its own dialog, and the
			// selection is rejected only after all rows are read.
			boolean folderSelected = false;

			if (rowIndexes.length < 0) {
				JOptionPane.showMessageDialog(parentFrame,
						"Select file(s) to generate urls.");
				showStatus("Select file(s) ", false);
				return false;
			} else {
				// Declared outside the loop: when the table has no objecttype column the type
				// stays the empty string, which is neither Unknown nor Folder, so every row is
				// treated as a file.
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

						// findColumn returns -1 for a missing column, so the type is read only
						// when the column exists.
						if ((columnIndex = dtm.findColumn("objecttype")) >= 0) {
							objectType = (String) objectTable2.getValueAt(
									rowIndexes[i], columnIndex);
						}

					} catch (ArrayIndexOutOfBoundsException aofe) {
						app.addEntry(
								"Exception caught while getting values from table "
										+ aofe.getMessage(), "ON");

					}
					// A null or Unknown type skips the row without adding a key.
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

								// The longsize cell is cast to Long and unboxed; if a later lookup
								// throws ArrayIndexOutOfBoundsException after File was read,
								// keyName is still set and the key is added with size -1.
								columnIndex = dtm.findColumn("longsize");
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
							// Rows whose File cell could not be read add nothing; a key and its
							// size are appended together so both vectors stay aligned.
							if (keyName != null) {
								keys.add(keyName);
								sizeValues.add(size);
								// Version ids are recorded only in queueOnly mode, one per key.
								if (this.queueOnly) {
									versionIdVector.add(versionid);
								}
							}
						}
					}
				}
				// Checked before folderSelected, so a selection made only of folders also ends
				// here with false.
				if (keys.isEmpty()) {
					return false;
				}
				if (folderSelected == true) {
					return false;
				}
				// Arrays are sized from the key count; in queueOnly mode one version id was added
				// per key, so objectNames has the same length and the indexes line up.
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
	 * Turns the selected rows of objectTable2 into the map most actions read: key is the position
	 * in the selection as text (0, 1, ...), value a Hashtable with objectname, Type, VersionId,
	 * Storage-Class and Delete-Marker. Rows named ... and Unknown rows are skipped, leaving gaps:
	 * selecting three rows whose second is ... yields keys 0 and 2. Returns null when no bucket,
	 * table or selection exists, when a Bucket row is selected, when nothing usable remains, or on
	 * failure; operationType matters only for Rename, which records currentPrefix.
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
							// The name comes from the File column when present, otherwise from
							// Name, so both table layouts are accepted.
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
							if (typeName != null
									&& typeName.equalsIgnoreCase("...")) {
								continue;
							}

							// Set before the type checks, so even a row later skipped as Unknown
							// changes the rename default.
							if (operationType == OperationType.Rename) {
								currentPrefix = typeName;
							}

							// Type comes from objecttype, or from type on tables that lack it;
							// with neither column objectType keeps the previous row's value,
							// starting from the empty string.
							if ((columnIndex = defaultTableModel
									.findColumn("objecttype")) >= 0) {

								objectType = (String) objectTable2.getValueAt(
										rowIndexes[i], columnIndex);
							} else if ((columnIndex = defaultTableModel
									.findColumn("type")) >= 0) {
								objectType = (String) objectTable2.getValueAt(
										rowIndexes[i], columnIndex);
							}

							// EndWith is also declared outside the loop and keeps its last value
							// when the column is missing.
							if ((columnIndex = defaultTableModel
									.findColumn("EndWith")) >= 0) {
								endWith = (String) objectTable2.getValueAt(
										rowIndexes[i], columnIndex);
							}

							// A single Bucket row makes the whole call return null, discarding
							// rows already collected.
							if (!objectType.equalsIgnoreCase("Unknown")) {
								if (objectType.equalsIgnoreCase("Bucket")) {
									return null;
								}
								// A null Version Id cell becomes the empty string, and without the
								// column the empty string set at the start of the row remains, so
								// VersionId is never stored as null.
								if ((columnIndex = defaultTableModel
										.findColumn("Version Id")) >= 0) {
									objectVersionId = (String) objectTable2
											.getValueAt(rowIndexes[i],
													columnIndex);

									if (objectVersionId == null) {
										objectVersionId = "";
									}
								}

								// Folders never carry a version id, whatever the Version Id column
								// holds.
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
								// Delete markers are detected only in queueOnly mode, from a
								// Version Type of LatestDelete or Delete; elsewhere Delete-Marker
								// is always false.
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
								// The storage class persists across rows in this variable; a table
								// without the column stores the empty string for every row.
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
								// Keyed by the string form of the loop position, not by the table
								// row index.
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
	 * Asks for a folder name and creates it as a key ending in a slash under the current path,
	 * after checking bucket selection, Upload permission and that the bucket is not a system
	 * endpoint. Example: path field docs/2020 and input a:b\c give the key docs/2020/abc/, because
	 * backslashes and colons are removed. A non-null lookup result for that key refuses the name
	 * as existing; if the lookup throws h_2, the error is logged and creation goes ahead.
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

			// null means the dialog was cancelled; blank input or exactly ..., the name
			// buildObjectOperationMap skips, is refused.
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

			// String.replace removes every occurrence, not just the first.
			folder = folder.replace("\\", "");

			folder = folder.replace(":", "");
			String nextPrefix = "";

			nextPrefix = getVirtualFolderPath();

			// Holds the last character of the prefix; a non-empty prefix not ending in a slash
			// gets one, so the key takes the form prefix/name/.
			String firstCharacter = "";
			if ((nextPrefix != null) && !nextPrefix.equalsIgnoreCase("")) {
				firstCharacter = nextPrefix.substring(nextPrefix.length() - 1,
						nextPrefix.length());
			}

			if (!firstCharacter.equalsIgnoreCase("")
					&& !firstCharacter.equalsIgnoreCase("/")) {
				nextPrefix = nextPrefix + "/";
			}
			org.jets3t.service.c.x bucket = new org.jets3t.service.c.x(bucketName);
			String prfix = nextPrefix + folder + "/";

			try {
				// Check whether the virtual folder already exists
				org.jets3t.service.c.ab obj = authentication.service.b(
						bucket, prfix);
				SequenceCounters.nextCounterD();

				// Any non-null result for the new key counts as an existing folder.
				if (obj != null) {
					showStatus("virtual folder '" + folder
							+ "' already exist.", true);
					return;
				}
			} catch (h_2 se) {

				app.addEntry(
						"Exception caught while making valid virtual folder name "
								+ se.getMessage(), "on");
			}

			showStatus("Creating the virtual folder " + folder
					+ " . Please wait...", false);
			// The UploadThread object is used for its uploadVirtualFolder method and is never
			// started here; the success message follows as soon as that call returns without
			// throwing.
			UploadThread uploadThread = new UploadThread();
			uploadThread.setFrame(app);
			uploadThread.setS3Service(authentication.service);
			uploadThread.uploadVirtualFolder(bucketName, prfix);

			showStatus("Folder " + folder + " has been created successfully",
					false);

		} catch (h_2 se) {
			String stackTrace = LogUtil.stackTraceToString(se);
			if (se.getErrorMessage() == null) {
				showStatus(se.getMessage(), false);
				app.removeEntry("Exception while creating virtual folder Error- "
						+ se.getMessage() + " Stacktrace " + stackTrace);
			} else {
				showStatus(se.getErrorMessage(), false);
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
		// Builds public URLs for the selected files and shows them in a modal dialog: checks
		// bucket, WebUrl permission and network, snapshots the selection with
		// collectSelectedObjects, prefixes keys in folder view, asks PublicUrlBuilder for the
		// URLs, then opens UrlGeneratorPanel with the keys, version ids, sizes and the service.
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
			// In folder view (app.boxedFlag false) the table names are relative, so each key is
			// made absolute in place: path field docs gives the remote path docs/ and turns a.pdf
			// into docs/a.pdf; in full-path view keys are used as listed.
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

			// The progress bar is reset whether or not URLs were returned.
			progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
			progressPanel.progressPanel.getProgressBar().setStringPainted(false);

			if (urlArray != null) {
				showStatus("Web url window showing", false);
				try {
					app.setStatus("Enter in Generate Web URL");
					UrlGeneratorPanel urlPanel = new UrlGeneratorPanel(app,
							this, urlArray, bucketName, objectKeys,
							objectNames, objectSizes, authentication.service);
					showStatus("URL Geneator panel get initialized", false);
					urlPanel.setCredentials(authentication.service.a());
					JDialog dialog = new JDialog(parentFrame);
					dialog.setLayout(new BorderLayout());
					dialog.setTitle("Generate web Urls");
					dialog.add(urlPanel);
					dialog.setPreferredSize(new Dimension(850, 700));
					LogUtil.prepareComponent(urlPanel);
					dialog.pack();
					dialog.setLocationRelativeTo(parentFrame);
					// Modal, so setVisible blocks until the dialog closes and the exit status is
					// logged afterwards.
					dialog.setModal(true);
					showStatus("Web url window shown", false);
					dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					dialog.setVisible(true);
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

  /**
   * Path field format switch for getVirtualFolderPath: false takes the whole text, true takes only
   * what follows the first colon, so bucket:docs/sub gives docs/sub/ and text with no colon gives
   * an empty prefix.
   */
  public boolean allowEdit = false;

  /**
   * Opens the property dialog for exactly one selected object after checking bucket,
   * ObjectProperties permission and network. Delete markers and Unknown rows are refused; in
   * folder view the name is prefixed with the current folder, and folder names are made to end in
   * a slash unless they end in _$folder$. Example: path docs and selected report.pdf open
   * PropertyPanel for docs/report.pdf as kind Object.
   */
  public final void showProperties()
  {
    try
    {
      if (this.bucketName == null || this.bucketName.equalsIgnoreCase(""))
      {
        showSelectBucketMessage();
        return;
      }
      if (!this.app.isActionAllowed(this.bucketName, S3Operation.ObjectProperties))
      {
        showStatus("You do not have Permission for Object Properties", false);
        return;
      }
      if (!this.app.checkNetConnection())
      {
        showStatus(
          "Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",
          false);
        return;
      }
      boolean folderSelected = false;
      this.app.setStatus("Get Property");
      String objectName = null;
      String versionId = null;
      String objectDetail = null;
      // The Delete operation type is used only to build the map; any type other than Rename yields
      // the same entries.
      Hashtable selectedObjects = buildObjectOperationMap(OperationType.Delete);
      if (selectedObjects == null)
      {
        this.app.setStatus("Exit:Get Property");
        return;
      }
      // A non-null map has at least one entry, so this refuses a multi-selection.
      if (selectedObjects.size() != 1)
      {
        this.progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
        showStatus("Select single object ", false);
        return;
      }

      ObjectPropertyReader objectReader = new ObjectPropertyReader(selectedObjects);
      // With exactly one entry the loop runs once, leaving that entry's values in the outer
      // variables.
      while (objectReader.advance())
      {
        objectName = objectReader.getObjectName();
        String objectType = objectReader.getType();
        versionId = objectReader.getVersionId();
        objectDetail = objectReader.getStorageClass();
        boolean deleteMarker = objectReader.isDeleteMarker();
        if (objectType.equalsIgnoreCase("Unknown"))
        {
          return;
        }
        if (objectType.equalsIgnoreCase("Folder"))
        {
          folderSelected = true;
        }
        if (objectType.equalsIgnoreCase("File") && deleteMarker)
        {
          LogUtil.showErrorDialog(
            this.parentFrame,
            "Bucket Explorer can not show properties for selected object. This object is a delete marker, which is just a placeholder for a deleted object. ",
            new Dimension(400, 165), "Warning");
          return;
        }
      }

      // Object names are relative to the current virtual folder unless full keys are shown
      if (!this.app.showFullKeys)
      {
        String virtualFolder = getVirtualFolderPath();
        if (virtualFolder != null && !virtualFolder.equalsIgnoreCase("") && !virtualFolder.endsWith("_$folder$")
            && !virtualFolder.endsWith("/"))
        {
          virtualFolder = virtualFolder + "/";
        }
        objectName = virtualFolder + objectName;
      }
      showStatus("Getting object properties is in process. Please wait...", false);
      try
      {
        this.app.setStatus("Enter :Show Property");
        if (!this.app.isActionAllowed(this.bucketName, S3Operation.ObjectProperties))
        {
          showStatus("You do not have Permission for Object Properties", false);
        }
        else
        {
          String objectKind = "";
          // A folder key ending in _$folder$ is kept as it is; others get a trailing slash and are
          // treated as VirtualFolder; any non-folder is an Object.
          if (folderSelected)
          {
            if (objectName.endsWith("_$folder$"))
            {
              objectKind = "VirtualFolder";
            }
            else if (!objectName.endsWith("/"))
            {
              objectName = objectName + "/";
              objectKind = "VirtualFolder";
            }
          }
          else
          {
            objectKind = "Object";
          }
          PropertyPanel propertiesDialog = new PropertyPanel(objectKind, this.bucketName,
              objectName, this.authentication.service, objectDetail, versionId, this.app, this);
          propertiesDialog.showDialog(this.parentFrame, true);
        }
      }
      catch (RuntimeException ex)
      {
        String trace = LogUtil.getStackTrace(ex);
        this.app.removeEntry("Exception in showProperties Error-" + ex.getMessage() +
                             " Stacktrace " + trace);
      }
      // Reached after the dialog returns or after a logged failure, so the progress bar is reset
      // in either case.
      this.progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
      this.app.setStatus("Exit:Get Property");
    }
    catch (RuntimeException ex)
    {
      String trace = LogUtil.getStackTrace(ex);
      this.app.removeEntry("Exception in getObjectProperty Error-" + ex.getMessage() +
                           " Stacktrace " + trace);
    }
  }

  /**
   * Confirms and starts a delete of the current selection through DeleteSelectedObjectsThread; the
   * network is checked before the bucket. The prompt counts raw selected rows, so three selected
   * rows including ... report 3 items, while buildObjectOperationMap skips such rows.
   */
  public final void quickDelete()
  {
    try
    {
      if (!this.app.checkNetConnection())
      { showStatus(
          "Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",
          false);

        return;
      }
      if (this.bucketName != null && !this.bucketName.equalsIgnoreCase(""))
      {
        this.app.setStatus("Quick DeleteObject Event is called ");

        Font fntLabel = new Font("Arial", Font.BOLD, 15);
        Font fntMessage = new Font("Arial", Font.PLAIN, 12);

        JLabel labelTitle = new JLabel("Quick Delete");
        JLabel labelMessage1 = new JLabel("1.Everything gets deleted permanently,won't move in trash.");
        JLabel labelMessage2 = new JLabel("2.We don't maintain any history about quick delete operations.");
        JLabel labelMessage3 = new JLabel("3.Quick Delete operation is using Amazon S3 Multi-Object Delete API.");


        labelTitle.setFont(fntLabel);
        labelMessage1.setFont(fntMessage);
        labelMessage2.setFont(fntMessage);
        labelMessage3.setFont(fntMessage);

        labelTitle.setForeground(Color.BLACK);
        labelMessage1.setForeground(Color.RED);
        labelMessage2.setForeground(Color.RED);
        labelMessage3.setForeground(Color.RED);


        int[] selectedRows = this.objectTable2.getSelectedRows();
        int totalFilesDelete = 0;

        // JTable.getSelectedRows returns an empty array rather than null when nothing is selected,
        // so the prompt then reports 0 items.
        if (selectedRows == null) {
          showStatus("Select folder and file(s).", false);
        } else {

          totalFilesDelete = selectedRows.length;
        }


        JLabel labelMessage = new JLabel(" Are you sure you want to delete " + totalFilesDelete + " item(s)");
        labelMessage.setFont(fntMessage);

        String[] options = {
          "Delete", "Don't Delete"
        };

        // The initial value "Bucket Explorer Delete" matches no button.
        JOptionPane jOptionPane = new JOptionPane(new Object[] {
            labelTitle, labelMessage1, labelMessage2,labelMessage3,
            new JLabel(""), labelMessage
          }, JOptionPane.ERROR_MESSAGE, JOptionPane.YES_NO_OPTION, null, options, "Bucket Explorer Delete");

        // createDialog builds a modal dialog, so setVisible blocks until a button is pressed or
        // the window is closed; closing leaves the value null, which counts as cancel.
        JDialog jDialog = jOptionPane.createDialog(this.parentFrame, "Delete File(s)");
        jDialog.setPreferredSize(new Dimension(525, 200));
        jDialog.setSize(new Dimension(525, 200));

        jDialog.pack();

        try
        {
          // computeCenterLocation stores the position in LogUtil.centerX and centerY, read just
          // below; a failure is logged and whatever those fields last held is used.
          LogUtil.computeCenterLocation(jDialog.getWidth(), jDialog.getHeight());
        }
        catch (Exception ex)
        {
          String trace = LogUtil.getStackTrace(ex);
          this.app.removeEntry(
            "Exception while centralize the dialog in Quick deleteObjects Error-" +
            ex.getMessage() + " Stacktrace " + trace);
        }


        jDialog.setLocation(LogUtil.centerX, LogUtil.centerY);
        jDialog.setVisible(true);

        if (jOptionPane.getValue() == null)
        {
          showStatus("Deletion has been cancelled", false);
          return;
        }
        // Every option is a String, so the cast holds for any button pressed.
        String selectedValue = (String) jOptionPane.getValue();


        if (selectedValue.equalsIgnoreCase("Don't Delete"))
        {

          showStatus("Deletion has been cancelled", false);
          return;
        }

        if (selectedValue.equalsIgnoreCase("Delete"))
        {

          // Only the Delete button starts the delete; the thread receives this controller.
          DeleteSelectedObjectsThread deleteThread = new DeleteSelectedObjectsThread(this);
          deleteThread.start();
        }
      }
      else
      {
        showSelectBucketMessage();
        return;
      }
    }
    catch (RuntimeException ex)
    {
      String trace = LogUtil.getStackTrace(ex);
      this.app.removeEntry("Exception in Quick deleteObjects Error-" + ex.getMessage() +
                           " Stacktrace " + trace);
    }
    this.app.setStatus("Exit:From Quick Delete objects");
  }

  /**
   * <b> deleteObjects</b>
   * <p>
   * Deletes the selected objects, either permanently or by moving them to the trash.
   * </p>
   * @param isPermanentDelete used for permanent delete
   */


  public final void deleteObjects(boolean isPermanentDelete)
  {
    // Deletes the selected objects through a queue panel after confirmation. In queueOnly mode on
    // an MFA bucket only a single file may be deleted, and a permanent delete asks for MFA details
    // first. System buckets, queueOnly mode and versioned buckets offer only a permanent delete,
    // other buckets offer Move To Trash, and moveToTrash is passed on to the queue.
    // isPermanentDelete also selects the shared queue window, where items are added with
    // queueDelete without calling processQueue; otherwise a new panel gets deleteDirect followed
    // by processQueue.
    try
    {
      int choosed = -1;
      boolean moveToTrash = false;
      this.app.setStatus("Enter:Delete Object");
      if (this.bucketName == null || this.bucketName.equalsIgnoreCase(""))
      {
        showSelectBucketMessage();
        return;
      }


      if (!this.app.isActionAllowed(this.bucketName, S3Operation.ObjectDelete))
      {
        showStatus("You do not have Permission to Delete Object", false);
        return;
      }

      if (!this.app.checkNetConnection())
      { showStatus(
          "Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",
          false);

        return;
      }
      this.app.setStatus("DeleteObject Event is called ");
      showStatus("Collecting file(s) in progress. Please wait...", false);
      Hashtable selectedObjectsListForDelete = buildObjectOperationMap(OperationType.Delete);
      showStatus("Process of collecting files has been completed", false);
      if (selectedObjectsListForDelete != null)
      {
        showStatus("Deleting file(s). Please wait...", false);
/**************MFA delete check***********************/
        try
        {
          // The versioning status is fetched for the MFA gate; an h_2 failure is logged and the
          // gate is skipped.
          org.jets3t.service.model.S3BucketVersioningStatus bucketVersioning = authentication.service.e(
            this.bucketName);
          boolean mfaEnabled = bucketVersioning.isMultiFactorAuthDeleteRequired();

          if (queueOnly && mfaEnabled)
          {

            // MFA-protected deletes in queueOnly mode go one object at a time: several entries, or
            // a single folder, show MfaDeleteMessagePanel and stop.
            if (selectedObjectsListForDelete.size() > 1)
            {
              MfaDeleteMessagePanel deleteMessagePanel = new MfaDeleteMessagePanel(
                this.parentFrame);
              deleteMessagePanel.showDialog();
              showStatus("Deleting file(s) get cancelled", false);
              return;

            }
            else
            {

              ObjectPropertyReader objectReader = new ObjectPropertyReader(selectedObjectsListForDelete);
              // One advance reads the only entry.
              objectReader.advance();
              String objectType = objectReader.getType();
              if (objectType.equalsIgnoreCase("folder"))
              {
                MfaDeleteMessagePanel deleteMessagePanel = new MfaDeleteMessagePanel(
                  this.parentFrame);
                deleteMessagePanel.showDialog();
                showStatus("Deleting file(s) get cancelled", false);
                return;
              }
            }
          }
        }
        catch (h_2 ex5)
        {
          this.app.removeEntry("Exception in delete Objects getting MFA Delete status Error-" +
                               ex5.toString());
        }
        String processMsg = "Are you sure you want to delete " + selectedObjectsListForDelete.size() +
                            " item(s)?";

        JLabel labelMessage = new JLabel(processMsg);
        labelMessage.setFont(new Font("Arial", Font.PLAIN, 14));
        // The two prompt variants differ only in the label of the permanent button, Delete
        // Permanently or Delete; both decide moveToTrash the same way.
        if (!AppConfig.alternateDeletePrompt)
        {
          try
          {
            boolean versionBucket = false;
            org.jets3t.service.model.S3BucketVersioningStatus bucketVersioning = null;
            try
            {
              bucketVersioning = authentication.service.
                  e(this.bucketName);
              // A failed versioning check is reported and the bucket treated as unversioned, which
              // leads to the Move To Trash prompt unless one of the other permanent-only
              // conditions holds.
              versionBucket = bucketVersioning.isVersioningEnabled();

            }
            catch (h_2 ex4)
            {

              showStatus(
                "Unable to check S3 Versioning is enabled on S3 Bucket, "
                + "Now assuming s3 versioning is disable on the bucket", false);

            }

            // Permanent-only case: a system endpoint bucket, queueOnly mode or versioning enabled.
            if (this.bucketName.equalsIgnoreCase(this.authentication.getUsEndpoint())
                || this.bucketName.equalsIgnoreCase(this.authentication.getEuEndpoint())
                || this.queueOnly || versionBucket)
            {
              String[] options =
              {
                "Delete Permanently", "Don't Delete"};
              choosed = JOptionPane.showOptionDialog(this.parentFrame,
                  new Object[] {labelMessage}
                  , "Confirmation", JOptionPane.OK_OPTION, JOptionPane.ERROR_MESSAGE, null,
                  options, "Bucket Explorer Delete");
              // showOptionDialog returns 1 for "Don't Delete" and 0 for the first button.
              // moveToTrash is set only on 0.
              if (choosed == JOptionPane.CLOSED_OPTION || choosed == 1)
              {

                showStatus("Deletion has been cancelled", false);
                return;
              }
              if (choosed == 0)
              {

                moveToTrash = false;
              }
            }
            else
            {
              String[] options =
              {
                "Move To Trash", "Don't Delete"};
              choosed = JOptionPane.showOptionDialog(this.parentFrame,
                  new Object[] {labelMessage}
                  , "Delete File(s)", JOptionPane.OK_OPTION, JOptionPane.ERROR_MESSAGE, null,
                  options, "Bucket Explorer Delete");
              if (choosed == JOptionPane.CLOSED_OPTION || choosed == 1)
              {

                showStatus("Deletion has been cancelled", false);
                return;
              }
              if (choosed == 0)
              {
                moveToTrash = true;
              }
            }
          }
          catch (Exception ex3)
          {
            String trace = LogUtil.getStackTrace(ex3);
            this.app.removeEntry(
              "Exception in deleteObjects: while checking version enability for Selected bucket-" +
              ex3.getMessage() + "  Stacktrace " + trace);

          }

        }
        else
        {
          try
          {
            boolean versionBucket = false;
            org.jets3t.service.model.S3BucketVersioningStatus bucketVersioning = null;
            try
            {
              bucketVersioning = authentication.service.
                  e(this.bucketName);
              versionBucket = bucketVersioning.isVersioningEnabled();

            }
            catch (h_2 ex4)
            {
              showStatus("Unable to check S3 Versioning is enabled on S3 Bucket, "
                         + "Now assuming s3 versioning is disable on the bucket", false);

            }

            if (this.bucketName.equalsIgnoreCase(this.authentication.getUsEndpoint())
                || this.bucketName.equalsIgnoreCase(this.authentication.getEuEndpoint())
                || this.queueOnly || versionBucket)
            {
              String[] options =
              {
                "Delete", "Don't Delete"};
              choosed = JOptionPane.showOptionDialog(this.parentFrame,
                  new Object[] {labelMessage}
                  , "Confirmation", JOptionPane.OK_OPTION, JOptionPane.ERROR_MESSAGE, null,
                  options, "Bucket Explorer Delete");
              if (choosed == JOptionPane.CLOSED_OPTION || choosed == 1)
              {
                showStatus("Deletion has been cancelled", false);
                return;
              }
              if (choosed == 0)
              {
                moveToTrash = false;
              }
            }
            else
            {

              String[] options =
              {
                "Move To Trash", "Don't Delete"};
              choosed = JOptionPane.showOptionDialog(this.parentFrame,
                  new Object[] {labelMessage}
                  , "Delete File(s)", JOptionPane.OK_OPTION, JOptionPane.ERROR_MESSAGE, null,
                  options, "Bucket Explorer Delete");
              // Here moveToTrash is set before the cancel check, but a cancel still returns, so
              // the outcome matches the other branch.
              if (choosed == 0)
              {
                moveToTrash = true;
              }
              if (choosed == JOptionPane.CLOSED_OPTION || choosed == 1)
              {
                showStatus("Deletion has been cancelled", false);
                return;
              }

            }
          }
          catch (Exception ex3)
          {
            String trace = LogUtil.getStackTrace(ex3);
            this.app.removeEntry(
              "Exception in deleteObjects: while checking version enability for Selected bucket-" +
              ex3.getMessage() + "  Stacktrace " + trace);
          }
        }

        // The glass pane blocks the frame while the queue is set up; the outer finally hides it on
        // every exit.
        LogUtil.installGlassPane(this.parentFrame);
        LogUtil.setGlassPaneVisible(this.parentFrame, true);
        ObjectPropertyReader objectReader;
        boolean singleFile = false;
        String objectTobeDeleted = null;
        String objectType = "";
        try
        {
          if ( selectedObjectsListForDelete != null && selectedObjectsListForDelete.isEmpty())
          {

            showStatus("please select object for delete. ", false);
          }

          // A single non-folder entry is a single file, which gets the single-process panel; an
          // Unknown entry ends the delete.
          if (selectedObjectsListForDelete != null && !selectedObjectsListForDelete.isEmpty()
              && selectedObjectsListForDelete.size() == 1)
          {


            objectReader = new ObjectPropertyReader(selectedObjectsListForDelete);

            while (objectReader.advance())
            {


              objectTobeDeleted = objectReader.getObjectName();
              objectType = objectReader.getType();


              if (objectType.equalsIgnoreCase("Unknown"))
              {
                return;
              }

              if (!objectType.equalsIgnoreCase("Folder"))
              {
                singleFile = true;
              }

            }


          }

          // The shared-queue path never uses the single-process panel.
          if (isPermanentDelete)
          {
            singleFile = false;
          }
          String virtualFolder = "";

          virtualFolder = getVirtualFolderPath();
          // MFA credentials are asked for only on permanent deletes in queueOnly mode on buckets
          // that require them; cancelling the panel stops the delete.
          if (!moveToTrash)
          {
            try
            {
              // s3Service is overwritten with the login object's service here, and later
              // getSelectedObjects and getRestoreStatus calls use it too.
              s3Service = authentication.service;

              org.jets3t.service.model.S3BucketVersioningStatus bucketVersioning = s3Service.e(this.bucketName);

              boolean mfaDelete = bucketVersioning.isMultiFactorAuthDeleteRequired();
              if (queueOnly && mfaDelete)
              {
                MfaDetailsPanel deletePanel = new MfaDetailsPanel();
                deletePanel.setStatusLog(this.app);
                deletePanel.setOwner(this.parentFrame);
                deletePanel.show();
                if (!deletePanel.confirmed)
                {
                  showStatus("Permanent mfa delete get cancelled", false);
                  return;
                }

                // The credentials from the panel are handed to the static g_2.a before any queue
                // work starts.
                g_2.a(deletePanel.getCredentials());

              }
            }
            catch (h_2 ex3)
            {
              // MFA status unavailable: continue without MFA credentials
            }
          }
          OperationType operationType = OperationType.Delete;
          // createQueuePanel returns null when not logged in or after a refused low-disk prompt; a
          // map without a QueuePanel also ends the delete without a message.
          Hashtable ht = createQueuePanel(isPermanentDelete, false);
          if (ht == null)
          {
            return;
          }
          QueuePanel queuePanel = (QueuePanel) ht.get("QueuePanel");
          String queueName = (String) ht.get("QueueName");
          String reportFileName = (String) ht.get("ReportFileName");
          if (queuePanel == null)
          {
            return;
          }

          // One file gets the queue window plus the single-process panel naming it; otherwise the
          // queue list is shown.
          if (singleFile)
          {
            queuePanel.showQueueWindow(queueName, false);
          }
          else
          {
            queuePanel.showQueue(queueName);
          }

          if (singleFile)
          {
            queuePanel.showSingleProcessPanel(this.progressPanel, this.comboBox,
                "Deleting a file " + objectTobeDeleted);
          }
          // active2 is cleared, the title set and queueOnly passed through setStopped before any
          // item is added.
          queuePanel.active2 = false;
          queuePanel.setQueueTitle(queueName);
          queuePanel.setStopped(this.queueOnly);
          if (isPermanentDelete)
          {
            queuePanel.queueDelete(this.bucketName, selectedObjectsListForDelete, virtualFolder,
                         queueName, reportFileName, moveToTrash);

          }
          else
          {
            queuePanel.deleteDirect(this.bucketName, selectedObjectsListForDelete, virtualFolder,
                                    queueName, reportFileName, moveToTrash);
            queuePanel.processQueue();
          }
          this.app.setStatus("Exit:Delete object");
          return;

        }
        catch (RuntimeException ex)
        {
          String trace = LogUtil.getStackTrace(ex);
          this.app.removeEntry("Exception in deleteObjects Error-" + ex.getMessage() +
                               "  Stacktrace " + trace);
          return;
        }

      }
      // Reached only when no selection map was built: the progress bar is reset and a selection
      // requested.
      ProgressPanelManager progressPanel3 = this.progressPanel;
      progressPanel3.progressPanel.getProgressBar().setIndeterminate(false);
      showStatus("Select object(s) for delete. ", false);
      return;

    }
    catch (RuntimeException ex)
    {

      String trace = LogUtil.getStackTrace(ex);
      this.app.removeEntry("Exception in deleteObjects Error-" + ex.getMessage() +
                           " Stacktrace " + trace);
    }
    finally
    {
      LogUtil.setGlassPaneVisible(this.parentFrame, false);
    }

  }

  /**
   * Starts an ObjectAclWorker for the selected objects after checking bucket, ObjectACL permission
   * (and VersionACL in queueOnly mode) and network. A single delete marker is refused with a
   * warning. The worker gets the bucket, selection map, current folder and app.deleteGroup, and
   * runs with the progress bar spinning.
   */
  public final void updateAcl()
  {
    try
    {
      if (this.bucketName == null || this.bucketName.equalsIgnoreCase(""))
      { showSelectBucketMessage();

        return;
      }
      if (!this.app.isActionAllowed(this.bucketName, S3Operation.ObjectACL))
      {
        showStatus("You do not have Permission for Object ACL ", false);
        return;
      }

      if (this.queueOnly && !this.app.isActionAllowed(this.bucketName, S3Operation.VersionACL))
      {
        showStatus("You do not have the permission to update acl on version. ", false);

        return;
      }
      this.app.setStatus("UPDATE OBJECT'S ACCESS CONTROL LIST event is called");

      if (!this.app.checkNetConnection())
      { showStatus(
          "Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",
          false);

        return;
      }


      showStatus("Collecting current Access Control settings. Please wait", false);
      Hashtable objects = buildObjectOperationMap(OperationType.Delete);

      showStatus("Collecting current Access Control settings- Completed", false);

      // A null map means no usable selection: the progress bar is reset and the action ends.
      if (objects == null)
      {
        showStatus("Select any object", false);
        ProgressPanelManager progressPanel3 = this.progressPanel;
        progressPanel3.progressPanel.getProgressBar().setIndeterminate(false);
        return;
      }
      ObjectPropertyReader objectReader;
      boolean deleteMarker = false;

      if (objects != null && objects.size() == 1)
      {
        objectReader = new ObjectPropertyReader(objects);

        while (objectReader.advance())
        {

          objectReader.getObjectName();
          String objectType = objectReader.getType();
          deleteMarker = objectReader.isDeleteMarker();
          if (objectType.equalsIgnoreCase("File") && deleteMarker)
          {

            LogUtil.showErrorDialog(
              this.parentFrame,
              "Bucket Explorer can not perform restore, copy, download or ACL-update operation on selected object. This object is a delete marker, which is just a placeholder for a deleted object. ",
              new Dimension(400, 165), "Warning");


            return;
          }
        }
      }

      String virtualFolder = "";
      virtualFolder = getVirtualFolderPath();

      ProgressPanelManager progressPanel3 = this.progressPanel;
      progressPanel3.progressPanel.getProgressBar().setIndeterminate(true);
      ProgressPanelManager progressPanel4 = this.progressPanel;
      progressPanel4.progressPanel.getProgressBar().setStringPainted(false);
      this.app.getChunkSize();
      this.app.flagAi = true;
      this.app.flagAp = false;
      this.app.flagAl = false;
      ObjectAclWorker objectAclWorker = new ObjectAclWorker(this.bucketName, objects,
          virtualFolder,
          this.app.
          deleteGroup);
      objectAclWorker.setLog(this.app);

      objectAclWorker.setParent(this.parentFrame);
      objectAclWorker.setMainWindow(this);
      objectAclWorker.setListener(this.authentication);
      objectAclWorker.setS3Service(authentication.service);
      // Stored on app so that showVersions and the version listings can cancel it in single-pane
      // mode.
      this.app.aclWorker = objectAclWorker;

      objectAclWorker.start();
      this.app.setStatus("Exit:UPDATE OBJECT'S ACCESS CONTROL LIST Event ");

    }
    catch (Exception ex)
    {

      String trace = LogUtil.getStackTrace(ex);
      this.app.removeEntry("Exception in updateACL Of ObjectsEvent Error-" + ex.getMessage() +
                           " Stacktrace " + trace);
    }
  }
    /**
     * Holds at most one QueuePanel, the shared queue window that createQueuePanel reuses when
     * showOldWindow is true; it is replaced once that panel is closing.
     */
    private Vector pendingItems = new Vector();
    public String currentPrefix2 = null;

    /**
     * Forces a fresh listing of the current folder: stops ACL display through its button, turns
     * the path field into the cache key, drops that cache entry and lists again through
     * onRemotePath. Example: path docs gives the key docs/ and an empty path gives root, the same
     * keys showCachedListing uses.
     */
    public final void refreshObjects() {
        try {
            app.setStatus("Enter:Refresh object Event");

            if ((bucketName == null) || (bucketName.equalsIgnoreCase(""))) {
                showSelectBucketMessage();
                return;
            }
            if ((bucketName == null) || (bucketName.equalsIgnoreCase(""))) {
                showStatus("Select a bucket", false);
                showSelectBucketMessage();
                return;
            }

            app.stopAclsButton.setVisible(false);
            // parseBoolean is true only for the text true in any letter case and false for null;
            // the stop button is clicked only then.
            boolean b = Boolean.parseBoolean(app.getShowAclEnable());
            if (b == true) {
                app.stopAclsButton.doClick();
            }

            navigator.updateIndexLink();

            String temp = this.bucketName;

            String prefix = "root";
            try {
                app.setStatus("Enter:refresh Listing");
                prefix = app.pathField.getText().trim();
                if ((prefix == null) || (prefix.equalsIgnoreCase(""))) {
                    prefix = "root";
                } else if (!prefix.endsWith("/")) {
                    prefix = prefix + "/";
                }
                // drop the cached listing so the current folder is fetched again
                cachedListings.remove(prefix);
                this.onRemotePath();
                app.setStatus("Exit:refresh Listing");
            } catch (RuntimeException scb) {
                String s2 = LogUtil.stackTraceToString(scb);
                app.removeEntry("Exception in refresh Listing Error-" + scb.getMessage() + " Stacktrace " + s2);
            }

            app.setStatus("Exit:Refresh object Event");
        } catch (RuntimeException scb) {
            String s2 = LogUtil.stackTraceToString(scb);
            app.removeEntry("Exception in refreshObjectEvent Error-" + scb.getMessage() + " Stacktrace " + s2);
        }

    }

    /**
     * Uploads files chosen either from the local folder tree (isPopup) or from a multi-selection
     * chooser that also accepts folders; override is passed as showOldWindow, so true adds them to
     * the shared queue window and false runs them in a new queue panel.
     */
    public final void uploadFiles(boolean isPopup, boolean override) {
        try {
            app.setStatus("Enter:Upload event");
            app.setStatus("Upload Objects  event is called ");

            if ((this.bucketName == null) || (this.bucketName.equalsIgnoreCase(""))) {
                showSelectBucketMessage();
                return;
            }
            showStatus("File Uploading in " + this.bucketName + "...", false);
            boolean op = app.isActionAllowed(this.bucketName, S3Operation.Upload);
            if (op == false) {
                showStatus("You do not have Permission to Upload ", false);
                return;
            }


            if (isPopup) {
                int count = app.folderTree.getSelectionCount();
                String[] files = new String[count];
                TreePath selectedPaths[] = app.folderTree.getSelectionPaths();
                // The search field must hold text; the loop then overwrites it with each selected
                // path, leaving the last one.
                String path = app.searchField.getText().trim();

                if (path.equalsIgnoreCase("")) {
                    showStatus("Select correct file or folder ", false);
                    return;
                }

                // getSelectionCount and getSelectionPaths describe the same selection; with
                // nothing selected the count is 0 and the loop is skipped.
                for (int i = 0; i < count; ++i) {
                    FileNode fo = (FileNode) selectedPaths[i].getLastPathComponent();
                    app.searchField.setText(fo.getFilePath());
                    files[i] = fo.getFilePath();
                }

                if (count > 0) {
                    uploadFilesThroughQueue(files, false, null, override, false);
                }
            } else {
                app.fileChooser.setMultiSelectionEnabled(true);
                app.fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

                int flag = app.fileChooser.showOpenDialog(parentFrame);
                // Cancel ends quietly; closing the chooser returns ERROR_OPTION, which reaches the
                // APPROVE_OPTION test below and is logged as no file selected.
                if (flag == JFileChooser.CANCEL_OPTION) {
                    return;
                }
                app.setStatus("File Dialog box is showed when File Uploaded");

                showStatus("File Uploading in " + this.bucketName, false);

                if (flag != JFileChooser.APPROVE_OPTION) {
                    String message = "No File is selected For Uploading";
                    app.addEntry(message, "ON");
                    return;
                }

                app.addEntry("File is selected For Uploading.", "ON");
                String message = "Uploading is in process. Please Wait...";
                showStatus(message, false);

                File[] files = app.fileChooser.getSelectedFiles();
                String[] fileFullPaths = new String[files.length];

                if (files.length <= 0) {
                    showStatus("Select some file(s).", false);
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    fileFullPaths[i] = files[i].getPath();
                }
                uploadFilesThroughQueue(fileFullPaths, false, null, override, false);
            }

            app.setStatus("Exit:Upload event");
        } catch (RuntimeException scb) {
            String s2 = LogUtil.stackTraceToString(scb);
            app.removeEntry("Exception in upload Event Error-" + scb.getMessage() + "Stacktrace " + s2);
        }
    }

    /**
     * Same sources as uploadFiles but always into the shared queue window (showOldWindow true);
     * the non-popup path takes column 4 of the local browser table's selected rows instead of a
     * chooser.
     */
    public final void uploadAddToQueue(boolean isPopup) {
        try {
            app.setStatus("Enter:Upload Add Queue event");
            app.setStatus("Upload (Add to Queue) Objects  event is called ");

            if ((this.bucketName == null) || (this.bucketName.equalsIgnoreCase(""))) {
                showSelectBucketMessage();
                return;
            }
            showStatus("Add to Queue in " + this.bucketName + "...", false);

            boolean op = app.isActionAllowed(this.bucketName, S3Operation.Upload);
            if (op == false) {
                showStatus("You do not have Permission to Upload ", false);
                return;
            }
            if (isPopup) {
                int count = app.folderTree.getSelectionCount();
                String[] files = new String[count];

                TreePath selectedPaths[] = app.folderTree.getSelectionPaths();
                String path = app.searchField.getText().trim();
                if (path.equalsIgnoreCase("")) {
                    showStatus("Please select correct file or folder ", false);
                    return;
                }
                for (int i = 0; i < count; ++i) {
                    FileNode fo = (FileNode) selectedPaths[i].getLastPathComponent();
                    app.searchField.setText(fo.getFilePath());
                    files[i] = fo.getFilePath();
                }
                uploadFilesThroughQueue(files, false, null, true, false);
            } else {
                int[] index1 = app.browserSettings.table.getSelectedRows();
                if (index1.length <= 0) {
                    return;
                }
                String[] filePaths = new String[index1.length];
                boolean atleastOne = false;
                for (int i = 0; i < index1.length; i++) {
                    // column 4 holds the local file path
                    String temp = (String) app.browserSettings.table.getValueAt(index1[i], 4);
                    // Rows with an empty column 4 leave a null slot in filePaths, and the upload
                    // runs only if at least one path was found.
                    if (temp != null && !temp.equalsIgnoreCase("")) {
                        filePaths[i] = temp;
                        atleastOne = true;
                    }
                }
                if (atleastOne == false) {
                    return;
                }

                uploadFilesThroughQueue(filePaths, false, null, true, false);
            }
            app.setStatus("Exit:Upload Add Queue event");
        } catch (RuntimeException scb) {
            String s2 = LogUtil.stackTraceToString(scb);
            app.removeEntry("Exception in uploadAddQueueEvent Error-" + scb.getMessage() + "Stacktrace " + s2);
        }
    }

    /**
     * Shared upload entry: checks bucket, Upload permission through app.getOperation, login and
     * system buckets, then gets a queue panel. A single plain file not sent to the shared window
     * runs with the single-process panel; any other set of paths goes to the queue list.
     * showOldWindow chooses queueUpload on the shared window, otherwise uploadDirect followed by
     * processQueue. Example: [/tmp/a.txt] with showOldWindow false shows Upload is running here
     * for file /tmp/a.txt.
     */
    public final void uploadFilesThroughQueue(String[] files, boolean isRecursive, Hashtable props, boolean showOldWindow, boolean ds) {

        try {
            app.setStatus("Enter:Upload File through Queue event");

            // Local copy of the field, so the whole call uploads to the bucket selected at entry.
            String bucketName = this.bucketName;
            if ((bucketName == null) || (bucketName.equalsIgnoreCase(""))) {
                showSelectBucketMessage();
                return;
            }

            showStatus("Add to Queue in " + bucketName + "...", false);
            boolean op = app.getOperation(bucketName, S3Operation.Upload);
            if (op == false) {
                showStatus("You do not have Permission to Upload ", false);
                return;
            }


            // The destination prefix: empty for the bucket root or in full-path mode, otherwise a
            // folder ending in a slash.
            String bucketPath = getVirtualFolderPath();

            if (this.authentication == null) {
                app.setStatus("Authentication object null");
                return;
            }
            if (this.authentication.service == null) {
                app.setStatus("S3 service object is null");
                return;
            }
            if ((this.authentication.getEuEndpoint().equalsIgnoreCase(bucketName)) || (this.authentication.getUsEndpoint().equalsIgnoreCase(bucketName))) {
                String msg = "You do not have Permission to use System Buckets";
                showStatus(msg, false);
                return;
            }
            // The glass pane goes up before the null check; the finally block hides it on every
            // exit, including that early return.
            LogUtil.installGlassPane(parentFrame);
            LogUtil.setGlassPaneVisible(parentFrame, true);

            if (files == null) {
                return;
            }
            int totalItems = files.length;
            if (totalItems == 0) {
                showStatus("Select file(s) and folder for upload. ", false);
            }
            // a single plain file is uploaded in the single-process panel
            boolean isFire = false;
            // isFire is true only for exactly one path that is an existing regular file;
            // showOldWindow clears it, so the shared queue never gets the single-process panel.
            if (totalItems == 1) {
                File folder = new File(files[0]);
                if (folder.isFile()) {
                    isFire = true;
                }
            }
            if (showOldWindow) {
                isFire = false;
            }
            Hashtable details = null;
            if (isFire) {
                // createQueuePanel receives the inverse of isFire as its second argument.
                details = createQueuePanel(showOldWindow, false);
            } else {
                details = createQueuePanel(showOldWindow, true);
            }
            if (details == null) {
                return;
            }

            QueuePanel tempPanel = (QueuePanel) details.get("QueuePanel");
            if (tempPanel == null) {
                return;
            }
            String queueKey = (String) details.get("QueueName");
            String reportFile = (String) details.get("ReportFileName");
            if (isFire) {
                tempPanel.showQueueWindow(queueKey, false);
            } else {
                tempPanel.showQueue(queueKey);
            }
            if (isFire) {
                tempPanel.showSingleProcessPanel(progressPanel, comboBox, "Upload is running here for file " + files[0]);
            }
            tempPanel.setQueueTitle(queueKey);
            if (showOldWindow) {
                tempPanel.queueUpload(bucketName, bucketPath, files, isRecursive, props, queueKey, reportFile, ds);
            } else {
                tempPanel.uploadDirect(bucketName, bucketPath, files, isRecursive, props, queueKey, reportFile, ds);
                tempPanel.processQueue();
            }

            app.setStatus("Exit:Upload File through Queue event");
        } catch (RuntimeException scb) {
            String s2 = LogUtil.stackTraceToString(scb);
            app.removeEntry("Exception in uploadfilesThroughQueue Error-" + scb.getMessage() + "Stacktrace " + s2);
        } finally {
            LogUtil.setGlassPaneVisible(parentFrame, false);

        }
    }

    /**
     * Prepares a queue panel for a transfer and returns a map with QueuePanel, QueueName (its
     * lower-case name) and ReportFileName (a 14-digit timestamp plus .xml). It returns null when
     * no credentials are present, when the user declines after a low free-space warning, or when a
     * failure reports a full disk. An AppException only shows its message and returns the map as
     * filled so far, so callers find no QueuePanel and stop.
     */
    private Hashtable createQueuePanel(boolean showOldWindow, boolean isFire) {
        QueuePanel tempPanel = null;
        Hashtable hashtable = new Hashtable();
        try {
            if (this.authentication.service.getProviderCredentials() == null) {
                showStatus("You are not logged in to perform operation.", false);
                return null;
            }
            JDialog aDialog = new JDialog(this.parentFrame, "Alert");
            Jets3tProperties prop = new Jets3tProperties();
            FileInputStream stream = new FileInputStream(new File(com.lordara.util.AppConfigBase.propertiesFile));
            try {
                // Settings are loaded from the application properties file; the stream is closed
                // in finally even if loading throws.
                prop.loadAndReplaceProperties(stream, "lordara");
            } finally {
                stream.close();
            }

            // Minimum free space in bytes, 20971520 (20 MiB) unless the property overrides it.
            long minSpace = prop.getLongProperty("size_to_be_checked_before_process_in_queue_in_bytes", 20971520L);
            String minSpaceFormatted = LogUtil.formatBytes((double) minSpace);
            long freeSpace = 0;
            try {
                // freeSpaceKb reports kilobytes for the working directory, hence the
                // multiplication by 1024; on failure the working directory's getFreeSpace is
                // tried, then 0.
                freeSpace = FileSystemUtils.freeSpaceKb() * 1024;
            } catch (Exception e) {
                String exceptionStack = LogUtil.stackTraceToString(e);

                showStatus("Bucket Explorer failed to get the free available space. The free space : " + 0 + " at path: " + new File(".").getAbsolutePath() + ".", false);
                app.addEntry("Bucket Explorer failed to get the free available space. The free space : " + 0 + " at path: " + new File(".").getAbsolutePath() + " Error : " + exceptionStack, "on");
                try {
                    showStatus("Retrying to get the free available space.", false);
                    freeSpace = new File(new File(".").getAbsolutePath()).getFreeSpace();
                } catch (Exception e1) {
                    exceptionStack = LogUtil.stackTraceToString(e1);
                    showStatus("Bucket Explorer failed to get the free available space twice. The free space : " + 0 + " at path: " + new File(".").getAbsolutePath() + ".", false);
                    app.addEntry("Bucket Explorer failed to get the free available space twice. The free space : " + 0 + " at path: " + new File(".").getAbsolutePath() + " Error : " + exceptionStack, "on");
                    freeSpace = 0L;
                }
            }

            // A 0 from two failed measurements is below any positive minimum, so the user is
            // asked. Example: 10 MiB free against the 20 MiB default shows the prompt, and No
            // returns null.
            if (freeSpace < minSpace) {
                String msg = "Bucket Explorer has found less than " + minSpaceFormatted + " of free disk space: " + freeSpace + ". This may not be enough to complete the process. The process may be cancelled. Do you want to continue anyway?";
                showStatus(msg, false);
                boolean b = LogUtil.showConfirmDialog(aDialog, msg, "Yes", "No", "Alert Message");
                if (b == false) {
                    showStatus("Operation was cancelled by the user on insufficient free disk space prompt.", false);
                    return null;
                }
            }

            // showOldWindow reuses the panel kept in pendingItems unless it is closing, in which
            // case, or when the list is empty, a new panel replaces it; otherwise each call builds
            // an independent panel.
            if (showOldWindow) {
                // reuse the shared queue panel unless it is being closed
                if (pendingItems != null) {
                    if (!pendingItems.isEmpty()) {
                        tempPanel = (QueuePanel) pendingItems.elementAt(0);
                        boolean isClosed = tempPanel.isClosing;
                        if (isClosed) {
                            // New panels get the access and secret keys from the service, the
                            // isFire flag and the frame, then the app, the app's bucket name and
                            // the login object.
                            tempPanel = new QueuePanel(null, this.authentication.service.a().getAccessKey(), this.authentication.service.a().getSecretKey(), isFire, parentFrame);
                            tempPanel.setProcessor(this.app);
                            tempPanel.setDebugTrace(app.bucketName);
                            tempPanel.setQueueRowModel(this.authentication);
                            pendingItems.clear();
                            pendingItems.add(tempPanel);
                        }
                    } else {
                        tempPanel = new QueuePanel(null, this.authentication.service.a().getAccessKey(), this.authentication.service.a().getSecretKey(), isFire, parentFrame);
                        tempPanel.setProcessor(this.app);
                        tempPanel.setDebugTrace(app.bucketName);
                        tempPanel.setQueueRowModel(this.authentication);
                        pendingItems.clear();
                        pendingItems.add(tempPanel);
                    }
                }
            } else {
                tempPanel = new QueuePanel(null, this.authentication.service.a().getAccessKey(), this.authentication.service.a().getSecretKey(), isFire, parentFrame);
                tempPanel.setProcessor(this.app);
                tempPanel.setDebugTrace(app.bucketName);
                tempPanel.setQueueRowModel(this.authentication);
            }

            String reportFile = LogUtil.formatNow("yyyyMMddHHmmss") + ".xml";
            hashtable.put("QueuePanel", tempPanel);
            hashtable.put("QueueName", tempPanel.getLowerCaseName());
            hashtable.put("ReportFileName", reportFile);
        } catch (AppException bg1) {
            String message = bg1.getMessage();
            showStatus(message, false);
        } catch (Exception scb) {
            // A disk-full message from any exception refuses the operation with null; other
            // failures are logged and the map is returned as filled so far.
            if (scb.toString().contains("There is not enough space on the disk")) {
                showStatus("Unable to start operation in queue as there is not enough space on the disk.", false);
                return null;
            }
            String s2 = LogUtil.stackTraceToString(scb);
            app.removeEntry("Exception in getQueuePanel Error-" + scb.getMessage() + "Stacktrace " + s2);
        }
        return hashtable;
    }

    /**
     * Downloads to a local folder: objects come from downloadSettings when set, else from the
     * selection. With isDestination the folder is the search field, which must not name an
     * existing file; otherwise a popup call uses currentFolder and a non-popup call asks with a
     * directory chooser. A non-popup call with nothing selected offers to download the whole
     * bucket and continues with a null map. surpressMultipartSupport goes to downloadObjects,
     * where true sends the items to the shared queue window.
     */
    public final void downloadAddToQueue(boolean isDestination, boolean surpressMultipartSupport, boolean isPopup) {

        try {
            if (this.authentication == null) {
                app.setStatus("Authentication object is null");
                return;
            }
            if (this.authentication.service == null) {
                app.setStatus("S3 service object is null");
                return;
            }
            if ((this.bucketName == null) || (this.bucketName.equalsIgnoreCase(""))) {
                showSelectBucketMessage();
                return;
            }
            showStatus("Add to Queue in " + bucketName + "...", false);
            boolean op = app.getOperation(bucketName, S3Operation.Download);
            if (op == false) {
                showStatus("You do not have Permission to Download ", false);
                return;
            }
            Hashtable table = null;
            if (this.downloadSettings == null) {
                table = buildObjectOperationMap(OperationType.Download);
            } else {
                table = this.downloadSettings;
            }

            app.setStatus("Add to Queue (Download) Event is called");

            String destDir = "";

            if (isDestination) {
                app.setStatus("Download Event is called");
                destDir = app.searchField.getText().trim();
                if (destDir.equalsIgnoreCase("")) {
                    showStatus("Select correct destination.", false);
                    return;
                } else {
                    // A path that does not exist yet is accepted; only an existing non-directory
                    // is refused.
                    File aFile = new File(app.searchField.getText().trim());
                    if (aFile.exists()) {
                        if (!aFile.isDirectory()) {
                            showStatus("Select folder for destination.", false);
                            return;
                        }
                    }
                }
                showStatus("Collecting the file(s) for download is in progress. Please wait...", false);
                showStatus("Collecting files for download has been completed.", false);
                if ((table != null) && (table.isEmpty()) == true) {
                    int index = objectTable2.getSelectedRow();
                    if (index < -1) {
                        showStatus("select object(s) for download  from " + bucketName, false);
                        return;
                    } else {
                        showStatus("LordaRa can not download selected objects. These are not valid objects", false);
                        return;
                    }
                } else if (table == null) {
                    showStatus("Select objects for download  from " + this.bucketName, false);
                    return;
                }
                showStatus("Files are being downloaded from " + this.bucketName, false);
                destDir = app.searchField.getText().trim();
            } else {
                app.setStatus("object Downloading event is called for file dialog box");
                showStatus("Collecting the file(s) for download is in progress. Please wait...", false);
                showStatus("Collecting files for download has been completed.", false);
                if ((table == null) && (isPopup == true)) {
                    showStatus("Select object(s) for download  from " + this.bucketName, true);
                    return;
                } else if ((table != null) && (table.isEmpty()) == true) {
                    int index = objectTable2.getSelectedRow();
                    if (index < -1) {
                        showStatus("Select objects for download  from " + this.bucketName, false);
                        return;
                    } else {
                        showStatus("LordaRa can not download selected objects. These are not valid objects", false);
                        return;
                    }
                }
                // no objects selected: offer to download the whole bucket
                if (table == null) {
                    String message = "Do you want to continue downloading whole Bucket?";
                    String[] options = {"Continue", "Cancel"};
                    int option = JOptionPane.showOptionDialog(this.parentFrame, new Object[]{message}, "Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, "Bucket Explorer Delete");
                    // 1 is the index of "Cancel" in options.
                    if (option == JOptionPane.CLOSED_OPTION) {
                        showStatus("Downloading process has been cancelled", false);
                        return;
                    } else if (option == 1) {
                        showStatus("Downloading process has been cancelled", false);
                        return;
                    }
                }
                showStatus("Files are being downloaded from " + this.bucketName, false);
                if (isPopup == false) {
                    app.downloadFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                    // Cancel, and any result other than APPROVE_OPTION, end the download without a
                    // message.
                    int flag = app.downloadFileChooser.showSaveDialog(parentFrame);
                    if (flag == JFileChooser.CANCEL_OPTION) {
                        return;
                    }
                    showStatus("Files are being downloaded(2) from " + this.bucketName, false);
                    if (flag == JFileChooser.APPROVE_OPTION) {
                        File currFile = new File(app.downloadFileChooser.getSelectedFile().getAbsolutePath());
                        destDir = currFile.getPath();
                    } else {
                        return;
                    }
                } else {
                    destDir = this.currentFolder;
                }
            }
            LogUtil.setGlassPaneVisible(parentFrame, true);
            try {
                String prefix = getVirtualFolderPath();
                // Argument order matters: downloadObjects takes the bucket as flag, the
                // destination folder as path and the remote prefix as bucket.
                downloadObjects(bucketName, destDir, prefix, table, surpressMultipartSupport);
            } catch (RuntimeException scb) {
                String s2 = LogUtil.stackTraceToString(scb);
                app.removeEntry("Exception in download AddQueue event Error-" + scb.getMessage() + "Stacktrace " + s2);
            }
        } catch (RuntimeException scb) {
            String s2 = LogUtil.stackTraceToString(scb);
            app.removeEntry("Exception in download AddQueue event Error-" + scb.getMessage() + "Stacktrace " + s2);
        } finally {
            LogUtil.setGlassPaneVisible(parentFrame, false);
        }
    }


/**
 * Queues a download of Items (null means the whole bucket) from bucket flag to local folder path
 * under remote prefix bucket. A single non-folder entry counts as one file and gets the
 * single-process panel unless bool is true; delete markers and Unknown or null types end the call.
 * bool chooses the shared queue window with queueDownload, otherwise a new panel runs
 * downloadDirect and processQueue. The bucket's versioning flag is cached in LogUtil.cache under
 * this.bucketName first.
 */
public final void downloadObjects(String flag, String path, String bucket, Hashtable Items, boolean bool) {
			try {	
				int fileCount=0;
				String fileName=null;
				// An empty map is refused, while a null map passes through as a whole-bucket
				// download.
				if(Items!=null){
					if(Items.isEmpty()){
						showStatus("Select object for download. ", false);
						return;	
					}
				}				
				LogUtil.installGlassPane(parentFrame);				
				LogUtil.setGlassPaneVisible(parentFrame,true);				
				if(Items!=null){
					if(!Items.isEmpty()){
						if(Items.size()==1){
							
							ObjectPropertyReader objPropReader=new ObjectPropertyReader(Items);		
							while(objPropReader.advance()){
								fileName=objPropReader.getObjectName();	
								String type=objPropReader.getType();
								boolean isDeleteMarker=objPropReader.isDeleteMarker();
								if(type==null){									
									return;
								}
								if(type.equalsIgnoreCase("Unknown")){
									return;
								}
								if(!type.equalsIgnoreCase("Folder"))
									fileCount=1;
								if(type.equalsIgnoreCase("File")){
									if(isDeleteMarker){										
										LogUtil.showErrorDialog(parentFrame, "Bucket Explorer can not perform restore, copy, download or ACL-update operation on selected object. This object is a delete marker, which is just a placeholder for a deleted object. ", new Dimension(400,165),"Warning");
										return;
									}
								}	
							}						
						}
					}
				}				
				if(bool){
					fileCount=0;
				}
				holder.setLogger(app);		
				boolean bucketFlag=false;
				try {
					// An h_2 failure leaves bucketFlag false, and false is what gets cached.
					bucketFlag=authentication.service.e(flag).isVersioningEnabled();
				} catch (h_2 e) {
				}
				LogUtil.cache.put(bucketName ,bucketFlag);
				QueuePanel qPnl=null;
				Hashtable panelMap=null;
				// createQueuePanel's isFire argument is true whenever no single file was found.
				if(fileCount!=0){					
					panelMap=createQueuePanel(bool,false);
				}else{
					panelMap=createQueuePanel(bool ,true);
				}
				if(panelMap==null){
					return;
				}	
				qPnl=(QueuePanel)panelMap.get("QueuePanel");
				if(qPnl==null){
					return;
				}	
				qPnl.setStopped(queueOnly);
				String queueName = (String)panelMap.get("QueueName");
				String reportFileName = (String)panelMap.get("ReportFileName");					
				
				if(fileCount!=0){	
					qPnl.showQueueWindow(queueName, false);
				}else{ //Item count is greater than 1, folder selected or download queued
					qPnl.showQueue(queueName);
				}
				
				if(fileCount!=0){   //Show single process if file selected and count is 1
					qPnl.showSingleProcessPanel(progressPanel, comboBox,"Download is running here for file " + fileName);
				}
				qPnl.setQueueTitle(queueName);				
				if(bool){
					qPnl.queueDownload(flag, Items, path, bucket,queueName,reportFileName);
				}else{
					qPnl.downloadDirect(flag, Items, path, bucket,queueName,reportFileName);
					qPnl.processQueue();
				}				
				app.setStatus("Exit from Add to Queue (Download) Event ");
			} catch (RuntimeException e) {
				String stacktrace=LogUtil.stackTraceToString(e);
				app.removeEntry("Exception in download objects Error-" + e.getMessage() + "Stacktrace " + stacktrace);				
			}finally{
				LogUtil.setGlassPaneVisible(parentFrame,false);
			}
		}

	/**
	 * Uploads the folder-tree selection with isRecursive true straight into a new queue panel
	 * (showOldWindow false), after checking network, bucket, Upload permission and a non-empty
	 * search field.
	 */
	public final void uploadAsHtml() {
		try {
			app.setStatus("Enter in uploadAsHtml ");
			if (!app.checkNetConnection()) {
				showStatus(
				"Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", false);
				return;
			}
			if (bucketName == null || bucketName.equalsIgnoreCase("")) {
				showSelectBucketMessage();
				return;
			}
			showStatus("Files are being uploaded in " + bucketName + "...", false);
			if(!app.isActionAllowed(bucketName,S3Operation.Upload)){
				showStatus("You do not have Permission to Upload ", false);
				return;
			}
			boolean flag = false;
			int count = app.folderTree.getSelectionCount();
			String[] stringArr = new String[count];
			TreePath[] selectedPaths = app.folderTree.getSelectionPaths();
			if (app.searchField.getText().trim().equalsIgnoreCase("")) {
				showStatus("Select the correct file(s).", false);
				return;
			}
			for (int i = 0; i < count; i++) {
				FileNode fNode = (FileNode) selectedPaths[i]
						.getLastPathComponent();
				app.searchField.setText(fNode.getFilePath());
				stringArr[i] = fNode.getFilePath();
			}
			if (count > 0) {
				uploadFilesThroughQueue(stringArr, true, null,flag ,false );
			} else {
				showStatus("Select some file(s) to upload.", false);
			}
			app.setStatus("Exit from uploadAsHtml.");
		}catch (RuntimeException ex) {
			String stacktrace=LogUtil.stackTraceToString(ex);	
			app.removeEntry("Exception in uploadAsHtml " + ex.getMessage()+ "Stacktrace " + stacktrace);
		}

	}

	/**
	 * Uploads the local browser table's selected rows, taking each path from column 4; bool is
	 * passed as isRecursive and the files go to a new queue panel. Rows with an empty path leave
	 * null slots, and nothing happens unless at least one path was found.
	 */
	public final void uploadExplorerTable(boolean bool) {
		boolean flag = false;
		try {
			app.setStatus("Enter in uploadExplorerTableEvent ");
			if (bucketName == null || bucketName.equalsIgnoreCase("")) {
				showSelectBucketMessage();
				return;
			}
			showStatus("File Uploading in "+bucketName+"...", false);
			if(!app.isActionAllowed(bucketName,S3Operation.Upload)){
				showStatus("You do not have Permission to Upload ", false);
				return;
			}
			int[] selectedrows = app.browserSettings.table
					.getSelectedRows();
			if (selectedrows.length <= 0) {
				showStatus("Select file(s) to Upload.", true);
				return;
			}
			String[] strArr = new String[selectedrows.length];
			for (int j = 0; j < selectedrows.length; j++) {
				String fullpath = (String) app.browserSettings.table.getValueAt(
						selectedrows[j], 4);
				if (fullpath != null && !fullpath.equalsIgnoreCase("")) {
					strArr[j] = fullpath;
					flag = true;
				}
			}
			if (!flag) {
				return;
			}
			if (selectedrows.length > 0){
				uploadFilesThroughQueue(strArr, bool, null,false,false);
			}
			app.setStatus("Exit from uploadExplorerTableEvent");
		}catch (RuntimeException ex) {			
			String stacktrace=LogUtil.stackTraceToString(ex);	
			app.removeEntry("Exception in uploadExplorerTableEvent "+"Error-"+ ex.getMessage()
					+ "Stacktrace " + stacktrace);
		}
	}

	/**
	 * Opens a modal dialog with a fresh CustomHeaderPanel above the OK and Cancel row from
	 * createButtonBox, whose listeners receive this controller, once network, bucket and Upload
	 * permission checks pass.
	 */
	public final void uploadWithCustomHeaders() {
		
		try {
			
			app.setStatus("Enter in uploadwithCustomerHeaders");
			if (!app.checkNetConnection()) {
				showStatus(
				"Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", false);
				return;
			}
			app.setStatus("Upload Objects  event is called ");
			if (bucketName == null || bucketName.equalsIgnoreCase("")) {
				showSelectBucketMessage();
				return;
			}
			showStatus("Files are being uploaded in " + bucketName + "...", false);
			if(!app.isActionAllowed(bucketName,S3Operation.Upload)){
				showStatus("You do not have Permission to Upload ", false);
				return;
			}
			browserPanel = new CustomHeaderPanel();
			browserPanel.setLogger(app);
			JPanel contentPane = null;
				try {
					contentPane = browserPanel.createPanel();
				} catch (RuntimeException e) {
					String stacktrace=LogUtil.stackTraceToString(e);	
					app.removeEntry("UploadwithCustomHeader Error: "+e.getMessage() + "Stacktrace " + stacktrace);
				}
			Box panel = createButtonBox();
			JDialog contentDialog = new JDialog(parentFrame);
			contentDialog.setTitle("Upload with CustomHeader");
			contentDialog.add(contentPane, BorderLayout.CENTER);
			contentDialog.add(panel, BorderLayout.SOUTH);
			contentDialog.setPreferredSize(new Dimension(350, 400));
			contentDialog.pack();
			contentDialog.setModal(true);
			// The position is computed by LogUtil and read back from its centerX and centerY
			// fields.
			LogUtil.computeCenterLocation(contentDialog.getWidth(),contentDialog.getHeight());
			contentDialog.setLocation(LogUtil.centerX, LogUtil.centerY);
			contentDialog.setVisible(true);
			app.setStatus("Exit from uploadwithCustomerHeaders");
			
		}catch(Exception ex){
			String stacktrace=LogUtil.stackTraceToString(ex);	
			app.removeEntry("Exception in uploadwithCustomerHeaders " + ex.getMessage() + "Stacktrace " + stacktrace);
		}
	}

	/**
	 * Dispatches a metadata command named by calledEvent. For one selected file, the two S3
	 * Website Redirect commands open S3WebsiteRedirectPanel, and every other command except Update
	 * Storage Type opens PropertyPanel and returns, so encryption commands on a single file end
	 * there too. Update Storage Type opens StoragePolicyPanel; the encryption commands start
	 * EncryptionUpdater for folders or several objects; any other command opens a
	 * BulkMetadataUpdater dialog. Returns true when a dialog or worker was started.
	 */
	public final boolean bulkUpdateMetadata(String calledEvent) {
		String objectNames = null;
		boolean single=false;		
		try {			
			app.setStatus("Enter in Add Metadata event");
			if (bucketName == null || bucketName.equalsIgnoreCase("")) {
				showSelectBucketMessage();
				return false;
			}			
			if(!app.isActionAllowed(bucketName,S3Operation.UserMetadata)){
				showStatus("You do not have permission to update metadata ", false);
				return false;
			}
			if (!app.checkNetConnection()) {
				showStatus(
				"Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", false);
				return false;
			}	
			
			String path = getVirtualFolderPath();									
			Hashtable itemsToProcess=buildObjectOperationMap(OperationType.UpdateMetaData);
			if (itemsToProcess == null) {
				showStatus("No selected object found. Select the object", false);
				return false;
			}
			int numObjects=itemsToProcess.size();
			boolean isFile=false;
			String storageClass=null;
			boolean reducedRedundancy=false;
			// Folders and multi-selections set app.decryptRequired; this method never clears it,
			// so a true left by an earlier call still lets the bulk dialog open.
			if(numObjects==1){
				ObjectPropertyReader objPropReader=new ObjectPropertyReader(itemsToProcess);			
				String type=null;
				String versionIdentifier=null;				
				String currentKey=null;
				while(objPropReader.advance()){
					objectNames=objPropReader.getObjectName();
					type=objPropReader.getType();	
					// currentKey joins the folder path and the name: path docs/ and a.txt give
					// docs/a.txt.
					currentKey=path+objectNames;
					versionIdentifier=objPropReader.getVersionId();
					storageClass=objPropReader.getStorageClass();					
					if(type.equalsIgnoreCase("file")){
						isFile=true;
						if(calledEvent.equalsIgnoreCase("Set S3 Website Redirect Location")||calledEvent.equalsIgnoreCase("Remove S3 Website Redirect Location")){
							S3WebsiteRedirectPanel redirectPanel=new S3WebsiteRedirectPanel(authentication.service,app,bucketName,path,itemsToProcess);
							redirectPanel.setCallback(authentication);
							redirectPanel.setOwnerFrame(parentFrame);
							redirectPanel.setMessageDisplay(this);							
							if(calledEvent.equalsIgnoreCase("Set S3 Website Redirect Location")){
								redirectPanel.show(SetOrRemoveAction.SET); 
							}else{
								redirectPanel.show(SetOrRemoveAction.REMOVE); 
							}
							return true;
						}else if(!calledEvent.equalsIgnoreCase("Update Storage Type")){
							showStatus("Update Metadata' Window is being opened.wait ", false);
							PropertyPanel pnl=new PropertyPanel("Object",bucketName,currentKey,authentication.service,storageClass,versionIdentifier,app,this);
							pnl.showDialog(parentFrame,true);
							app.setStatus("Exit from Update Metadata");
							return true;								
						}						
					}else{
						isFile=false;
						app.decryptRequired = true;
					}	
				}  
			}else{
				app.decryptRequired = true;
			}				
				
			// For a single file, any storage class other than STANDARD starts the panel with
			// reducedRedundancy true; folders and multi-selections start it false.
			if(calledEvent.equalsIgnoreCase("Update Storage Type")){
				if(isFile){
					if(!storageClass.equalsIgnoreCase("STANDARD")){
						reducedRedundancy=true;
					}else{
						reducedRedundancy=false;
					}
				}												
				JDialog subFrame = new JDialog(parentFrame);
				subFrame.setLayout(new BorderLayout());
				org.jets3t.service.c.x bucket=new org.jets3t.service.c.x(bucketName);
				StoragePolicyPanel storageClassPanel= new StoragePolicyPanel(bucket,authentication.service,path,itemsToProcess,isFile,reducedRedundancy);
				subFrame.setPreferredSize(new Dimension(479,190));			
		    	storageClassPanel.setStatusReporter(this);
		    	storageClassPanel.setMainFrame(app);
				storageClassPanel.setTaskListener(authentication);
		    	subFrame.add(storageClassPanel);
		    	LogUtil.setButtonTextPosition(storageClassPanel);			    	
		    	subFrame.pack();
		    	subFrame.setLocationRelativeTo(parentFrame);
		    	subFrame.setTitle("Update Storage Type");
		    	subFrame.setModal(true);
				subFrame.setVisible(true);		    	
		    	return true;	
			}
			
			if(calledEvent.equalsIgnoreCase("Server Side Encryption")||calledEvent.equalsIgnoreCase("Delete Server Side Encryption")){
				boolean encryption=false;
				org.jets3t.service.c.x bucket=new org.jets3t.service.c.x(bucketName);					
				// single is false here, since nothing in this method sets it.
				EncryptionUpdater encryTskMgr=new EncryptionUpdater(bucket,authentication.service,path,itemsToProcess,single);
				encryTskMgr.bucket = authentication;
				encryTskMgr.logger = app;
				encryTskMgr.statusPanel = this;
				if(calledEvent.equalsIgnoreCase("Server Side Encryption")){
					encryption=true;
				}else{
					encryption=false;
				}	
				encryTskMgr.startUpdate(encryption,parentFrame);
				return true;
			}
			
			// Without app.decryptRequired set, no bulk dialog opens and false is returned.
			if (!app.decryptRequired || calledEvent.equalsIgnoreCase("Update Storage Type")) {
				return false;
			}
			JPanel logicPanel = new JPanel();
			BulkMetadataUpdater addMetaDataTaskManager= new BulkMetadataUpdater(itemsToProcess,path);				
			addMetaDataTaskManager.setService(authentication.service);
			addMetaDataTaskManager.setQueueListener(authentication);
			addMetaDataTaskManager.setBucketName(bucketName);				
			addMetaDataTaskManager.setLogger(app);
			String Message="This option will "+ calledEvent +" for all Selected objects as well as virtual folder's objects of Bucket \"" + bucketName + "\".";
	        JDialog dialog=new JDialog(parentFrame);
	        addMetaDataTaskManager.setDialog(dialog);
			addMetaDataTaskManager.setFrame(parentFrame);
	        logicPanel=addMetaDataTaskManager.initPanel(calledEvent,Message);
			dialog.setTitle(calledEvent + "  " + bucketName);
			dialog.add(logicPanel);
			dialog.setPreferredSize(new Dimension(585, 560));
			dialog.pack();
	    	LogUtil.computeCenterLocation(dialog.getWidth(), dialog.getHeight());
	    	dialog.setLocation(LogUtil.centerX, LogUtil.centerY);
	    	dialog.setVisible(true);
	    	app.setStatus("Exit from Bulk Update Metadata");
			return true;
		} catch (RuntimeException ex) {
			String stacktrace=LogUtil.stackTraceToString(ex);	
			app.removeEntry("Exception in Bulk Update Metadata Error1-"+ ex.getMessage()+ "Stacktrace " + stacktrace);
			return false;
		} catch (Exception ex) {
			String stacktrace=LogUtil.stackTraceToString(ex);	
			app.removeEntry("Exception in Bulk Update Metadata Error2-"+ ex.getMessage()+ "Stacktrace " + stacktrace);
			return false;
		}
	}

	/**
	 * Builds the centred OK and Cancel row for the custom header dialog; when os.name contains MAC
	 * in upper case the Cancel button is made wider, 120 instead of 80 pixels. A failure is logged
	 * and the box is returned with whatever was added.
	 */
	private Box createButtonBox() {
		Box box = Box.createHorizontalBox();
		try {
			app.setStatus("Enter in addContentinPanel");
			this.leftButton = new JButton();
			this.leftButton.setText(" OK ");
			this.leftButton.addActionListener(new ContentPanelListener(this));
			this.cancelButton = new JButton();
			this.cancelButton.setText("Cancel");
			String os = System.getProperty("os.name");
			if (os.toUpperCase(Locale.getDefault()).indexOf("MAC") != -1) {
				this.cancelButton.setPreferredSize(new Dimension(120, 23));
			} else {
				this.cancelButton.setPreferredSize(new Dimension(80, 23));
			}
			this.cancelButton.addActionListener(new CustomHeaderCancelListener(this));
			box.add(Box.createGlue());
			box.add(this.leftButton);
			box.add(this.cancelButton);
			box.add(Box.createGlue());
			app.setStatus("Exit from addContentinPanel");
		}catch(RuntimeException ex){
			String stacktrace=LogUtil.stackTraceToString(ex);	
			app.removeEntry("Exception in addContentinPanel Error-"+ ex.getMessage()+ "Stacktrace " + stacktrace);	
		}		
		return box;
	}

	/**
	 * Uploads with custom metadata: opened takes paths from the folder-tree selection, otherwise
	 * from column 4 of the local browser table; metaData goes to uploadFilesThroughQueue as props,
	 * using a new queue panel.
	 */
	public final void uploadWithTree(boolean opened, Hashtable metaData) {
		
		try {
			app.setStatus("Enter in uploadwithTree");
			if (opened) {
				int count = app.folderTree.getSelectionCount();
				String[] stringArr = new String[count];
				TreePath[] selectedPaths = app.folderTree
						.getSelectionPaths();
				if (app.searchField.getText().trim().equalsIgnoreCase("")) {
					showStatus("Select the correct file(s). ", false);
					return;
				}
				for (int i = 0; i < count; i++) {
					FileNode fNode = (FileNode) selectedPaths[i].getLastPathComponent();
					app.searchField.setText(fNode.getFilePath());
					stringArr[i] = fNode.getFilePath();
				}
				if (count > 0) {
					uploadFilesThroughQueue(stringArr, false, metaData,false,false);
				} else {
					showStatus("Select some file(s) to upload.", false);
				}
			} else {
				int[] selectedrows = app.browserSettings.table.getSelectedRows();
				if (selectedrows.length <= 0)
					return;
				String[] strArr = new String[selectedrows.length];
				boolean flag = false;
				for (int j = 0; j < selectedrows.length; j++) {
					String fullpath = (String) app.browserSettings.table.getValueAt(
							selectedrows[j], 4);
					if (fullpath != null && !fullpath.equalsIgnoreCase("")) {
						strArr[j] = fullpath;
						flag = true;
					}
				}
				if (!flag)
					return;
				if (selectedrows.length > 0)
					uploadFilesThroughQueue(strArr, false,metaData,false,false);
			}
			app.setStatus("Exit from uploadwithTree");
		} catch (RuntimeException ex) {
			String stacktrace=LogUtil.stackTraceToString(ex);	
			app.removeEntry("Exception in uploadWithTree Error-"+ ex.getMessage()+ "Stacktrace " + stacktrace);	
		}
	}

    /**
     * Lists the parent of the current folder. getVirtualFolderPath ends non-empty paths with a
     * slash, so a/ (one slash, at the end) goes to the bucket root, while a/b/c/ loses its slash,
     * then its last segment, and lists a/b. The path field is set before showObjects; if that
     * refuses, the field is cut back to the text before its last slash.
     */
    public final void moveUpFolder() {
        try {
            app.setStatus("Enter in eventUpFolder");
            currentPath = getVirtualFolderPath();
            int i;
            // An empty path is already the root, so nothing is listed.
            if (currentPath.equalsIgnoreCase("")) {
                String msg = "Bucket Explorer can not move up.";
                showStatus(msg, false);
            } else if (currentPath.indexOf('/') == -1) {
                currentPath = "";
                app.pathField.setText(currentPath);
                if (!showObjects(currentPath)) {
                    app.pathField.setText(currentPath.substring(0, currentPath.lastIndexOf('/')));
                }
            } else if (currentPath.indexOf('/') == currentPath.lastIndexOf('/')) {
                if (currentPath.lastIndexOf('/') == currentPath.length() - 1) {
                    currentPath = "";
                    app.pathField.setText(currentPath);
                    // currentPath is empty here, so the lastIndexOf guard keeps the substring from
                    // running after a refused listing.
                    if (!showObjects(currentPath) && (i = currentPath.lastIndexOf('/')) >= 0 ) {
                        app.pathField.setText(currentPath.substring(0, i));
                    }
                } else {
                    int k = currentPath.lastIndexOf('/');
                    if (k >= 0) {
                        currentPath = currentPath.substring(0, k);
                    }
                    app.pathField.setText(currentPath);
                    if (!showObjects(currentPath)) {
                        app.pathField.setText(currentPath.substring(0, currentPath.lastIndexOf('/')));
                    }
                }
            } else {
                String s2= "";
                if (currentPath.indexOf('/') >= 0) {
                    s2 = currentPath.substring(currentPath.length() - 1, currentPath.length());
                }
                String s1 = currentPath;
                if (s2.equalsIgnoreCase("/")) {
                    s1 = currentPath.substring(0, currentPath.length() - 1);
                }
                if (!s1.equalsIgnoreCase("")) {
                    i = s1.lastIndexOf('/');
                    if (i >= 0) {
                        s1 = s1.substring(0, i);
                    }
                }
                currentPath = s1;
                app.pathField.setText(currentPath);

                if (!showObjects(currentPath)) {
                    int j = currentPath.lastIndexOf('/');
                    if (j >= 0) {
                        app.pathField.setText(currentPath.substring(0, j));
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            String stackT = LogUtil.stackTraceToString(runtimeexception);
            app.removeEntry((new StringBuilder()).append("Exception in eventUpFolder Error-")
                    .append(runtimeexception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
    }

    /**
     * Starts a folder-view listing of itemPrefix after stopping any search or version task, the
     * current lister and active downloads. It needs a selected bucket and a network connection,
     * then clears the table and paging key. busy and queueOnly divert to Search and Versioning
     * tasks; otherwise a new ObjectLister is built and started unless showCachedListing fills the
     * table for that path. Returns false only for no network or no bucket; a caught exception is
     * logged and still yields true.
     */
    public final synchronized boolean showObjects(String itemPrefix) {
        try {
            app.setStatus("Enter in showObjectsAction ");
            if (app.objectLister != null) {
                app.objectLister.setMainWindow(app);
                app.objectLister.setS3Service(authentication.service);
            }
            if (eventListener.isTaskRunning("Search")) {
                eventListener.stopTask("Search", false);
                navigator.updateIndexLink();
            }
            if (eventListener.isTaskRunning("Versioning")) {
                eventListener.stopTask("Versioning", false);
                navigator.updateIndexLink();
            }
            if (app.objectLister != null) {
                app.objectLister.requestStop();
            }
            if (app.downloadGroup != null && app.downloadGroup.activeCount() > 0) {
                app.downloadGroup.stop();
            }
            if (bucketName != null && !bucketName.equalsIgnoreCase("")) {
                if (!app.checkNetConnection()) {
                    String msg = "Bucket Explorer could not connect to Amazon S3. There may be a problem" +
                            " with internet connection. Try again.";
                    showStatus(msg, false);
                    return false;
                } else {
                    LogUtil.clearJXTable(app.objectTable);
                    // Clearing lastListingKey starts from the first page; a cached listing may set
                    // it again from its _priorlastkey entry.
                    app.lastListingKey = null;
                    app.refreshButton.setVisible(false);
                    app.refreshButton2.setVisible(false);
                    app.contentPanel.setVisible(false);
                    StringBuilder sb = (new StringBuilder()).append("Please wait. File listing is in "
                            + "process: ").append(bucketName).append("/");
                    sb.append(itemPrefix);
                    showStatus(sb.toString(), false);
                    if (busy) {
                        // busy: a Search task replaces the listing and the method returns at once.
                        TrashFolderLister lister = new TrashFolderLister(authentication.service);
                        ItemSaveTask insertTask = new ItemSaveTask(this,
                                eventListener, "Search", lister);
                        eventListener.startTask(insertTask);
                        return true;
                    }
                    if (queueOnly) {
                        TrashFolderLister lister2 = new TrashFolderLister(authentication.service, true);
                        ItemNamedTask updateTask = new ItemNamedTask(this,
                                eventListener, "Versioning", lister2, itemPrefix);
                        eventListener.startTask(updateTask);
                        return true;
                    }
                    // prefixSelected records whether a folder below the root is being listed.
                    if (itemPrefix != null && !itemPrefix.equalsIgnoreCase("")) {
                        app.prefixSelected = true;
                    } else {
                        app.prefixSelected = false;
                    }
                    app.boxedFlag = false;
                    URL url = MainController.class.getResource("/images/showfullpath.png");
                    // Folder view hides the Version Type and Version Id columns and sets the
                    // browse button to offer Show Full Path.
                    hideVersionColumns(objectTable2);
                    app.browseButton.setText("Show Full Path");
                    app.browseButton.setIcon(new ImageIcon(url));
                    app.objectLister = new ObjectLister(bucketName, app.tableModel2, app.boxedFlag, itemPrefix);
                    app.objectLister.setMainWindow(app);
                    app.objectLister.setS3Service(authentication.service);
                    // a cached listing, when present, replaces a fresh listing
                    if (!showCachedListing(itemPrefix)) {
                        // First page of a fresh listing: parentRowAdded false, page size parsed
                        // from app.pageSize, whose non-numeric value throws NumberFormatException
                        // for the catch below, and the prior key null from above.
                        app.objectLister.parentRowAdded = false;
                        app.objectLister.setPriority(7);
                        app.objectLister.setPageSize(Long.parseLong(app.pageSize));
                        app.objectLister.setPriorLastKey(app.lastListingKey);
                        app.setStatus("ObjectOperationEvent class : Exit from showObjectsAction() for versioning");
                        app.objectLister.start();
                    }
                }
            } else {
                showSelectBucketMessage();
                return false;
            }
        } catch (Exception exception) {
            String stackT = LogUtil.stackTraceToString(exception);
            app.removeEntry((new StringBuilder()).append("Exception in showObjectsAction for versioning Error-")
                    .append(exception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
        return true;
    }

    /**
     * Fetches the next page of the current folder. Unlike showObjects, it neither clears the table
     * nor resets app.lastListingKey, so the new lister continues from the marker the last page
     * left. It checks neither the network nor busy, and it lists currentPath rather than the path
     * field.
     */
    public final void showNextObjects() {
        try {
            app.setStatus("Enter in showNextObjects ");
            if (app.objectLister != null) {
                app.objectLister.setS3Service(authentication.service);
            }
            if (eventListener.isTaskRunning("Search")) {
                eventListener.stopTask("Search", false);
                navigator.updateIndexLink();
            }
            if (eventListener.isTaskRunning("Versioning")) {
                eventListener.stopTask("Versioning", false);
                navigator.updateIndexLink();
            }
            if (app.objectLister != null) {
                app.objectLister.requestStop();
            }
            if (app.downloadGroup != null && app.downloadGroup.activeCount() > 0) {
                app.downloadGroup.stop();
            }
            if (bucketName != null && !bucketName.equalsIgnoreCase("")) {
                // In queueOnly mode the next page comes from an ItemCopyTask named Versioning
                // instead of a lister.
                if (queueOnly) {
                    TrashFolderLister lister = new TrashFolderLister(authentication.service, true);
                    ItemCopyTask updateTask = new ItemCopyTask(this,
                            eventListener, "Versioning", lister);
                    eventListener.startTask(updateTask);
                } else {
                    app.objectLister = new ObjectLister(bucketName, app.tableModel2, app.boxedFlag, currentPath);
                    app.objectLister.setMainWindow(app);
                    app.objectLister.setS3Service(authentication.service);
                    app.objectLister.setPriority(7);
                    // parentRowAdded is true for follow-on pages and false for the first pages
                    // started elsewhere.
                    app.objectLister.parentRowAdded = true;
                    app.objectLister.setPageSize(Long.parseLong(app.pageSize));
                    app.objectLister.setPriorLastKey(app.lastListingKey);
                    app.setStatus("Exit from showNextObjects");
                    app.objectLister.start();
                }
            } else {
                showSelectBucketMessage();
            }
        } catch (RuntimeException runtimeexception) {
            String stackT = LogUtil.stackTraceToString(runtimeexception);
            app.removeEntry((new StringBuilder()).append("Exception in showNextObjects Error-")
                    .append(runtimeexception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
    }

    /**
     * Runs a search for the text recorded by setStatusMessage under the current folder: folder
     * docs/ and text rep search docs/rep, while the root searches rep alone. Returns false without
     * network or on a failure.
     */
    public final boolean searchObjects(TrashFolderLister lister) {
        try {
            String prefix = getVirtualFolderPath();
            if (!app.checkNetConnection()) {
                String errMsg = "Bucket Explorer could not connect to Amazon S3. There may be a problem" +
                        " with internet connection. Try again.";
                showStatus(errMsg, false);
                return false;
            } else {
                String s;
                if (prefix != null && !prefix.equalsIgnoreCase("")) {
                    if (!prefix.endsWith("/")) {
                        s = prefix + "/" + statusText;
                    } else {
                        s = prefix + statusText;
                    }
                } else {
                    s = statusText;
                }
                showStatus("Search is in progress", false);
                handler.processSearch(lister, s, searchMarker);
            }
            return true;
        } catch (Exception exception) {
            String stackT = LogUtil.stackTraceToString(exception);
            app.removeEntry((new StringBuilder()).append("Exception in Search object Error-")
                    .append(exception.getMessage()).append("Stacktrace ").append(stackT).toString());
            return false;
        }
    }

    /**
     * Next page in full-path mode: the prefix from the path field and the bucket combo's selected
     * item go to a new lister that continues from app.lastListingKey; queueOnly uses an
     * ItemMoveTask named Versioning instead.
     */
    public final void showNextAllObjects() {
        try {
            app.setStatus("Enter in showNextAllObjects ");
            if (app.objectLister != null) {
                app.objectLister.setS3Service(authentication.service);
            }
            if (eventListener.isTaskRunning("Search")) {
                eventListener.stopTask("Search", false);
                navigator.updateIndexLink();
            }
            if (eventListener.isTaskRunning("Versioning")) {
                eventListener.stopTask("Versioning", false);
                navigator.updateIndexLink();
            }
            if (app.objectLister != null) {
                app.objectLister.requestStop();
            }
            if (app.downloadGroup != null && app.downloadGroup.activeCount() > 0) {
                app.downloadGroup.stop();
            }
            if (bucketName != null && !bucketName.equalsIgnoreCase("")) {
                if (queueOnly) {
                    TrashFolderLister lister = new TrashFolderLister(authentication.service, true);
                    ItemMoveTask updateTask = new ItemMoveTask(this,
                            eventListener, "Versioning", lister);
                    eventListener.startTask(updateTask);
                } else {
                    if (bucketName != null && !bucketName.equalsIgnoreCase("")) {
                        String prefix = app.pathField.getText().trim();
                        Object selectedObject = app.bucketCombo.getSelectedItem();
                        app.objectLister = new ObjectLister(bucketName, app.tableModel2, app.boxedFlag, prefix, selectedObject.toString());
                        app.objectLister.setMainWindow(app);
                        app.objectLister.setS3Service(authentication.service);
                        app.objectLister.setPriority(7);
                        app.objectLister.parentRowAdded = true;
                        app.objectLister.setPageSize(Long.parseLong(app.pageSize));
                        app.objectLister.setPriorLastKey(app.lastListingKey);
                        app.setStatus("Exit from showNextAllObjects");
                        app.objectLister.start();
                    } else {
                        showSelectBucketMessage();
                    }
                }
            } else {
                showSelectBucketMessage();
            }
        } catch (RuntimeException runtimeexception) {
            String stackT = LogUtil.stackTraceToString(runtimeexception);
            app.removeEntry((new StringBuilder()).append("Exception in showNextAllObjects Error-")
                    .append(runtimeexception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
    }

    /**
     * Lists whatever the path field holds in the mode the browse button label shows. Label Show
     * Full Path means folder view: flatListing is cleared and showObjects lists the path, and on
     * refusal the field is cut back before its last slash, so a/b/c becomes a/b. Any other label
     * lists in full-path mode through showAllObjects, passing an empty field as null, and clears
     * the field on refusal.
     */
    public final void onRemotePath() {
        try {
            if (eventListener.isTaskRunning("Search")) {
                eventListener.stopTask("Search", false);
                navigator.updateIndexLink();
            }
            app.setStatus("Enter in remotepathEvent()");
            String buttonLabel = app.browseButton.getText().trim();
            app.aclListingStopped = false;
            if (buttonLabel.equalsIgnoreCase("Show Full Path")) {
                URL imageUrl = MainController.class.getResource("/images/showfullpath.png");
                app.browseButton.setText("Show Full Path");
                app.browseButton.setIcon(new ImageIcon(imageUrl));
                app.browseButton.setToolTipText("Show Full Path");
                app.boxedFlag = false;
                flatListing = false;
                String path = app.pathField.getText().trim();
                if (path == null) {
                    path = "";
                }
                currentPath = path;
                if (!showObjects(currentPath)) {
                    int k = currentPath.lastIndexOf('/');
                    if (k >= 0) {
                        app.pathField.setText(currentPath.substring(0, k));
                    }
                    navigator.updateIndexLink();
                }
            } else {
                String path2 = app.pathField.getText().trim();
                if (path2 != null && path2.equalsIgnoreCase("")) {
                    path2 = null;
                }
                flatListing = true;
                app.setRemotePathVisible(true);
                if (!showAllObjects(path2)) {
                    app.pathField.setText("");
                    navigator.updateIndexLink();
                }
            }
            app.setStatus("Exit from remotepathEvent");
        } catch (RuntimeException runtimeexception) {
            String stackT = LogUtil.stackTraceToString(runtimeexception);
            app.removeEntry((new StringBuilder()).append("Exception in remotepathEvent Error-")
                    .append(runtimeexception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
    }

    /**
     * Full-path listing of prefix (null for the whole bucket) after stopping the lister, downloads
     * and the Search and VersionListing tasks. It requires a bucket, the network and
     * app.checkAuthentication, reporting Disconnected otherwise. busy and queueOnly divert to
     * task-based listings; otherwise a new ObjectLister with the bucket combo's selection starts
     * from the first page without consulting cachedListings. Returns false on those refusals and
     * true otherwise, including after a logged exception.
     */
    private boolean showAllObjects(String prefix) {
        try {
            app.setStatus("Enter in showAllObjectAction");
            if (app.objectLister != null) {
                app.objectLister.requestStop();
            }
            if (app.downloadGroup != null && app.downloadGroup.activeCount() > 0) {
                app.downloadGroup.stop();
            }
            if (eventListener.isTaskRunning("Search")) {
                eventListener.stopTask("Search", false);
                navigator.updateIndexLink();
            }
            if (eventListener.isTaskRunning("VersionListing")) {
                eventListener.stopTask("VersionListing", false);
                navigator.updateIndexLink();
            }
            if (bucketName != null && !bucketName.equalsIgnoreCase("")) {
                if (!app.checkNetConnection()) {
                    String msg = "Bucket Explorer could not connect to Amazon S3. There may be a problem" +
                            " with internet connection. Try again.";
                    showStatus(msg, false);
                    return false;
                } else if (app.checkAuthentication()) {
                    LogUtil.clearJXTable(app.objectTable);
                    app.lastListingKey = null;
                    app.refreshButton.setVisible(false);
                    app.refreshButton2.setVisible(false);
                    app.contentPanel.setVisible(false);
                    StringBuilder sb = (new StringBuilder()).append("Please wait. File listing is in process: ").append(bucketName).append("/");
                    sb.append(prefix);
                    showStatus(sb.toString(), false);
                    if (busy) {
                        TrashFolderLister lister = new TrashFolderLister(authentication.service);
                        ItemDeleteTask deleteTask = new ItemDeleteTask(this,
                                eventListener, "Search", lister);
                        eventListener.startTask(deleteTask);
                        return true;
                    }
                    if (queueOnly) {
                        TrashFolderLister lister2 = new TrashFolderLister(authentication.service, true);
                        ItemOverwriteTask overwriteTask = new ItemOverwriteTask(this,
                                eventListener, "Versioning", lister2);
                        eventListener.startTask(overwriteTask);
                        return true;
                    }
                    hideVersionColumns(objectTable2);
                    String selectedItem = (String) app.bucketCombo.getSelectedItem();
                    app.objectLister = new ObjectLister(bucketName, app.tableModel2, app.boxedFlag, prefix, selectedItem);
                    app.objectLister.setMainWindow(app);
                    app.objectLister.setS3Service(authentication.service);
                    app.objectLister.parentRowAdded = false;
                    app.objectLister.setPriority(7);
                    app.objectLister.setPageSize(Long.parseLong(app.pageSize));
                    app.objectLister.setPriorLastKey(app.lastListingKey);
                    app.setStatus("Exit from showAllObjectAction");
                    app.objectLister.start();
                    app.setStatus("exit from showAllObjectAction");
                } else {
                    showStatus("Disconnected", false);
                    return false;
                }
            } else {
                showSelectBucketMessage();
                return false;
            }
        } catch (Exception exception) {
            String stackT = LogUtil.stackTraceToString(exception);
            app.removeEntry((new StringBuilder()).append("Exception in showAllObjectAction Error-")
                    .append(exception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
        return true;
    }

    /**
     * Returns the remote prefix the actions work under: empty in full-path mode, when the path
     * field is blank, or while it is null (with a connection message); otherwise the field text,
     * after the first colon when allowEdit is set, with a slash appended. Examples: docs/2020
     * gives docs/2020/, and with allowEdit bkt:docs gives docs/. Failures are logged and give the
     * empty string.
     */
    public final String getVirtualFolderPath() {
        String s = "";
        String path;
        try {
            app.setStatus("Enter :getVirtualFolderPath (Object Operation Event)");
            if (pathField == null) {
                String msg = "Check connection, may you are not login or your connection has been failed.";
                app.setStatus(msg);
                showStatus(msg, false);
                return "";
            }
            if (!flatListing && (path = pathField.getText().trim()) != null && !path.equalsIgnoreCase("")) {
                if (!allowEdit) {
                    s = path;
                } else if (path.contains(":")) {
                    int colonIndex = path.indexOf(":");
                    if (colonIndex >= 0) {
                        s = path.substring(colonIndex + 1);
                    } else {
                        s = "";
                    }
                }
                if (!s.equalsIgnoreCase("")) {
                    if (!s.endsWith("/")) {
                        s = (new StringBuilder()).append(s).append("/").toString();
                    }
                }
            }
            app.setStatus("Exit :getVirtualFolderPath (Object Operation Event)");
        } catch (RuntimeException runtimeexception) {
            String stackT = LogUtil.stackTraceToString(runtimeexception);
            app.removeEntry((new StringBuilder()).append("Exception in getVirtualFolderPath (Object Operation Event) Error-")
                    .append(runtimeexception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
        return s;
    }

    /**
     * Toggles between full-path and folder view by the browse button label, clearing the table
     * first. From folder view (label Show Full Path) it enters full-path mode: cancel disabled,
     * showAllMode and boxedFlag set, path cleared, flatListing on, and the root listed through a
     * Search task, a Versioning task or listObjects depending on busy and queueOnly; the label
     * then becomes Folder View. The other branch reverses those flags and restores the Show Full
     * Path label.
     */
    public final void onShowAllButton() {
        try {
            app.setStatus("Enter :buttonShowALLEvent");
            LogUtil.clearJXTable(app.objectTable);
            if (bucketName != null && !bucketName.equalsIgnoreCase("")) {
                String buttonLabel = app.browseButton.getText().trim();
                if (buttonLabel.equalsIgnoreCase("Show Full Path")) {
                    app.cancelButton.setEnabled(false);
                    app.showAllMode = true;
                    app.setRemotePathVisible(app.showAllMode);
                    app.boxedFlag = true;
                    currentPath = "";
                    app.pathField.setText("");
                    flatListing = true;
                    if (busy) {
                        TrashFolderLister lister = new TrashFolderLister(authentication.service);
                        SingleObjectTask searchTask = new SingleObjectTask(this,
                                eventListener, "Search", lister);
                        eventListener.startTask(searchTask);
                    } else if (queueOnly) {
                        TrashFolderLister lister2 = new TrashFolderLister(authentication.service, true);
                        SingleObjectForcedTask versioningTask = new SingleObjectForcedTask(this,
                                eventListener, "Versioning", lister2);
                        eventListener.startTask(versioningTask);
                    } else {
                        listObjects(bucketName);
                        navigator.updateIndexLink();
                    }
                    URL imageUrl = MainController.class.getResource("/images/folderview.png");
                    app.browseButton.setText("Folder View");
                    app.browseButton.setIcon(new ImageIcon(imageUrl));
                    app.browseButton.setToolTipText("Folder View");
                } else {
                    app.showAllMode = false;
                    app.setRemotePathVisible(app.showAllMode);
                    app.boxedFlag = false;
                    flatListing = false;
                    if (busy) {
                        TrashFolderLister lister = new TrashFolderLister(authentication.service);
                        FolderViewSearchTask searchTask = new FolderViewSearchTask(this,
                                eventListener, "Search", lister);
                        eventListener.startTask(searchTask);
                    } else if(queueOnly) {
                        TrashFolderLister lister2 = new TrashFolderLister(authentication.service, true);
                        ObjectMoveForcedTask versioningTask = new ObjectMoveForcedTask(this,
                                eventListener, "Versioning", lister2);
                        eventListener.startTask(versioningTask);
                    } else {
                        navigator.updateIndexLink();
                        listObjects(bucketName);
                    }
                    currentPath = "";
                    app.pathField.setText("");
                    URL imageUrl = MainController.class.getResource("/images/showfullpath.png");
                    app.browseButton.setText("Show Full Path");
                    app.browseButton.setIcon(new ImageIcon(imageUrl));
                    app.browseButton.setToolTipText("Show Full Path");
                }
                app.setStatus("Exit :buttonShowALLEvent");
            } else {
                showSelectBucketMessage();
            }
        } catch (Exception exception) {
            String stackT = LogUtil.stackTraceToString(exception);
            app.removeEntry((new StringBuilder()).append("Exception in Event of ShowAll button Error-")
                    .append(exception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
    }

    /**
     * Lists the bucket root from its first page: stops the current lister and the Search and
     * Versioning tasks, clears busy and queueOnly, and gives up silently when bucketName is null,
     * when LogUtil's custom thread flag is set, or without network or authentication.
     * app.boxedFlag chooses a flat lister with empty prefix or a folder lister; the folder lister
     * first tries the root entry of cachedListings, while flat mode always lists because
     * showCachedListing declines in full-path mode.
     */
    public final void listObjects(String bucketName) {
        try {
            app.setStatus("Enter in listObjects");
            try {
                if (app.objectLister != null) {
                    app.objectLister.requestStop();
                }
                busy = false;
                queueOnly = false;
                if (eventListener.isTaskRunning("Search")) {
                    eventListener.stopTask("Search", false);
                }
                if (eventListener.isTaskRunning("Versioning")) {
                    eventListener.stopTask("Versioning", false);
                }
                if (bucketName == null) {
                    return;
                }
                // The custom thread flag is read twice, before and after the table is cleared, and
                // either time ends the listing.
                if (LogUtil.isCustomThreadFlagSet()) {
                    return;
                }
                if (!app.checkNetConnection()) {
                    String msg = "Bucket Explorer could not connect to Amazon S3. There may be a problem" +
                            " with internet connection. Try again.";
                    showStatus(msg, false);
                    return;
                }
                if (!app.checkAuthentication()) {
                    return;
                }
                LogUtil.clearJXTable(app.objectTable);
                if (LogUtil.isCustomThreadFlagSet()) {
                    return;
                }
                hideVersionColumns(objectTable2);
                navigator.updateIndexLink();
                app.lastListingKey = null;
                app.refreshButton.setVisible(false);
                app.refreshButton2.setVisible(false);
                app.contentPanel.setVisible(false);
                app.pathField.setText("");
                navigator.updateIndexLink();
                StringBuilder sb = (new StringBuilder()).append("Please wait. File listing of ").append(bucketName);
                showStatus(sb.toString(), false);
                if (!app.boxedFlag) {
                    flatListing = false;
                    app.objectLister = new ObjectLister(bucketName, app.tableModel2);
                } else {
                    flatListing = true;
                    app.objectLister = new ObjectLister(bucketName, app.tableModel2, Boolean.valueOf(true), "");
                }
                app.objectLister.setMainWindow(app);
                app.objectLister.setS3Service(authentication.service);
                app.objectLister.setPriority(7);
                // root is the cache key for the bucket top; a hit fills the table and ends here.
                if (showCachedListing("root")) {
                    return;
                }
                app.objectLister.parentRowAdded = false;
                app.objectLister.setPageSize(Long.parseLong(app.pageSize));
                app.objectLister.setPriorLastKey(app.lastListingKey);
                app.prefixSelected = false;
                app.objectLister.start();
            } catch (Exception exception) {
                String stackT = LogUtil.stackTraceToString(exception);
                app.removeEntry("Error in listObjects " + exception.getMessage() + "Stacktrace " + stackT);
            }
            app.setStatus("Exit from listObjects");
        } catch (RuntimeException runtimeexception) {
            String stackT = LogUtil.stackTraceToString(runtimeexception);
            app.removeEntry("Exception in listObjects " + runtimeexception.getMessage() + "Stacktrace " + stackT);
        }
    }

    /**
     * Starts a TaskRunnerThread for this controller and returns at once.
     */
    public final void processQueue() {
        try {
            app.setStatus("Enter :processQueueEvent");
            TaskRunnerThread thread = new TaskRunnerThread(this);
            thread.start();
            app.setStatus("Exit :processQueueEvent");
        } catch (RuntimeException runtimeexception) {
            String stackT = LogUtil.stackTraceToString(runtimeexception);
            app.removeEntry((new StringBuilder()).append("Exception in processQueueEvent ")
                    .append(runtimeexception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
    }

    public boolean processing = false;

    /**
     * This method show the transfer queue history windows.
     */
    public final void showTransferQueueHistory(){
        try{
            showStatus("Transfer Queue History window is being opened. Please wait..", false);
            TransferQueueHistory transferQueuePanel = new TransferQueueHistory();
            transferQueuePanel.setLogger(app);
            transferQueuePanel.initTransferQueuePanel();

        }catch(RuntimeException re){
            String stackTrace = LogUtil.stackTraceToString(re);
            app.removeEntry("Exception in initTransferQueuePanel Error-" + re.getMessage() + "Stacktrace " + stackTrace);
        }
    }
    /**
     * This method is used to open the Previous created queue.
     */
    public final void runPendingQueues(){
        try{
            try{
                showStatus("Pending Queue window is being opened. Please wait..", false);
                PendingQueuePanel qPanel = new PendingQueuePanel();
                qPanel.setLogger(this.app);
                qPanel.initPendingQueuePanel();
                // The panel receives the login object only after initPendingQueuePanel has run.
                qPanel.setOwner(this.authentication);
            } catch(RuntimeException rte){
                String stackTrace = LogUtil.stackTraceToString(rte);
                app.removeEntry("Exception in pending QueuePanel Error-" + rte.getMessage() + "Stacktrace " + stackTrace);
                return;
            }
        }
        catch(RuntimeException te){
            String stackTrace = LogUtil.stackTraceToString(te);
            app.removeEntry("Exception in runPendingQueues Error- " + te.getMessage() + " Stacktrace " + stackTrace + "Cause "+te.getCause());
        }
    }

    /**
     * This method performs the jobs of copy the selected objects from the source bucket to
     * destination buckets.
     * @param onLine true to open the panel without the current selection
     */
    public final void copyObject(boolean onLine){
        try{
                app.setStatus("Enter :Copy object Event");
                if(!onLine && (bucketName == null || bucketName.equalsIgnoreCase(""))){
                    showSelectBucketMessage();
                    return;
                }
                // Either ObjectCopy or BucketCopy permission is enough.
                if(!app.isActionAllowed(bucketName,S3Operation.ObjectCopy) && !app.isActionAllowed(bucketName,S3Operation.BucketCopy)){
                       showStatus("You do not have Permission to Copy Object",false);
                       return;
                }
                // SessionState.cache carries the selection to the copy browser; it is cleared
                // before being refilled.
                SessionState.clear();

                String virtualPath = getVirtualFolderPath();


                BrowserPanel bPanel = new BrowserPanel(app);
                bPanel.setCredentials(this.authentication.service.a().getAccessKey(), this.authentication.service.a().getSecretKey());
                // Unless AppConfig.skipBucketField is set, the bucket name field's text is given
                // to the browser as its pending source.
                if(!AppConfig.skipBucketField){
                    bPanel.setPendingSource(app.bucketNameField.getText().trim());
                }
                // Offline: the left pane starts on the current bucket and folder with the
                // selection and the queueOnly flag; online: no selection, and the left listing is
                // left pending.
                if(!onLine){
                    SessionState.cache = buildObjectOperationMap(OperationType.Copy);
                    bPanel.setVersionState(SessionState.cache);
                    bPanel.setLeftPath(virtualPath);
                    bPanel.setLeftBucketName(bucketName);
                    bPanel.setLeftListingPending(false);
                    bPanel.leftListingHandler.queueOnly = this.queueOnly;
                }else{
                    
                    bPanel.setVersionState(null);
                    bPanel.setLeftListingPending(true);
                }
                bPanel.refreshPanel();
                bPanel.showPanel();
            app.setStatus("Exit :Copy object Event");
        }catch(RuntimeException re){
            String stackTrace = LogUtil.stackTraceToString(re);
            app.removeEntry("Exception in Copy Operation Error- " + re.getMessage() + "Stacktrace " + stackTrace);
            return;
        }
    }

    /**
     * This method performs the jobs of paste the selected objects to destination buckets
     * and folder.
     * @param source bucket name of copied object
     * @param sourcePath path of source object
     * @param selectedValues selected objects
     * @param destBucket is destination bucket name
     * @param destPath is destination path
	 * @param destBucketInfo  source of the credentials for the destination connection.
     * @param operation operation to perform
     * @param virtualCopy true to skip the same-path check and report the copy as a restore
     */

    public final void pasteObject(boolean isMove, String source,String sourcePath,
                                          Hashtable selectedValues,String destBucket,String destPath,
										  g_2 destBucketInfo,
                                          OperationType operation, boolean virtualCopy){
       // Queues a copy or move from the source bucket and path to the destination bucket and path.
       // An empty source returns silently; an empty or system endpoint destination is refused, and
       // Move asks for confirmation first. A single non-folder entry gets the queue window with
       // the single-process panel, delete markers are refused, and a destination session is built
       // from destBucketInfo's keys through qPanel.owner. Copy calls copyDirect and Move calls
       // moveDirect, each followed by processQueue; any other OperationType matches no case and
       // queues nothing.
       try{
			app.setStatus("Enter :Paste object Event");
			if(source == null || source.equalsIgnoreCase("")){
				return;
			}else if(destBucket == null	|| destBucket.equalsIgnoreCase("")){
				showStatus("Select a bucket", false);
				showSelectBucketMessage();
				return;
			}else if ((this.authentication.getUsEndpoint()).equalsIgnoreCase(destBucket) || (this.authentication.getEuEndpoint()).equalsIgnoreCase(destBucket)){
				showStatus("You do not have permission to use System Buckets", false);
				return;
			}
			// The bucket and path comparisons are case-sensitive. A virtual copy skips this check,
			// so source and destination may coincide.
			if((!virtualCopy && source.equals(destBucket) && sourcePath.equals(destPath))){
				if(operation.toString().equalsIgnoreCase("Move")){
					showStatus("Move Operation can not  be prefromed as source path and destination path are same", false);
					return;
				}else{
					showStatus("Copy Operation can not be prefromed as source path and destination path are same", false);
					return;
				}
			}
				int res = -999;
			String objectName = null;
			JOptionPane optionPane= null;
			boolean hasAtLeastOneItem = false, hasDeleteMarker = false;
			Hashtable queueDetails;
			 //MOVE is selected by User.
			 if (operation.toString().equalsIgnoreCase("Move")) {
				// showConfirmDialog is parented to null here, and both NO_OPTION and closing the
				// window cancel the move.
				res = JOptionPane.showConfirmDialog(null, " You are trying to 'MOVE' Selected File(s). This will move them from Source permanently.\n"+
													" If you want to keep file(s) at Source and Destination both places, use the 'Copy' "+
													" option... \n Do you want to continue?", "Bucket Explorer",
														JOptionPane.YES_NO_OPTION);
				if(res == JOptionPane.NO_OPTION || res == JOptionPane.CLOSED_OPTION){
						showStatus("Exit from Move option..", false);
						return;
					}
				}
			// The glass pane is shown from here; the finally block hides it on every exit,
			// including the returns inside the loop.
			LogUtil.setGlassPaneVisible(this.parentFrame, true);
				if(selectedValues != null && selectedValues.size() == 1){
					ObjectPropertyReader rdr = new ObjectPropertyReader(selectedValues);
					while(rdr.advance()){
						objectName = rdr.getObjectName();
						String type = rdr.getType();
						if(type.equalsIgnoreCase("Unknown")){
							return;
						}
						else if(!type.equalsIgnoreCase("Folder")){
							hasAtLeastOneItem = true;
						}
						//Extra handling of checking the list for delete marker
						boolean isDelMarker = rdr.isDeleteMarker();
						if(type.equalsIgnoreCase("File") && isDelMarker){
							hasDeleteMarker = true;
						}
						if(hasDeleteMarker){
							LogUtil.showErrorDialog(parentFrame, "Bucket Explorer can not perform " +
									"restore, copy, download or ACL-update operation on " +
									"selected object. This object is a delete marker, " +
									"which is just a placeholder for a deleted object. ", new Dimension(400, 165), "Warning");
					        return;
						}
					}
				}

				// No single file: the queue list is shown and createQueuePanel gets isFire true.
				if(hasAtLeastOneItem){
					queueDetails = createQueuePanel(false, false);
				}else{
					queueDetails = createQueuePanel(false, true);
				}
				if(queueDetails == null){
					return;
				}
				QueuePanel qPanel = (QueuePanel)queueDetails.get("QueuePanel");
				String qName = (String)queueDetails.get("QueueName");
				String reportFileName    = (String)queueDetails.get("ReportFileName");
				if(qPanel == null){
					return;
				}
				if(hasAtLeastOneItem){
					qPanel.showQueueWindow(qName, false);
				}else{
					qPanel.showQueue(qName);
				}
				app.selectEntry("Queue name is = "+qName);
				qPanel.setQueueTitle(qName);
			CredentialsHelper credentialsHelper = new CredentialsHelper();
			credentialsHelper.setLogger(app);
			g_2 destSession	 = null;
			// If the destination session cannot be built, the error goes to the queue panel's log
			// and destSession stays null; Copy then leaves the panel's storage service unset.
			try{
				destSession = qPanel.owner.getService(destBucketInfo.a().getAccessKey(),destBucketInfo.a().getSecretKey(),
						Boolean.valueOf(destBucketInfo.c));
			}catch(Exception e){
				qPanel.removeEntry("Exception While creating s3connection by objJetS3ConnectionManager "+e.toString());
			}
			// queueOnly and virtualCopy are passed to the panel before items are queued;
			// virtualCopy also changes the single-file message from Copying to Restoring.
			qPanel.setStopped(this.queueOnly);
            qPanel.setCancelling(virtualCopy);
			switch (operation) {
					case Copy:
						if(hasAtLeastOneItem){
                            String message;
							if(virtualCopy){
                                message = " Restoring  "+objectName;
                            }else{
                                message = " Copying  "+objectName;
                            }
							qPanel.showSingleProcessPanel(progressPanel, comboBox, message);
						}
						if(destSession != null){
							qPanel.setStorageService(destSession);
						}
						qPanel.copyDirect(source, selectedValues, sourcePath,destBucket,
													destPath,destSession,qName, reportFileName);
						qPanel.processQueue();
						break;

					case Move:
						if(hasAtLeastOneItem){
							qPanel.showSingleProcessPanel(progressPanel, comboBox, "Moving "+objectName);
						}
						// Only with a null selection map does Move hand over the source bucket,
						// objectTable and destination session separately.
						if(selectedValues == null){
							qPanel.setBucketName(source);
							qPanel.setRunningTable(objectTable);
							qPanel.setStorageService(destSession);
						}
						qPanel.moveDirect(
												source,selectedValues,
												 sourcePath,destBucket,
												 destPath,destSession,qName, reportFileName);
						qPanel.processQueue();

						break;
				}
			app.setStatus("Exit :Paste object Event");
		}catch (Exception e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			app.removeEntry("Exception while Pasting object Error- " + e.getMessage() + "Stacktrace " + stackTrace);
	    }
		finally{
			LogUtil.setGlassPaneVisible(this.parentFrame, false);
		}
	}

    /**
    This method performs the jobs of renaming the selected objects in bucket.
    */
    public final void renameObject(boolean onLine){
         // Renames one file directly or a folder through a queue, after checking bucket,
         // ObjectRename permission and system buckets. The prompt is pre-filled with
         // currentPrefix, and blank or ... names are refused. The existence of the new name is
         // checked first; a found name refuses the rename.
         try{
             app.setStatus("Enter :Rename object Event");
             if(bucketName == null || bucketName.equalsIgnoreCase("")){
                showSelectBucketMessage();
                return;
             }
             if(!app.isActionAllowed(bucketName,S3Operation.ObjectRename)){
                   showStatus("You do not have Permission to rename object",false);
                   return;
             }
             showStatus("Rename operation is under process.Please wait...", false);
             org.jets3t.service.c.x bucket = new org.jets3t.service.c.x(bucketName);
             SessionState.clear();
             try{
                  if((this.authentication.getEuEndpoint()).equalsIgnoreCase(bucketName) || (this.authentication.getUsEndpoint()).equalsIgnoreCase(bucketName)){
                     showStatus("You do not have Permission to use System Buckets",false);
                     return;
                  }
             }catch(Exception e){
                 String stackTrace = LogUtil.stackTraceToString(e);
                 app.removeEntry("Exception in checking bucket have permission for rename - " + e.getMessage() + "Stacktrace " + stackTrace);
                 return;
             }
             // Building the map with Rename sets currentPrefix, which pre-fills the prompt with
             // the last selected row's name.
             SessionState.cache = buildObjectOperationMap(OperationType.Rename);
             String newName = null;
             newName = (String) JOptionPane.showInputDialog(this.parentFrame,"Enter New Name","Rename",JOptionPane.PLAIN_MESSAGE, null,null,this.currentPrefix);
             if(newName == null){
                showStatus("Rename operation has been cancelled.",false);
                return;
             }else if(newName.trim().equalsIgnoreCase("") || newName.equalsIgnoreCase("...")){
                 showStatus("Rename operation can not be applied for empty string and \"...\"", false);
                 return;
             }else {
                 String fileName = getVirtualFolderPath();
                 String oldMetadataName = fileName;
                 String newObjName = oldMetadataName + newName;
                 boolean updateSimpleDb = true;
                 boolean fileRename = false;
                 String path = "";
                 Hashtable SelectedValues = new Hashtable();
                 SelectedValues = SessionState.cache;
                 if(SelectedValues == null){
                      return;
                 }
                      try{
                            ObjectPropertyReader rdr = new ObjectPropertyReader(SelectedValues);
                            while(rdr.advance()){
                                String name = rdr.getObjectName();
                                String type = rdr.getType();
                                path = fileName + name;
                                 if(type == null || type.equalsIgnoreCase("")) {
                                    continue;
                                 }
                                 else{
                                     // Files are looked up by the new key and folders by the new
                                     // key plus a slash; a non-null result refuses the rename as
                                     // already existing.
                                     if(type.equalsIgnoreCase("file"))
                                     {
                                         try{
                                             fileRename = true;
                                             org.jets3t.service.c.ab objectDetails = this.authentication.service.b(bucket,newObjName);

                                             SequenceCounters.recordRequest();
                                             if(objectDetails != null){
                                                   showStatus("Can not Rename:  " + path + ", specified file name already exists. Specify a different name.", true);
                                                   return;
                                             }
                                         }
                                         catch(h_2 se){
                                              // An h_2 from the lookup is logged and clears
                                              // updateSimpleDb; the rename below runs only when it
                                              // is false, so a lookup that returns null without
                                              // throwing leaves the method without renaming.
                                              app.addEntry("Exception caught while renaming the object " +se.getMessage(), "on");
                                              updateSimpleDb = false;
                                          }
                                     }else{
                                         fileRename = false;
                                         try{
                                             org.jets3t.service.c.ab objectDetails = this.authentication.service.b(bucket,newObjName + "/");
                                             SequenceCounters.recordRequest();
                                             if(objectDetails != null){
                                                   showStatus("Can not Rename:  " + path + ", specified file name already exists. Specify a different name.", true);
                                                   return;
                                             }
                                         }
                                         catch(h_2 se){
                                                  app.addEntry("Exception caught while renaming the object " +se.getMessage(), "on");
                                                  updateSimpleDb = false;
                                           }
                                     }
                                }
                            }
                       }catch(Exception e){
                             String stackTrace = LogUtil.stackTraceToString(e);
                             app.removeEntry("Exception in checking any object is exist with new name on s3- " + e.getMessage() +"Stacktrace " + stackTrace);
                             return;
                        }
                  try{
                       if(updateSimpleDb == false){
                           if(fileRename)
                           {
                                // A file is renamed within the same bucket through
                                // S3ObjectManager.renameObject; success shows a balloon tip over
                                // the progress panel, failure a status error.
                                S3ObjectManager	objectManager=new S3ObjectManager(this.authentication.service,app);
                                boolean isRenamed = objectManager.renameObject(bucketName, path, bucketName, newObjName);
                                if(isRenamed){
                                    String tipText = this.currentPrefix + "File has been Renamed with specified name ";
                                    try{
                                       LogUtil.showBalloonTip(tipText, "<html><b>Rename</b></html>", 3, this.progressPanel.progressPanel.getContentPanel(), BalloonTip.Orientation.LEFT_ABOVE, BalloonTip.AttachLocation.ALIGNED, 60, 370);
                                       return;
                                    }catch(Exception e){
                                      String stackTrace = LogUtil.stackTraceToString(e);
                                      app.removeEntry("Exception in thread for showing tip after Renamed file for selected object - " + e.getMessage() + "Stacktrace " + stackTrace + " Cause "+e.getCause());
                                      return;
                                    }
                                }else{
                                    showStatus("Unable to rename the object :  "  + path + " .", true);
                                    return;
                                }
                           }
                           else // folder rename
                           {
                                // Folder rename goes through a queue: SessionState.setAccessKey
                                // holds the bucket name and setSecretKey the folder path, which
                                // renameDirect reads back with getAccessKey and getSecretKey
                                // together with the cached selection.
                                SessionState.handleEvent(OperationType.Rename);
                                SessionState.setAccessKey(bucketName);
                                SessionState.setSecretKey(fileName);
                                SessionState.logError(this.authentication.service.a().getAccessKey());
                                SessionState.logInfo(this.authentication.service.a().getSecretKey());
                                OperationType fileOperation = OperationType.Rename;
                                Hashtable queueDetail = createQueuePanel(false, false);
                                if(queueDetail == null){
                                    return;
                                }
                                QueuePanel queuePanel = (QueuePanel)queueDetail.get("QueuePanel");
                                String qName = (String)queueDetail.get("QueueName");
                                String reportFileName    = (String)queueDetail.get("ReportFileName");
                                if(queuePanel == null){
                                     return;
                                }
                                queuePanel.active2 = false;
                                queuePanel.showQueue(qName);
                                queuePanel.setQueueTitle(qName);
                                queuePanel.renameDirect(SessionState.getAccessKey(),
                                                                                                        SessionState.cache,
                                                                                                        SessionState.getSecretKey(),
                                                                                                        bucketName,
                                                                                                        oldMetadataName,
                                                                                                        newName,SessionState.getSelectedBucket(),
                                                                                                        SessionState.getSelectedFolder(),
                                                                                                        qName,
                                                                                                        reportFileName);

                                queuePanel.processQueue();
                                queuePanel.showQueueFrame(true);
                           }
                       }
                  } catch (Exception e) {
                        showStatus("Rename operation could not be performed successfully for the object :  " + path + " .", true);
                        String stackTrace = LogUtil.stackTraceToString(e);
                        app.removeEntry("Exception in process Rename Operation Error2- " + e.getMessage() + "Stacktrace " + stackTrace);
                  }
             }
             app.setStatus("Exit from rename object Event");
         }catch(RuntimeException re){
              String stackTrace = LogUtil.stackTraceToString(re);
              app.removeEntry("Exception in Rename Operation Error1- " + re.getMessage() + "Stacktrace " + stackTrace);
              return;
         }catch (Exception e) {
              String stackTrace = LogUtil.stackTraceToString(e);
              app.removeEntry("Exception in Rename Operation Error2- " + e.getMessage() + "Stacktrace " + stackTrace);
              return;
         }
    }

    /**
     * Queues the selected Glacier objects of the current bucket for restore.
     */
    public final void restoreGlacierObject(boolean onLine){
        // Requires the login object and its service, a selected bucket and RestoreGlacier
        // permission; failures are logged and end the action.
        try{
            String objectName = null;
            Hashtable queueDetails = null;
            boolean hasAtLeastOneItem = false;

            if(this.authentication == null){
                 app.setStatus("Authentication object is null");
                 return;
             }
            if(this.authentication.service == null){
                 app.setStatus("S3 service object is null");
                 return;
            }
            if(this.bucketName == null || this.bucketName.equalsIgnoreCase("")){
                showSelectBucketMessage();
                return;
            }
            showStatus("Add to Queue in " + this.bucketName + "...", false);
            if(!app.isActionAllowed(bucketName,S3Operation.RestoreGlacier)){
                showStatus("You do not have Permission to Restore Glacier Object ",false);
                return;
            }
            Hashtable joblist = buildObjectOperationMap(OperationType.RestoreGlacierObject);
            // The RestoreGlacierObject map must be non-empty; a single non-folder entry gets the
            // single-process panel naming it.
            if(joblist == null || joblist.isEmpty()){
                showStatus("Select object for restore. ", false);
                return;
            }

            String type = null;
            if(joblist != null && !joblist.isEmpty() && joblist.size() == 1){
                ObjectPropertyReader rdr = new ObjectPropertyReader(joblist);
                while(rdr.advance()){
                    objectName = rdr.getObjectName();
                    type = rdr.getType();
                    if(type == null){
                        return;
                    }
                    else if(type.equalsIgnoreCase("Unknown")){
                        return;
                    }
                    else if(!type.equalsIgnoreCase("Folder")){
                        hasAtLeastOneItem = true;
                    }
                }
            }
            this.holder.setLogger(this.app);
            if(hasAtLeastOneItem){
            	queueDetails = createQueuePanel(false, false);
			}else{
				queueDetails = createQueuePanel(false, true);
			}
			if(queueDetails == null){
				return;
			}
            QueuePanel queuePanel = (QueuePanel)queueDetails.get("QueuePanel");
            if(queuePanel == null){
                 return;
            }
            queuePanel.setStopped(this.queueOnly);
            String qName = (String)queueDetails.get("QueueName");
            String reportFileName    = (String)queueDetails.get("ReportFileName");
            if(hasAtLeastOneItem){
	            queuePanel.showQueueWindow(qName, false);
			}else{
				queuePanel.showQueue(qName);
			}
            if(hasAtLeastOneItem){
                queuePanel.showSingleProcessPanel(progressPanel, this.comboBox, "Restore is running here for file "+objectName);
            }
            queuePanel.setQueueTitle(qName);
            String path = getVirtualFolderPath();
            // restoreDirect receives the current folder and the login object's service, and
            // processQueue then starts the panel.
            queuePanel.restoreDirect(this.bucketName, joblist, path, this.authentication.service, qName, reportFileName);
            queuePanel.processQueue();
            app.setStatus("Exit from Add to Queue (Restore) Event ");
        }catch (RuntimeException re) {
            String stackTrace = LogUtil.stackTraceToString(re);
            app.removeEntry("Exception in download objects Error-" + re.getMessage() + "Stacktrace " + stackTrace);
         }
    }
     
    /**
     * This method performs the jobs of moving the selected objects from the source bucket to 
     * destination buckets.
     * @param onLine true to open the panel without the current selection
     */  
    public final void moveObject(boolean onLine){
        try{
            app.setStatus("Enter :Move object Event");
            if(!onLine && (bucketName == null || bucketName.equalsIgnoreCase(""))){
                showSelectBucketMessage();
                return;
            }
            // Either ObjectMove or BucketMove permission is enough.
            if(!app.isActionAllowed(bucketName,S3Operation.ObjectMove) && !app.isActionAllowed(bucketName,S3Operation.BucketMove)){
                   showStatus("You do not have Permission to Move Object",false);
                   return;
            }
            SessionState.clear();
            String path = getVirtualFolderPath();
            SessionState.clear();
            BrowserPanel bPanel = new BrowserPanel(app);
            bPanel.setCredentials(this.authentication.service.a().getAccessKey(), this.authentication.service.a().getSecretKey());
            // Unlike copyObject, the left bucket is set in both modes and the queueOnly flag is
            // not passed to the left listing handler.
            bPanel.setLeftBucketName(bucketName);
            if(!AppConfig.skipBucketField){
                bPanel.setPendingSource(app.bucketNameField.getText().trim());
            }
            if(!onLine){
                // The selection is built with the Copy type, which gives the same entries as any
                // type other than Rename.
                SessionState.cache = buildObjectOperationMap(OperationType.Copy);
                bPanel.setVersionState(SessionState.cache);
                bPanel.setLeftPath(path);
                bPanel.setLeftListingPending(false);
            }else{
                
                bPanel.setVersionState(null);
                bPanel.setLeftListingPending(true);
            }
            bPanel.refreshPanel();
            bPanel.showPanel();
            app.setStatus("Exit :Move object Event");
        }catch(RuntimeException re){
            app.removeEntry("Exception in Move Operation Error- " + re.toString());
            return;
        }
    }
	public boolean allowUpload = false;

	public boolean stopListing = false;

	/**
	 * Quick delete of the selection through a QuickDelete worker, after checking bucket,
	 * QuickDelete permission and network. In queueOnly mode on an MFA bucket only a single file is
	 * allowed. When the MFA lookup throws, an Access Denied code gives a warning if
	 * AppConfig.showVersioningAlerts is set, otherwise the error is logged, and the delete goes
	 * ahead either way. The worker gets the bucket, selection map and current folder and reports
	 * back through this controller.
	 */
	public final void deleteSelectedObjects() {
		try {

			this.app.setStatus("Enter :delete multiple object event ");

			if (this.bucketName == null || this.bucketName.equalsIgnoreCase("")) {
				this.showSelectBucketMessage();
				return;
			}

			if (!app.isActionAllowed(bucketName,com.lordara.util.S3Operation.QuickDelete)) {
				this.showStatus("You do not have Permission for Manage Distribution ", false);
				return;
			}
			if (!this.app.checkNetConnection()) {
				this.showStatus(
						"Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",
						false);
				return;
			}
			this.app.setStatus("DeleteObject Event is called ");

			this.showStatus("Collecting file(s) is in progress. Please wait...", false);

			Hashtable table = this.buildObjectOperationMap(OperationType.Delete);
			if (table != null && !table.isEmpty()) {

				if (authentication.service == null) {
					// A missing service is reported through app.setIntValue and stops the delete.
					this.app.setIntValue("Unable to delete object(s).", 0);

					return;
				}

				boolean iFlag = false;
				try {

					// MFA delete status of the bucket
					iFlag = this.authentication.service.e(this.bucketName).isMultiFactorAuthDeleteRequired();

					if (queueOnly && iFlag) {
						if (table.size() > 1) {

							MfaDeleteMessagePanel panel = new MfaDeleteMessagePanel(this.parentFrame);
							panel.showDialog();

							this.showStatus("Quick Deleting file(s) get cancelled", false);

							return;
						} else {

							ObjectPropertyReader opr = new ObjectPropertyReader(table);
							opr.advance();

							if (opr.getType().equalsIgnoreCase("folder")) {
								MfaDeleteMessagePanel panel = new MfaDeleteMessagePanel(this.parentFrame);
								panel.showDialog();

								this.showStatus("Quick Deleting file(s) get cancelled", false);

								return;
							}
						}
					}

				} catch (org.jets3t.service.i s) {
					if (com.lordara.util.AppConfig.showVersioningAlerts) {
						if (s.getErrorCode().contains("Access Denied")) {
							this.showStatus(
									"You do not have bucket versioning permission even your Bucket have set S3 versioning than objects will be deleted permanently.",
									false);
						}
					} else {

						this.app
								.removeEntry("Exception in Quick delete Objects getting MFA Delete status Error-"
										+ s.toString());
					}
				}

				String path = this.getVirtualFolderPath();

				QuickDelete od = new QuickDelete();
				od.setLogger(this.app);
				od.setService(this.authentication.service);
				od.setStatusListener(this);
				od.initialize(this.bucketName, table, path);

				od.start();

				this.app.setStatus("Exit :delete multiple object event ");

			} else {
				this.showStatus("Select object from object table", false);
			}

		} catch (Exception ex) {

			String stacktrace = LogUtil.stackTraceToString(ex);
			this.app.removeEntry("Exception in advanced Delete Operation." + ex.getMessage() + "Stacktrace "
					+ stacktrace);
		}

	}

	/**
	 * Opens the modal search dialog. A running search is stopped only if the user agrees; in
	 * dual-pane mode a running TableListing task is stopped, otherwise the main listing is stopped
	 * and its refresh button hidden. The search panel is cleared and rebuilt with searchOnly each
	 * time.
	 */
	public final void searchObjects(boolean searchOnly) {
		try {
			this.app.setStatus("searchObjects Event called ");

			if (this.bucketName == null || this.bucketName.equalsIgnoreCase("")) {
				this.showSelectBucketMessage();
				return;
			}

			if (!this.app.checkNetConnection()) {
				this.showStatus(
						"Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",
						false);
				return;
			}

			// Used only as the parent of the confirm dialog; the search itself opens in a second
			// dialog.
			JDialog dialog = new JDialog(this.parentFrame, "Search");

			if (this.eventListener.isTaskRunning("Search")) {
				boolean flag = LogUtil
						.showConfirmDialog(
								dialog,
								"Search operation is currently in progress. Do you want to stop the current search process and start new one.",
								"Yes", "No", "Search Alert");

				if (!flag) {
					showStatus("New search operaion has been cancelled.", false);
					return;
				} else {

					this.eventListener.stopTask("Search", false);

					this.showStatus("Search process is being started.....", false);
					navigator.updateIndexLink();

				}
			} else {

				this.showStatus("Search process is being started.....", false);

			}

			if (this.allowDelete) {
				if (this.eventListener.isTaskRunning("TableListing")) {
					this.eventListener.stopTask("TableListing", false);
				}
			} else {
				if (this.app.objectTable != null) {
					this.app.refreshButton2.setVisible(false);
					this.app.stopObjectListing();
				}

			}

			this.handler.removeAll();
			this.handler.buildUI(searchOnly);

			JDialog searchDialog = new JDialog(this.parentFrame, "Search", true);
			searchDialog.getContentPane().add(this.handler);
			searchDialog.setModal(true);
			searchDialog.setPreferredSize(new Dimension(450, 410));
			searchDialog.pack();
			searchDialog.setLocationRelativeTo(this.parentFrame);

			searchDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			searchDialog.setVisible(true);
			this.app.setStatus("searchObjects Event completed ");
		} catch (Exception ex) {

			String stacktrace = LogUtil.stackTraceToString(ex);
			this.app.removeEntry("Exception in search Objects." + ex.getMessage() + "Stacktrace " + stacktrace);
		}
	}

	/**
	 * Opens the modal CSV export dialog for the current folder and selection; the service
	 * reachability check runs before the bucket check, and a null selection map is passed on as it
	 * is. A centring failure is ignored and the stored centre used.
	 */
	public final void exportToCsv() {
		try {

			if (!this.app.isServiceReachable(authentication.service)) {
				this.showStatus(
						"Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",
						false);
				return;
			}

			if (this.bucketName == null || this.bucketName.equalsIgnoreCase("")) {
				this.showSelectBucketMessage();
				return;
			}

			if (!app.isActionAllowed(bucketName,com.lordara.util.S3Operation.ExportToCSV)) {
				this.showStatus("you do not have permssion to export Objects ", false);
				return;
			}

			this.app.setStatus("Object Export to CSV event get called ");

			String path = this.getVirtualFolderPath();

			Hashtable table = this.buildObjectOperationMap(OperationType.Delete);

			this.showStatus("Collection of Objects has been completed", false);

			ExportCsvPanel panel = new ExportCsvPanel();
			panel.setBucketName(this.bucketName);
			panel.setS3Service(this.authentication.service);
			panel.setListing(path, table);
			panel.setLogger(this.app);
			panel.setStatusReporter(this);

			JDialog dialog = new JDialog(this.parentFrame, "Export To CSV", true);

			dialog.setLayout(new BorderLayout());
			dialog.getContentPane().add(panel, BorderLayout.CENTER);
			dialog.setPreferredSize(new Dimension(500, 265));

			LogUtil.bindEscapeKey(panel);

			dialog.pack();

			try {
				LogUtil.computeCenterLocation(dialog.getWidth(), dialog.getHeight());
			} catch (Exception exception) {
			}

			dialog.setLocation(LogUtil.centerX, LogUtil.centerY);

			dialog.show(true);
		} catch (RuntimeException ex) {

			String stacktrace = LogUtil.stackTraceToString(ex);
			this.app.removeEntry("BucketOperationEvent Class: Exception in bucketExportToCSV() " + ex.getMessage()
					+ "Stacktrace " + stacktrace + "Cause " + ex.getCause());
		}

	}

	/**
	 * Starts the next page of the transfer panel listing as a task, refusing while a TableListing
	 * or VersionListing task runs. The paging buttons are shown but disabled until the page
	 * finishes. queueOnly starts an ObjectDeleteTask named Versioning, otherwise an ObjectLoadTask
	 * named TableListing.
	 */
	public final void nextTransferPanelListing() {
		try {
			if (this.eventListener.isTaskRunning("Search")) {
				this.eventListener.stopTask("Search", false);

				navigator.updateIndexLink();
			}

			if (this.eventListener.isTaskRunning("TableListing")) {
				this.showStatus("Listing is already in process. Please wait ", false);
				return;
			}

			if (this.eventListener.isTaskRunning("VersionListing")) {
				this.showStatus("Version object listing is already in process. Please wait ", false);
				return;
			}

			this.hideVersionColumns(objectTable2);

			this.showStatus("Fetching next batch on transfer panel listing......", false);

			this.nextButton.setVisible(true);
			this.nextButton.setEnabled(false);

			this.cancelButton2.setVisible(true);
			this.cancelButton2.setEnabled(false);

			this.stopListing = false;

			navigator.updateIndexLink();

			if (this.queueOnly) {
				TrashFolderLister lister = new TrashFolderLister(this.authentication.service, true);

				ObjectDeleteTask task = new ObjectDeleteTask(this, this.eventListener, "Versioning", lister);
				this.eventListener.startTask(task);
			} else {

				TrashFolderLister lister = new TrashFolderLister(this.authentication.service);

				ObjectLoadTask task = new ObjectLoadTask(this, this.eventListener, "TableListing", lister);
				this.eventListener.startTask(task);
			}
		} catch (Exception ex) {

			String stacktrace = LogUtil.stackTraceToString(ex);
			this.app.removeEntry("BucketOperationEvent Class: Exception in NextTransferPanelListing() "
					+ ex.getMessage() + "Stacktrace " + stacktrace + "Cause " + ex.getCause());
		}

	}

	/**
	 * Relists the transfer panel folder from its first page: leaves version mode, enables aqua on
	 * app, disables the paging buttons, drops the folder's cached listing on the active
	 * detailPanel side and starts an ObjectRenameTask named TableListing. Cache keys follow
	 * refreshObjects: docs becomes docs/, an empty field root.
	 */
	public final void refreshTransferPanelListing() {
		try {
			if (this.eventListener.isTaskRunning("Search")) {
				this.eventListener.stopTask("Search", false);

				navigator.updateIndexLink();
			}

			if (this.eventListener.isTaskRunning("TableListing")) {
				this.showStatus("Listing is already in process. Please wait ", false);
				return;
			}

			this.hideVersionColumns(objectTable2);

			this.showStatus("Refreshing transfer panel listing......", false);

			this.app.enableAqua(true);

			this.nextButton.setVisible(true);
			this.nextButton.setEnabled(false);

			this.cancelButton2.setVisible(true);
			this.cancelButton2.setEnabled(false);

			this.stopListing = false;
			this.queueOnly = false;
			navigator.updateIndexLink();

			String virtPath = pathField.getText().trim();

			if (virtPath == null || virtPath.equalsIgnoreCase("")) {
				virtPath = "root";
			} else {
				if (!virtPath.endsWith("/")) {
					virtPath += "/";
				}

			}

			// drop the cached listing so the folder is fetched again
			if (this.includeSubfolders) {
				this.detailPanel.leftListingHandler.cachedListings.remove(virtPath);
			} else {
				this.detailPanel.rightListingHandler.cachedListings.remove(virtPath);
			}

			TrashFolderLister lister = new TrashFolderLister(this.authentication.service);

			ObjectRenameTask task = new ObjectRenameTask(this, this.eventListener, "TableListing", lister);
			this.eventListener.startTask(task);

		} catch (Exception ex) {
			String stacktrace = LogUtil.stackTraceToString(ex);
			this.app.removeEntry("BucketOperationEvent Class: Exception in RefreshTransferPanelListing() "
					+ ex.getMessage() + "Stacktrace " + stacktrace + "Cause " + ex.getCause());
		}
	}

	/**
	 * Switches to version listing: refuses while TableListing or VersionListing2 runs, cancels the
	 * ACL worker in single-pane mode, and in dual-pane mode enables the active side's up and
	 * full-path buttons and swaps bucket columns for object columns. queueOnly becomes true, so
	 * later listings here run as Versioning tasks until listObjects(String),
	 * refreshTransferPanelListing or clearState resets it. The listing itself is a FileActionTask
	 * named VersionListing2 carrying isListing.
	 */
	public final void showVersions(boolean isListing) {
		try {

			if (this.bucketName == null || this.bucketName.equalsIgnoreCase("")) {
				this.showSelectBucketMessage();
				return;
			}

			if (this.eventListener.isTaskRunning("Search")) {
				this.eventListener.stopTask("Search", false);

				navigator.updateIndexLink();
			}

			if (this.eventListener.isTaskRunning("TableListing")) {
				this.showStatus("Listing is already in process. Please wait ", false);
				return;
			}

			if (this.eventListener.isTaskRunning("VersionListing2")) {
				this.showStatus("Version object listing is already in process. Please wait ", false);
				return;
			}

			this.app.stopAclsButton.setVisible(false);

			if (!this.allowDelete) {
				if (this.app.aclWorker != null) {
					this.app.aclWorker.cancel();
				}

			}
			if (this.allowDelete) {
				if (this.includeSubfolders) {
					this.detailPanel.leftUpButton.setEnabled(true);
					this.detailPanel.leftFullPathButton.setEnabled(true);
				} else {
					this.detailPanel.rightUpButton.setEnabled(true);
					this.detailPanel.rightFullPathButton.setEnabled(true);
				}

				detailPanel.hideBucketColumns(this.objectTable);
				detailPanel.showObjectColumns(this.objectTable2);

			}

			this.showStatus("Listing Version Objects......", false);

			this.app.contentPanel.setVisible(true);
			this.nextButton.setVisible(false);
			this.app.refreshButton2.setVisible(false);
			if(this.cancelButton2 != null)
				this.cancelButton2.setVisible(false);

			this.stopListing = false;

			this.queueOnly = true;

			navigator.normalizeRedirectPath("Listing version(s)");

			this.setPanelVisible(true);

			TrashFolderLister lister = new TrashFolderLister(this.authentication.service, true);

			FileActionTask task = new FileActionTask(this, this.eventListener, "VersionListing2", lister, isListing);
			this.eventListener.startTask(task);

		} catch (Exception ex) {

			String stacktrace = LogUtil.stackTraceToString(ex);
			this.app.removeEntry("BucketOperationEvent Class: Exception in show version() " + ex.getMessage()
					+ "Stacktrace " + stacktrace + "Cause " + ex.getCause());
		}

	}

	public final void clearTableSelection() {
		this.objectTable2.clearSelection();
	}

	/**
	 * Lists one page of versions into a fresh, empty DefaultTableModel given to listingTask,
	 * always from the first page because both markers are cleared first. The selection map, or the
	 * lastError entry when busy2 is set, limits the listing, and flatListing picks the delimiter.
	 * Afterwards the lister's markers are kept; both null means no more pages, which disables
	 * nextButton in dual-pane mode or hides it otherwise. Refuses while TableListing runs.
	 */
	public final void listObjects(TrashFolderLister lister, VersionListingTask listingTask, boolean stopLoading) {
		DefaultTableModel model = new DefaultTableModel();
		try {
			if (this.eventListener.isTaskRunning("Search")) {
				this.eventListener.stopTask("Search", false);

				navigator.updateIndexLink();
			}

			if (this.eventListener.isTaskRunning("TableListing")) {
				this.showStatus("Listing is already in process. Please wait ", false);
				return;
			}

			if (!this.allowDelete) {
				if (this.app.aclWorker != null) {
					this.app.aclWorker.cancel();
				}

			}

			if (lister == null) {
				return;
			}

			this.continuationToken = null;
			this.nextVersionIdMarker = null;

			progressPanel.progressPanel.getProgressBar().setIndeterminate(true);

			if (this.bucketName == null || this.bucketName.equalsIgnoreCase("")) {
				return;
			}
			String objPreffix = this.getVirtualFolderPath();
			if (objPreffix != null && !objPreffix.equalsIgnoreCase("") && !objPreffix.endsWith("/")) {
				objPreffix += "/";

			}

			listingTask.setTableModel(model);
			listingTask.setLogWriter(this.app);
			// The recorded search text is discarded so the task gets an empty path.
			this.statusText = "";
			listingTask.setPath(this.statusText);

			Hashtable uploadTable = null;

			// When busy2 is true but lastError is empty, no map is built and the lister receives
			// null.
			if (this.busy2 == false) {
				uploadTable = this.buildObjectOperationMap(OperationType.Upload);
			} else if (lastError != null && !lastError.equalsIgnoreCase("")) {

				// Example: lastError logs/app.txt yields {0: {objectname: logs/app.txt, Type:
				// File, VersionId: empty}}.
				uploadTable = new Hashtable();
				Hashtable objectTable = new Hashtable();
				if (lastError != null) {
					objectTable.put("objectname", lastError);
				}
				objectTable.put("Type", "File");
				objectTable.put("VersionId", "");
				uploadTable.put("0", objectTable);
			}

			listingTask.setListingPanel(this);

			if (this.flatListing) {
				lister.setDelimiter("");
				listingTask.setFlatListing(true);
			} else {
				lister.setDelimiter("/");
				listingTask.setFlatListing(false);
			}

			lister.setLogger(this.app);
			lister.setMaxKeys(this.app.pageSize);
			lister.setOutputCombo(comboBox);
			lister.priorKey = this.continuationToken;
			lister.priorVersionId = this.nextVersionIdMarker;
			// After listObjects returns, priorKey and priorVersionId are read back as the markers
			// for the next page.
			lister.stopAfterChunks = true;

			lister.listObjects(this.bucketName, uploadTable, objPreffix, listingTask);

			this.progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
			this.continuationToken = lister.priorKey;
			this.nextVersionIdMarker = lister.priorVersionId;
			
			// In dual-pane mode a null cancelButton2 ends the method after nextButton has been
			// updated.
			if (this.continuationToken == null && this.nextVersionIdMarker == null) {
				if (this.allowDelete) {
					this.nextButton.setEnabled(false);
					if(this.cancelButton2 == null)
						return;
					this.cancelButton2.setEnabled(false);
				} else {
					this.app.contentPanel.setVisible(true);
					nextButton.setVisible(false);
				}
			} else {
				if (this.allowDelete) {
					this.nextButton.setVisible(true);
					this.nextButton.setEnabled(true);
					if(this.cancelButton2 == null)
						return;
					this.cancelButton2.setVisible(true);
					this.cancelButton2.setEnabled(true);

				} else {
					this.app.contentPanel.setVisible(true);
					nextButton.setVisible(true);
				}

			}
		} catch (Exception ex) {

			String stacktrace = LogUtil.stackTraceToString(ex);
			this.app.removeEntry("BucketOperationEvent Class: Exception in Listing versioning objects() 1"
					+ ex.getMessage() + "Stacktrace " + stacktrace + "Cause " + ex.getCause());

			progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
		}

	}

	/**
	 * Lists versions into objectTable2 for the version view. listMore true starts from the first
	 * page; false continues from the stored markers. ACL columns are hidden and version columns
	 * sized, the table is cleared only while nextButton is hidden, and selection becomes
	 * multi-interval. The paging buttons then follow the returned markers as in
	 * listObjects(TrashFolderLister, VersionListingTask, boolean).
	 */
	public final void listVersionObjects(TrashFolderLister lister, boolean listMore) {
		try {
			if (this.eventListener.isTaskRunning("Search")) {
				this.eventListener.stopTask("Search", false);

				navigator.updateIndexLink();
			}
			if (this.eventListener.isTaskRunning("TableListing")) {
				this.showStatus("Listing is already in process. Please wait ", false);
				return;
			}

			if (!this.allowDelete) {
				if (this.app.aclWorker != null) {
					this.app.aclWorker.cancel();
				}

			}

			navigator.normalizeRedirectPath("Listing version(s)");
			this.setPanelVisible(true);

			JXTable aclTables = this.objectTable2;

			try {
				if (aclTables != null) {
					DefaultTableModel model = (DefaultTableModel) aclTables.getModel();

					if (model != null) {
						int col = model.findColumn("Owner");
						this.app.hideColumn(aclTables, col);

						col = model.findColumn("All Users");
						this.app.hideColumn(aclTables, col);

						col = model.findColumn("Authenticated Users");
						this.app.hideColumn(aclTables, col);
					}
				}
			} catch (RuntimeException e) {

				String stacktrace = LogUtil.stackTraceToString(e);
				this.app.removeEntry("Exception while Hide acl coumn :" + e.getMessage() + " Stacktrace " + stacktrace
						+ " Cause " + e.getCause());
			}

			aclTables = this.objectTable2;

			try {
				if (aclTables != null) {
					DefaultTableModel model = (DefaultTableModel) aclTables.getModel();

					if (model != null) {
						int col = model.findColumn("Version Type");
						this.app.setColumnWidth(aclTables, col);

						col = model.findColumn("Version Id");
						this.app.setColumnWidth(aclTables, col);

					}
				}
			} catch (RuntimeException e) {

				String stacktrace = LogUtil.stackTraceToString(e);
				this.app.removeEntry("Exception while show version column:" + e.getMessage() + " Stacktrace "
						+ stacktrace + " Cause " + e.getCause());
			}

			if (lister == null) {
				return;
			}

			if (listMore) {
				this.continuationToken = null;
				this.nextVersionIdMarker = null;
			}

			progressPanel.progressPanel.getProgressBar().setIndeterminate(true);

			if (this.bucketName == null || this.bucketName.equalsIgnoreCase("")) {
				return;
			}
			String objPreffix = this.getVirtualFolderPath();
			if (objPreffix != null && !objPreffix.equalsIgnoreCase("") && !objPreffix.endsWith("/")) {
				objPreffix += "/";
			}

			DefaultTableModel model = (DefaultTableModel) this.objectTable2.getModel();
			VersionListingTask listingTask = new VersionListingTask();
			listingTask.setTableModel(model);
			listingTask.setLogWriter(this.app);
			this.statusText = "";
			listingTask.setPath(this.statusText);

			Hashtable uploadTable = null;

			if (this.busy2 == false) {
				uploadTable = this.buildObjectOperationMap(OperationType.Upload);
			} else if (lastError != null && !lastError.equalsIgnoreCase("")) {

				uploadTable = new Hashtable();
				Hashtable objectTable = new Hashtable();
				if (lastError != null) {
					objectTable.put("objectname", lastError);
				}
				objectTable.put("Type", "File");
				objectTable.put("VersionId", "");
				uploadTable.put("0", objectTable);
			}

			listingTask.setListingPanel(this);

			if (this.flatListing) {
				lister.setDelimiter("");
				listingTask.setFlatListing(true);
			} else {
				lister.setDelimiter("/");
				listingTask.setFlatListing(false);
			}

			lister.setLogger(this.app);
			lister.setMaxKeys(this.app.pageSize);
			lister.setOutputCombo(comboBox);
			lister.priorKey = this.continuationToken;
			lister.priorVersionId = this.nextVersionIdMarker;
			lister.stopAfterChunks = true;

			// a fresh listing starts from an empty table
			if (!this.nextButton.isVisible()) {
				try {
					LogUtil.clearJXTable(this.objectTable2);
				} catch (Exception ex) {
				}
			}
			// Multi-interval selection lets several versions be picked for restore or delete from
			// this table.
			this.objectTable2.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

			lister.listObjects(this.bucketName, uploadTable, objPreffix, listingTask);

			this.progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
			this.continuationToken = lister.priorKey;
			this.nextVersionIdMarker = lister.priorVersionId;
			if (this.continuationToken == null && this.nextVersionIdMarker == null) {
				if (this.allowDelete) {
					this.nextButton.setEnabled(false);
					if(this.cancelButton2 == null)
						return;
					this.cancelButton2.setEnabled(false);
				} else {
					this.app.contentPanel.setVisible(true);
					nextButton.setVisible(false);
				}
			} else {
				if (this.allowDelete) {
					this.nextButton.setVisible(true);
					this.nextButton.setEnabled(true);
					if(this.cancelButton2 == null)
						return;
					this.cancelButton2.setVisible(true);
					this.cancelButton2.setEnabled(true);

				} else {
					this.app.contentPanel.setVisible(true);
					nextButton.setVisible(true);
				}

			}
		} catch (Exception ex) {

			String stacktrace = LogUtil.stackTraceToString(ex);
			this.app.removeEntry("BucketOperationEvent Class: Exception in Listing versioning objects() 1"
					+ ex.getMessage() + "Stacktrace " + stacktrace + "Cause " + ex.getCause());

			progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
		}

	}


    /**
     * Modal information dialog shown by the actions when bucketName is null or empty; a failure is
     * only logged.
     */
    private void showSelectBucketMessage() {
        try {
            final JLabel label = new JLabel("Select a bucket.");
            JOptionPane.showMessageDialog(parentFrame, new Object[]{label}, "Select Bucket", JOptionPane.INFORMATION_MESSAGE);
        } catch (final RuntimeException ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            app.removeEntry("Exception while select bucket from bucket table Error- " + ex.getMessage() + "Stacktrace " + stackTrace +" Cause "+ex.getCause());
        }
    }
    /*
     * set status message inside combobox for selected action
     */

    @Override
    public final void showStatus(final String text, final boolean clear) {
        // All status text of this class passes through here into the combo box via
        // app.addMessageToComboBox, with the frame and a fixed 0 as the last argument.
        app.addMessageToComboBox(parentFrame, text, comboBox, clear, 0);
    }

    /*
     * resets the listing and operation state
     */
    public final void clearState() {
        // bucketName becomes null, which the bucket checks here treat like an empty name;
        // navigator must be set, and in single-pane mode nextButton too, since both are used
        // without null checks.
        if (!allowDelete) {
            nextButton.setVisible(false);
        }
        bucketName = null;
        continuationToken = null;
        busy = false;
        queueOnly = false;
        flatListing = false;
        navigator.updateIndexLink();
        objectNames = null;
        busy2 = false;
        lastError = null;
        invalidationPanel = null;

    }

    //To hide the version columns of the table
    public final void hideVersionColumns(JXTable table) {
        // Missing columns (-1 from findColumn) are skipped, and a model that is not a
        // DefaultTableModel fails the cast and is logged as a runtime error.
        try {
            if (table != null) {
                DefaultTableModel tableModel = (DefaultTableModel) table.getModel();
                if (tableModel != null) {
                    int modelIndex = tableModel.findColumn("Version Type");
                    if (modelIndex != -1) {
                        app.hideColumn(table, modelIndex);
                    }
                    modelIndex = tableModel.findColumn("Version Id");
                    if (modelIndex != -1) {
                        app.hideColumn(table, modelIndex);
                    }
                }
            }
        } catch (RuntimeException ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            app.removeEntry("Exception while Hide version column:" + ex.getMessage() +" Stacktrace " + stackTrace + " Cause "+ex.getCause());
        }
    }

    /**
     * Reports queueOnly to MainWindow callers; the busy field is not consulted.
     */
    @Override
    public final boolean isBusy() {
        return queueOnly;
    }

    /*
     * RestoreSelectedVersion method is used to restore selected versions only
     */
    public final void restoreSelectedVersion() {
        // Restores the selected versions by copying them onto themselves: source and destination
        // are the same bucket and folder, and virtualCopy true skips the same-path refusal and
        // labels a single file Restoring. The LogUtil.cache entry Sourceversoning is set first to
        // the text true or false from queueOnly.
        try {
            if (bucketName == null || bucketName.equalsIgnoreCase("")) {
                showSelectBucketMessage();
                return;
            }

            showStatus("Collecting file(s) is in progress. Please wait...", false);
            Hashtable<String, Vector<Object>> map = buildObjectOperationMap(OperationType.Delete);
            if (map == null || map.isEmpty()) {
                showStatus("Select object from object table", false);
                return;
            }
            String path = getVirtualFolderPath();

            if (queueOnly) {
                LogUtil.cache.put("Sourceversoning", "true");
            } else {
                LogUtil.cache.put("Sourceversoning", "false");
            }
            pasteObject(false, bucketName, path, map, bucketName, path, authentication.service, OperationType.Copy, true);

        } catch (Exception exception) {
            String stackTrace = LogUtil.stackTraceToString(exception);
            app.removeEntry("Exception while restore version :" + exception.getMessage()+" Stacktrace " + stackTrace+" Cause "+exception.getCause());
        }
    }

    /*
     * restoreVersions method is used to restore the given versions
     */
    public final void restoreVersions(Hashtable<String, Vector<Object>> objectBranchMap) {
        // Same as restoreSelectedVersion for a given map, except that the Sourceversoning cache
        // entry is left as it is.
        try {
            if (bucketName == null || bucketName.equalsIgnoreCase("")) {
                showSelectBucketMessage();
                return;
            }

            showStatus("Collecting file(s) is in progress. Please wait...", false);

            if (objectBranchMap == null || objectBranchMap.isEmpty()) {
                showStatus("Select object from object table", false);
                return;
            }
            String path = getVirtualFolderPath();
            pasteObject(false, bucketName, path, objectBranchMap, bucketName, path, authentication.service, OperationType.Copy, true);

        } catch (Exception exception) {
            String stackTrace = LogUtil.stackTraceToString(exception);
            app.removeEntry("Exception while restore version :" + exception.getMessage()+" Stacktrace " + stackTrace+" Cause "+exception.getCause());
        }
    }

    /**
     * Adds the selected objects to the invalidation panel and shows it modally.
     * authentication.cache must hold an entry for the bucket; a non-null but empty entry is
     * refused with the streaming distribution message. The panel is built once with that entry and
     * then reused, later calls disabling domain selection, and each call adds the keys found by
     * getSelectedObjects. Exceptions are not caught here.
     */
    public final void createInvalidation() {
        if (bucketName == null || bucketName.equalsIgnoreCase("")) {
            showSelectBucketMessage();
            return;
        }
        showStatus("Adding selected object to the invalidation list", false);
        if (!authentication.cache.containsKey(bucketName)) {
            showStatus("No distribution is created for the selected bucket. ", true);
            return;
        } else {

            Hashtable<String, Vector<Object>> temp = (Hashtable<String, Vector<Object>>) authentication.cache.get(bucketName);

            if (temp != null) {
                if (temp.size() == 0) {
                    showStatus("Creating CloudFront Invalidation for " + "Streaming distribution" + " is not allowed. ", true);
                    return;
                }
            }

            Hashtable<String, Vector<Object>> map = buildObjectOperationMap(OperationType.Delete);

            if (map == null || map.isEmpty()) {
                showStatus("Select object from object table", false);
                return;
            }
            boolean newDistribution = true;
            if (invalidationPanel == null) {
                invalidationPanel = new CreateInvalidationPanel(app, this, temp);
                invalidationPanel.invalidationContext = eventListener;
                Vector<String> objectTableCollector = new Vector<String>();
                objectTableCollector.add(bucketName);
                invalidationPanel.setSelectedObjects(objectTableCollector);

            } else {
                invalidationPanel.disableDomainSelection(newDistribution);
            }


            invalidationPanel.setInvalidateMode(Boolean.valueOf(true));
            Vector<String> collector = getSelectedObjects(map, getVirtualFolderPath(), bucketName);
            invalidationPanel.addPathsToTable(collector);
            JDialog dialog = new JDialog(parentFrame);
            // The window close button does nothing; Escape is bound on the panel through
            // LogUtil.bindEscapeKey.
            dialog.setDefaultCloseOperation(dialog.DO_NOTHING_ON_CLOSE);
            dialog.setTitle("Create Invalidation");
            dialog.add(invalidationPanel);
            dialog.setMinimumSize(new Dimension(700, 600));
            LogUtil.bindEscapeKey(invalidationPanel);
            dialog.pack();
            dialog.setLocationRelativeTo(parentFrame);
            dialog.setModal(true);
            dialog.show();
        }
    }

    /*
     * getSelectedObjects method is used to collect paths of selected objects under the provided virtual folder
     */
    public final Vector<String> getSelectedObjects(Hashtable<String, Vector<Object>> objectBranchMap, String virtualFolder, String bucketName) {
        // Lists with no delimiter under virtualFolder for the entries of objectBranchMap,
        // collecting names in an ObjectListCollector, and returns its objectNames vector. It uses
        // the s3Service field, not authentication.service; failures are logged and return null.
        try {
            TrashFolderLister folderLister = new TrashFolderLister(s3Service);
            folderLister.priorKey = null;
            folderLister.setLogger(app);
            folderLister.setDelimiter(null);
            folderLister.setStatusView(this);
            ObjectListCollector collector = new ObjectListCollector();
            collector.logger3 = app;
            folderLister.listObjects(bucketName, objectBranchMap, virtualFolder, collector);
            Vector<String> objectsToPro = collector.objectNames;
            showStatus("returned list of selected objects. ", false);
            return objectsToPro;
        } catch (Exception ex) {
            app.removeEntry("Exception while getting list for selected objects Error :" + ex.toString());
        }
        return null;
    }

    /**
     * Shows the cached listing for the supplied virtualPath, if there is one.
     */
    private boolean showCachedListing(String virtualPath) {
        // Fills app.tableModel2 from cachedListings instead of listing. Declines in full-path mode
        // or for a null path; otherwise the key is root for an empty or root path and gets a
        // trailing slash otherwise, so docs is looked up as docs/. A hit decodes the Base64 text
        // into row vectors, pairs them with objectTable2's current column names, restores paging
        // from the docs/_priorlastkey entry with the refresh buttons shown, and starts a FetchAcl
        // task when app.getShowAcl returns true.
        if (flatListing) {
            return false;
        }

        if (virtualPath == null) {
            return false;
        }
        if (virtualPath.equalsIgnoreCase("") || virtualPath.equalsIgnoreCase("root")) {
            virtualPath = "root";
        }
        if (!virtualPath.endsWith("/") && !virtualPath.equals("root")) {
            virtualPath = virtualPath + "/";
        }
        Object oldState = cachedListings.get(virtualPath);
        if (oldState != null) {
            //use old state
            String s2 = (String) oldState;
            Vector<String> oursColumns = new Vector<String>();
            Vector<Vector> objectTableCollector = (Vector<Vector>) LogUtil.deserializeFromBase64(s2);

            for (int index = 0; index < objectTable2.getColumnCount(); index++) {
                oursColumns.add(objectTable2.getColumnName(index));
            }
            app.tableModel2.setDataVector(objectTableCollector, oursColumns);

            app.setStatus("Shown list by last  state for path " + virtualPath);
            Object virtualPathFolderPriorKey = cachedListings.get(virtualPath + "_priorlastkey");
            if (virtualPathFolderPriorKey != null) {
                app.lastListingKey = (String) virtualPathFolderPriorKey;
                app.refreshButton.setVisible(true);
                app.refreshButton2.setVisible(true);
                app.contentPanel.setVisible(true);
            }
            app.getShowAcl();
            if (app.getShowAcl().equalsIgnoreCase("true")) {
                FetchObjectAclsTask task = new FetchObjectAclsTask(this, app.taskContext, "FetchAcl");
                task.start();
            }
            app.setStatus("ObjectOperationEvent class : Exit from showObjectsAction() for objectlisting");
            return true;
        }
        return false;
    }

    /**
     * Reads the restore state of objectKey: null without the s3Service field or when no key of the
     * Map from result.b() contains restore in any letter case. Otherwise the value is split on
     * commas; a first part containing ongoing-request gives true only when the text after its = is
     * exactly "true" with the quotes, and that flag goes to status.a. Example:
     * ongoing-request="false", expiry-date=... gives false.
     */
    public final org.jets3t.service.c.n getRestoreStatus(String bucketName, String objectKey, String version) throws h_2 {
        if (s3Service == null) {
            return null;
        }
        boolean view = queueOnly;
        org.jets3t.service.c.ab result = (org.jets3t.service.c.ab) s3Service
                .i(bucketName, objectKey);
        SequenceCounters.refreshCounters();
        String restoreInProgressKey = null;
        Map metainForHeaders = result.b();
        // Only the first key containing restore is used.
        for (Object s : metainForHeaders.keySet()) {
            String headerS = s.toString();
            if (headerS.toLowerCase().contains("restore")) {
                restoreInProgressKey = metainForHeaders.get(headerS).toString();
                break;
            }
        }
        if (restoreInProgressKey != null) {
            org.jets3t.service.c.n status = new org.jets3t.service.c.n();
            result.getContentLength();
            String[] ongoingStatusWithExpiryDate = restoreInProgressKey.split(",");
            if (ongoingStatusWithExpiryDate[0] != null) {
                if (ongoingStatusWithExpiryDate[0].contains("ongoing-request")) {
                    String tempValue = ongoingStatusWithExpiryDate[0].split("=")[1];
                    boolean onrestore = false;
                    if (tempValue.equalsIgnoreCase("\"true\"")) {
                        onrestore = true;
                    }
                    status.a(onrestore);
                }
            }
            if (ongoingStatusWithExpiryDate.length == 2) {
                if (ongoingStatusWithExpiryDate[1].contains("expiry-date")) {

                    ongoingStatusWithExpiryDate[1].split("=");

                }
            }
            return status;
        }

        return null;
    }

    /*
     * Sets or removes server side encryption on the selected objects, depending on the action command.
     * @param actionCommand
     */
    public final void updateObjectProperties(String actionCommand) {
        // Checks bucket, UserMetadata permission and network, builds the selection and raises the
        // glass pane before deciding which encryption update to start.
        boolean glassPaneShown = false;
        try {
            app.setStatus("Enter in Add Metadata event");
            if (bucketName == null || bucketName.equalsIgnoreCase("")) {
                showSelectBucketMessage();
                return;
            }
            if (!app.isActionAllowed(bucketName, S3Operation.UserMetadata)) {
                showStatus("You do not have permission to update metadata ", false);
                return;
            }
            boolean isPublic = false;
            if (!app.checkNetConnection()) {
                showStatus("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", false);
                return;
            }
            String currentVirtualPath = getVirtualFolderPath();
            Hashtable<String, Vector<Object>> map = buildObjectOperationMap(OperationType.UpdateMetaData);
            if (map == null) {
                showStatus("No selected object found. Select the object", false);
                return;
            }
            String serviceType = null;
            String oldServiceType = null;
            LogUtil.installGlassPane(parentFrame);
            LogUtil.setGlassPaneVisible(parentFrame, true);
            glassPaneShown = true;
            // One file passes true as the updater's last constructor argument; folders and
            // multi-selections pass false and set app.decryptRequired.
            if (map.size() == 1) {
                ObjectPropertyReader reader = new ObjectPropertyReader(map);
                while (reader.advance()) {
                    String name = reader.getObjectName();
                    oldServiceType = reader.getType();

                    String objectFullPath = currentVirtualPath + name;

                    if (oldServiceType.equalsIgnoreCase("file")) {
                        isPublic = true;
                    } else {
                        isPublic = false;
                        app.decryptRequired = true;
                    }
                }
            } else {
                isPublic = false;
                app.decryptRequired = true;
            }
            // Any other actionCommand does nothing beyond the checks, and the finally block hides
            // the glass pane.
            if (actionCommand.equalsIgnoreCase("Server Side Encryption") || actionCommand.equalsIgnoreCase("Delete Server Side Encryption")) {
                org.jets3t.service.c.x acl = new org.jets3t.service.c.x(bucketName);
                EncryptionUpdater enc = new EncryptionUpdater(acl, authentication.service, currentVirtualPath, map, isPublic);
                enc.bucket = authentication;
                enc.logger = app;
                enc.statusPanel = this;
                if (!actionCommand.equalsIgnoreCase("Server Side Encryption")) {
                    enc.startUpdate(false, parentFrame);
                } else {
                    enc.startUpdate(true, parentFrame);
                }
                // The queue panel of the update hides the glass pane once it is set up.
                glassPaneShown = false;
                return;
            }

        } catch (Exception exception) {
            app.removeEntry("Exception caught while setting server side encryption directly on object." + exception.getMessage());
        } finally {
            if (glassPaneShown) {
                LogUtil.setGlassPaneVisible(parentFrame, false);
            }
        }
    }

    /*
     * Lists the next page of the current folder, continuing from the stored continuation token.
     */
    static void loadNextPage(BucketObjectController controller, TrashFolderLister lister) {
        // Requires a selected bucket; the progress bar spins until the page is in or a failure is
        // logged.
        try {
            if (controller.bucketName == null || controller.bucketName.equalsIgnoreCase("")) {
                return;
            }
            controller.progressPanel.progressPanel.getProgressBar().setIndeterminate(true);
            // path ends in a slash or is empty; the cache key is the same path, or root for the
            // bucket top, so docs/ stays docs/.
            String path = controller.getVirtualFolderPath();
            boolean inFolder;
            if (path != null && !path.equalsIgnoreCase("")) {
                if (!path.endsWith("/")) {
                    path = path + "/";
                }
                inFolder = true;
            } else {
                inFolder = false;
            }
            String cachePath;
            if (path != null && !path.equalsIgnoreCase("")) {
                cachePath = new String(path);
                if (!cachePath.endsWith("/")) {
                    cachePath = cachePath + "/";
                }
            } else {
                cachePath = "root";
            }
            // The page goes into objectTable's model through an ObjectListingTableLoader, in
            // virtual-folder mode for a non-root path and in file-only mode when flatListing is
            // set.
            DefaultTableModel model = (DefaultTableModel) controller.objectTable.getModel();
            ObjectListingTableLoader collector = new ObjectListingTableLoader();
            collector.setTableModel(model);
            collector.setVirtualFolderMode(inFolder);
            collector.setLogger(controller.app);
            collector.setSelectedFolder(controller.bucketName);
            collector.setFileOnlyMode(controller.flatListing);
            collector.setView(controller);
            if (controller.flatListing) {
                lister.setDelimiter("");
            } else {
                lister.setDelimiter("/");
            }
            lister.setLogger(controller.app);
            lister.setStatusView(controller);
            lister.setMaxKeys(controller.app.pageSize);
            // Continues from continuationToken and stores the lister's new priorKey back; null
            // disables the paging buttons.
            lister.priorKey = controller.continuationToken;
            lister.stopAfterChunks = true;
            lister.listObjects(controller.bucketName, null, path, collector);
            controller.progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
            controller.continuationToken = lister.priorKey;
            if (controller.continuationToken != null) {
                controller.nextButton.setEnabled(true);
                controller.cancelButton2.setEnabled(true);
            } else {
                controller.nextButton.setEnabled(false);
                controller.cancelButton2.setEnabled(false);
            }
            // The resulting table is saved for the active side under cachePath.
            controller.detailPanel.saveListingState(cachePath, controller.includeSubfolders);
        } catch (RuntimeException ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            controller.app.removeEntry("Exception while btn next up event peform  :" + ex.getMessage() + " Stacktrace " + stackTrace + " Cause " + ex.getCause());
            controller.progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
        }
    }

    /*
     * Lists the current folder again from its start, unless the browser can show it from its cache.
     */
    static void refreshListing(BucketObjectController controller, TrashFolderLister lister) {
        // Requires a lister and a selected bucket; the progress bar is set spinning before the
        // bucket check.
        try {
            if (lister == null) {
                return;
            }
            controller.progressPanel.progressPanel.getProgressBar().setIndeterminate(true);
            if (controller.bucketName == null || controller.bucketName.equalsIgnoreCase("")) {
                return;
            }
            String path = controller.getVirtualFolderPath();
            boolean inFolder;
            if (path != null && !path.equalsIgnoreCase("")) {
                inFolder = true;
                if (!path.endsWith("/")) {
                    path = path + "/";
                }
            } else {
                inFolder = false;
            }
            // restoreListingState returning true means the side was shown from its saved state,
            // and nothing is listed.
            if (!controller.detailPanel.restoreListingState(path, controller.includeSubfolders)) {
                DefaultTableModel model = (DefaultTableModel) controller.objectTable.getModel();
                ObjectListingTableLoader collector = new ObjectListingTableLoader();
                collector.setTableModel(model);
                collector.setLogger(controller.app);
                collector.setVirtualFolderMode(inFolder);
                collector.setView(controller);
                collector.setFileOnlyMode(controller.flatListing);
                if (controller.flatListing) {
                    lister.setDelimiter("");
                } else {
                    lister.setDelimiter("/");
                }
                lister.setLogger(controller.app);
                lister.setMaxKeys(controller.app.pageSize);
                lister.setOutputCombo(controller.comboBox);
                // priorKey null restarts the listing from the first page.
                lister.priorKey = null;
                lister.stopAfterChunks = true;
                try {
                    LogUtil.clearTable(controller.objectTable);
                } catch (Exception ex) {
                    // the listing goes on even if the table could not be cleared
                }
                lister.listObjects(controller.bucketName, null, path, collector);
                controller.progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
                controller.continuationToken = lister.priorKey;
                if (controller.continuationToken != null) {
                    controller.nextButton.setEnabled(true);
                    controller.cancelButton2.setEnabled(true);
                } else {
                    controller.nextButton.setEnabled(false);
                    controller.cancelButton2.setEnabled(false);
                }
                // With AppConfig.syncFolderTree set, the folders under app.folderPrefix are
                // fetched and the active side's folder view refreshed.
                if (AppConfig.syncFolderTree) {
                    ArrayList list = controller.app.fetchFolders(controller.bucketName, controller.app.folderPrefix);
                    controller.app.setFolders(list, true);
                    controller.detailPanel.getFolderView(controller.includeSubfolders).refresh();
                }
                controller.detailPanel.saveListingState(path, controller.includeSubfolders);
                return;
            }
            return;
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            controller.app.removeEntry("BucketOperationEvent Class: Exception in RefreshTransferPanelListing() 1" + ex.getMessage() + "Stacktrace " + stackTrace + "Cause " + ex.getCause());
            controller.progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
            return;
        }
    }

	/**
	 * Comparer wiring marks the controllers it builds for the comparison result view.
	 */
	boolean comparisonView = false;

	/**
	 * The lister the transfer panel built for this side; each listing here still makes its own.
	 */
	TrashFolderLister lister = null;

	public final void setLister(final TrashFolderLister lister) {
		this.lister = lister;
	}

	/**
	 * Status line message, the same as showStatus.
	 */
	public final void showMessage(final String text, final boolean clear) {
		showStatus(text, clear);
	}

	/**
	 * Another name for showStatus.
	 */
	public final void setStatus(final String text, final boolean clear) {
		showStatus(text, clear);
	}

	/**
	 * Copies or moves the given objects, as pasteObject does.
	 */
	public final void startTransfer(boolean isMove, String source, String sourcePath, Hashtable selectedValues,
			String destBucket, String destPath, g_2 destBucketInfo, OperationType operation, boolean virtualCopy) {
		pasteObject(isMove, source, sourcePath, selectedValues, destBucket, destPath, destBucketInfo, operation,
				virtualCopy);
	}

	/**
	 * Next page of versions for the transfer panel, through listVersionObjects.
	 */
	public final void startListing(final TrashFolderLister lister, final boolean listMore) {
		// listMore true clears both markers and lists from the first page; false continues from
		// them.
		listVersionObjects(lister, listMore);
	}

	/**
	 * Body of the "TableListing" task that nextTransferPanelListing starts.
	 */
	final void loadItem(final TrashFolderLister lister) {
		loadNextPage(this, lister);
	}

	/**
	 * Body of the "TableListing" task that refreshTransferPanelListing starts.
	 */
	final void renameItem(final TrashFolderLister lister) {
		refreshListing(this, lister);
	}
}
