/*
 * Builds a table of the account's buckets, then fills its permission cells in the background.
 * run() lists visible and accessible buckets through the controller, adds one row per bucket with
 * a marker string in the three permission columns, and starts AclFetchThread and BucketLogThread
 * on the added names. AclFetchThread calls updateBucketAcl for each name, which gets grant lists
 * from getBucketAcls and replaces the marker cells, and asks hasPendingAcl whether any marker is
 * left. mainFrame, controller, the service and the user settings must be set before run() starts.
 * The volatile stopped flag, set by cancel(), is checked between steps so each stage can end
 * early.
 */
package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.SequenceCounters;
import com.lordara.util.LogUtil;

import java.awt.Color;
import java.awt.Font;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import org.jets3t.service.a.b;
import org.jets3t.service.g_2;
import org.w3c.dom.Document;

/**
 * class for viewing the permission information of all the buckets
 */
public final class BucketTable extends Thread {

	/**
	 * status of the thread
	 */
	volatile boolean stopped = false;

	/**
	 * buckets read from the service
	 */
	private org.jets3t.service.c.x bucketAcls[] = null;
	/**
	 * Holds "true" or "false". It is set in run() and read by AclFetchThread, updateBucketAcl and
	 * getBucketAcls.
	 */
	String showAcl = "true";

	/**
	 * Service handle given by setS3Service; handed to BucketSharingPanel and the controller's
	 * listing calls, and used for each ACL request in getBucketAcls.
	 */
	private g_2 s3Service = null;
	/**
	 * Result of the latest ACL request in getBucketAcls, read afterwards by updateBucketAcl for
	 * its shared check, so the two calls must run in that order for the same bucket.
	 */
	private org.jets3t.service.a.a_2 aclResult = null;
	MainController mainFrame = null;
	/**
	 * Set once run() has started both worker threads; only then does run() report that buckets
	 * have been listed.
	 */
	private boolean listed = false;

	BucketOperationEvent controller = null;

	/**
	 * Supplies the two endpoint names that run() checks to avoid adding a bucket row twice.
	 */
	private S3Authenticator userSettings = null;

	/**
	 * constructor
	 */
	public BucketTable() {
		stopped = false;
	}

	/**
	 * the function to set controller which is to be set from the other object
	 * of this class
	 * 
	 * @param controller the controller
	 * 
	 */
	public final void setController(BucketOperationEvent controller) {
		this.controller = controller;
	}

	/**
	 * the function to set the s3 service object which is to be set from the
	 * other object of this class
	 * 
	 * @param cls {@link g_2}
	 * 
	 */
	public final void setS3Service(g_2 cls) {
		this.s3Service = cls;
	}

	/**
	 * the function to set the user settings object which is to be set from the
	 * other object of this class
	 * 
	 * @param userSettings user settings for the logged in account
	 * 
	 */
	public final void setUserSettings(S3Authenticator userSettings) {
		this.userSettings = userSettings;
	}

	/**
	 * the function to set the main frame object which is to be set from the
	 * other object of this class
	 * 
	 * @param mainFrame main frame of the app
	 * 
	 */
	public final void setMainFrame(MainController mainFrame) {
		this.mainFrame = mainFrame;
	}

