/*
 * Fills a Swing DefaultTableModel with rows built from one listing handed to acceptListing, in one
 * of three modes. In file-only mode, addFileRows adds one row per object key. In virtual folder
 * mode, a "..." row is added first, then one "Folder" row per common prefix with the current
 * folder name stripped, then object rows through showObjectsInTable. Otherwise, prefix rows are
 * added unstripped before the object rows. Each row starts as 16 empty strings and is then filled
 * by column index, with the name in column 8, the type in column 12 and the date in column 11. The
 * table model, logger and view setters must be called before acceptListing, which shares
 * listedKeys and listedObjects with showObjectsInTable.
 */
package com.lordara.main;

import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import com.lordara.util.LogUtil;
import org.jets3t.service.f_2;

public final class ObjectListingTableLoader extends ListingStatistics
{

	private DefaultTableModel tableModel = null;
	/**
	 * Objects from the most recent listing; set in acceptListing right before showObjectsInTable
	 * reads them.
	 */
	private org.jets3t.service.c.ab[] listedObjects = null;
	/**
	 * Prefixes recorded during the current acceptListing call. showObjectsInTable checks it so
	 * that an object whose key is a listed prefix updates a row instead of adding one.
	 */
	private Vector listedKeys = null;
	private boolean virtualFolderMode = false;
	private MainController logger = null;
	private MainWindow view = null;
	/**
	 * Used only in the "is Empty" status message of the non-virtual branch.
	 */
	private String selectedFolder = "";
	private boolean fileOnlyMode = false;

	public final void setTableModel(DefaultTableModel tableModel) {
		this.tableModel = tableModel;
	}

	public final void setFileOnlyMode(boolean fileOnlyMode) {
		this.fileOnlyMode = fileOnlyMode;
	}

	public final void setSelectedFolder(String selectedFolder) {
		this.selectedFolder = selectedFolder;
	}

	public final void setLogger(MainController logger) {
		this.logger = logger;
	}

