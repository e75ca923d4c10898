package com.lordara.main;

import com.lordara.listing.ObjectPropertyReader;
import com.lordara.util.OperationType;
import com.lordara.util.TaskManager;
import com.lordara.util.LogUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Hashtable;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;

public final class BucketObjectController implements MainWindow {

	private SearchPanel handler;

	MainController app = null;

	private g_2 s3Service = null;

	public String bucketName = "";

	private String[] objectNames = null;

	private String[] objectKeys = null;

	private Long[] objectSizes = null;

	private int[] rowIndexes = null;

	private String currentPrefix = "";

	JXTable objectTable = null;

	public JXTable objectTable2 = null;

	public JTextField pathField = null;

	private S3Authenticator authentication = null;

	public boolean allowDelete = false;
	public boolean allowUpload = false;

	private JFrame parentFrame = null;

	JComboBox comboBox = null;

	public boolean stopListing = false;

	public boolean queueOnly = false;

	public JButton nextButton = null;

	public JButton cancelButton2 = null;

	private String statusText = "";

	public String currentPrefix2 = null;

	ProgressPanelManager progressPanel = null;

	public TaskManager eventListener = null;

	public ExplorerCallback navigator = null;

	public boolean flatListing = false;

	// S3 object paginator marker
	public String continuationToken = null;

	// S3 version paginator marker
	private String nextVersionIdMarker = null;

	BrowserPanel browserPanel = null;

	public boolean includeSubfolders = false;

	public boolean busy2 = false;

	public String lastError = "";

	public CreateInvalidationPanel invalidationPanel = null;

	public Hashtable cachedListings = null;