	/**
	 * the function to run the thread of this class
	 * 
	 * 
	 */
	public final void run() {
		int bucketCounter;
		DefaultTableModel tabModel = null;
		Vector bcktData;

		try {

			mainFrame.setStatus("BucketTable: default constructor is invoked");

			// Turns the main frame's login controls back on when the bucket panel reports them
			// disabled.
			if (!controller.getBucketPanel().loginControlsEnabled)
				mainFrame.setLoginControls(true);

			// leaving this block skips the table building but still runs the final status update
			createTable: try {

				mainFrame.setStatus("BucketTable: createBktTable() is invoked");

				// Without a controller there is no table to fill, so the build is skipped after
				// logging; a missing service below ends it the same way.
				if (controller != null) {
					ProgressPanelManager controllerInstance = controller
							.getController();
					// The bar stays indeterminate while rows are added; it is set back at the end
					// of the block and again after it.
					controllerInstance.progressPanel.getProgressBar()
							.setIndeterminate(true);
				} else {
					mainFrame
							.removeEntry("whlile create Bucket Table()  objBucketOperationEvent object is null ");
					break createTable;
				}

				// create the object of BucketSharingPanel class of
				// LordaRa package
				BucketSharingPanel objBucketSharingPanel = new BucketSharingPanel();
				objBucketSharingPanel.setFrame(mainFrame);

				if (s3Service != null) {
					objBucketSharingPanel.setService(s3Service);
				} else {
					mainFrame
							.setStatus("while create Bucket Table()  objS3Service object is null ");
					break createTable;
				}
				// When the controller's showAcl flag is set, the ACL columns are hidden and
				// getBucketAcls returns empty cells without calling the service.
				if (!controller.showAcl) {
					mainFrame.setStatus("BucketTable: getShowACL() is invoked");
					// The main frame supplies the setting as a string; only a case-insensitive
					// "true" shows the ACL columns and lets getBucketAcls make requests.
					showAcl = mainFrame.getShowAcl();
					mainFrame
							.setStatus("BucketTable: return from getShowACL()");
				} else {
					showAcl = "false";
				}
				if (showAcl.equalsIgnoreCase("true")) {
					mainFrame.applyColumnVisibility(true,
							controller.bucketTable, "Bucket");
				} else {
					mainFrame.applyColumnVisibility(false,
							controller.bucketTable, "Bucket");
				}
				// Get all visible buckets in the account
				Vector bucketNames = new Vector();
				// listVisibleBuckets fills bucketNames in place and returns the matching bucket
				// entries; the same array is published to the controller as its selected buckets.
				bucketAcls = controller.listVisibleBuckets(s3Service,
						bucketNames);
				controller.selectedBuckets = bucketAcls;

				// clear the bucket table
				LogUtil.clearJXTable(controller.bucketTable);

				// Names from getAccessibleBuckets that are not also visible stay in this vector
				// and get their own rows later; if both sources are null nothing is built.
				Vector denieddata = controller.getAccessibleBuckets(s3Service);
				if (bucketAcls == null && denieddata == null)
					break createTable;
				int bcktCount = 0;

				SimpleDateFormat dfmt = new SimpleDateFormat(
						"E, dd MMM yyyy HH:mm:ss");
				Vector bucketList = new Vector();
				// get buckets and set it to table()
				bcktCount = bucketNames.size();
				// The marker written into the three permission columns; updateBucketAcl only fills
				// a row while its column 2 still equals it, and hasPendingAcl keeps the fetch loop
				// going while any row holds it.
				String mString = "Reading ACLs from Amazon";
				JLabel loading = new JLabel(mString);
				loading.setFont(new Font("Arial", Font.PLAIN, 13));
				loading.setForeground(Color.GRAY);

				// Names are matched to entries in bucketAcls by getName(), not by position;
				// breaking the labelled block on a cancel skips the remaining names but still goes
				// on to the denied rows.
				decodeBucket: if (bucketAcls != null)
					for (bucketCounter = 0; bucketCounter < bcktCount; bucketCounter++) {

						int idx = -1;
						String bucketName = (String) bucketNames
								.elementAt(bucketCounter);
						for (int bcs = 0; bcs < bucketAcls.length; bcs++) {
							if (bucketAcls[bcs] != null)
								if (bucketName.equals(bucketAcls[bcs].getName())) {
									idx = bcs;
									break;
								}
						}
						if (stopped)
							break decodeBucket;
						// Removing the name here keeps a bucket that is both visible and
						// accessible from getting a second row in the denied pass.
						if (denieddata != null)
							if (denieddata.contains(bucketAcls[idx].getName()))
								denieddata.remove(bucketAcls[idx].getName());
						// put the bydefault values for different cells of
						// table for particular bucket
						tabModel = (DefaultTableModel) controller.bucketTable
								.getModel();
						bcktData = new Vector();
						String _bName;
						// A name equal to either configured endpoint is not added again when the
						// Bucket column already has a row with that name.
						if ((_bName=bucketAcls[idx].getName()) != null)
						if ((_bName.equalsIgnoreCase(this.userSettings.getUsEndpoint())||_bName.equalsIgnoreCase(this.userSettings.getEuEndpoint()))) {
							if (tabModel != null) {
								int _bNameColumn = 0;
								 if (LogUtil.findRowIndex(tabModel, tabModel.findColumn("Bucket"), _bName)!= -1) {
									continue;
								}
							}
						}
						// bucket Name
						bcktData.add(bucketName);
						// Creation Date
						java.util.Date _temp = null;
						// A failed date conversion is logged and the progress bar reset, but the
						// row is still added with a null creation date.
						try {
							if (bucketAcls[idx].getCreationDate() != null) {
								// The pattern keeps whole seconds only, so formatting then parsing
								// drops milliseconds: a time ending in .750 becomes the same
								// second ending in .000.
								_temp = dfmt
										.parse(dfmt.format(bucketAcls[idx]
												.getCreationDate()));
							}
						} catch (Exception fe) {
							// A user-facing message from LogUtil picks the channel: with one the
							// error goes to the status line, without one it is logged through
							// removeEntry.
							String svrMsg=LogUtil.getUserFriendlyMessage(fe);
							if(svrMsg!=null)
								this.mainFrame.setStatus("Error in createBktTable() of BucketTable class -1"+ fe.toString());
							else
								mainFrame
								.removeEntry("Error in createBktTable() of BucketTable class -1"+ fe.toString());
							final ProgressPanelManager controllerInstance = controller
									.getController();
							controllerInstance.progressPanel.getProgressBar()
									.setIndeterminate(false);
						}
						bcktData.add(_temp);
						if (stopped)
							break decodeBucket;
						// Row layout: name, date, the marker in columns 2 to 4, an empty column 5,
						// "false" in column 6 and an empty column 7; updateBucketAcl later
						// overwrites columns 2 to 6.
						bcktData.add(mString);
						bcktData.add(mString);
						bcktData.add(mString);
						bcktData.add("");
						bcktData.add("false");
						bcktData.add("");
						if (stopped)
							break decodeBucket;
						// Column 5 is given a new SharedIconRenderer each time a row is added.
						SharedIconRenderer buttonRenderer = new SharedIconRenderer();
						controller.bucketTable.getColumn(5).setCellRenderer(
								buttonRenderer);
						tabModel.addRow(bcktData);
						// When the model has an objecttype column, the new row is tagged as a
						// Bucket, using the loop counter as its row index.
						int objTypeIdx = tabModel.findColumn("objecttype");
						if (objTypeIdx >= 0)
							tabModel.setValueAt("Bucket", bucketCounter,
									objTypeIdx);
						bucketList.add(bucketName);
					}

				// add denied buckets
				if (denieddata != null && !denieddata.isEmpty()) {
					// Denied names are sorted with the default locale's Collator and appended
					// after the visible rows, so the row index used for tagging is bcktCount + j.
					Collections.sort(denieddata, Collator.getInstance());
					for (int j = 0; j < denieddata.size(); j++) {

						String bcktName = (String) denieddata.elementAt(j);
						bcktData = new Vector();

						// bucket Name
						bcktData.add(bcktName);
						// Creation Date
						bcktData.add("");
						bcktData.add(mString);
						bcktData.add(mString);
						bcktData.add(mString);
						bcktData.add("");
						bcktData.add("false");
						// A cancel at this point leaves the current row unadded.
						if (stopped)
							break;
						bcktData.add("");
						SharedIconRenderer buttonRenderer = new SharedIconRenderer();
						controller.bucketTable.getColumn(5).setCellRenderer(
								buttonRenderer);
						tabModel = (DefaultTableModel) controller.bucketTable
								.getModel();
						tabModel.addRow(bcktData);
						int objTypeIdx = tabModel.findColumn("objecttype");
						if (objTypeIdx >= 0)
							tabModel
									.setValueAt("Bucket", bcktCount + j,
											objTypeIdx);
						bucketList.add(bcktName);

					}
				}

				if (stopped || stopped)
					break createTable;

				// get ACL of Buckets
				AclFetchThread fetchAcls = new AclFetchThread(this, bucketList);
				fetchAcls.start();

				// Fetch bucket logging
				BucketLogThread fetchLogging = new BucketLogThread(this,
						bucketList);
				fetchLogging.start();
				listed = true;

				mainFrame
						.setStatus("BucketTable: Bucket information is added on bucket table");

				mainFrame
						.setStatus("BucketTable: Model is set for bucket table");
				mainFrame.setStatus("BucketTable: Exit from createBkttable");

				ProgressPanelManager controllerInstance = controller
						.getController();
				controllerInstance.progressPanel.getProgressBar()
						.setIndeterminate(false);
				// confirm the user if bucket listing finds no buckets.

				if (AppConfig.managedByAdmin) {
					if (controller.bucketTable.getRowCount() == 0) {
						mainFrame
								.setIntValue(
										"Your Admin has not assigned any bucket to you. Ask admin about it",
										0);
					}
				}
				mainFrame.setStatus("Exit from create bucket table.");
			} catch (Exception e) {
				// Index errors from the table model only produce a short status; anything else is
				// logged with its stack trace.
				if (e instanceof ArrayIndexOutOfBoundsException) {
					mainFrame.setStatus("Unable to set value to Bucket table");
				} else {
					String ex = LogUtil.stackTraceToString(e);
					mainFrame
							.removeEntry("BucketTable: Exception in createBkttable() "
									+ e.getMessage() + "Stacktrace " + ex);
				}
			}
			// Reached whether the block finished or broke out early, so the repaint and progress
			// reset always follow the build attempt.
			if (listed)
				controller.showStatus("Buckets have been listed", false);
			mainFrame.splitPane.repaint();
			ProgressPanelManager controllerInstance = controller
					.getController();
			controllerInstance.progressPanel.getProgressBar().setIndeterminate(
					false);
			mainFrame.setStatus("BucketTable: return from run() ");
			return;
		} catch (RuntimeException exec) {
			String ex = LogUtil.stackTraceToString(exec);
			mainFrame.removeEntry("BucketTable: Exception in run() "
					+ exec.getMessage() + "Stacktrace " + ex);
			return;
		}
	}

