/*
 * Runs the bucket side of a window. A listing is started through refresh on a separate
 * BucketTable, which fills the bucket table. Each operation method first finds its target bucket
 * through selectedBucket and many also ask the controller for permission and for confirmation. It
 * then either calls s3Service directly or hands the work to a panel or worker that shows its own
 * dialog. The setters must run before the operations, because these fields are used without
 * further checks. The shared state is bucketName, which selectedBucket and selectBucket overwrite
 * and resetState clears, and the loggingTargets cache, which column 7 of the bucket table mirrors
 * until reloadBuckets clears it. Most failures are shown or logged instead of thrown.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;
import com.lordara.main.sns.NotificationManager;
import com.lordara.util.AppConfig;
import com.lordara.util.AppConfigBase;
import com.lordara.util.BucketConfig;
import com.lordara.util.LogUtil;
import com.lordara.util.MakeBucketDefault;
import com.lordara.util.S3Operation;
import com.lordara.util.TaskManager;
import com.lordara.util.XmlDocument;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;
import org.jets3t.service.model.LifecycleConfig;
import org.jets3t.service.model.NotificationConfig;
import org.jets3t.service.model.S3Bucket;
import org.w3c.dom.Node;

/**
 * The bucket side of a window: lists the buckets of the session into its bucket table and runs the
 * bucket operations of the bucket tool bar and context menu on the selected bucket. The main
 * window has one, each side of the transfer panel and of the comparer has its own.
 */
public final class BucketOperationEvent implements MainWindow {

	/**
	 * Must be set through setController before any operation runs, because showStatus, the
	 * permission checks and the logging all go through it.
	 */
	MainController controller = null;
	JFrame parentFrame = null;
	/**
	 * The message bar that showStatus writes to; it is set together with progressPanel by
	 * setComboAndProgress.
	 */
	private JComboBox messageCombo = null;
	/**
	 * Returned by getController, getProgressPanelManager and getStatusBar alike; countBuckets
	 * drives its progress bar.
	 */
	ProgressPanelManager progressPanel = null;
	/**
	 * Starts the distribution tasks, so showDistributions and createDistribution need it set.
	 */
	private TaskManager taskRegistry = null;
	/** The authenticator of the session this side lists. */
	S3Authenticator serviceHolder = null;
	/**
	 * Handed to the CSV export as its status reporter.
	 */
	private BucketObjectController bucketPanel = null;
	/**
	 * Every bucket call goes through this. setS3Service replaces it, and ensureAnonymousService
	 * fills it only when it is empty.
	 */
	private g_2 s3Service = null;
	/** The owner of the account, read once per service. */
	private org.jets3t.service.c.ac accountOwner = null;

	/**
	 * selectedBucket and selectBucket read model column 0 of this table as the bucket name,
	 * converting between view and model rows.
	 */
	JXTable bucketTable = null;
	/**
	 * resetState clears this table only when it is a different object from bucketTable.
	 */
	JXTable objectTable = null;
	JLabel infoLabel = null;
	/**
	 * Reported by isBusy; this class only reads it.
	 */
	boolean busy = false;
	/** When set, the bucket listing leaves the ACL columns out. */
	boolean showAcl = false;

	/** The bucket the last operation or selection named. */
	String bucketName = null;
	/** The buckets of the last listing. */
	org.jets3t.service.c.x[] selectedBuckets = null;
	/** Reads the ACL of one bucket again after it was changed (BucketAclManager). */
	BucketTable bucketLister = null;
	/** The bucket listing running now, null when none. */
	BucketTable pendingTransfer = null;
	/** The distribution window, kept once built. */
	DistributionManager statusPanel = null;

	/**
	 * editMimeTypes fills these three fields anew on each call, and the save and cancel listeners
	 * are given this object.
	 */
	MimeTypeEditorPanel mimeTypeEditor = null;
	JButton saveButton = null;
	JButton cancelButton = null;

	/** Logging target bucket of each listed bucket, "" when not logged. */
	private Hashtable loggingTargets = new Hashtable();

	public final void setController(MainController controller) {
		this.controller = controller;
	}

	public final void setParentFrame(JFrame parentFrame) {
		this.parentFrame = parentFrame;
	}

	public final void setComboAndProgress(JComboBox combo, ProgressPanelManager progress) {
		this.messageCombo = combo;
		this.progressPanel = progress;
	}

	public final void setTaskRegistry(TaskManager taskRegistry) {
		this.taskRegistry = taskRegistry;
	}

	public final void setBucketPanel(BucketObjectController bucketPanel) {
		this.bucketPanel = bucketPanel;
	}

	public final BucketObjectController getBucketPanel() {
		return bucketPanel;
	}

	public final void setS3Service(g_2 service) {
		this.s3Service = service;
		// Dropping the cached owner makes getServiceInfo ask the new service instead of returning
		// the owner read from the previous one.
		this.accountOwner = null;
	}

	public final void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	@Override
	public final JFrame getFrame() {
		return parentFrame;
	}

	/**
	 * The interface's getController is answered with the progress panel; getProgressPanelManager
	 * and getStatusBar return the same object.
	 */
	@Override
	public final ProgressPanelManager getController() {
		return progressPanel;
	}

	public final ProgressPanelManager getProgressPanelManager() {
		return progressPanel;
	}

	public final ProgressPanelManager getStatusBar() {
		return progressPanel;
	}

	@Override
	public final JComboBox getBucketComboBox() {
		return messageCombo;
	}

	@Override
	public final boolean isBusy() {
		return busy;
	}

	/**
	 * Shows the message on the message bar of this side; with infoError true in a dialog too.
	 */
	@Override
	public final void showStatus(String status, boolean infoError) {
		// Every status path of this class ends here, including showMessage, setStatus and
		// reportFailure; parentFrame is passed as the owner.
		controller.addMessageToComboBox(parentFrame, status, messageCombo, infoError, 0);
	}

	public final void showMessage(String status, boolean infoError) {
		// Same effect as showStatus, as is setStatus below.
		showStatus(status, infoError);
	}

	public final void setStatus(String status, boolean infoError) {
		showStatus(status, infoError);
	}

	/** The saved accounts of the config, one table per account. */
	public final Vector getProfileEntries() {
		// Answered by the controller; this class keeps no profile entries of its own.
		return controller.getProfileEntries();
	}