	/**
	 * Quick-deletes the selected objects after checking the bucket, permission and connection.
	 * Nothing is deleted if any check fails.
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
			// A null or empty selection map means nothing was selected, so no delete task is
			// started.
			if (table != null && !table.isEmpty()) {

				// Without a connected service no task can run. The user gets a message instead.
				if (authentication.service == null) {
					this.app.setIntValue("Unable to delete object(s).", 0);

					return;
				}

				boolean iFlag = false;
				try {

					// MFA delete status of the bucket
					iFlag = this.authentication.service.e(this.bucketName).b();

					// MFA delete only blocks this path when the version view is active. More than
					// one selected entry, or a single folder, is refused with a dialog. A single
					// file passes through to the delete.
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
						if (s.a().contains("Access Denied")) {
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

				// The delete runs on its own thread, and progress is reported back through this
				// controller as the status listener.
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
	 * Opens the modal search dialog after stopping any search or listing already running.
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

			JDialog dialog = new JDialog(this.parentFrame, "Search");

			// Only one search runs at a time. A running search is stopped only after the user
			// confirms, otherwise the new search is dropped.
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

			// Any object listing in progress is stopped before searching. allowDelete decides
			// whether that is the task-based listing or the application's own.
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

			// The search panel is rebuilt each time so that the searchOnly mode takes effect.
			this.handler.removeAll();
			this.handler.buildUI(searchOnly);

			JDialog searchDialog = new JDialog(this.parentFrame, "Search", true);
			searchDialog.getContentPane().add(this.handler);
			searchDialog.setModal(true);
			searchDialog.setPreferredSize(new Dimension(450, 410));
			searchDialog.pack();
			searchDialog.setLocationRelativeTo(this.parentFrame);

			searchDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			// The dialog is modal, so this call blocks. The completion status below is logged only
			// after the dialog closes.
			searchDialog.setVisible(true);
			this.app.setStatus("searchObjects Event completed ");
		} catch (Exception ex) {

			String stacktrace = LogUtil.stackTraceToString(ex);
			this.app.removeEntry("Exception in search Objects." + ex.getMessage() + "Stacktrace " + stacktrace);
		}
	}

	/**
	 * Opens a modal dialog that exports the current selection under the current folder path to
	 * CSV.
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

			// If the center cannot be computed, the failure is ignored and the dialog uses
			// whatever centerX and centerY already hold.
			try {
				LogUtil.computeCenterLocation(dialog.getWidth(), dialog.getHeight());
			} catch (Exception exception) {
			}

			dialog.setLocation(LogUtil.centerX, LogUtil.centerY);

			// The modal dialog blocks here until the export panel closes.
			dialog.show(true);
		} catch (RuntimeException ex) {

			String stacktrace = LogUtil.stackTraceToString(ex);
			this.app.removeEntry("BucketOperationEvent Class: Exception in bucketExportToCSV() " + ex.getMessage()
					+ "Stacktrace " + stacktrace + "Cause " + ex.getCause());
		}

	}

	/**
	 * Fetches the next page of the transfer panel listing. It does nothing if a table or version
	 * listing is already running.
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

			// Both buttons are shown but stay disabled until the listing finishes. The listing
			// code then enables them only if more pages remain.
			this.nextButton.setVisible(true);
			this.nextButton.setEnabled(false);

			this.cancelButton2.setVisible(true);
			this.cancelButton2.setEnabled(false);

			// Cleared before each listing so an earlier cancel does not stop this one.
			this.stopListing = false;

			navigator.updateIndexLink();

			// queueOnly selects the version lister under the task name "Versioning". Otherwise
			// plain objects are listed under "TableListing".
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
	 * Reloads the current folder: it clears that folder's cached listing and starts a fresh table
	 * listing.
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
			// A refresh always returns to the normal object view and leaves the version view.
			this.queueOnly = false;
			navigator.updateIndexLink();

			String virtPath = pathField.getText().trim();

			// The cache key is "root" for an empty path. Otherwise it always ends in "/", e.g.
			// "docs" becomes "docs/", matching how folders are cached.
			if (virtPath == null || virtPath.equalsIgnoreCase("")) {
				virtPath = "root";
			} else {
				if (!virtPath.endsWith("/")) {
					virtPath += "/";
				}

			}

			// drop the cached listing so the folder is fetched again
			if (this.includeSubfolders) {
				this.browserPanel.leftListingHandler.cachedListings.remove(virtPath);
			} else {
				this.browserPanel.rightListingHandler.cachedListings.remove(virtPath);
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
	 * Switches to the version view and starts a version listing task, unless another listing is
	 * already running.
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
					this.browserPanel.leftUpButton.setEnabled(true);
					this.browserPanel.leftFullPathButton.setEnabled(true);
				} else {
					this.browserPanel.rightUpButton.setEnabled(true);
					this.browserPanel.rightFullPathButton.setEnabled(true);
				}

				browserPanel.hideBucketColumns(this.objectTable);
				browserPanel.showObjectColumns(this.objectTable2);

			}

			this.showStatus("Listing Version Objects......", false);

			this.app.contentPanel.setVisible(true);
			this.nextButton.setVisible(false);
			this.app.refreshButton2.setVisible(false);
			// cancelButton2 can be null here, so it is checked before use.
			if(this.cancelButton2 != null)
				this.cancelButton2.setVisible(false);

			this.stopListing = false;

			// Marks the version view. nextTransferPanelListing reads this flag to keep paging
			// through versions.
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
	 * Lists one page of objects into a new table model, always starting from the first page.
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

			// Every call to this method starts from the first page. Paging onward is done only by
			// listVersionObjects with listMore false.
			this.continuationToken = null;
			this.nextVersionIdMarker = null;

			progressPanel.progressPanel.getProgressBar().setIndeterminate(true);

			if (this.bucketName == null || this.bucketName.equalsIgnoreCase("")) {
				return;
			}
			String objPreffix = this.getVirtualFolderPath();
			// An empty prefix lists from the bucket root. Any other prefix gets a trailing slash,
			// so "photos" becomes "photos/" and does not also match "photos2/".
			if (objPreffix != null && !objPreffix.equalsIgnoreCase("") && !objPreffix.endsWith("/")) {
				objPreffix += "/";

			}

			listingTask.setTableModel(model);
			listingTask.setLogWriter(this.app);
			this.statusText = "";
			listingTask.setPath(this.statusText);

			Hashtable uploadTable = null;

			// When busy2 is false the current selection drives the listing. Otherwise a non-empty
			// lastError is wrapped as a one-entry map keyed "0" (a file with an empty version id).
			// If busy2 is true and lastError is empty, the map stays null.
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

			// An empty delimiter lists every key under the prefix. A "/" delimiter groups deeper
			// keys into folder entries.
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
			// Resume from the markers saved by the previous page. Since listObjects clears both
			// markers above, this call always starts from the first page.
			lister.priorKey = this.continuationToken;
			lister.priorVersionId = this.nextVersionIdMarker;
			lister.stopAfterChunks = true;

			lister.listObjects(this.bucketName, uploadTable, objPreffix, listingTask);

			this.progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
			// Keep the markers the lister advanced to, so that the next call continues where this
			// page stopped.
			this.continuationToken = lister.priorKey;
			this.nextVersionIdMarker = lister.priorVersionId;
			
			// Both markers come back null only when the lister reached the end of the listing. Any
			// non-null marker means another page exists, so Next is offered.
			if (this.continuationToken == null && this.nextVersionIdMarker == null) {
				if (this.allowDelete) {
					this.nextButton.setEnabled(false);
					// A null cancelButton2 ends the method here, after Next has already been
					// updated.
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

			// Stops the indeterminate progress bar even when listing fails, so it does not keep
			// spinning.
			progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
		}

	}

	/**
	 * Lists one page of versions into objectTable2. It first hides the ACL columns and sizes the
	 * version columns.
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

			// Column hiding and sizing failures are only logged, so the listing still runs.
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

			// listMore true starts the version listing over from the first page. listMore false
			// keeps the saved markers and fetches the following page.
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

			// Same selection rule as in listObjects. The map is the current selection, a one-entry
			// map built from lastError, or null.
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
			this.objectTable2.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

			lister.listObjects(this.bucketName, uploadTable, objPreffix, listingTask);

			this.progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
			this.continuationToken = lister.priorKey;
			this.nextVersionIdMarker = lister.priorVersionId;
			// Same end-of-listing rule as in listObjects: both markers null means no further page,
			// so Next is disabled or hidden.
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

			// Same as in listObjects: the progress bar is reset on failure.
			progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
		}

	}

}
