/*
 * Runs one metadata change on a single object, named by the bucket and key copied from the context
 * in init. start decodes a Base64 list from the context holding a metadata table, an operation
 * name and a copy flag. It routes add, edit, storage, encryption and redirect operations to
 * updateMetadata, and any other operation to deleteMetadata. Both read the object's current
 * metadata through bioService, merge it with the requested keys, write the result with
 * S3ObjectManager, then add a Success or Failed row for the key to the MultiQueueListener table.
 * stop raises a flag that both paths check before their remote calls, and the service is handed
 * back to the QueuePanel owner once.
 */
package com.lordara.main;

import com.lordara.util.OperationType;
import com.lordara.util.SequenceCounters;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jets3t.service.c.ab;
import org.jets3t.service.c.x;
import org.jets3t.service.g_2;
import org.jets3t.service.utils.RestUtils;
import org.jets3t.service.h_2;
import com.lordara.util.TransferStatus;

public final class MetadataUpdateTask extends PropertyResultHandler {

	private String bucketName = null;
	private String key = null;
	/**
	 * Set by stop; checked on entry to both paths and again just before the metadata write, so a
	 * stop during a remote call takes effect at the next check.
	 */
	private boolean bStopped = false;
	private g_2 bioService = null;
	private ViewController logger = null;
	/**
	 * Cleared at each start and not otherwise read or filled here.
	 */
	private Hashtable hmResult = new Hashtable();
	/**
	 * The latest error or info message; both paths push it to the listener in their finally
	 * blocks, so it can carry a message left by an earlier step.
	 */
	private String statusInfo = "";
	private MultiQueueListener ui = null;
	private AclSelectionContext taskData = null;
	/**
	 * Filled from the b() map of the details read back for the key, and treated as the object's
	 * existing metadata.
	 */
	private Map oldMetadata = null;
	private Hashtable newMetadata = null;
	/**
	 * True for Add Metadata, Server Side Encryption and Set S3 Website Redirect Location, and
	 * false for Edit Metadata and Update Storage Type.
	 */
	private boolean replaceMetadata = true;
	/**
	 * In replace mode, true lets requested values overwrite keys that already exist on the object.
	 */
	private boolean copyObject = false;
	private String operation = null;
	/**
	 * Keys that updateMetadata never sends and deleteMetadata never counts as deletable.
	 * List.contains is case-sensitive, so "etag" would not match.
	 */
	private static final List NOT_AVAILABLE_HEADERS = Arrays.asList("lordara-md5", "lordara-sha1", "Content-Length", "Content-MD5(Base64)", "Content-MD5(Hexa-Decimal)", "Date", "ETag", "id-2", "key", "Last-Modified", "md5-hash", "request-id", "bucket", "id", "lordara-user", "Storage-class", "version-id");

	@Override
	public final void setS3Service(g_2 service) {
		// The logger is used before bioService is stored, so setLogger or init must run first, or
		// this line throws NullPointerException.
		logger.setStatus("setS3Service is invoked");
		bioService = service;
		logger.setStatus("Return from setS3Service");
	}

	@Override
	public final void setLogger(ViewController logger) {
		this.logger = logger;
	}

	@Override
	public final void stop() {
		try {
			logger.setStatus("Stop UpdateMetadata is invoked ");
			bStopped = true;
			// ui is created only in start, so calling stop before start just sets the flag.
			if (ui != null)
				ui.cancel();
			logger.setStatus("Return from stopUpdateMetadata ");
		} catch (RuntimeException re) {
			String exceptionString = LogUtil.stackTraceToString(re);
			logger.removeEntry(" Exception while stopMetadata Error- " + re.getMessage() + " Stacktrace " + exceptionString + "Cause " + re.getCause());
		}
	}

	@Override
	public final void init(AclSelectionContext p) {
		try {
			taskData = p;
			bucketName = taskData.getBucketName();
			key = taskData.getKey();
			// Replaces any logger set earlier through setLogger with the context's logger.
			logger = taskData.getLogger();
			// start overwrites this name with a formatted timestamp.
			setName(taskData.getTaskName());
		} catch (RuntimeException re) {
			String exceptionString = LogUtil.stackTraceToString(re);
			logger.removeEntry("Exception in initializing initUpdateMetadataControls Error-" + re.getMessage() + " Stacktrace " + exceptionString + " Cause " + re.getCause());
		}
	}

