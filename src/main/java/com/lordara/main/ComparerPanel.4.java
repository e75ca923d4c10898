package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.LogUtil;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;

public class ComparerPanel extends JPanel {

	public JButton primaryButton = null;
	public JButton secondaryButton = null;
	private JButton auxiliaryButton = null;
	MainController logger = null;

	JXTable leftTable = null;
	JXTable rightTable = null;

	private org.jets3t.service.j[] objectListings = null;
	CompareFileCollector fileCollector = null;
	private org.jets3t.service.c.ab[] remoteObjects = new org.jets3t.service.c.ab[0];
	Hashtable bucketCache = null;
	Hashtable objectCache = null;

	String leftBucketName = null;
	String rightBucketName2 = null;
	g_2 leftService = null;
	g_2 rightService = null;
	private BucketLister pathKeyMapper = new BucketLister();
	TrashFolderLister transferMonitor = null;
	S3Authenticator leftAuthenticator = null;
	S3Authenticator leftBucketRef = null;
	ActivityLogger bucketLister = null;
	ProgressPanelManager progress = new ProgressPanelManager();
	private String emptyMessage = "";
	private String rightBucketName = "";
	JComboBox bucketCombo;
	JTextField leftPathField;
	JTextField rightPathField;

	/**
	 * Reloads the left rows into bucketCache and the right rows into objectCache from the path
	 * fields, then shows both. A side is reloaded only when its argument is non-null and
	 * non-empty. Otherwise that cache keeps the Hashtable from the previous call. Returns early
	 * when both arguments are null or both are empty. Any exception is logged and the progress bar
	 * stops spinning.
	 */
	public final void showDetailsInTables(String leftSide, String rightside) {
		try {
			logger.setStatus("Showing details in table");
			if (leftSide == null && rightside == null)
				return;
			if (leftSide != null && rightside != null && leftSide.equalsIgnoreCase("") && rightside.equalsIgnoreCase(""))
				return;
			if (leftBucketName != null && leftSide != null && !leftSide.equalsIgnoreCase("")) {

				// The side type is matched ignoring case. "LOCAL" reads local files, "S3" reads a
				// remote listing, and any other value clears this side.
				if (leftBucketName.equalsIgnoreCase("LOCAL"))
					bucketCache = getLocalList(leftPathField.getText().trim(), "Left");
				else if (leftBucketName.equalsIgnoreCase("S3")) {
					String leftPath = leftPathField.getText().trim();
					String bucket = null;
					String key = null;
					// The path format is "bucket:key", split at the first colon. For example
					// "photos:2020/jan" gives bucket "photos" and key "2020/jan". "photos" alone
					// gives key "" and rewrites the field to "photos:". An empty path leaves both
					// null, so getRemoteList lists all buckets.
					if (!leftPath.equalsIgnoreCase("")) {
						int index = leftPath.indexOf(":");
						if (index >= 0) {
							bucket = leftPath.substring(0, index);
							key = leftPath.substring(index + 1);
						}
						else {
							bucket = leftPath;
							key = "";
							if (!bucket.trim().equalsIgnoreCase(""))
								leftPathField.setText(bucket + ":");

						}
					}
					if (leftAuthenticator == null || leftService == null) {
						showComparerMessage("Left side Authentication get failed", 0);
						bucketCache = null;

					}
					else {
						// Only the left bucket is remembered, and only when rememberLastBucket is
						// set.
						if (AppConfig.rememberLastBucket && bucket != null)
							emptyMessage = bucket;
						bucketCache = getRemoteList(bucket, key, leftService, "Left");
					}
				}
				else
					bucketCache = null;
			}
			if (rightBucketName2 != null && rightside != null && !rightside.equalsIgnoreCase(""))
				if (rightBucketName2.equalsIgnoreCase("LOCAL"))
					objectCache = getLocalList(rightPathField.getText().trim(), "Right");
				else if (rightBucketName2.equalsIgnoreCase("S3")) {
					String rightPath = rightPathField.getText().trim();
					String bucket = null;
					String key = null;
					// There is no empty-path check here. An empty right path gives bucket "" and
					// key "", which also makes getRemoteList list all buckets.
					int index = rightPath.indexOf(":");
					if (index >= 0) {
						bucket = rightPath.substring(0, index);
						key = rightPath.substring(index + 1);
					}
					else {
						bucket = rightPath;
						key = "";
						if (!bucket.trim().equalsIgnoreCase(""))
							rightPathField.setText(bucket + ":");
					}
					if (leftBucketRef == null || rightService == null) {
						showComparerMessage("Right side Authentication get failed", 0);
						objectCache = null;

					}
					else {
						rightBucketName = bucket;
						objectCache = getRemoteList(bucket, key, rightService, "Right");
					}
				}
				else
					objectCache = null;
			// This runs even when one or both caches are null, after failed authentication, an
			// unknown type or an empty listing.
			showFilesAndObjects(bucketCache, objectCache);
			logger.setStatus("Details have been shown in tables");
		} catch (Exception ex) {
			String stacktrace = LogUtil.stackTraceToString(ex);
			logger.removeEntry("General Comparer class: Exception in btnSelectAllEvent() " + ex.getMessage() + "Stacktrace " + stacktrace);
			progress.progressPanel.getProgressBar().setIndeterminate(false);
		}
	}