	/**
	 * the function to stop the thread
	 */
	public final void cancel() {
		mainFrame.setStatus("BucketTable: Stop() is invoked");
		// This flag is only polled between steps by run, updateBucketAcl, hasPendingAcl and
		// getBucketAcls. Nothing is interrupted.
		stopped = true;
		mainFrame.setStatus("BucketTable: return from Stop()");
	}

	/**
	 * Fills one bucket's permission cells: finds its row by name in column 0 of the main frame's
	 * model, leaves unless column 2 of the controller's table still holds the marker, fetches the
	 * grants, writes columns 2 to 4, then marks columns 5 and 6 as shared or not. AclFetchThread
	 * calls it once per name on each pass.
	 */
	public final void updateBucketAcl(String theBucket) {
		int row = -1;
		ArrayList acls = null;
		try {
			mainFrame.setStatus("Enter in setting bucket ACLs.");
			row = LogUtil.findRowIndex(mainFrame.tableModel, 0,
					theBucket);
			// No row with that name means there is nothing to fill.
			if (row == -1) {
				mainFrame.setStatus("It could not read the acl for Bucket: "
						+ theBucket);

				return;
			}
			if (controller == null)
				return;

			try {
				String readingAclAmz = null;
				Object valueObj = new Object();
				try {
					DefaultTableModel model = (DefaultTableModel) controller.bucketTable
							.getModel();
					valueObj = model.getValueAt(row, 2);
					if (valueObj instanceof String) {
						readingAclAmz = (String) valueObj;
					}
				} catch (ArrayIndexOutOfBoundsException exc) {
					mainFrame
							.setStatus("Ignoring Array out of bound while getting value form default table model of bucket "
									+ exc.getMessage());
				}

				// A row whose column 2 no longer holds the marker was already filled, so a later
				// pass skips it without another request.
				if (readingAclAmz == null
						|| readingAclAmz.equalsIgnoreCase("")) {
					return;
				}
				if (!readingAclAmz.equalsIgnoreCase("Reading ACLs from Amazon")) {
					return;
				}
			} catch (RuntimeException exc) {
				String e = LogUtil.stackTraceToString(exc);
				mainFrame
						.removeEntry("Getting bucket RowNumber not found and continue :"
								+ exc.getMessage() + "Stacktrace " + e);
			}

			// get acl in thread
			try {
				// read the ACL
				acls = getBucketAcls(theBucket);
				// getBucketAcls returns null when stopped. In that case the row keeps its marker
				// and nothing is written.
				if (stopped)
					return;
			} catch (Exception e) {
				String ex = LogUtil.stackTraceToString(e);
				mainFrame
						.removeEntry("Error in  createBucketTable() of BucketTable class"
								+ e.getMessage() + "Stacktrace " + ex);
				final ProgressPanelManager controllerInstance = controller
						.getController();
				controllerInstance.progressPanel.getProgressBar().setIndeterminate(
						false);
				return;
			}
		} catch (Exception exc) {
			String ex = LogUtil.stackTraceToString(exc);

			mainFrame
					.removeEntry("BucketTable: Exception in setBucketACLs() "
							+ exc.getMessage() + "Stacktrace " + ex);
			return;
		}

		// null also comes back from a null-pointer failure during the request, which likewise
		// leaves the row unchanged.
		if (acls == null) {
			return;
		}

		try {

			// The three vectors go into columns 2, 3 and 4 in order: owner, all users,
			// authenticated users.
			int count = acls.size();
			int aclColumn = 2;
			for (int g = 0; g < count; g++) {

				Vector aclRow = (Vector) acls.get(g);
				JComboBox bucketPermission = new JComboBox(aclRow);

				// A single choice is stored as the plain value, several as a JComboBox holding
				// them. Example: owner ["READ","WRITE"] puts a combo box in column 2, while all
				// users ["No Permission"] puts that string in column 3.
				if (bucketPermission.getItemCount() == 1) {
					try {
						mainFrame.tableModel.setValueAt(
								bucketPermission.getSelectedItem(), row,
								aclColumn);
					} catch (ArrayIndexOutOfBoundsException arr) {
						mainFrame
								.setStatus("Ignoring Array out of bound while getting value form default table model of bucket "
										+ arr.getMessage());
					}
				} else {
					try {
						mainFrame.tableModel.setValueAt(bucketPermission,
								row, aclColumn);
					} catch (ArrayIndexOutOfBoundsException arr) {
						mainFrame
								.setStatus("Ignoring Array out of bound while getting value form default table model of bucket "
										+ arr.getMessage());
					}

				}
				aclColumn++;
			}
			// A new sharing panel with the current frame and service decides whether the bucket is
			// shared; with ACLs hidden the result stays false.
			BucketSharingPanel objBucketSharingPanel = new BucketSharingPanel();
			objBucketSharingPanel.setFrame(mainFrame);
			objBucketSharingPanel.setService(s3Service);
			boolean result = false;
			if (showAcl.equalsIgnoreCase("true")) {
				// Uses aclResult, which is the field left by the latest getBucketAcls call.
				result = objBucketSharingPanel.isBucketShared(aclResult);

			}
			// A shared bucket gets a single space in column 5 and "true" in column 6; otherwise an
			// empty string and "false".
			if (result) {
				try {
					mainFrame.tableModel.setValueAt(" ", row, 5);
				} catch (ArrayIndexOutOfBoundsException arr) {
					mainFrame
							.setStatus("Ignoring Array out of bound while setting value form default table model of bucket "
									+ arr.getMessage());
				}
				try {
					mainFrame.tableModel.setValueAt("true", row, 6);
				} catch (ArrayIndexOutOfBoundsException arr) {
					mainFrame
							.setStatus("Ignoring Array out of bound while setting value form default table model of bucket "
									+ arr.getMessage());
				}
			} else {
				try {
					mainFrame.tableModel.setValueAt("", row, 5);
				} catch (ArrayIndexOutOfBoundsException arr) {
					mainFrame
							.setStatus("Ignoring Array out of bound while setting value form default table model of bucket "
									+ arr.getMessage());
				}

				try {
					mainFrame.tableModel.setValueAt("false", row, 6);
				} catch (ArrayIndexOutOfBoundsException arr) {
					mainFrame
							.setStatus("Ignoring Array out of bound while setting value form default table model of bucket "
									+ arr.getMessage());
				}
			}
			mainFrame.setStatus("Exit from setting bucket ACLs.");

		} catch (Exception exc) {
			String ex = LogUtil.stackTraceToString(exc);

			mainFrame
					.removeEntry("BucketTable: Exception in setBucketACLs() "
							+ exc.getMessage() + "Stacktrace " + ex);
		}
	}