	@Override
	public final void start() {
		// Records whether the inner finally already returned the service, so the outer finally
		// releases it only when a failure happened before the inner try began, such as in the
		// MultiQueueListener constructor.
		boolean released = false;
		try {
			String name = LogUtil.formatNow("");
			setName(name);
			ui = new MultiQueueListener(getName());
			try {
				logger.setStatus("Start update Metadata Object Perform :- updateMetadataObjectPerform() ");
				ui.setLogger(logger);
				ui.setUpdateAction("Update Metadata");
				ui.setPanel(taskData);
				ui.setBucketName(bucketName);
				hmResult.clear();
				ArrayList list = null;
				try {
					// A decoding failure is logged and leaves list null, so neither path runs and
					// no status row is added for this key.
					list = (ArrayList) LogUtil.deserializeFromBase64(taskData.getSerializedData());
				} catch (Exception de) {
					statusInfo = de.getMessage();
					logger.setStatus("Exception while getting De-Serialized object in Array List-" + statusInfo);
				}
				if (list != null) {
					// Expected layout: index 0 is a Hashtable, index 1 is a String, index 2 is a
					// Boolean. Any other layout throws, and the catch below logs it.
					newMetadata = (Hashtable) list.get(0);
					operation = (String) list.get(1);
					copyObject = (Boolean) list.get(2);
					if (operation.equalsIgnoreCase("Add Metadata") || operation.equalsIgnoreCase("Edit Metadata") || operation.equalsIgnoreCase("Update Storage Type") || operation.equalsIgnoreCase("Server Side Encryption") || operation.equalsIgnoreCase("Set S3 Website Redirect Location")) {
						// The matching ignores case. For example, "edit metadata" reaches this
						// branch and sets replaceMetadata to false.
						if (operation.equalsIgnoreCase("Add Metadata") || operation.equalsIgnoreCase("Server Side Encryption") || operation.equalsIgnoreCase("Set S3 Website Redirect Location")) {
							replaceMetadata = true;
						} else {
							replaceMetadata = false;
						}
						updateMetadata();
					} else {
						deleteMetadata();
					}
				}
				logger.setStatus("END update Metadata Object Perform :- updateMetadataObjectPerform() ");
			} catch (Exception e) {
				String exceptionString = LogUtil.stackTraceToString(e);
				logger.removeEntry(" Exception while update Metadata Object Perform Error- " + e.getMessage() + " Stacktrace " + exceptionString);
				statusInfo = e.getMessage();
				TransferStatus status = TransferStatus.Failed;
			} finally {
				// The flag is set before release is called, so if release throws, the outer
				// finally does not release a second time.
				released = true;
				((QueuePanel) logger).owner.release(bioService);
			}
		} catch (Exception e) {
			TransferStatus status = TransferStatus.Failed;
			String msg = e.getMessage();
			statusInfo = msg;
			String exceptionString = LogUtil.stackTraceToString(e);
			logger.removeEntry("Exception in startUpdateMetadata " + e.getMessage() + " Stacktrace " + exceptionString);
		} finally {
			if (!released)
				((QueuePanel) logger).owner.release(bioService);
		}
	}