	// get selected object from table
	private String getSelectedObject2(int selected_row, int coloumn, boolean isLeft) {
		// Column 2 holds the row type. "File" rows give null, "Bucket" rows give the requested
		// column, and any other type gives column 5. Returns "" when no row is selected (-1) or
		// when reading the table throws.
		String object = "";
		try {
			logger.setStatus("General comparer class:Enter in getSelectedObject()");
			if (selected_row == -1)
				return "";
			Object val = null;
			try {
				if (isLeft) {
					String type = leftTable.getValueAt(selected_row, 2).toString();
					if (type.equalsIgnoreCase("File"))
						return null;
					else if (type.equalsIgnoreCase("Bucket"))
						object = leftTable.getValueAt(selected_row, coloumn).toString();
					else
						object = leftTable.getValueAt(selected_row, 5).toString();
				}
				else {
					String type = rightTable.getValueAt(selected_row, 2).toString();
					if (type.equalsIgnoreCase("File"))
						return null;
					else if (type.equalsIgnoreCase("Bucket"))
						object = rightTable.getValueAt(selected_row, coloumn).toString();
					else
						object = rightTable.getValueAt(selected_row, 5).toString();
				}
			} catch (RuntimeException ex) {
				String stacktrace = LogUtil.stackTraceToString(ex);
				logger.setStatus("General comparer class : Exception in getseletedobject " + ex.getMessage() + "Stacktrace " + stacktrace);
			}
			logger.setStatus("General comparer class: Exit from getSelectedObject()");
			return object;
		} catch (RuntimeException ex) {
			String stacktrace = LogUtil.stackTraceToString(ex);
			logger.removeEntry("General comparer class: Exception in getSelectedObject() " + ex.getMessage() + "Stacktrace " + stacktrace);
			return object;
		}
	}