	public final void setView(MainWindow view) {
		this.view = view;
	}
	/**
	 * Reports false for every object.
	 */
	@Override
	public final boolean isLatestObject(org.jets3t.service.c.ab object) {
		return false;
	}
	/**
	 * Every return path yields false, so callers cannot tell from the result whether rows were
	 * added. The single listing is wrapped in a one-element array, so each listing loop runs once.
	 */
	@Override
	public final boolean acceptListing(f_2 listing, String prefix) {
		int rowCount;
		if (!fileOnlyMode) {
			String folderName = prefix;
			f_2 objectListing = listing;
			ObjectListingTableLoader currentObject = this;
			String[] prefixes = null;
			org.jets3t.service.c.ab[] objects = null;
			// Reset on every call, so showObjectsInTable only sees prefixes from this listing.
			currentObject.listedKeys = new Vector();
			String parentPrefix = "";
			f_2[] listings;
			(listings = new f_2[1])[0] = objectListing;
			// Local row cursor: each addRow appends at this index, and setValueAt fills that row
			// before the cursor advances.
			rowCount = currentObject.tableModel.getRowCount();
			// When LogUtil.isCustomThreadFlagSet() already reports true, no rows are added at all.
			if (!LogUtil.isCustomThreadFlagSet()) {
				if (currentObject.virtualFolderMode) {
					// Makes a non-empty folder name end in "/", for example "photos" becomes
					// "photos/", while "photos/" is left as is. A null or empty name stays
					// unchanged.
					StringBuffer lastCharBuffer = new StringBuffer();
					if (folderName != null && !folderName.equalsIgnoreCase("")) {
						String lastChar = folderName.substring(folderName.length() - 1, folderName.length());
						lastCharBuffer.append(lastChar);
					}
					if (!lastCharBuffer.toString().equalsIgnoreCase("") && !lastCharBuffer.toString().equalsIgnoreCase("/"))
						folderName = folderName + "/";
					int listingCount = listings.length;
					// row for the "..." entry that leads back to the parent folder
					Vector parentRow;
					(parentRow = new Vector()).addAll(Arrays.asList(new String[] { "", "", "", "", "", "", "", "", "", "", "",
							"", "", "", "", "" }));
					for (int listingIndex = 0; listingIndex < listingCount; listingIndex++) {
						try {
							// A null common-prefix array sends control to the else branch, which
							// returns false without adding rows.
							if (!LogUtil.isCustomThreadFlagSet() && (prefixes = listings[listingIndex].getCommonPrefixes()) != null) {
								int prefixCount = prefixes.length;
								if ((objects = listings[listingIndex].a()) == null) {
									return false;
								}
								if (prefixCount == 0 && objects.length == 0) {
									currentObject.view.showStatus("Blank virtual folder", false);
									return false;
								}
								parentPrefix = folderName;
								// Catches a folder whose only content is its own placeholder, for
								// example the single key "photos/" when folderName is "photos/".
								if (prefixCount == 0 && objects.length == 1 && folderName.equalsIgnoreCase(objects[0].getKey())) {
									currentObject.view.showStatus("Blank virtual folder", false);
									return false;
								}
								// Adds the "..." row at most once: when a row with "..." in column
								// 8 already exists, nothing is added. If the search throws,
								// parentRowIndex stays -1 and the row is added.
								if ((objects.length > 0 || prefixCount > 0) && folderName != null && !folderName.equalsIgnoreCase("")) {
									int parentRowIndex = -1;
									try {
										parentRowIndex = LogUtil.findRowIndex(currentObject.tableModel, 8, "...");
									} catch (Exception searchError) {
										currentObject.logger.setStatus("Unable to search the existing ... Folder - "
												+ searchError.getMessage());
									}
									if (parentRowIndex == -1) {
										currentObject.tableModel.addRow(parentRow);
										currentObject.tableModel.setValueAt("...", rowCount,
												8);
										currentObject.tableModel.setValueAt("Folder", rowCount,
												12);
										rowCount++;
									}
								}
								if (LogUtil.isCustomThreadFlagSet()) {
									return false;
								}
								for (int prefixIndex = 0; prefixIndex < prefixCount; prefixIndex++) {
									if (LogUtil.isCustomThreadFlagSet()) {
										return false;
									}
									String folderEntry = "";
									String lastChar;
									Vector folderRow = new Vector();
									// Recorded before the duplicate check, so a prefix skipped
									// because a row already shows it still counts as listed for
									// showObjectsInTable.
									currentObject.listedKeys.add(prefixes[prefixIndex]);
									// Only a prefix ending in "/" gets a name here; any other
									// prefix keeps the empty string.
									if (prefixes[prefixIndex].endsWith("/")) {
										folderEntry = prefixes[prefixIndex].substring(0,
												prefixes[prefixIndex].length() - 1);
									}
									int matchIndex = -1;
									// findColumn returns -1 when no column is named "File". In
									// that case the duplicate check is skipped and the prefix is
									// always added.
									int fileColumn = currentObject.tableModel
											.findColumn("File");
									if (fileColumn >= 0) {
										try {
											matchIndex = LogUtil.findRowIndex(
													currentObject.tableModel,
													fileColumn, folderEntry);
										} catch (Exception searchError) {
											currentObject.logger
													.setStatus("Unable to search the existing Prefix - "
															+ searchError.getMessage());
										}
										if (matchIndex >= 0)
											continue;
									}
									// Strips the current folder from the entry. With folderName
									// "photos/" and prefix "photos/2020/", folderEntry is
									// "photos/2020", the match is at index 0, and substring(7)
									// leaves "2020".
									if (folderName != null
											&& !folderName.equalsIgnoreCase("")) {
										lastChar = folderName.substring(folderName
												.length() - 1, folderName
												.length());
										if (folderEntry.indexOf(folderName) >= 0) {
											matchIndex = folderEntry.indexOf(folderName);
											if (folderName.contains("/"))
												folderEntry = folderEntry.substring(matchIndex
														+ folderName.length(),
														folderEntry
																.length());
											else
												folderEntry = folderEntry.substring(matchIndex
														+ folderName.length() + 1,
														folderEntry.length());
										}
									}
									folderRow.addAll(Arrays.asList(new String[] { "",
											"", "", "", "", "", "", "", "", "",
											"", "", "", "", "", "" }));
									currentObject.tableModel.addRow(folderRow);
									currentObject.tableModel.setValueAt(folderEntry, rowCount,
											8);
									currentObject.tableModel.setValueAt(
											"Folder", rowCount, 12);
									rowCount++;
									if (LogUtil.isCustomThreadFlagSet()) {
										return false;
									}
									if (objects.length == 1) {
										if (folderName.equalsIgnoreCase(objects[0]
												.getKey())) {
											continue;
										}
									}
								}
								// Reached after the prefix loop finishes without the flag stopping
								// it.
								currentObject.logger.setIntValue((new StringBuilder(
										"Files have been collected.")).toString(),
										0);
							} else {
								return false;
							}
						} catch (ArrayIndexOutOfBoundsException indexError) {
							currentObject.logger
									.removeEntry("Array out of index exception while creating object table");
						} catch (RuntimeException runtimeError) {
							String stackTrace = null;
							stackTrace = LogUtil.stackTraceToString(runtimeError);
							currentObject.logger
									.removeEntry("Error in createObjectTable() of ObjectTable class"
											+ runtimeError.getMessage()
											+ " Stacktrace "
											+ stackTrace);
							currentObject.view.showStatus(
									"Listing has been failed", false);
							currentObject.logger
									.setStatus("return unsuccessfully from createObjectTable in case of Listing failed");
							return false;
						}
						// parentPrefix equals the slash-terminated folder name. This makes
						// showObjectsInTable skip the folder's own object, and a false result
						// stops the call.
						currentObject.listedObjects = objects;
						boolean shown;
						if (!(shown = currentObject.showObjectsInTable(
								currentObject.tableModel, folderName, parentPrefix)))
							return false;
					}
				} else {
					// Unlike the virtual branch, the flag or a null array ends the loop with
					// break, and control then falls through to return false.
					for (int listingIndex = 0; listingIndex < listings.length; listingIndex++) {
						if (LogUtil.isCustomThreadFlagSet()) {
							break;
						}
						if ((objects = listings[listingIndex].a()) == null) {
							break;
						}
						if ((prefixes = listings[listingIndex].getCommonPrefixes()) == null) {
							break;
						}
						int prefixCount = prefixes.length;
						if (prefixCount == 0 && objects.length == 0) {
							currentObject.view
									.showStatus((new StringBuilder("Selected "))
											.append(currentObject.selectedFolder)
											.append(" is Empty ")
											.toString(), false);
							return false;
						}
						for (int prefixIndex = 0; prefixIndex < prefixCount; prefixIndex++) {
							if (LogUtil.isCustomThreadFlagSet()) {
								return false;
							}
							int matchIndex = -1;
							String folderEntry = "";
							int fileColumn = currentObject.tableModel.findColumn("File");
							if (fileColumn >= 0) {
								try {
									// The lookup uses the prefix without its trailing "/",
									// matching how the name is stored in column 8 below.
									matchIndex = LogUtil.findRowIndex(
											currentObject.tableModel, fileColumn,
											prefixes[prefixIndex].endsWith("/") ? prefixes[prefixIndex].substring(0,
													prefixes[prefixIndex].length() - 1) : prefixes[prefixIndex]);
								} catch (Exception searchError) {
									currentObject.logger
											.setStatus("Unable to search the existing Prefix - "
													+ searchError.getMessage());
								}
								if (matchIndex >= 0)
									continue;
							}
							// Here only prefixes that are not already shown are recorded.
							currentObject.listedKeys.add(prefixes[prefixIndex]);
							// The full prefix minus its slash is shown; no folder name is stripped
							// in this mode.
							if (prefixes[prefixIndex].endsWith("/"))
								folderEntry = prefixes[prefixIndex].substring(0,
										prefixes[prefixIndex].length() - 1);
							Vector folderRow;
							(folderRow = new Vector())
									.addAll(Arrays.asList(new String[] { "", "",
											"", "", "", "", "", "", "", "", "",
											"", "", "", "", "" }));
							currentObject.tableModel.addRow(folderRow);
							currentObject.tableModel
									.setValueAt(folderEntry, rowCount, 8);
							currentObject.tableModel.setValueAt("Folder", rowCount,
									12);
							rowCount++;
							if (LogUtil.isCustomThreadFlagSet()) {
								return false;
							}
						}
						currentObject.listedObjects = objects;
						// The result is ignored here, and the empty parentPrefix means no object
						// is skipped.
						currentObject.showObjectsInTable(
								currentObject.tableModel, folderName, "");
					}
				}
			}
		} else {
			// File-only mode ignores prefixes, and the boolean from addFileRows is discarded.
			addFileRows(listing);
		}
		return false;
	}