	/**
	 * Builds hm, keyed by original names and sent to the server, and hmMeta, keyed by lowercased
	 * names and used only for lookups. It merges the requested keys with the existing ones, then
	 * writes hm.
	 */
	private void updateMetadata() {
		boolean success = false;
		if (bStopped)
			return;
		ab abOutput[] = new ab[1];
		try {
			logger.setStatus("start updating Metadata  :- updateMetadata() ");
			if (bStopped)
				return;
			Map hm;
			Map hmMeta;
			hm = new HashMap();
			hmMeta = new Hashtable();
			ab abInput = null;
			String value = "";
			abInput = new ab(key);
			abOutput[0] = abInput;
			String fileName = key;
			// Reduces the key to its last path segment. For example, "docs/reports/" becomes
			// "docs/reports" and then "reports"; "a/b.txt" becomes "b.txt"; and "file" is left as
			// it is.
			if (fileName.endsWith("/")) {
				fileName = fileName.substring(0, fileName.length() - 1); // Removing Last / From the file Name
			}

			int s = fileName.lastIndexOf("/");
			if (s >= 0) {
				try {
					fileName = fileName.substring(s + 1);
				} catch (Exception e) {
					String exceptionString = LogUtil.stackTraceToString(e);
					logger.removeEntry("Exception while update metadata Error-" + e.getMessage() + " Stacktrace " + exceptionString + " Cause " + e.getCause());
				}
			}
			// A request that holds only the storage class skips the metadata read and merge and
			// calls updateStorageClass directly.
			if (newMetadata != null && newMetadata.size() == 1 && newMetadata.containsKey("x-amz-storage-class")) {
				logger.setStatus("Updating metadta for " + abInput.getKey());
				S3ObjectManager objMgr = new S3ObjectManager(bioService, logger);
				String sStorage = "x-amz-storage-class";
				String sStorageVal = String.valueOf(newMetadata.get(sStorage));
				success = objMgr.updateStorageClass(bucketName, abInput.getKey(), sStorageVal);
				logger.setStatus("Updated metadata for " + abInput.getKey() + " for " + sStorage);
			} else {

				logger.setStatus("Updating Metadata for" + abInput.getKey());
				logger.setIntValue("Getting object detail for- " + abInput.getKey(), 0);

				// Each later decision compares against the b() map of these details.
				ab objectDetails = bioService.b(new x(bucketName), abInput.getKey());

				logger.setIntValue("Getting object detail for- " + abInput.getKey() + "- Completed.", 0);
				SequenceCounters.nextCounterD();
				logger.selectEntry("Getting old Metadata information for-" + fileName);
				oldMetadata = (objectDetails.b());
				logger.selectEntry("Getting old Metadata information for-" + fileName);
				for (String sKeyName : (Set<String>) newMetadata.keySet()) {
					String sKeyValue = "";
					if (sKeyName != null) {
						if (newMetadata.get(sKeyName) != null) {
							value = newMetadata.get(sKeyName).toString();

							/*
							 * In the Perticular Key Name if The value contains {$$file_name_without_path_$$} pattern
							 * Then Replace that with the object Name without Path
							 */

							if (value != null && value.indexOf("{$$file_name_without_path_$$}") != (-1)) {
								try {
									// The placeholder is replaced with the bare object name after
									// it passes through RestUtils.encodeUrlString. An encoding
									// failure is logged and the placeholder stays in the value.
									value = value.replace("{$$file_name_without_path_$$}", RestUtils.encodeUrlString(fileName));
								} catch (Exception e) {
									String exceptionString = LogUtil.stackTraceToString(e);
									logger.removeEntry("Exception while encoding object name in update metadata Error-" + e.getMessage() + " Stacktrace " + exceptionString + " Cause " + e.getCause());
								}
							}
						}

						// Protected keys are skipped here. If the object already has them, the
						// merge below may still carry them over.
						if (!NOT_AVAILABLE_HEADERS.contains(sKeyName)) {
							if (replaceMetadata) {

								sKeyValue = sKeyName;
								sKeyValue = sKeyValue.toLowerCase();
								// An existing key keeps its current value unless the object is being copied
								if (oldMetadata.containsKey(sKeyValue) || oldMetadata.containsKey(sKeyName)) {
									if (!copyObject) {
										// The old value is read only under the lowercased name. A
										// key found only in its original case therefore keeps the
										// requested value.
										if (oldMetadata.get(sKeyValue) != null) {
											value = oldMetadata.get(sKeyValue).toString();
										}
									}
								}
								// Stored twice: under the original name for the server, and
								// lowercased so the merge below can tell it was already set.
								if (value != null) {
									hm.put(sKeyName, value);
									hmMeta.put(sKeyName.toLowerCase(), value);
								}
							} else {
								// Edit mode changes only keys the object already has. The one new
								// keys it accepts are the storage class, server-side encryption
								// and website redirect location.
								sKeyValue = sKeyName;
								sKeyValue = sKeyValue.toLowerCase();
								if (oldMetadata.containsKey(sKeyValue) || oldMetadata.containsKey(sKeyName)) {
									if (value != null) {
										hm.put(sKeyName, value);
										hmMeta.put(sKeyName.toLowerCase(), value);

									}
								} else {
									if (sKeyName != null && sKeyName.equalsIgnoreCase("x-amz-storage-class")) {
										if (value != null) {
											hm.put(sKeyName, value);
											hmMeta.put(sKeyName.toLowerCase(), value);
										}
									} else if (sKeyName != null && sKeyName.equalsIgnoreCase("x-amz-server-side-encryption")) {
										if (value != null) {
											hm.put(sKeyName, value);
											hmMeta.put(sKeyName.toLowerCase(), value);
										}
									} else if (sKeyName != null && sKeyName.equalsIgnoreCase("x-amz-website-redirect-location") && value != null) {
										hm.put(sKeyName, value);
										hmMeta.put(sKeyName.toLowerCase(), value);
									}
								}
							}
						}
					}
				}
				String value1;
				// Carries over every old key not already set, compared in lowercase, except
				// version-id. The old "website-redirect-location" is compared as
				// "x-amz-website-redirect-location", so a requested redirect takes the place of
				// the stored one.
				if (!hm.isEmpty()) {
					for (String sKeyName : (Set<String>) oldMetadata.keySet()) {
						if (sKeyName != null) {
							if (oldMetadata.get(sKeyName) != null) {
								value1 = oldMetadata.get(sKeyName).toString();
								if (!sKeyName.equalsIgnoreCase("version-id")) {
									String lowerKey = sKeyName.toLowerCase();
									if (lowerKey.equalsIgnoreCase("website-redirect-location")) {
										lowerKey = "x-amz-" + lowerKey;
									}
									if (!hmMeta.containsKey(lowerKey)) {
										hm.put(sKeyName, value1);

										hmMeta.put(sKeyName.toLowerCase(), value1);
									}
								}
							}
						}
					}
				} else {
					// When no requested key survived the filters, the old metadata is resent
					// without version-id and content-type.
					for (String sKeyName : (Set<String>) oldMetadata.keySet()) {
						if (sKeyName != null) {
							if (oldMetadata.get(sKeyName) != null) {
								value1 = oldMetadata.get(sKeyName).toString();
								if (!sKeyName.equalsIgnoreCase("version-id") && !sKeyName.toLowerCase().equalsIgnoreCase("content-type")) {
									hm.put(sKeyName, value1);
									hmMeta.put(sKeyName.toLowerCase(), value1);
								}
							}
						}
					}
				}
				logger.selectEntry("Adding new Metadata information for-" + abInput.getKey());
				abInput.addAllMetadata(hm);
				logger.selectEntry("Added new Metadata information for-" + abInput.getKey());
				if (bStopped)
					return;
				S3ObjectManager objMgr = new S3ObjectManager(bioService, logger);
				// success comes only from this return value or from updateStorageClass; any
				// exception leaves it false.
				success = objMgr.updateMetadata(bucketName, abInput.getKey(), hm);
				logger.setIntValue("Updated Metadata for " + abInput.getKey(), 0);
			}
			logger.setStatus("END update Metadata  :- updateMetadata() ");
		} catch (h_2 s3e) {
			String msg = s3e.getErrorMessage();
			statusInfo = msg;
			String exceptionString = LogUtil.stackTraceToString(s3e);
			logger.removeEntry("S3Exception while updating data Error-" + s3e.toString() + " Stacktrace " + exceptionString + " Cause " + s3e.getCause());
		} catch (Exception e) {
			String msg = e.getMessage();
			statusInfo = msg;
			String exceptionString = LogUtil.stackTraceToString(e);
			logger.removeEntry("Exception while updating data Error-" + e.toString() + " Stacktrace " + exceptionString + " Cause " + e.getCause());

		} finally {
			// Also runs after the early returns taken on stop, so a stopped task records a Failed
			// row.
			ui.setStatus(statusInfo);
			if (success) {
				ui.addStatusToTable(key, com.lordara.util.TransferStatus.Success, OperationType.UpdateMetaData, "Updated MetaData");
			} else {
				ui.addStatusToTable(key, com.lordara.util.TransferStatus.Failed, OperationType.UpdateMetaData, "Failed");
			}
		}
	}