	// get selected file from table
	private String getSelectedFile2(int selected_row, boolean isLeft) {
		// A "File" row returns the trimmed path field text. Other rows return column 5. Returns ""
		// when no row is selected or when reading the table fails.
		String file = "";
		try {
			logger.setStatus("General comparer class :Enter in getSelectedFile()");
			if (selected_row == -1)
				return "";
			Object val = null;

			// get selected file from left table
			if (isLeft) {
				try {
					String type = leftTable.getValueAt(selected_row, 2).toString();
					if (type.equalsIgnoreCase("File"))
						return (file = leftPathField.getText().trim());
					file = leftTable.getValueAt(selected_row, 5).toString(); // to get name of file
				} catch (RuntimeException ex) {
					String stacktrace = LogUtil.stackTraceToString(ex);
					logger.removeEntry("General comparer class: Method -getSelectedFile() Error in selecting files " + ex.getMessage() + "Stacktrace " + stacktrace);
				}
				if (file == null || file.equalsIgnoreCase("")) {
					file = "";
					leftPathField.setText(leftPathField.getText().trim());
				}
			}
			else // get selected file from right table
			{
				try {
					String type = rightTable.getValueAt(selected_row, 2).toString();
					if (type.equalsIgnoreCase("File"))
						return (file = rightPathField.getText().trim());
					file = rightTable.getValueAt(selected_row, 5).toString(); // to get name of file
				} catch (RuntimeException ex) {
					String stacktrace = LogUtil.stackTraceToString(ex);
					logger.removeEntry("General comparer class: Method -getSelectedFile() Error in selecting files " + ex.getMessage() + "Stacktrace " + stacktrace);
				}
				if (file == null || file.equalsIgnoreCase("")) {
					file = "";
					rightPathField.setText(rightPathField.getText().trim());
				}
			}
			logger.setStatus("General comparer class:Exit from getSelectedFile()");
			return file;
		} catch (RuntimeException ex) {
			String stacktrace = LogUtil.stackTraceToString(ex);
			logger.removeEntry("General comparer class: Exception in getSelectedFile() " + ex.getMessage() + "Stacktrace " + stacktrace);
			return file;
		}
	}

	/**
	 * Maps each bucket name to a row with zero size and empty etag and filepath, so bucket rows
	 * have the same keys as object rows. Names from both lists go into one map, so a name found
	 * twice appears once. Returns null when the service can't be reached. On cancel it returns the
	 * buckets gathered so far.
	 */
	private Hashtable listAllBuckets(g_2 s) {
		Hashtable map = null;
		try {

			logger.setStatus("Getting bucket listing for s3  ");
			progress.progressPanel.getProgressBar().setIndeterminate(true);

			map = new Hashtable();

			Vector visible = new Vector();
			if (!logger.isServiceReachable(s)) {
				logger.showMessage("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", bucketCombo, 0);
				progress.progressPanel.getProgressBar().setIndeterminate(false);
				return null;
			}

			bucketLister.listVisibleBuckets(s, visible);

			for (int i = 0; i < visible.size(); i++) {
				if (isCancelled())
					return map;
				Hashtable det = new Hashtable();
				det.put("size", String.valueOf(0));
				det.put("type", "Bucket");
				det.put("etag", "");
				// Double.longBitsToDouble(0) is 0.0, so "doublesize" is stored as "0.0".
				det.put("doublesize", String.valueOf(Double.longBitsToDouble(0)));
				det.put("filepath", "");

				map.put((String) visible.elementAt(i), det);

			}
			Vector listOfDeniedBuckets = bucketLister.getAccessibleBuckets(s);

			for (int i = 0; i < listOfDeniedBuckets.size(); i++) {
				if (isCancelled())
					return map;
				Hashtable det = new Hashtable();
				det.put("size", String.valueOf(0));
				det.put("type", "Bucket");
				det.put("etag", "");
				det.put("doublesize", String.valueOf(Double.longBitsToDouble(0)));
				det.put("filepath", "");

				map.put((String) listOfDeniedBuckets.elementAt(i), det);

			}
			progress.progressPanel.getProgressBar().setIndeterminate(false);
			logger.setStatus("Getting bucket listing for s3 done ");

		} catch (Exception ex) {
			progress.progressPanel.getProgressBar().setIndeterminate(false);
			String stacktrace = LogUtil.stackTraceToString(ex);
			logger.removeEntry("General comparer class: Exception in getting bucket list " + ex.getMessage() + "Stacktrace " + stacktrace);
		}
		return map;

	}