	/** The owner of the account the session signs in with. */
	public final org.jets3t.service.c.ac getServiceInfo() {
		// The owner is cached after the first read that gives one. A null result leaves the field
		// null, so the next call asks the service again.
		if (accountOwner != null) {
			return accountOwner;
		}
		try {
			org.jets3t.service.c.ah owner = s3Service.K(null);
			// A null result, or one already of the cached type, is stored as it is. Any other
			// result is turned into a new instance of that type, built from the result's a() and
			// b() values.
			if (owner == null || owner instanceof org.jets3t.service.c.ac) {
				accountOwner = (org.jets3t.service.c.ac) owner;
			} else {
				accountOwner = new org.jets3t.service.c.ac(owner.a(), owner.b());
			}
			return accountOwner;
		} catch (Exception e) {
			// Nothing is cached on failure, so a later call tries again; the reason goes to the
			// controller's status.
			controller.setStatus("Unable to get the owner of the account " + e.toString());
			return null;
		}
	}

	/**
	 * The bucket selected in the bucket table, else the bucket last named. Reports and returns
	 * null when there is none.
	 */
	private String selectedBucket() {
		try {
			// The table may be sorted, so the selected view row is mapped to its model row before
			// column 0 is read. A blank name, or a read that throws, leaves the earlier bucketName
			// in place.
			if (bucketTable != null && bucketTable.getSelectedRow() >= 0) {
				int row = bucketTable.convertRowIndexToModel(bucketTable.getSelectedRow());
				Object name = bucketTable.getModel().getValueAt(row, 0);
				if (name != null && !name.toString().trim().equalsIgnoreCase("")) {
					bucketName = name.toString().trim();
				}
			}
		} catch (RuntimeException e) {
			controller.setStatus("Unable to read the selected bucket " + e.toString());
		}
		// With no row selected, the bucket named earlier by selectBucket, setBucketName or a past
		// selection is used. Only when that is empty too does the prompt show and null come back;
		// every caller in this class returns at once on null.
		if (bucketName == null || bucketName.trim().equalsIgnoreCase("")) {
			showStatus("Select a bucket.", false);
			return null;
		}
		return bucketName;
	}

