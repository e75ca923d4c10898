package com.lordara.main;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.io.FilenameUtils;
import org.jets3t.service.c.ab;
import org.jets3t.service.c.ae;

import com.lordara.util.OperationType;
import com.lordara.util.LogUtil;

/**
 * Represents the IndexHandler for file in S3 that are being transfered.
 */
public final class RemoteIndexHandler extends ListingStatistics {

	/** The Index Handler for remote files */
	IndexHandler indexStore = null;
	/** The logger to display log messges */
	MainController logger4 = null;

	/** The object prefix of the object. */
	String keyPrefix = null;
	public int addedCount = 0;
	public int updatedCount = 0;
	public int deletedCount = 0;
	public int listedCount = 0;

	/** should Parent Folders added while processing a file. */
	boolean addParents = false;
	public boolean active = false;
	/** The transfer mode. */
	public OperationType transferMode = null;

	/** The parent folders hash. */
	private Hashtable parentFolders = new Hashtable();

	/**
	 * Initializes the Self instance.
	 * 
	 * @param logger4
	 *            the logger
	 */
	public RemoteIndexHandler(MainController logger4) {
		try {
			this.logger4 = logger4;
			logger4.selectEntry("Preparing Index for remote list.");
			Vector storedFields = new Vector(10);
			storedFields.add("level");
			storedFields.add("filetype");
			storedFields.add("parentpath");
			indexStore = new IndexHandler("hash", "filename", storedFields,
					null);
			indexStore.setLogger(logger4);
			indexStore.createIndexWriter();
			indexStore.openSearcher();
		} catch (Exception e) {
			String message = "Exception in Preparing  index handler for remote files - "
					+ e.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e);
			// A failure here is only logged. indexStore can then stay null, which isIndexMissing
			// reports.
			logger4.removeEntry(message);
		}
	}

	/**
	 * Adds a version object to the index while listing, using putEntry.
	 * For downloads the version id is inserted into the file name.
	 */
	@Override
	public final boolean isLatestVersion(ae object) {
		try {
			if (object == null) {
				logger4.selectEntry("Unable to process object.");
				return false;
			}
			logger4.setStatus("Start: put" + object + "in Right Indexer");

			String key = object.getKey();
			long contentLength = object.h();
			String eTag = object.g();
			String versionId = null;
			versionId = object.getVersionId();
			Date dateLastModified = null;
			dateLastModified = object.getLastModified();
			// A null date throws here, and the outer catch then skips the object and returns
			// false.
			long lastModifieddate = dateLastModified.getTime();

			if (keyPrefix != null && !keyPrefix.equalsIgnoreCase("")
					&& key.contains(keyPrefix)) {
				// The slash-terminated prefix is stored back into the field, so every later call
				// compares against and strips the "/"-terminated form.
				if (!keyPrefix.endsWith("/")) {
					keyPrefix = keyPrefix + "/";
				}
				// If stripping the prefix fails, the failure is only logged and the full key is
				// indexed.
				try {
					key = LogUtil.replacePrefix(key, keyPrefix, "");
				} catch (Exception e2) {
					logger4
							.setStatus("Exception in process object - Quick Comparer Handler while replacing object key "
									+ key + " :" + e2.toString());
				}
			}
			// Keeps the key before any version suffix, because putEntry derives folder type,
			// parent path and level from it, while the entry itself is stored under the possibly
			// renamed key.
			String originalKey = key;
			// transferMode must be set before the first object arrives. A null value throws here,
			// and the object is skipped through the outer catch.
			if (transferMode.equals(OperationType.Download) && versionId != null
					&& !versionId.equalsIgnoreCase("")
					&& !key.endsWith("/")) {
				String filaNameWithoutExtension = null;
				String extension = null;
				String fileName = key
						.substring(key.lastIndexOf("/") + 1, key.length());

				String parentFolderPath = null;

				// A key without "/" has no parent, so the renamed file name is used on its own.
				if (key.lastIndexOf("/") >= 0) {
					parentFolderPath = key.substring(0, key.lastIndexOf("/"));
				}

				extension = FilenameUtils.getExtension(fileName);
				if (extension.equalsIgnoreCase("")) {
					filaNameWithoutExtension = fileName;
				} else {
					filaNameWithoutExtension = fileName.replaceAll("."
							+ extension, "");
				}
				StringBuffer stringBuffer = new StringBuffer(
						filaNameWithoutExtension);
				stringBuffer.append("-");
				stringBuffer.append(versionId);
				if (!extension.equalsIgnoreCase("")) {
					stringBuffer.append(".");
					stringBuffer.append(extension);
				}
				// Inserts the version id before the extension so that each version downloads to
				// its own file name. For example, "docs/cat.jpg" with version "v1" becomes
				// "docs/cat-v1.jpg", and "docs/readme" becomes "docs/readme-v1".
				key = (parentFolderPath == null ? "" : parentFolderPath + "/")
						+ stringBuffer.toString();
			}
			return putEntry(key, originalKey, contentLength, eTag,
					lastModifieddate);
		} catch (Exception e) {
			String message = "Exception in process version object - Quick Comparer Handler "
					+ e.toString();
			logger4.removeEntry(message);
			return false;
		}
	}

	/**
	 * Adds a normal S3 object to the index while listing, using putEntry.
	 */
	@Override
	public final boolean isLatestObject(ab object) {
		try {
			if (object == null) {
				logger4.selectEntry("Unable to process object.");
				return false;
			}
			logger4.setStatus("Start: put" + object + "in Right Indexer");

			String key = object.getKey();
			long contentLength = object.getContentLength();
			Date dateLastModified = null;
			dateLastModified = object.getLastModifiedDate();
			long kLastModified = dateLastModified.getTime();
			String eTag = object.getETag();

			if (keyPrefix != null && !keyPrefix.equalsIgnoreCase("")
					&& key.contains(keyPrefix)) {
				if (!keyPrefix.endsWith("/")) {
					keyPrefix = keyPrefix + "/";
				}
				try {
					key = LogUtil.replacePrefix(key, keyPrefix, "");
				} catch (Exception e) {
					logger4
							.setStatus("Exception in process object - Quick Comparer Handler while replacing object key "
									+ key + " :" + e.toString());
				}
			}
			return putEntry(key, key, contentLength, eTag, kLastModified);
		} catch (Exception e) {
			String message = "Exception in process s3 normal  object - Quick Comparer Handler "
					+ e.toString();
			logger4.removeEntry(message);
			return false;
		}
	}

	/**
	 * Puts the entry in index.
	 * 
	 * @param key
	 *            the key
	 * @param originalKey
	 *            the original key
	 * @param contentLength
	 *            the content length or size
	 * @param eTag
	 *            the e tag
	 * @param kLastModified
	 *            the last modified date
	 * 
	 * @return true, if put entry
	 */
	private boolean putEntry(String key, String originalKey,
			long contentLength, String eTag, long kLastModified) {
		try {

			Hashtable values = new Hashtable();
			boolean modeFolder = false;
			int indexFolder = 0;
			String path = originalKey;
			
			// Both the "_$folder$" suffix and a trailing "/" mark a folder. The marker is cut off
			// before the parent path is taken, so "a/b_$folder$" and "a/b/" both give the path
			// "a/b" with the parent "a".
			if(path.endsWith("_$folder$")) {
				modeFolder = true;
				indexFolder = path.lastIndexOf("_$folder$");
			}
			
			if (path.endsWith("/")) {
				modeFolder = true;
				indexFolder = path.lastIndexOf("/");
			} 
			
			String fileType = null;
			if (modeFolder) {
				fileType = "Folder";
				// Folders carry no content hash, so an empty eTag is stored for them.
				eTag = "";
				if(indexFolder!=-1)
				path = path.substring(0, indexFolder);
			} else {
				fileType = "File";
			}
			String parenPath = "";
			int index = path.lastIndexOf("/");
			if (index != -1) {
				parenPath = path.substring(0, index);
			}
			if (eTag == null) {
				logger4.setStatus("Etag for object " + originalKey
						+ "got Null");
				eTag = "";
			}
			if (parenPath == null) {
				logger4.setStatus("Parent Path for object " + originalKey
						+ "got Null");
				parenPath = "";
			}
			// The level is counted on originalKey, not on the trimmed path. "a/b_$folder$" and
			// "a/b/" both count 1.
			int ordinalPos = countLevels(originalKey);
			values.put("size", String.valueOf(contentLength));
			values.put("level", String.valueOf(ordinalPos));
			values.put("etag", eTag);
			values.put("parentpath", parenPath);
			values.put("filetype", fileType);
			values.put("s3lastmodifieddate", String.valueOf(kLastModified));
			logger4.setStatus("Adding all parent for " + originalKey);
			// Runs only when addParents is set, and it starts false. The parentFolders table lives
			// across calls, so a folder key is recorded there only once.
			if (addParents) {
				if (fileType.equalsIgnoreCase("Folder")) {
					if (!parentFolders.containsKey(originalKey)) {
						parentFolders.put(originalKey, "");
					}
				}
				FolderComparer.addParentFolders(parentFolders, indexStore,
						originalKey, String.valueOf(ordinalPos), null);
			}

			logger4.setStatus("added all parent for " + originalKey);
			// The entry goes in under key, which may carry the version suffix. Lookups through
			// getSize, getEtag and the other getters must use that same form.
			indexStore.addItem(key, values);

			logger4.setStatus("Exit :put" + originalKey
					+ "in Right Indexer");
			return true;
		} catch (NumberFormatException n) {
			logger4.setStatus("NumberFormatException caught while Prosessing object"
							+ originalKey + " -Error-" + n.getMessage());
			return true;
		} catch (RuntimeException e) {
			String message = "Exception while add in index Quick comparer handler - "
					+ e.getMessage() + "Stacktrace "
					+ LogUtil.stackTraceToString(e);
			logger4.removeEntry(message);
			return false;
		}
	}

	/**
	 * Returns true unless the index store exists and is closed.
	 */
	public final boolean isIdle() {
		if (indexStore != null) {
			if (!indexStore.getClosed()) {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Counts the parent levels of a path.
	 * 
	 * @param filePath
	 *            the file path
	 * 
	 * @return the number of parent levels
	 */
	private static int countLevels(String filePath) {

		int count = 0;

		int index = 0;

		// Drops one trailing slash so that a folder key is counted like its folder name. For
		// example, "a/b/c.txt" gives 2, "a/b/" gives 1 and "file.txt" gives 0.
		if (filePath.endsWith("/")) {
			filePath = filePath.substring(0, filePath.length() - 1);
		}

		while (index != -1) {
			index = filePath.lastIndexOf("/");

			if (index != -1) {
				count++;

				filePath = filePath.substring(0, index);
			}
		}

		return count;
	}

	/**
	 * Refresh index.
	 */
	public final void refreshIndex() {
		try {
			logger4.setStatus("Refreshing QuickComparer");
			indexStore.closeSearcher();
			indexStore.openSearcher();
		} catch (Exception e1) {
			logger4.setStatus("Exception caught while refreshing quickcomparer -Error-"
					+ e1.toString());
		}
	}

	/**
	 * Looks if index store contains an object by key.
	 * 
	 * @param key
	 *            the path
	 * 
	 * @return true, if has file or folder
	 */
	public final boolean hasObject(String key) {
		// -1 marks "not found". A key with no hit leaves it unchanged, so the method returns
		// false.
		long size = -1;
		try {
			try {
				size = Long.parseLong(indexStore.getValue(key, "size"));
			} catch (NoHitException e) {
				// no hit
				logger4.setStatus(e.getMessage());
			}
			if (size != -1) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e2) {
			String message = "Exception while checking size of Object - "
					+ e2.getMessage() + "Stacktrace "
					+ LogUtil.stackTraceToString(e2);
			logger4.removeEntry(message);
			return false;
		}
	}

	/**
	 * Checks if is index missing.
	 * 
	 * @return true, if is index missing
	 */
	public final boolean isIndexMissing() {
		if (indexStore == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Gets the size of the object stored for a key.
	 * 
	 * @param key
	 *            the key
	 * 
	 * @return the size, or -1 if unknown
	 */
	public final long getSize(String key) {
		long flength = -1;
		try {
			String value = indexStore.getValue(key, "size");
			flength = Long.parseLong(value);
		} catch (NumberFormatException n) {
			// parsing exception
			String message = "Parsing Exception while getting Value for key - "
					+ n.getMessage() + "Stacktrace "
					+ LogUtil.stackTraceToString(n);
			logger4.removeEntry(message);
		} catch (NoHitException e) {
			logger4.setStatus(e.getMessage());
		} catch (Exception e2) {
			logger4.removeEntry("Exception while getting size for key - " + e2.getMessage() + "Stacktrace "
					+ LogUtil.stackTraceToString(e2));
		}
		return flength;
	}

	/**
	 * Gets the e tag.
	 * 
	 * @param key
	 *            the key
	 * 
	 * @return the e tag
	 */
	public final String getEtag(String key) {
		try {
			String eTag = null;
			try {
				eTag = indexStore.getValue(key, "etag");
			} catch (NoHitException e) {
				logger4.setStatus(e.getMessage());
			}
			return eTag;
		} catch (Exception e2) {
			String message = "Exception while getting Hash Value for key - "
					+ e2.getMessage() + "Stacktrace "
					+ LogUtil.stackTraceToString(e2);
			logger4.removeEntry(message);
			return null;
		}
	}

	/**
	 * Matches size.
	 * 
	 * @param key
	 *            the key
	 * @param contentLength
	 *            the content length
	 * 
	 * @return true, if successful
	 */
	public final boolean matchesSize(String key, long contentLength) {
		// A missing entry leaves size at -1, so only a contentLength of -1 matches a key that is
		// not indexed.
		long size = -1;
		try {
			size = Long.parseLong(indexStore.getValue(key, "size"));
		} catch (NoHitException e) {
			logger4.setStatus(e.getMessage());
		} catch (Exception e2) {
			logger4.removeEntry("Exception while matching size for key - " + e2.getMessage() + "Stacktrace "
					+ LogUtil.stackTraceToString(e2));
		}
		if (contentLength != size) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Gets the last modified date.
	 * 
	 * @param key
	 *            the key
	 * 
	 * @return the last modified date
	 */
	public final long getLastModified(String key) {
		// Stays -1 when the key has no hit or when the stored value cannot be parsed.
		long lastModified = -1;
		try {
			lastModified = Long.parseLong(indexStore.getValue(key,
					"s3lastmodifieddate"));
		} catch (NumberFormatException n) {
			// lastModified will be -1
			String message = "Parsing Exception while getting Value for s3lastmodifieddate - "
					+ n.getMessage() + "Stacktrace "
					+ LogUtil.stackTraceToString(n);
			logger4.removeEntry(message);
		} catch (NoHitException e) {
			logger4.setStatus(e.getMessage());
		} catch (Exception e) {

		}
		return lastModified;
	}

	/**
	 * Optimizes and closes the index.
	 */
	@Override
	public final void reset() {
		try {
			logger4.selectEntry("Optimizing...");
			if (parentFolders != null) {
				logger4.setStatus("Total Parents add in hash"
						+ parentFolders.size());
			}
			// The index is optimized and closed before the searcher is closed. After this, isIdle
			// returns false only if the store reports itself closed.
			indexStore.optimizeAndClose();
			indexStore.closeSearcher();
			logger4.selectEntry("Optimized.");
			logger4.setStatus("Optimized");
		} catch (Exception e) {
			String message = "Exception in optimizing index handler  - "
					+ e.getMessage() + "Stacktrace "
					+ LogUtil.stackTraceToString(e);
			logger4.removeEntry(message);
		}
	}
}