	// get remote list for left/right side. If bucketname, foldername are null
	// it will list all buckets present in account
	private Hashtable getRemoteList(String bucketName, String fieldPath, g_2 s, String Side) {
		// Returns a map from getKeyName(path) to a row with "size", "type", "etag", "doublesize"
		// and "filepath". A null or empty bucket together with a null or empty path lists all
		// buckets instead. Returns null for a null or unreachable service, a failed listing, an
		// empty bucket or folder, or any exception. On cancel it returns the rows gathered so far.
		String processing = null;
		logger.setStatus("Enter in getRemoteList");
		showComparerMessage("Getting " + Side + " side list for s3 objects", 0);
		Hashtable map = null;
		try {
			map = new Hashtable();
			String[] bucketVec = new String[0];
			String bucketList = null;
			progress.progressPanel.getProgressBar().setIndeterminate(true);
			// Cleared before any early return, so this call never reuses objects from an earlier
			// listing.
			remoteObjects = new org.jets3t.service.c.ab[0];
			pathKeyMapper.setLogger(logger);
			if (s == null)
				return null;
			if (!logger.isServiceReachable(s)) {
				logger.showMessage("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", bucketCombo, 0);
				return null;
			}
			if ((bucketName == null || (bucketName != null && bucketName.equalsIgnoreCase("")))
					&& (fieldPath == null || (fieldPath != null && fieldPath.equalsIgnoreCase("")))) {

				try {
					return listAllBuckets(s);
				} catch (Exception ex) {
					String stacktrace = LogUtil.stackTraceToString(ex);
					logger.removeEntry("General comparer class: Exception in list all buckets." + ex.getMessage() + "Stacktrace " + stacktrace);
					return map;
				}

			}
			else {
				bucketList = bucketName;
				if (fieldPath == null)
					fieldPath = "";
				processing = "Please wait. Listing of " + bucketList + " /" + fieldPath + " is in process.";
				logger.showMessage(processing, bucketCombo, 0);

				if (fieldPath != null && !fieldPath.equalsIgnoreCase("")) {
					// A prefix gets a trailing slash, so "docs" becomes "docs/" and only entries
					// under that folder are listed.
					if (!fieldPath.endsWith("/"))
						fieldPath = fieldPath + "/";
					objectListings = fileCollector.listObjects3(bucketList, fieldPath, s);
					if (objectListings == null) {
						String folderNameToRemoveSlash = fieldPath.substring(0, fieldPath.length() - 1);
						logger.showMessage("Problem in listing of " + folderNameToRemoveSlash, bucketCombo, 0);
						return null;

					}
					for (int k = 0; k < objectListings.length; k++) {
						if (isCancelled())
							return map;

						// The folder names and objects from every listing returned are
						// concatenated before any rows are built.
						bucketVec = (String[]) concatArrays(bucketVec, objectListings[k].c());
						remoteObjects = (org.jets3t.service.c.ab[]) LogUtil.concatObjectArrays(remoteObjects, org.jets3t.service.c.ab.a(objectListings[k].b()));
					}
					// Print the information for each object.
					for (int j = 0; j < remoteObjects.length; j++) {
						try {
							if (isCancelled())
								return map;

							// Skips the object whose key equals the prefix itself, such as
							// "docs/".
							if (!remoteObjects[j].r().equalsIgnoreCase(fieldPath)) {

								Hashtable sideTableRow = new Hashtable();
								sideTableRow.put("size", String.valueOf(remoteObjects[j].p()));
								sideTableRow.put("type", "File");
								sideTableRow.put("etag", remoteObjects[j].m());
								sideTableRow.put("doublesize", String.valueOf(Double.longBitsToDouble(remoteObjects[j].p())));
								sideTableRow.put("filepath", remoteObjects[j].r());

								map.put(pathKeyMapper.getKeyName(remoteObjects[j].r()), sideTableRow);
							}
						} catch (Exception ex) {
							String stacktrace = LogUtil.stackTraceToString(ex);
							logger.removeEntry("Exception while putting info in hashtable " + ex.getMessage() + " Stacktrace" + stacktrace + " Cause " + ex.getCause());
						}
					}

					if (bucketVec == null)
						return null;
					if (remoteObjects == null)
						return null;

					int folderlen = bucketVec.length;
					// A folder with no subfolders and no objects, or with only its own "docs/"
					// object, is reported as blank and yields null.
					if (folderlen == 0 && remoteObjects.length == 0) {
						logger.showMessage("Blank virtual folder", bucketCombo, 0);
						return null;
					}
					else if (folderlen == 0 && remoteObjects.length == 1 && fieldPath.equalsIgnoreCase(remoteObjects[0].r())) {
						logger.showMessage("Blank virtual folder", bucketCombo, 0);
						return null;
					}

				}
				else {
					objectListings = fileCollector.listObjects3(bucketList, null, s);
					if (objectListings == null) {
						logger.showMessage("Problem in listing of " + bucketList, bucketCombo, 0);
						return null;
					}
					for (int k = 0; k < objectListings.length; k++) {
						if (isCancelled())
							return map;

						bucketVec = (String[]) concatArrays(bucketVec, objectListings[k].c());
						remoteObjects = (org.jets3t.service.c.ab[]) LogUtil.concatObjectArrays(remoteObjects, org.jets3t.service.c.ab.a(objectListings[k].b()));
					}
					for (int j = 0; j < remoteObjects.length; j++) {

						try {
							if (isCancelled())
								return map;
							Hashtable sideTableRow = new Hashtable();
							sideTableRow.put("size", String.valueOf(remoteObjects[j].p()));
							sideTableRow.put("type", "File");
							sideTableRow.put("etag", remoteObjects[j].m());
							sideTableRow.put("doublesize", String.valueOf(Double.longBitsToDouble(remoteObjects[j].p())));
							sideTableRow.put("filepath", remoteObjects[j].r());

							map.put(pathKeyMapper.getKeyName(remoteObjects[j].r()), sideTableRow);
						} catch (Exception ex) {
							String stacktrace = LogUtil.stackTraceToString(ex);
							logger.removeEntry("General comparer class: Exception while putting info in hashtable." + ex.getMessage() + "Stacktrace " + stacktrace);
						}
					}
					if (remoteObjects.length == 0 && bucketVec.length == 0) {
						logger.showMessage(bucketList + " is Empty", bucketCombo, 0);
						return null;
					}

				}

				// put folders
				for (int folder = 0; folder < bucketVec.length; folder++) {
					if (isCancelled())
						return map;
					Hashtable row = new Hashtable();
					String key = "";

					if (!map.containsKey(bucketVec[folder])) {

						key = bucketVec[folder];

						try {
							row.put("size", String.valueOf(0));
							row.put("type", "Folder");
							row.put("etag", "");
							row.put("doublesize", String.valueOf(Double.longBitsToDouble(0)));
							row.put("filepath", key);
							if (key.endsWith("/"))
								key = key.substring(0, key.length() - 1);
							map.put(pathKeyMapper.getKeyName(key), row);
						} catch (Exception ex) {
							logger.setStatus("Exception caught while getting key  " + ex.getMessage());

						}
					}
				}
			}

		} catch (Exception ex) {
			String stacktrace = LogUtil.stackTraceToString(ex);
			logger.removeEntry(" Exception while getting remote list" + ex.getMessage() + " Stacktrace" + stacktrace + " Cause " + ex.getCause());
			return null;
		} finally {
			// The finally block runs on every return, including the early null returns. So the
			// progress bar is always cleared, and the count reports the map built so far even when
			// null is returned.
			showComparerMessage("Got " + Side + " side list for s3 objects", 0);
			showComparerMessage("Total " + map.size() + " items found for " + Side + " side list for s3 objects", 0);
			logger.setStatus("Exit from getRemoteList");
			progress.progressPanel.getProgressBar().setIndeterminate(false);
		}
		return map;
	}

	// list all buckets of the account for one side
	private Hashtable getRemoteListForSide(g_2 s, String Side) {
		// Passing null for both bucket and path makes getRemoteList list every bucket of the
		// account. The first Hashtable is replaced by the result.
		Hashtable map = new Hashtable();
		map = getRemoteList(null, null, s, Side);
		return map;

	}

}