	/** Shows the service's own message for a failed request, else logs it. */
	private void reportFailure(String action, Exception e) {
		// A message the user can read shows as an error. Otherwise only the action is shown, and
		// the raw message with its stack trace goes to controller.removeEntry.
		String message = LogUtil.getUserFriendlyMessage(e);
		if (message != null) {
			showStatus(action + " - " + message, true);
		} else {
			showStatus(action + ".", false);
			controller.removeEntry(action + " Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	private boolean confirm(String message, String title) {
		// True only for Yes; No or closing the dialog gives false.
		return JOptionPane.showConfirmDialog(parentFrame, message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	/**
	 * Shows the panel in a modal dialog over the window of this side.
	 */
	private void showInDialog(JPanel panel, String title, Dimension size) throws Exception {
		// The dialog is modal, so setVisible below blocks until it closes, and the caller goes on
		// only after that.
		JDialog dialog = new JDialog(parentFrame, title, true);
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().add(panel, BorderLayout.CENTER);
		dialog.setPreferredSize(size);
		LogUtil.bindEscapeKey(panel);
		// pack runs before setLocationRelativeTo so that the dialog is centred over parentFrame at
		// its final size.
		dialog.pack();
		dialog.setLocationRelativeTo(parentFrame);
		dialog.setVisible(true);
	}

	//////////////////////////////// Bucket listing \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/**
	 * Lists the buckets of the account that are not hidden, adds their names to bucketNames and
	 * returns them. Returns an empty array when the service cannot list (an anonymous service).
	 */
	public final org.jets3t.service.c.x[] listVisibleBuckets(g_2 service, Vector bucketNames) {
		Vector visible = new Vector();
		// Missing credentials are treated the same as a missing service.
		if (service == null || service.getProviderCredentials() == null) {
			// An anonymous service lists no buckets of its own; the third-party ones still show.
			return new org.jets3t.service.c.x[0];
		}
		try {
			// The hidden names come from the config; a null list hides nothing.
			Vector hidden = BucketConfig.readHiddenBuckets();
			S3Bucket[] all = service.listAllBuckets();
			for (int i = 0; i < all.length; i++) {
				if (hidden != null && hidden.contains(all[i].getName())) {
					continue;
				}
				// Each kept bucket is copied with its name, location, creation date and owner. Its
				// name is appended to the caller's bucketNames, which is not cleared first.
				org.jets3t.service.c.x bucket = new org.jets3t.service.c.x(all[i].getName(), all[i].getLocation());
				bucket.setCreationDate(all[i].getCreationDate());
				bucket.setOwner(all[i].getOwner());
				visible.add(bucket);
				bucketNames.add(bucket.getName());
			}
		} catch (Exception e) {
			// A failure part way ends the loop, and the entries gathered before it are still
			// returned.
			reportFailure("Unable to list the buckets", e);
		}
		// Example: three buckets with one hidden give a two-element array and two new names in
		// bucketNames.
		return (org.jets3t.service.c.x[]) visible.toArray(new org.jets3t.service.c.x[visible.size()]);
	}

	/**
	 * The third-party buckets of the config: buckets of other accounts shared with this one,
	 * listed beside the account's own.
	 */
	public final Vector getAccessibleBuckets(g_2 service) {
		Vector thirdParty = new Vector();
		// With the setting off, the empty Vector is returned without reading the config.
		if (!AppConfig.showThirdPartyBucket) {
			return thirdParty;
		}
		try {
			thirdParty = BucketConfig.readThirdPartyBuckets();
		} catch (Exception e) {
			// A failed read is logged, and the initial empty Vector is returned.
			controller.removeEntry("Exception while reading third party buckets " + e.getMessage());
		}
		return thirdParty;
	}

	/**
	 * Lists the buckets into the bucket table on a thread of their own. A listing still running
	 * is stopped first.
	 */
	public final void refresh() {
		// Without a service nothing is listed, and the user is told to log in.
		if (s3Service == null) {
			showStatus("Log in to list the buckets.", false);
			return;
		}
		// The previous listing is cancelled and forgotten before the new one becomes current.
		cancelPending();
		BucketTable listing = new BucketTable();
		listing.setController(this);
		listing.setS3Service(s3Service);
		listing.setUserSettings(serviceHolder);
		listing.setMainFrame(controller);
		// pendingTransfer is set before start, so cancelPending and selectBucket see this listing
		// from the moment it runs.
		pendingTransfer = listing;
		showStatus("Buckets are being listed. Please wait..", false);
		// start returns at once. The listing works with the service, serviceHolder, the controller
		// and this object handed to it above.
		listing.start();
	}

	/** Clears the bucket table and lists the buckets again. */
	public final void reloadBuckets() {
		if (bucketTable != null) {
			// The old rows are cleared before the new listing starts.
			LogUtil.clearJXTable(bucketTable);
		}
		// Clearing the cache makes getTargetBucketLogging ask the service again for each bucket
		// after the reload.
		loggingTargets.clear();
		refresh();
	}

	/** Forgets the selected bucket and clears what was shown of it. */
	public final void resetState() {
		// Clearing bucketName matters, because selectedBucket falls back to it when no row is
		// selected.
		bucketName = null;
		if (infoLabel != null) {
			infoLabel.setText("");
		}
		// When objectTable and bucketTable are the same table it is left alone here; reloadBuckets
		// is what clears the bucket table.
		if (objectTable != null && objectTable != bucketTable) {
			LogUtil.clearJXTable(objectTable);
		}
	}

	/** "Refresh Bucket Listing": back to the bucket list, listed anew. */
	public final void refreshBucketList() {
		// The state is reset before the reload, so a later selectedBucket cannot fall back to the
		// bucket chosen before.
		resetState();
		reloadBuckets();
	}

	public final void loadListing() {
		refresh();
	}

	public final void reloadListing() {
		reloadBuckets();
	}

	/** Stops the bucket listing that is running. */
	public final void cancelPending() {
		if (pendingTransfer != null) {
			pendingTransfer.cancel();
			// With the field cleared, selectBucket no longer waits on that listing, and a later
			// refresh has nothing to cancel.
			pendingTransfer = null;
		}
	}

	/** Runs the bucket listing in the background. */
	public final void startBackgroundTask() {
		// The thread's run calls runBackgroundTask, which calls refresh, which starts a listing of
		// its own. The caller never waits on the service.
		new BucketListRefreshThread(this).start();
	}

	static void runBackgroundTask(BucketOperationEvent event) {
		// Called by the refresh thread with the event it was built with.
		event.refresh();
	}

	/**
	 * Selects the bucket in the bucket table once the listing that is running has filled it.
	 */
	public final void selectBucket(String name) {
		try {
			// The field is read once into a local, so cancelPending clearing it meanwhile cannot
			// change which listing is joined.
			BucketTable listing = pendingTransfer;
			if (listing != null) {
				// Blocks the calling thread until that listing ends, so the row looked up below is
				// already in the table.
				listing.join();
			}
			// bucketName is set even when the name is not in the table, so later operations still
			// act on it.
			bucketName = name;
			// Model column 0 holds the names. A result of -1 means no row matches and nothing is
			// selected.
			int row = LogUtil.findRowIndex((DefaultTableModel) bucketTable.getModel(), 0, name);
			if (row != -1) {
				// The model row is mapped to a view row because the table may be sorted or
				// filtered.
				int viewRow = bucketTable.convertRowIndexToView(row);
				bucketTable.setRowSelectionInterval(viewRow, viewRow);
				bucketTable.scrollRectToVisible(bucketTable.getCellRect(viewRow, 0, true));
			}
		} catch (Exception e) {
			controller.setStatus("Unable to select bucket " + name + " " + e.toString());
		}
	}

	/**
	 * Reads the logging status of the buckets and marks the logged ones in the Logging column.
	 */
	public final void setBucketLoggingInTable(Vector bucketNames, JXTable table) {
		// One logging read per bucket, in the order of bucketNames; each read also refreshes the
		// cache.
		for (int i = 0; i < bucketNames.size(); i++) {
			String name = (String) bucketNames.get(i);
			String target = readLoggingTarget(name);
			setLoggingCell(table, name, target);
		}
	}

	/** Reads the logging status of the bucket again and updates its row. */
	public final void refreshBucket(String name) {
		// Unlike getTargetBucketLogging, this always asks the service, then updates the cache and
		// column 7 of bucketTable.
		String target = readLoggingTarget(name);
		setLoggingCell(bucketTable, name, target);
	}

	/** The bucket the bucket logs to, "" when it is not logged. */
	public final String getTargetBucketLogging(String name) {
		// A cached value is returned without a service call. Only a bucket not read since the last
		// reload is read now.
		String target = (String) loggingTargets.get(name);
		if (target == null) {
			target = readLoggingTarget(name);
		}
		return target;
	}

	private String readLoggingTarget(String name) {
		// Starting empty means that logging switched off, a missing target and a failed read all
		// give the same not-logged value.
		String target = "";
		try {
			// The target is taken only when the status read here is non-null, shows logging
			// enabled and names a target bucket.
			org.jets3t.service.c.y status = s3Service.g(name);
			if (status != null && status.isLoggingEnabled() && status.getTargetBucketName() != null) {
				target = status.getTargetBucketName();
			}
		} catch (Exception e) {
			controller.setStatus("Unable to get logging status of bucket " + name + " " + e.toString());
		}
		// The result is cached even after a failure, so that bucket reads as not logged until
		// reloadBuckets clears the cache.
		loggingTargets.put(name, target);
		return target;
	}

	private void setLoggingCell(JXTable table, String name, String target) {
		if (table == null) {
			return;
		}
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		try {
			int row = LogUtil.findRowIndex(model, 0, name);
			// Column 7 is written only when the model has it; a model of 7 columns is left
			// untouched. The cell gets the string "true" when target is non-empty and "false"
			// otherwise.
			if (row != -1 && model.getColumnCount() > 7) {
				model.setValueAt(String.valueOf(!target.equalsIgnoreCase("")), row, 7);
			}
		} catch (Exception e) {
			// A failure to find or write the row is shown on the status bar, and the loop in
			// setBucketLoggingInTable goes on to the next bucket.
			controller.setStatus("Unable to mark logging of bucket " + name + " " + e.toString());
		}
	}

	/**
	 * "Count": counts the objects of the selected bucket and their total size.
	 */
	public final void countBuckets() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		// The controller's permission check for this bucket and operation runs before any service
		// call, as in most operations here.
		if (!controller.isActionAllowed(name, S3Operation.ListBucket)) {
			showStatus("You do not have permission to list the bucket " + name, false);
			return;
		}
		try {
			showStatus("Counting the objects of bucket " + name + ". Please wait..", false);
			// The bar runs without a value, because the total is not known until the last chunk
			// arrives.
			progressPanel.progressPanel.getProgressBar().setIndeterminate(true);
			long objects = 0;
			long size = 0;
			String priorLastKey = null;
			// The first call passes null as priorLastKey, and each later call passes the key
			// returned by the previous chunk; a null key ends the loop. Every object adds one to
			// objects and its content length to size.
			do {
				org.jets3t.service.StorageObjectsChunk chunk = s3Service.a(name, null, null, 1000, priorLastKey);
				org.jets3t.service.model.StorageObject[] listed = chunk.getObjects();
				for (int i = 0; i < listed.length; i++) {
					objects++;
					size += listed[i].getContentLength();
				}
				priorLastKey = chunk.getPriorLastKey();
			} while (priorLastKey != null);
			// Example: two objects of 1024 and 2048 bytes give objects 2 and size 3072, which is
			// shown through LogUtil.formatBytes.
			String message = "Bucket " + name + " holds " + objects + " object(s), " + LogUtil.formatBytes(Double.valueOf(size)) + ".";
			showStatus(message, false);
			// The modal message box blocks here, so the finally below stops the bar only after the
			// box is closed.
			JOptionPane.showMessageDialog(parentFrame, message, "Count", JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			reportFailure("Unable to count the objects of bucket " + name, e);
		} finally {
			// Being in finally, this also stops the bar when a chunk request fails part way.
			progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
		}
	}

	//////////////////////////////// Hidden and third-party buckets \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/** "Hide Buckets": the buckets of the account, the hidden ones ticked. */
	public final void showHideBucketPanel() {
		try {
			HideBucketPanel panel = new HideBucketPanel();
			panel.setController(controller);
			// No hidden filter is applied here, unlike listVisibleBuckets, so hidden buckets
			// appear too and can be unticked; only their names are copied.
			S3Bucket[] all = s3Service.listAllBuckets();
			org.jets3t.service.c.x[] buckets = new org.jets3t.service.c.x[all.length];
			for (int i = 0; i < all.length; i++) {
				buckets[i] = new org.jets3t.service.c.x(all[i].getName());
			}
			panel.setBucketList(buckets);
			// This method returns only after the modal dialog closes.
			showInDialog(panel.createPanel(), "Hide Buckets", new Dimension(400, 400));
		} catch (Exception e) {
			reportFailure("Unable to show the buckets to hide", e);
		}
	}

	/** "Show Hidden Buckets": no bucket is hidden any more; the list shows them all again. */
	public final void showHiddenBuckets() {
		try {
			Vector hidden = BucketConfig.readHiddenBuckets();
			// The config is left unchanged when no bucket is hidden.
			if (hidden == null || hidden.isEmpty()) {
				showStatus("There is no hidden bucket.", false);
				return;
			}
			XmlDocument document = new XmlDocument(new File(AppConfigBase.lordaRaConfigFile));
			for (int i = 0; i < hidden.size(); i++) {
				// Each hidden name removes its Bucket node under /root/BucketList in the config
				// document. The file is written once, after the loop.
				document.removeNode("/root/BucketList/Bucket[@Name='" + hidden.get(i) + "']");
			}
			LogUtil.saveDocument(document.getDocument(), AppConfigBase.lordaRaConfigFile);
			showStatus(hidden.size() + " hidden bucket(s) are shown again.", false);
			// The buckets are listed again only after the config has been saved.
			reloadBuckets();
		} catch (Exception e) {
			controller.removeEntry("Exception while showing hidden buckets " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * "Add Third Party Bucket": adds a bucket of another account, shared with this one, to the
	 * bucket list; the buckets added before can be removed in the same window.
	 */
	public final void addThirdPartyBucket() throws Exception {
		// Runs first, so that s3Service is not null for the check on the new bucket below, even
		// without a sign-in.
		ensureAnonymousService();
		ThirdPartyBucketPanel editor = new ThirdPartyBucketPanel();
		editor.setMessenger(controller);
		editor.setService(this);
		JPanel editorPanel = editor.createPanel();
		// A null panel ends the method before any dialog shows.
		if (editorPanel == null) {
			return;
		}
		JTextField nameField = new JTextField();
		Object[] message = { "Name of the third party bucket to add:", nameField, editorPanel };
		int option = JOptionPane.showConfirmDialog(parentFrame, message, "Third Party Bucket", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE);
		// The trimmed text is read whichever button was pressed. Cancel, closing the dialog or a
		// blank name all end the method with nothing saved.
		String name = nameField.getText().trim();
		if (option != JOptionPane.OK_OPTION || name.equalsIgnoreCase("")) {
			return;
		}
		// Duplicates are refused by exact, case-sensitive match against the config's third-party
		// list.
		if (BucketConfig.readThirdPartyBuckets().contains(name)) {
			showStatus("Bucket " + name + " is already in the list.", true);
			return;
		}
		try {
			// The bucket is saved only if this request on it succeeds. On failure the reason is
			// reported and the config stays as it was.
			s3Service.a(name, null, null, 1, null);
		} catch (Exception e) {
			reportFailure("Bucket " + name + " can not be read", e);
			return;
		}
		XmlDocument document = new XmlDocument(new File(AppConfigBase.lordaRaConfigFile));
		// A new Bucket element, with the name as its Name attribute, is appended under
		// /root/ThirdPartBucketList. The file is then saved and the buckets are listed again.
		Node bucket = document.appendChildByXPath("/root/ThirdPartBucketList", "Bucket", null);
		Hashtable attributes = new Hashtable();
		attributes.put("Name", name);
		XmlDocument.setAttributes(bucket, attributes);
		LogUtil.saveDocument(document.getDocument(), AppConfigBase.lordaRaConfigFile);
		showStatus("Third party bucket " + name + " has been added.", false);
		reloadBuckets();
	}

	/**
	 * Makes sure there is a service to list with: without a sign-in an anonymous one, which reads
	 * the public third-party buckets.
	 */
	public final void ensureAnonymousService() throws org.jets3t.service.h_2 {
		// An existing service is kept as it is, and accountOwner is not reset here as it is in
		// setS3Service.
		if (s3Service == null) {
			s3Service = new g_2(null);
		}
	}

	//////////////////////////////// Create, delete, properties \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	public final void createBucket() {
		try {
			// The panel is given the service and this object, and is shown in a modal dialog at
			// its own preferred size.
			CreateBucketPanel panel = new CreateBucketPanel(controller);
			panel.setService(s3Service);
			panel.setBrowser(this);
			showInDialog(panel, "Create Bucket", panel.getPreferredSize());
		} catch (Exception e) {
			// A failure reaches only the controller log; no status is shown.
			controller.removeEntry("Exception while showing create bucket " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/** Deletes the selected bucket; the service refuses a bucket that still holds objects. */
	public final void deleteBucket() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		// The checks run in a fixed order: a bucket must be selected, then permitted, then
		// confirmed. Any refusal returns before the service call.
		if (!controller.isActionAllowed(name, S3Operation.DeleteBucket)) {
			showStatus("You do not have Permission to Delete Bucket", true);
			return;
		}
		if (!confirm("Are you sure you want to delete bucket " + name + " ?", "Delete Bucket")) {
			showStatus("Delete bucket operation has been cancelled.", false);
			return;
		}
		try {
			s3Service.L(name);
			showStatus("Bucket '" + name + "' has been deleted successfully.", false);
			// On success the selection is cleared before the reload, so the deleted name cannot be
			// picked up again by selectedBucket.
			resetState();
			reloadBuckets();
		} catch (Exception e) {
			reportFailure("Bucket " + name + " has not been deleted", e);
		}
	}

	/** Deletes the selected bucket with all its objects. */
	public final void quickDeleteBucket() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		if (!controller.isActionAllowed(name, S3Operation.QuickDelete)) {
			showStatus("You do not have Permission for Quick Delete", true);
			return;
		}
		if (!confirm("All objects of bucket " + name + " and the bucket itself will be deleted. Are you sure ?", "Quick Delete")) {
			showStatus("Quick delete operation has been cancelled.", false);
			return;
		}
		// The delete is started and this method returns at once; nothing is reloaded here.
		QuickDelete delete = new QuickDelete(true);
		delete.setLogger(controller);
		delete.setService(s3Service);
		delete.setStatusListener(this);
		delete.initialize(name, null, "");
		delete.start();
	}

	public final void exportBucketToCsv() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		if (!controller.isActionAllowed(name, S3Operation.ExportToCSV)) {
			showStatus("you do not have permssion to export Objects ", false);
			return;
		}
		try {
			ExportCsvPanel panel = new ExportCsvPanel();
			// The export receives this bucket, the service, the controller as logger and
			// bucketPanel as status reporter, inside a 500 by 265 modal dialog.
			panel.setBucketName(name);
			panel.setS3Service(s3Service);
			panel.setListing("", null);
			panel.setLogger(controller);
			panel.setStatusReporter(bucketPanel);
			showInDialog(panel, "Export To CSV", new Dimension(500, 265));
		} catch (Exception e) {
			controller.removeEntry("Exception while exporting bucket to csv " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	public final void showBucketProperties() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		// Shown before PropertyPanel is built and its dialog opened.
		showStatus("Properties of bucket " + name + " are being read. Please wait..", false);
		PropertyPanel panel = new PropertyPanel(name, s3Service, controller, this);
		panel.showDialog(parentFrame, true);
	}

	public final void loadProperties() {
		showBucketProperties();
	}

	//////////////////////////////// ACL, defaults, metadata \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/** The ACL window of the selected bucket (with the defaults when they are being set). */
	public final void updateBucketAcl() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		if (!controller.isActionAllowed(name, S3Operation.BucketACL)) {
			showStatus("You do not have Permission for Bucket ACL", false);
			return;
		}
		// The ACL window is started with the controller's copyThreadGroup, and this method returns
		// without waiting for it.
		BucketAclManager acl = new BucketAclManager(name, controller.copyThreadGroup);
		acl.setAppContext(controller);
		acl.setParentComponent(parentFrame);
		acl.setS3Service(s3Service);
		acl.setBrowser(this);
		acl.start();
	}

	/**
	 * Set ("Set") or change ("Edit") the defaults that uploads to the selected bucket get.
	 */
	public final void applyBucketDefault(String mode) {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		if (!controller.isActionAllowed(name, S3Operation.BucketDefaults)) {
			showStatus("You do not have Permission for Bucket Defaults", false);
			return;
		}
		// Only Edit checks that defaults exist; any other mode goes straight on. Mode names are
		// compared ignoring case.
		if (mode.equalsIgnoreCase("Edit")) {
			MakeBucketDefault defaults = new MakeBucketDefault(controller);
			defaults.setService(s3Service);
			// Null when the defaults cannot be read, empty when the bucket has none (as UploadThread reads it).
			Hashtable details = defaults.getBucketDefaultDetails(name);
			if (details == null || details.isEmpty()) {
				showStatus("Bucket Default has not been set for " + name + ".", true);
				return;
			}
		}
		// Both modes end in updateBucketAcl. It reads the selection again and checks the BucketACL
		// permission as well, so the user needs both permissions.
		updateBucketAcl();
	}

	public final void removeBucketDefaults() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		if (!controller.isActionAllowed(name, S3Operation.BucketDefaults)) {
			showStatus("You do not have Permission for Bucket Defaults", false);
			return;
		}
		if (!confirm("Are you sure you want to remove the defaults of bucket " + name + " ?", "Remove Defaults")) {
			return;
		}
		MakeBucketDefault defaults = new MakeBucketDefault(controller);
		defaults.setService(s3Service);
		// The status shown is whatever text deleteBucketDefaults returns.
		showStatus(defaults.deleteBucketDefaults(name), false);
	}

	/**
	 * Adds, edits or deletes metadata, sets or removes server side encryption, or changes the
	 * storage class of every object of the selected bucket.
	 */
	public final void updateMetadata(String operation) throws Exception {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		if (!controller.isActionAllowed(name, S3Operation.UserMetadata)) {
			showStatus("You do not have permission to update metadata ", false);
			return;
		}
		org.jets3t.service.c.x bucket = new org.jets3t.service.c.x(name);
		// The operation name, compared ignoring case, picks one of three paths: the storage type
		// panel, encryption on or off, or the bulk metadata updater for any other name.
		if (operation.equalsIgnoreCase("Update Storage Type")) {
			StoragePolicyPanel storagePanel = new StoragePolicyPanel(bucket, s3Service, "", null, false, false);
			storagePanel.setStatusReporter(this);
			storagePanel.setMainFrame(controller);
			storagePanel.setTaskListener(serviceHolder);
			LogUtil.setButtonTextPosition(storagePanel);
			showInDialog(storagePanel, "Update Storage Type", new Dimension(479, 190));
			return;
		}
		if (operation.equalsIgnoreCase("Server Side Encryption") || operation.equalsIgnoreCase("Delete Server Side Encryption")) {
			EncryptionUpdater encryption = new EncryptionUpdater(bucket, s3Service, "", null, false);
			encryption.bucket = serviceHolder;
			encryption.logger = controller;
			encryption.statusPanel = this;
			// The updater gets true for "Server Side Encryption" and false for "Delete Server Side
			// Encryption".
			encryption.startUpdate(Boolean.valueOf(operation.equalsIgnoreCase("Server Side Encryption")), parentFrame);
			return;
		}
		BulkMetadataUpdater updater = new BulkMetadataUpdater(null, "");
		updater.setService(s3Service);
		updater.setQueueListener(serviceHolder);
		updater.setBucketName(name);
		updater.setLogger(controller);
		// A JDialog built with only an owner is modeless, so this method returns while the
		// updater's dialog is still open.
		JDialog dialog = new JDialog(parentFrame);
		updater.setDialog(dialog);
		updater.setFrame(parentFrame);
		// The operation name goes into the panel text and the title. For example, "Add Metadata"
		// on bucket b reads: This option will Add Metadata for all objects of Bucket "b".
		dialog.add(updater.initPanel(operation, "This option will " + operation + " for all objects of Bucket \"" + name + "\"."));
		dialog.setTitle(operation + "  " + name);
		dialog.setPreferredSize(new Dimension(585, 560));
		dialog.pack();
		dialog.setLocationRelativeTo(parentFrame);
		dialog.setVisible(true);
	}

	//////////////////////////////// Bucket configuration \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	public final void setVersioning(boolean enable) {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		if (!controller.isActionAllowed(name, S3Operation.BucketVersioning)) {
			showStatus("You do not have Permission for Bucket Versioning", false);
			return;
		}
		try {
			// The current status is read first, so the panel opens with the bucket's present
			// versioning and MFA Delete settings; enable picks the panel's mode.
			org.jets3t.service.model.S3BucketVersioningStatus current = s3Service.e(name);
			VersioningPanel panel = new VersioningPanel();
			panel.setLogWriter(controller);
			panel.setStatusDisplay(this);
			panel.setEnableMode(enable);
			panel.setInitialState(current.isVersioningEnabled(), current.isMultiFactorAuthDeleteRequired());
			panel.showDialog();
			// confirmed is read only after showDialog returns; a cancel leaves the bucket
			// untouched.
			if (!panel.confirmed) {
				showStatus("Versioning operation has been cancelled.", false);
				return;
			}
			org.jets3t.service.model.S3BucketVersioningStatus settings = panel.getSettings();
			// The panel gives "serial code"; the service takes the serial and the code apart.
			String mfa = panel.getMfaCode();
			// The code sent is the text after the first space, so "SERIAL 123456" gives "123456".
			// With no space, indexOf gives -1 and substring(0) keeps the whole text. A null code
			// is sent as null.
			s3Service.setBucketVersioning(name, settings.isVersioningEnabled(), settings.isMultiFactorAuthDeleteRequired(), panel.mfaSerialKey,
					mfa == null ? null : mfa.substring(mfa.indexOf(' ') + 1));
			// The message follows the settings that were sent. For example, enabled with MFA
			// Delete reads "... has been enabled with MFA Delete."
			showStatus("Versioning of bucket " + name + " has been " + (settings.isVersioningEnabled() ? "enabled" : "suspended")
					+ (settings.isMultiFactorAuthDeleteRequired() ? " with MFA Delete." : "."), false);
		} catch (Exception e) {
			reportFailure("Unable to update versioning status of bucket " + name, e);
		}
	}

	public final void removeRequesterPay() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		if (!controller.isActionAllowed(name, S3Operation.RequesterPay)) {
			showStatus("You do not have the permission to update requester pays.", false);
			return;
		}
		try {
			// Switched off directly, with no confirmation step.
			s3Service.setRequesterPaysBucket(name, false);
			showStatus("Requester pays has been removed for bucket " + name + ".", false);
		} catch (Exception e) {
			reportFailure("Unable to update requester pays for bucket " + name, e);
		}
	}

	public final void setBucketPolicy() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		if (!controller.isActionAllowed(name, S3Operation.BucketPolicy)) {
			showStatus("You do not have Permission for Bucket Policy", false);
			return;
		}
		try {
			BucketPolicyPanel panel = new BucketPolicyPanel(parentFrame, controller);
			panel.setBucketName(name);
			String policy = null;
			try {
				// A failed read of the policy is only noted in the status, and the panel then
				// opens without a policy.
				policy = s3Service.getBucketPolicy(name);
			} catch (Exception e) {
				controller.setStatus("No bucket policy read for " + name + " " + e.toString());
			}
			if (policy != null) {
				panel.formatPolicy(policy);
			}
			// In SET mode, the panel's confirmed flag and its text are read after showDialog
			// returns.
			panel.showDialog(BucketPolicyAction.SET);
			if (!panel.getConfirmed()) {
				showStatus("Bucket policy operation has been cancelled.", false);
				return;
			}
			// The text sent is the panel's, after any editing, not the policy read above.
			s3Service.setBucketPolicy(name, panel.getPolicyText());
			showStatus("Bucket policy has been set for bucket " + name + ".", false);
		} catch (Exception e) {
			reportFailure("Unable to set bucket policy of bucket " + name, e);
		}
	}

	public final void removeBucketPolicy() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		if (!controller.isActionAllowed(name, S3Operation.BucketPolicy)) {
			showStatus("You do not have Permission for Bucket Policy", false);
			return;
		}
		try {
			BucketPolicyPanel panel = new BucketPolicyPanel(parentFrame, controller);
			panel.setBucketName(name);
			// Nothing is read first; the DEL panel is the only confirmation step.
			panel.showDialog(BucketPolicyAction.DEL);
			if (!panel.getConfirmed()) {
				showStatus("Bucket policy operation has been cancelled.", false);
				return;
			}
			s3Service.deleteBucketPolicy(name);
			showStatus("Bucket policy has been removed for bucket " + name + ".", false);
		} catch (Exception e) {
			reportFailure("Unable to remove bucket policy of bucket " + name, e);
		}
	}

	public final void setBucketCors() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		if (!controller.isActionAllowed(name, S3Operation.CORSConfig)) {
			showStatus("You do not have Permission for CORS Config", false);
			return;
		}
		try {
			CorsConfigPanel panel = new CorsConfigPanel(parentFrame, controller);
			panel.setBucketName(name);
			// Unlike the policy read, a failure here is not caught on its own: it ends in the
			// outer catch, and the panel never opens.
			org.jets3t.service.c.f config = s3Service.getBucketCorsConfiguration(name);
			if (config != null) {
				panel.setCorsConfig(config);
			}
			panel.showCorsDialog(ActionKind.SET);
			// isModified works as the confirmation, so a panel left unchanged counts as cancelled.
			if (!panel.isModified()) {
				showStatus("CORS Config operation has been cancelled.", false);
				return;
			}
			s3Service.setBucketCorsConfiguration(name, panel.getCorsConfig());
			showStatus("CORS Config has been set for bucket " + name + ".", false);
		} catch (Exception e) {
			reportFailure("Unable to set CORS Config of bucket " + name, e);
		}
	}