	/**
	 * Checks whether the object holds anything to remove. If it does, it rewrites the object's
	 * metadata with each old key not named in newMetadata.
	 */
	private void deleteMetadata() {
		boolean success = false;
		ab abOutput[] = new ab[1];
		try {
			if (bStopped)
				return;
			logger.setStatus("Start Deleting Metadata  :- deletemetadata() ");
			// Replaces the action label that start set.
			ui.setUpdateAction("UpdatingMetadata");
			ui.setPanel(taskData);
			ab abInput = null;
			Map hm = new HashMap();
			boolean deleted = false;
			x b = new x(bucketName);
			abInput = new ab(key);
			abOutput[0] = abInput;

			logger.setIntValue("Deleting Metadata for" + abInput.getKey(), 0);
			logger.setIntValue("Getting object Detail for-" + abInput.getKey(), 0);
			ab objectDetails = bioService.b(b, abInput.getKey());
			logger.setIntValue("Getting object Detail for-" + abInput.getKey() + "- Complete", 0);
			SequenceCounters.nextCounterD();
			oldMetadata = (objectDetails.b());
			// For example, a request for "x-amz-meta-a" on an object that lacks that key but has
			// "server-side-encryption" still sets deleted to true. A request whose first matching
			// key is protected leaves deleted false.
			for (String s : (Set<String>) newMetadata.keySet()) {
				if (s == null || newMetadata.get(s) == null)
					continue;
				String value = newMetadata.get(s).toString();
				if (oldMetadata.containsKey(s)) {
					if (!(NOT_AVAILABLE_HEADERS.contains(s))) {
						deleted = true;
					}
				} else if (oldMetadata.containsKey("server-side-encryption")) {
					if (!(NOT_AVAILABLE_HEADERS.contains("server-side-encryption"))) {
						deleted = true;
					}

				} else if (oldMetadata.containsKey("website-redirect-location")) {
					if (!(NOT_AVAILABLE_HEADERS.contains("website-redirect-location"))) {
						deleted = true;
					}
				} else {
					continue;
				}
				// Only the first key that matches the object's metadata is checked
				break;
			}
			if (deleted) {
				oldMetadata = (objectDetails.b());
				for (String s : (Set<String>) oldMetadata.keySet()) {
					if (s != null) {
						if (oldMetadata.get(s) != null) {
							String value = oldMetadata.get(s).toString();
							// The stored encryption and redirect names are mapped to their x-amz-
							// forms, so requests using the prefixed names drop them. For example,
							// old "server-side-encryption" is checked as
							// "x-amz-server-side-encryption".
							if (s.equalsIgnoreCase("server-side-encryption")) {
								s = "x-amz-server-side-encryption";
							}
							if (s.equalsIgnoreCase("website-redirect-location")) {
								s = "x-amz-website-redirect-location";
							}
							// containsKey is case-sensitive, so a requested name must match the
							// stored spelling exactly to be removed.
							if (!newMetadata.containsKey(s)) {
								if (!s.equalsIgnoreCase("version-id")) {
									hm.put(s, value);
								}
							}
						}
					}
				}
				abInput.addAllMetadata(hm);
				if (bStopped)
					return;
				S3ObjectManager objMgr = new S3ObjectManager(bioService, logger);
				success = objMgr.updateMetadata(bucketName, abInput.getKey(), hm);
				logger.setIntValue("Deleted Metadata for" + abInput.getKey(), 0);
			} else {
				// Nothing to remove counts as success, and statusInfo explains why.
				success = true;
				statusInfo = "The object does not contain specified metadata.";
				logger.setIntValue(statusInfo + " for" + abInput.getKey() + " - Completed ", 0);
			}
			logger.setStatus("END update Metadata :- deleteMetadata().");
		} catch (h_2 s3e) {
			String msg = s3e.getMessage();
			statusInfo = msg;
			String exceptionString = LogUtil.stackTraceToString(s3e);
			logger.removeEntry("Exception in while Deleting Metadata in bulk Error-" + s3e.getMessage() + " Stacktrace " + exceptionString + " Cause " + s3e.getCause());
		} catch (RuntimeException e) {
			String msg = e.getMessage();
			statusInfo = msg;
			String exceptionString = LogUtil.stackTraceToString(e);
			logger.removeEntry("Exception in while Deleting Metadata in bulk Error-1" + e.getMessage() + " Stacktrace " + exceptionString + " Cause " + e.getCause());
		} finally {
			// On the success path with something deleted, statusInfo still holds any message left
			// by start, or stays empty.
			ui.setStatus(statusInfo);
			if (success) {
				ui.addStatusToTable(key, com.lordara.util.TransferStatus.Success, OperationType.UpdateMetaData, "Deleted MetaData");
			} else {
				ui.addStatusToTable(key, com.lordara.util.TransferStatus.Failed, OperationType.UpdateMetaData, "Failed");
			}
		}
	}
}