	/**
	 * Scans column 2 of the main frame's model from the top and returns true at the first cell
	 * equal to the marker. A cell holding a JComboBox compares by its string form, which is not
	 * the marker, so multi-choice rows count as done. A cancel makes it return false, which ends
	 * AclFetchThread's loop.
	 */
	final boolean hasPendingAcl() {
		mainFrame.setStatus("Enter in is Pending Acl.");
		boolean pending = false;
		try {
			for (int i = 0; i < mainFrame.tableModel.getRowCount()
					&& !stopped; i++) {
				String cellValue = null;
				Object objectValue = null;
				try {
					objectValue = mainFrame.tableModel.getValueAt(i, 2);

					// String.valueOf turns a null cell into "null", so cellValue is never null
					// after this line.
					cellValue = String.valueOf(objectValue);
				} catch (ArrayIndexOutOfBoundsException exx) {
					mainFrame
							.setStatus("Ignoring Array out of bound while getting value form default table model of bucket "
									+ exx.getMessage());
					// A row that cannot be read is skipped rather than counted as pending.
					continue;
				} catch (RuntimeException ex) {
					String ex2 = LogUtil.stackTraceToString(ex);
					mainFrame
							.removeEntry("Getting RowNumber for bucket not found and continue :"
									+ ex.getMessage()
									+ "Stacktrace "
									+ ex2);
					continue;
				}

				if (cellValue != null) {
					if (stopped)
						break;
					if (cellValue.equalsIgnoreCase("Reading ACLs from Amazon")) {
						pending = true;
						break;
					}
				}
			}
		} catch (RuntimeException iae) {
			String ex = LogUtil.stackTraceToString(iae);
			mainFrame.removeEntry("Error in getting pending Bucket Acls: "
					+ iae.getMessage() + "Stacktrace " + ex);
		}
		mainFrame.setStatus("Exit from is pending ACLs.");
		return pending;
	}