	public final void setVirtualFolderMode(boolean virtualFolderMode) {
		this.virtualFolderMode = virtualFolderMode;
	}

	/**
	 * Adds one row per entry in listedObjects. The object whose key equals parentPrefix (ignoring
	 * case) is skipped, and objects matching listed prefixes are merged into existing rows.
	 * Lookups use objectTableModel while rows are added to the tableModel field; both callers pass
	 * that field. Returns false when the flag is set, when listedObjects is null, on a type error
	 * or on any exception other than an index error, and true otherwise.
	 */
	private boolean showObjectsInTable(DefaultTableModel objectTableModel,
			String folderName, String parentPrefix) {
		try {
			if (LogUtil.isCustomThreadFlagSet()) {
				return false;
			}
			if (listedObjects == null) {
				return false;
			}
			int objectCount = listedObjects.length;
			// Starts after any rows already added, such as the "..." and prefix rows from
			// acceptListing.
			int rowCount = tableModel.getRowCount();
			for (int i = 0; i < objectCount; i++) {
				if (LogUtil.isCustomThreadFlagSet()) {
					return false;
				}
				Vector row = new Vector();
				String key = listedObjects[i].getKey();
				if (!(parentPrefix != null && !parentPrefix.equalsIgnoreCase("") && parentPrefix
						.equalsIgnoreCase(key))) {
					// "_$folder$" marks a placeholder object for a folder
					if (key.endsWith("_$folder$")) {
						int index = key.indexOf("_$folder$");
						if (index != -1) {
							String folderKey = key.substring(0, index);
							// A placeholder whose folder was listed as a prefix only copies its
							// o() value into column 11 of the row whose column 8 holds the last
							// path segment. Otherwise it falls through and is shown with the
							// suffix removed.
							if (listedKeys.contains((folderKey + "/"))) {
								index = folderKey.lastIndexOf('/');
								if (index != -1)
									folderKey = folderKey.substring(index + 1, folderKey.length());
								int matchRow = LogUtil.findRowIndex(
										objectTableModel, 8, folderKey);
								if (matchRow != -1)
									objectTableModel.setValueAt(
											listedObjects[i].getLastModifiedDate(), matchRow,
											11);
								continue;
							}
						}
					} else if (listedKeys.contains(key)) {
						int matchRow = LogUtil.findRowIndex(objectTableModel,
								8, key);
						if (matchRow != -1)
							objectTableModel.setValueAt(listedObjects[i]
									.getLastModifiedDate(), matchRow, 11);
						continue;
					}
					String contentType = listedObjects[i].getContentType();
					String displayName = key;
					// For example, "photos/a_$folder$" is displayed from "photos/a".
					if (key.endsWith("_$folder$"))
						displayName = key.substring(0, key.lastIndexOf("_$folder$"));
					if (LogUtil.isCustomThreadFlagSet()) {
						return false;
					}
					String objectType = null, sizeText = null;
					Date lastModified = null;
					int position = -1;
					Long size = null;
					String keyName = "";
					if (displayName != null) {
						// Strips the current folder the same way as acceptListing. With folderName
						// "photos/", the key "photos/2020/a.jpg" becomes "2020/a.jpg".
						if (folderName != null && !folderName.equalsIgnoreCase("") && displayName.indexOf(folderName) >= 0) {
							position = displayName.indexOf(folderName);
							if (folderName.contains("/"))
								displayName = displayName.substring(
										position + folderName.length(), displayName
												.length());
							else
								displayName = displayName.substring(
										position + folderName.length() + 1, displayName
												.length());
						}
						// Keeps only the first path segment after one leading "/" is dropped. So
						// "2020/a.jpg" becomes "2020", and "/x/y" becomes "x".
						if (displayName.contains("/")) {
							position = displayName.indexOf('/');
							if (position == 0)
								displayName = displayName.substring(1, displayName.length());
							if (displayName.indexOf('/') >= 0)
								displayName = displayName.substring(0, displayName.indexOf('/'));
						}
						try {
							// A known content type decides the type directly. Otherwise a
							// shortened name is compared with the key's last segment. Key
							// "photos/a.jpg" shown as "a.jpg" is a File, while key
							// "photos/2020/a.jpg" shown as "2020" is a Folder.
							if (contentType != null) {
								if (contentType.equalsIgnoreCase("application/x-directory"))
									objectType = "Folder";
								else
									objectType = "File";
							} else if (!displayName.equalsIgnoreCase(key)) {
								keyName = getKeyFromPath(key);
								// A null result means getKeyFromPath hit an error, and the object
								// is skipped.
								if (keyName == null) {
									continue;
								}
								objectType = (keyName.equalsIgnoreCase(displayName)) ? "File"
										: "Folder";
							} else {
								objectType = "File";
							}
						} catch (RuntimeException typeError) {
							return false;
						}
						// The raw length goes to column 13 and the formatted text to column 10.
						size = Long.valueOf(listedObjects[i].getContentLength());
						sizeText = LogUtil.formatBytes(Double
								.valueOf(size.doubleValue()));
						lastModified = listedObjects[i].getLastModifiedDate();
						if (LogUtil.isCustomThreadFlagSet()) {
							return false;
						}
						row.addAll(Arrays.asList(new String[] { "", "", "",
								"", "", "", "", "", "", "", "", "", "", "",
								"", "" }));
						tableModel.addRow(row);
						tableModel.setValueAt(displayName, rowCount, 8);
						tableModel.setValueAt(sizeText, rowCount, 10);
						tableModel.setValueAt(lastModified, rowCount, 11);
						tableModel.setValueAt(objectType, rowCount, 12);
						tableModel.setValueAt(size, rowCount, 13);
						tableModel.setValueAt(listedObjects[i].getStorageClass(), rowCount,
								19);
						rowCount++;
						if (LogUtil.isCustomThreadFlagSet()) {
							return false;
						}
					}
				}
			}
		} catch (ArrayIndexOutOfBoundsException indexError) {
			// An index error is only logged, and the method still returns true.
			logger.setStatus("Array Out of bound exception while show data in table");
		} catch (Exception e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			logger.removeEntry("Exception in showing values in transfer table Error-"
					+ e.getMessage() + " Stacktrace " + stackTrace);
			return false;
		}
		return true;
	}