	public final void removeBucketCors() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		if (!controller.isActionAllowed(name, S3Operation.CORSConfig)) {
			showStatus("You do not have Permission for CORS Config", false);
			return;
		}
		try {
			CorsConfigPanel panel = new CorsConfigPanel(parentFrame, controller);
			panel.setBucketName(name);
			// In DEL mode nothing is sent unless the panel reports a change.
			panel.showCorsDialog(ActionKind.DEL);
			if (!panel.isModified()) {
				showStatus("CORS Config operation has been cancelled.", false);
				return;
			}
			s3Service.deleteBucketCorsConfiguration(name);
			showStatus("CORS Config has been removed for bucket " + name + ".", false);
		} catch (Exception e) {
			reportFailure("Unable to remove CORS Config of bucket " + name, e);
		}
	}

	public final void addBucketTagSet() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		// The tagging panel receives the bucket, the controller, this object and the service, and
		// opens its own dialog.
		BucketTaggingPanel panel = new BucketTaggingPanel(name, controller, this, s3Service);
		panel.showDialog();
	}

	public final void removeBucketTagging() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		// A No answer returns without any status message.
		if (!confirm("Are you sure you want to remove the tags of bucket " + name + " ?", "Bucket Tagging")) {
			return;
		}
		try {
			s3Service.deleteBucketTagging(name);
			showStatus("Tags have been removed for bucket " + name + ".", false);
		} catch (Exception e) {
			reportFailure("Unable to remove the tags of bucket " + name, e);
		}
	}

	public final void enableBucketLogging() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		// The buckets of the last listing are passed along with the selected name.
		new BucketLoggingManager(name, controller, this, s3Service, selectedBuckets).showBucketLogging();
	}

	public final void removeBucketLogging() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		new BucketLoggingManager(name, controller, this, s3Service, selectedBuckets).removeBucketLogging();
		// After the removal the bucket's logging status is read again, so its cache entry and
		// column 7 follow the change.
		refreshBucket(name);
	}

	private WebsitePanel websitePanel(String name) {
		// Each website action builds a new panel with the current service, controller, bucket and
		// frame.
		WebsitePanel panel = new WebsitePanel(s3Service, controller, name);
		panel.setOwner(parentFrame);
		panel.setNotifier(this);
		return panel;
	}

	private boolean websiteAllowed(String name) {
		// The refusal is shown here, so callers only have to return on false.
		if (!controller.isActionAllowed(name, S3Operation.S3Website)) {
			showStatus("You do not have Permission for S3 Website", false);
			return false;
		}
		return true;
	}

	public final void setAsWebsite() {
		String name = selectedBucket();
		// The permission check runs only once a bucket is known, through the short-circuit &&.
		if (name != null && websiteAllowed(name)) {
			websitePanel(name).applyMode(RulesMode.SET);
		}
	}

	public final void getWebsiteConfig() {
		String name = selectedBucket();
		if (name != null && websiteAllowed(name)) {
			websitePanel(name).loadWebsiteConfig();
		}
	}

	public final void removeWebsite() {
		String name = selectedBucket();
		if (name != null && websiteAllowed(name)) {
			websitePanel(name).removeWebsiteConfig();
		}
	}

	/** Opens the website of the selected bucket in the browser. */
	public final void openWebsite() {
		String name = selectedBucket();
		if (name == null || !websiteAllowed(name)) {
			return;
		}
		try {
			// A null result shows the message that the bucket is not a website and opens nothing.
			if (s3Service.l(name) == null) {
				showStatus("This S3 Bucket is not set as S3 Website", true);
				return;
			}
			BareBonesBrowserLaunch.openURL("http://" + name + "." + UrlGeneratorPanel.getWebsiteHost(s3Service, name) + "/");
		} catch (Exception e) {
			reportFailure("Unable to open the website of bucket " + name, e);
		}
	}

	public final void showObjectLifeCycle() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		try {
			ObjectLifecyclePanel panel = new ObjectLifecyclePanel(controller, this, name);
			LifecycleConfig current = null;
			try {
				// A failed read is noted in the status, and the panel then opens without rows.
				current = s3Service.getLifecycleConfig(name);
			} catch (Exception e) {
				controller.setStatus("No lifecycle configuration read for " + name + " " + e.toString());
			}
			if (current != null) {
				Vector rows = new Vector();
				org.jets3t.service.model.LifecycleConfig configuration = new org.jets3t.service.model.LifecycleConfig();
				List rules = current.getRules();
				// Each rule becomes one row: its number counted from 1, its prefix, the expiration
				// text, the transition text, Enabled or Disabled, and last an object built from
				// the shared configuration and the rule. applyLifecycleConfigs later reads that
				// last column back.
				for (int i = 0; i < rules.size(); i++) {
					LifecycleConfig.Rule rule = (LifecycleConfig.Rule) rules.get(i);
					Vector row = new Vector();
					row.add(Integer.valueOf(i + 1));
					row.add(rule.getPrefix());
					// A missing expiration or transition gives a null days value and a null date,
					// which period turns into an empty cell.
					row.add(period(rule.getExpiration() == null ? null : rule.getExpiration().getDays(),
							rule.getExpiration() == null ? null : rule.getExpiration().getDate()));
					row.add(period(rule.getTransition() == null ? null : rule.getTransition().getDays(),
							rule.getTransition() == null ? null : rule.getTransition().getDate()));
					// A null enabled flag shows as Disabled, because only Boolean.TRUE matches.
					row.add(Boolean.TRUE.equals(rule.getEnabled()) ? "Enabled" : "Disabled");
					row.add(new org.jets3t.service.c.p(configuration, rule));
					rows.add(row);
				}
				panel.setLifecycleConfigs(rows);
			}
			panel.showDialog(parentFrame);
		} catch (Exception e) {
			reportFailure("Unable to show object life cycle for bucket " + name, e);
		}
	}

	/** The text of the table's expiration or transition column: a date, or days. */
	private static String period(Integer days, java.util.Date date) {
		// A date wins over days when both are set. Example: 30 days and no date give "30 (days)";
		// with neither set the cell is empty.
		if (date != null) {
			// A new formatter is made on each call, and with no time zone set it uses the JVM
			// default.
			return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);
		}
		if (days != null) {
			return days + " (days)";
		}
		return "";
	}

	/**
	 * Sets the rules of the table rows (their last column) as the lifecycle configuration of the
	 * bucket. True when the service took them.
	 */
	public final boolean applyLifecycleConfigs(String name, Vector rows) throws org.jets3t.service.i {
		org.jets3t.service.model.LifecycleConfig configuration = new org.jets3t.service.model.LifecycleConfig();
		// Only the last element of each row is used; the display columns before it are ignored. An
		// empty rows Vector sends a configuration with no rules.
		for (int i = 0; i < rows.size(); i++) {
			Vector row = (Vector) rows.get(i);
			configuration.addRule((LifecycleConfig.Rule) row.get(row.size() - 1));
		}
		try {
			s3Service.setLifecycleConfig(name, configuration);
		} catch (org.jets3t.service.ServiceException e) {
			// A ServiceException is rethrown wrapped in the declared type, so the method never
			// returns false; true follows only a set that succeeded.
			throw new org.jets3t.service.i(e);
		}
		showStatus("Object lifecycle has been set for bucket " + name + ".", false);
		return true;
	}

	public final void removeObjectLifeCycle() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		// A No answer returns without any message.
		if (!confirm("Are you sure you want to remove the object life cycle of bucket " + name + " ?", "Object Life Cycle")) {
			return;
		}
		try {
			s3Service.deleteLifecycleConfig(name);
			showStatus("Object lifecycle has been removed for bucket " + name + ".", false);
		} catch (Exception e) {
			reportFailure("Unable to remove object life cycle for bucket " + name, e);
		}
	}

	//////////////////////////////// Notifications \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/** Adds a notification of the selected bucket to one of the account's SNS topics. */
	public final void addNotification() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		if (!controller.isActionAllowed(name, S3Operation.NotificationService)) {
			showStatus("You do not have permission of Simple Notification Service", false);
			return;
		}
		try {
			// topics stays null when listing fails, and the panel is still shown with that value.
			List topics = null;
			try {
				topics = new NotificationManager(controller, parentFrame).listTopics();
			} catch (Exception e) {
				controller.setStatus("Unable to list the notification topics " + e.toString());
			}
			NotificationPanel panel = new NotificationPanel(controller, s3Service, this, topics);
			panel.setBucketName(name);
			showInDialog(panel, "Add Notification", new Dimension(450, 200));
		} catch (Exception e) {
			reportFailure("Unable to add notification on bucket " + name, e);
		}
	}

	public final void listNotifications() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		try {
			// A null configuration and one without topic configs both end at the message that the
			// bucket has no notification.
			NotificationConfig config = s3Service.getNotificationConfig(name);
			List topicConfigs = new ArrayList();
			org.jets3t.service.c.u empty = new org.jets3t.service.c.u();
			if (config != null) {
				List read = config.getTopicConfigs();
				for (int i = 0; i < read.size(); i++) {
					// The topic and event of each topic config are copied into a new entry built
					// with the shared empty instance. The list is then wrapped in a new instance
					// for the panel.
					NotificationConfig.TopicConfig topicConfig = (NotificationConfig.TopicConfig) read.get(i);
					topicConfigs.add(new org.jets3t.service.c.v(empty, topicConfig.getTopic(), topicConfig.getEvent()));
				}
			}
			if (topicConfigs.isEmpty()) {
				showStatus("There is no notification on bucket " + name + ".", true);
				return;
			}
			JobStatisticsPanel panel = new JobStatisticsPanel(controller, s3Service, name, this);
			panel.showNotifications(new org.jets3t.service.c.u(topicConfigs));
			showInDialog(panel, "Notifications of " + name, new Dimension(500, 300));
		} catch (Exception e) {
			reportFailure("Unable to list notifications of bucket " + name, e);
		}
	}

	public final void disableNotifications() {
		String name = selectedBucket();
		if (name == null) {
			return;
		}
		if (!confirm("Are you sure you want to disable all notifications of bucket " + name + " ?", "Notifications")) {
			return;
		}
		try {
			// The success message shows only after this call returns without an exception.
			s3Service.a(name, new org.jets3t.service.c.u());
			showStatus("All notifications have been disabled for bucket " + name + ".", false);
		} catch (Exception e) {
			reportFailure("Unable to disable notifications of bucket " + name, e);
		}
	}

	//////////////////////////////// CloudFront, comparer, mime types, credentials \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	public final void showDistributions() {
		// The selection is read again only when a row is selected, which updates bucketName.
		// Otherwise the last named bucket stays, and a null result does not stop the task.
		if (bucketTable != null && bucketTable.getSelectedRow() >= 0) {
			selectedBucket();
		}
		// The task runs under taskRegistry with this object passed in. createDistribution does the
		// same without reading any selection.
		taskRegistry.startTask(new ManageDistributionTask(this, taskRegistry, "Manage Distribution"));
	}

	public final void createDistribution() {
		taskRegistry.startTask(new CreateDistributionTask(this, taskRegistry, "Create Distribution"));
	}

	/** The comparer of buckets, folders and objects in a window of its own. */
	public final void openComparer() {
		// A null bucket name is passed, so this check is not tied to the selected bucket.
		if (!controller.isActionAllowed(null, S3Operation.Comparer)) {
			showStatus("You do not have Permission for Comparer", false);
			return;
		}
		JFrame frame = new JFrame("Comparer");
		ComparerPanel comparer = new ComparerPanel(controller);
		comparer.setParentFrame(frame);
		frame.getContentPane().add(comparer);
		// The default close does nothing; what closing does is left to
		// ComparerFrameClosingListener.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new ComparerFrameClosingListener(this, comparer, frame));
		frame.setSize(new Dimension(1000, 700));
		frame.setLocationRelativeTo(parentFrame);
		frame.setVisible(true);
		// Called after the frame is visible and the comparer has been given its frame.
		comparer.propagateParentFrame();
	}

	/** The MIME types used for uploads; Save replaces them with the table's. */
	public final void editMimeTypes() {
		try {
			// A new editor and new buttons are made on each call and stored in the fields, and the
			// save and cancel listeners are given this object.
			mimeTypeEditor = new MimeTypeEditorPanel();
			mimeTypeEditor.setLogger(controller);
			mimeTypeEditor.setStatusReporter(this);
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(mimeTypeEditor.createPanel(), BorderLayout.CENTER);
			saveButton = new JButton("Save");
			cancelButton = new JButton("Cancel");
			saveButton.addActionListener(new MimeTypesSaveListener(this));
			cancelButton.addActionListener(new MimeTypesCancelListener(this));
			JPanel buttons = new JPanel();
			buttons.add(saveButton);
			buttons.add(cancelButton);
			panel.add(buttons, BorderLayout.SOUTH);
			// Shown before the modal dialog opens, since showInDialog blocks until it closes.
			showStatus("Mime types are being shown.", false);
			showInDialog(panel, "Mime Types", new Dimension(450, 400));
		} catch (Exception e) {
			// A failure reaches only the controller log.
			controller.removeEntry("BucketOperationEvent Class: Exception in addContentinPanelforMimeTypes() " + e.getMessage()
					+ "Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/** The saved AWS accounts, to add, edit and remove. */
	public final CredentialsDialog getSelection() {
		// The dialog is returned once showDialog returns, so the caller gets the same object that
		// was shown.
		CredentialsDialog credentials = new CredentialsDialog(controller, this, true);
		credentials.showDialog();
		return credentials;
	}
}