	// private method returns the ACL of the bucket for all the users
	@SuppressWarnings("unchecked")
	private ArrayList getBucketAcls(String bucketName) {
		// create the instance of Vector class for option values
		ArrayList results = new ArrayList();
		// Returns three vectors: owner, all-users and authenticated-users permissions. It returns
		// null on a cancel or on a null-pointer failure in the request, and three one-item
		// empty-string vectors when ACLs are hidden or the request fails. Otherwise the vectors
		// hold the permission names found in the grants.
		try {
			mainFrame.setStatus("BucketTable: getBucketAcls() is invoked");
			org.jets3t.service.c.x bucketObj = new org.jets3t.service.c.x(
					bucketName);

			Object acl = null;
			Vector ownerPerms = new Vector();
			Vector allUserPerms = new Vector();
			Vector authUserPerms = new Vector();
			if (stopped)
				return null;
			// With ACLs hidden no request is made; the empty strings become empty cells in
			// updateBucketAcl.
			if (showAcl.equalsIgnoreCase("false")) {
				ownerPerms.add("");
				allUserPerms.add("");
				authUserPerms.add("");
				results.add(ownerPerms);
				results.add(allUserPerms);
				results.add(authUserPerms);
				return results;
			}

			try {

				if (stopped)
					return null;
				// read the ACL
				try {

					// Cleared first so a failed request does not leave the previous bucket's
					// result for updateBucketAcl's shared check.
					aclResult = null;
					aclResult = s3Service.a(bucketObj);
					// The counter advances only when the request returned without an exception.
					SequenceCounters.nextCounterB();

				} catch (NullPointerException e) {
					mainFrame
							.setStatus("Class -BucketTable Method-getBucketAcl() NullPointer Error - "
									+ e.getMessage());
					return null;
				} catch (org.jets3t.service.i s3Exc) {
					String svrMsg = LogUtil
							.getUserFriendlyMessage(s3Exc);
					// With a user-facing message it goes to setIntValue; otherwise errors
					// containing "Request Error." go to the status line and the rest are logged
					// through removeEntry.
					if (svrMsg != null)
						mainFrame.setIntValue(svrMsg, 0);
					else {
						if (s3Exc.toString().contains("Request Error."))
							mainFrame.setStatus("Exception while getBucketAcl "
									+ bucketObj.getName() + " Error - "
									+ s3Exc.toString());
						else
							mainFrame
									.removeEntry("Exception while getBucketAcl "
											+ bucketObj.getName()
											+ " Error - "
											+ s3Exc.toString());
					}
					// A missing bucket or an AccessDenied code is passed to setIntValue as the
					// error code; other server messages go to the status line.
					if (s3Exc.getErrorMessage() != null) {
						if (s3Exc.getErrorMessage().equalsIgnoreCase(
								"The specified bucket does not exist")
								|| s3Exc.getErrorCode().equalsIgnoreCase("AccessDenied"))
							mainFrame.setIntValue(
									s3Exc.getErrorCode(), 0);
						else
							mainFrame
									.setStatus("Class -BucketTable Method-getBucketAcl() Error - "
											+ s3Exc.getErrorMessage()
											+ "Stacktrace "
											+ svrMsg);

					}
					ownerPerms.add("");
					allUserPerms.add("");
					authUserPerms.add("");
					results.add(ownerPerms);
					results.add(allUserPerms);
					results.add(authUserPerms);
					return results;

				}
			} catch (RuntimeException e) {

				String ex = LogUtil.stackTraceToString(e);
				mainFrame
						.removeEntry("Class -BucketTable Method-getBucketAcl() Error - "
								+ e.getMessage() + "Stacktrace " + ex);

				mainFrame
						.setStatus("BucketTable: Return Unsuccessfully from getBucketAcls()");
				ownerPerms.add("");
				allUserPerms.add("");
				authUserPerms.add("");
				results.add(ownerPerms);
				results.add(allUserPerms);
				results.add(authUserPerms);
				return results;

			}

			// get the ACL data from uri bucket

			if (stopped)
				return null;
			// Each grant's grantee is read back as XML, and the second attribute of the first
			// Grantee element is taken as its type.
			org.jets3t.service.a.d[] objectACL = this.aclResult.b();

			// The owner id against which each CanonicalUser grant is compared below.
			String ownerId = aclResult.a().a();

			for (int accLoop = 0; accLoop < objectACL.length && !stopped; accLoop++) {
				// get the grantee
				org.jets3t.service.a.d grant = objectACL[accLoop];
				String granteeName = grant.b().toString();
				Document doc_3 = LogUtil.parseXmlString(grant.a().a());
				String __grantType = doc_3.getElementsByTagName("Grantee")
						.item(0).getAttributes().item(1).getNodeValue();
				// A CanonicalUser grant counts only when its identifier equals the owner id, so
				// grants to other accounts are ignored.
				if (__grantType.equalsIgnoreCase("CanonicalUser")) {
					org.jets3t.service.a.e granteeObject = grant.a();
					if (granteeObject instanceof b) {
						if (((b) granteeObject).getIdentifier()
								.equalsIgnoreCase(ownerId)) {
							ownerPerms.add(granteeName);
						}
					}
				}
				// Group grants are split by their group URI into the all-users and
				// authenticated-users vectors; other groups are ignored.
				if (__grantType.equalsIgnoreCase("Group")) {
					doc_3 = LogUtil.parseXmlString(grant.a().a());
					String uri = doc_3.getElementsByTagName("URI").item(0)
							.getFirstChild().getNodeValue();
					if (uri.equalsIgnoreCase("http://acs.amazonaws.com/groups/global/AllUsers"))
						allUserPerms.add(granteeName);
					else if (uri.equalsIgnoreCase("http://acs.amazonaws.com/groups/global/AuthenticatedUsers"))
						authUserPerms.add(granteeName);
				}
			}

			// A cancel during the loop is caught here, so a partial grant list is never returned.
			if (stopped)
				return null;
			// Empty vectors get "No Permission" so every permission column shows a value.
			if (ownerPerms.isEmpty())
				ownerPerms.add("No Permission");
			if (stopped)
				return null;
			if (allUserPerms.isEmpty())
				allUserPerms.add("No Permission");
			if (stopped)
				return null;
			if (authUserPerms.isEmpty())
				authUserPerms.add("No Permission");
			// FULL_CONTROL replaces any other entries. Example: owner grants READ and FULL_CONTROL
			// give ["FULL_CONTROL"], while READ and WRITE stay as two choices.
			if (ownerPerms.contains("FULL_CONTROL")) {
				ownerPerms.clear();
				ownerPerms.add("FULL_CONTROL");
			}
			if (allUserPerms.contains("FULL_CONTROL")) {
				allUserPerms.clear();
				allUserPerms.add("FULL_CONTROL");
			}
			if (authUserPerms.contains("FULL_CONTROL")) {
				authUserPerms.clear();
				authUserPerms.add("FULL_CONTROL");
			}
			results.add(ownerPerms);
			results.add(allUserPerms);
			results.add(authUserPerms);
			mainFrame.setStatus("BucketTable: default constructor is invoked");
			mainFrame.setStatus("Return from getBucketAcls()");
			return results;
		} catch (Exception exc) {
			String ex = LogUtil.stackTraceToString(exc);

			mainFrame
					.removeEntry("BucketTable: Exception in getBucketAcls() "
							+ exc.getMessage() + "Stacktrace " + ex);

			return results;
		}

	}

}