	/**
	 * Returns the text after the last "/", for example "a/b/c.txt" gives "c.txt" and "a/b/" gives
	 * "". It returns "" for null, empty or slash-free input, and null if a runtime error occurs.
	 */
	private String getKeyFromPath(String uniquePath) {
		String finalKey = "";
		try {
			if (uniquePath != null && !uniquePath.equalsIgnoreCase("") && uniquePath.indexOf('/') >= 0)
				finalKey = uniquePath.substring(uniquePath.lastIndexOf('/') + 1, uniquePath.length());
		} catch (RuntimeException r) {
			String stackTrace = LogUtil.stackTraceToString(r);
			logger.removeEntry("Exception in getting key in table handler Error-"
					+ r.getMessage() + " Stacktrace " + stackTrace);
			return null;
		}
		return finalKey;
	}

	/**
	 * Adds one row per object with a non-null key, showing the full key in column 8 and the
	 * lowercase type "file". Returns false when the flag is set, when the object array is null or
	 * on any exception.
	 */
	private boolean addFileRows(f_2 fileListing) {
		try {
			Vector addedKeys = new Vector();
			String typeLabel = "file";
			org.jets3t.service.c.ab[] objects = null;
			f_2[] listings = new f_2[1];
			listings[0] = fileListing;
			int childCount = listings.length;
			int rowCount = tableModel.getRowCount();
			for (int i = 0; i < childCount; i++) {
				if (LogUtil.isCustomThreadFlagSet()) {
					return false;
				}
				if ((objects = listings[i].a()) == null) {
					return false;
				}
				int objectCount = objects.length;
				for (int objectIndex = 0; objectIndex < objectCount; objectIndex++) {
					Vector row = new Vector();
					String key;
					if ((key = objects[objectIndex].getKey()) != null) {
						row.addAll(Arrays.asList(new String[] { "", "", "", "", "", "", "", "", "", "", "", "", "", "",
								"", "" }));
						if (!addedKeys.contains(key)) {
							addedKeys.add(key);
							LogUtil.formatBytes(Double.valueOf(Long.valueOf(objects[objectIndex].getContentLength()).doubleValue()));
						}
						String sizeText = LogUtil.formatBytes(Double.valueOf(Long.valueOf(objects[objectIndex].getContentLength()).doubleValue()));
						Date lastModified = objects[objectIndex].getLastModifiedDate();
						if (LogUtil.isCustomThreadFlagSet()) {
							return false;
						}
						if (LogUtil.isCustomThreadFlagSet()) {
							return false;
						}
						tableModel.addRow(row);
						tableModel.setValueAt(key, rowCount, 8);
						tableModel.setValueAt(sizeText, rowCount, 10);
						tableModel.setValueAt(lastModified, rowCount, 11);
						tableModel.setValueAt(typeLabel, rowCount, 12);
						tableModel.setValueAt(Long.valueOf(objects[objectIndex].getContentLength()), rowCount, 13);
						rowCount++;
						if (LogUtil.isCustomThreadFlagSet()) {
							return false;
						}
					}
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
