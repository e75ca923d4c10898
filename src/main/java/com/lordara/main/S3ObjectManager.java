/*
 * Copies, moves, versions, trashes and renames stored objects between buckets through one shared
 * service object, logs each step to the ViewController and bumps a SequenceCounters counter after
 * each service call. copyObject does the actual copy and ACL owner adjustment; copyObjectDefault,
 * moveObject and copyObjectByName funnel into it, and the trash, version and work-area helpers
 * send objects to a per-owner system bucket named by getSystemBucketName. Bucket locations, bucket
 * ACLs, owner ids and system-bucket checks are cached in LogUtil.cache or the QueuePanel's object
 * table, with table access synchronized on the logger. Most public methods catch Throwable and
 * pass it to sneakyThrow, so service exceptions leave them undeclared. The destinationKey field is
 * overwritten by each helper that builds a key, so getDestinationKey must be read right after the
 * call that set it.
 */
package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.HyperlinkPanel;
import com.lordara.util.S3Operation;
import com.lordara.util.SequenceCounters;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.jets3t.service.g_2;
import org.jets3t.service.h_2;

public final class S3ObjectManager {
	/**
	 * Set once by the constructor and used by every method; methods that need other types cast it
	 * or use a second service passed in.
	 */
	private g_2 service = null;
	/**
	 * Package-private; several methods cast it to QueuePanel, and getAccessControlList and
	 * getBucketLocation also lock on it to guard the shared object table.
	 */
	ViewController logger = null;
	/**
	 * Holds the last key built by copyObjectToVersions, copyObjectToTrash, copyObjectToWorkArea or
	 * moveObjectToTrash; starts as "" and is shared by all callers of this instance.
	 */
	private String destinationKey = "";
	/**
	 * Written only by copyObject, when the source ACL can't be read or a service error has a
	 * friendly message; a later successful copy does not reset it, so read it only after a false
	 * return.
	 */
	public String lastError = null;
	/**
	 * Stays null unless the constructor runs in team edition with a non-null teamOwnerId; the ACL
	 * code in copyObject reads it in team edition.
	 */
	private org.jets3t.service.c.ah teamOwner = null;

	public S3ObjectManager(g_2 service, ViewController logger) {
		this.service = service;
		this.logger = logger;
		if (AppConfig.teamEdition && AppConfig.teamOwnerId != null) {
			// Built once from the configured team owner id and name, so later config changes don't
			// reach an existing instance.
			teamOwner = new org.jets3t.service.c.ac(AppConfig.teamOwnerId,
					AppConfig.teamOwnerName);
		}

	}

	/**
	 * Returns true only when the copy is confirmed. For a same-account copy, the destination
	 * object must be read back. When reciverAccountOwnerId is set, a normal return from the copy
	 * call counts as success. Service errors that have a friendly message are logged and end with
	 * false, except the storage-class one. Errors without a friendly message are rethrown
	 * undeclared. With replaceMetadata, a source ACL that can't be read also ends with false.
	 */
	public final boolean copyObject(String reciverAccountOwnerId,
			String sourceBucketName, String objectKey,
			String destinationBucketName, org.jets3t.service.c.ab object,
			boolean replaceMetadata, org. jets3t.service.a.a_2 acl,
			boolean setAcl) {
		// Becomes true only through the read-back check or the receiver-id branch below; every
		// other path returns false or throws.
		boolean moved = false;
		try {
			// closeIdleConnections(10) is called here and again in the finally block, so it runs
			// whether the copy succeeds, returns early or throws.
			service.z().closeIdleConnections(10);
			try {
				// the service calls below do not declare this exception
				if (false) {
					throw (org.jets3t.service.i) null;
				}
				logger.setIntValue("Copying Object " + objectKey + " from "
						+ sourceBucketName + " to " + destinationBucketName
						+ " with name " + object.getKey(), 0);

				if (replaceMetadata) {
					logger.setIntValue("Reading original ACL of -1"
							+ objectKey + " from " + sourceBucketName, 0);
					// A caller-supplied ACL is used as is; only a null one triggers a read of the
					// source object's ACL.
					if (acl == null)
						acl = getObjectAcl(sourceBucketName, objectKey);
					// A source ACL that can't be read ends the copy unmade, as a failed copy.
					if (acl == null) {
						lastError = "Unable to read the ACL of " + objectKey;
						logger.setIntValue(lastError + ":Unable to copy", 0);
						return moved;
					}
					// When acl.a() returns null it is filled in: with teamOwner in team edition,
					// otherwise with service.K(null).
					if (acl.a() == null) {
						if (AppConfig.teamEdition) {
							acl.a(teamOwner);
						} else {
							acl.a(service.K(null));
						}
					} else {
						if (!AppConfig.teamEdition) {
							// The first K(null) call is only a probe: if it throws, b is set and
							// the ACL keeps its current value; if not, K(null) is called again to
							// compare .b() ignoring case and a third time to replace it.
							boolean b = false;
							try {
								if (false) {
									throw (org.jets3t.service.i) null;
								}
								service.K(null);
							} catch (org.jets3t.service.i e) {
								b = true;
							}
							if (!b) {
								if (!acl.a().b()
										.equalsIgnoreCase(
												service.K(null).b())) {
									acl.a(service.K(null));
								}
							}
						} else if (AppConfig.teamEdition && teamOwner != null
								&& !acl.a().b()
										.equalsIgnoreCase(teamOwner.b())) {
							acl.a(teamOwner);
						}
					}
					object.setAcl(acl);
				} else if (acl != null) {
					logger.setIntValue("Reading original ACL of -2"
							+ objectKey + " from " + sourceBucketName, 0);
					if (acl.a() == null) {
						if (AppConfig.teamEdition) {
							acl.a(teamOwner);
						} else {
							acl.a(service.K(sourceBucketName));
						}
					} else {
						if (!AppConfig.teamEdition) {
							boolean b = false;
							try {
								if (false) {
									throw (org.jets3t.service.i) null;
								}
								service.K(null);
							} catch (org.jets3t.service.i e) {
								b = true;
							}
							if (!b) {
								if (!acl.a().b()
										.equalsIgnoreCase(
												service.K(null).b())) {
									acl.a(service.K(null));
								}
							}
						} else if (AppConfig.teamEdition && teamOwner != null
								&& !acl.a().b()
										.equalsIgnoreCase(teamOwner.b())) {
							acl.a(teamOwner);
						}
					}
					logger.setIntValue("Setting ACL on destination (  Bucket : "
							+ destinationBucketName
							+ ") object "
							+ objectKey
							+ " from "
							+ sourceBucketName, 0);
					object.setAcl(acl);
				}

				// A receiver owner id selects the six-argument service call; without one the
				// five-argument call is used, and setAcl is passed through in both.
				if (reciverAccountOwnerId != null) {
					service.a(reciverAccountOwnerId, sourceBucketName, objectKey, destinationBucketName, object, setAcl);
				} else {
					service.a(sourceBucketName, objectKey,
							destinationBucketName, object, setAcl);
				}
				SequenceCounters.nextCounterI();
				logger.setIntValue("Copied Object " + objectKey + " from "
						+ sourceBucketName + " to " + destinationBucketName
						+ " with name " + object.getKey(), 0);
				org.jets3t.service.c.ab item = null;
				// Read-back is skipped when a receiver id is given, so item stays null and success
				// then rests on the copy call returning normally.
				if (reciverAccountOwnerId == null) {
					logger.setIntValue("Checking if the object in bucket "
							+ destinationBucketName + " with object  name "
							+ object.getKey() + " is copied or not.", 0);
					// A non-null result of service.b for the destination key confirms the copy; an
					// exception here goes to the catch below like a copy failure.
					item = service.b(new org.jets3t.service.c.x(
							destinationBucketName), object.getKey());
					SequenceCounters.nextCounterD();
				}
				if (item != null) {
					moved = true;
					logger.setIntValue("Object in bucket "
							+ destinationBucketName + " copied successfully.",
							0);
				}else if(reciverAccountOwnerId!=null){
					moved = true;
					logger.setIntValue(
							"Object in bucket " + destinationBucketName
									+ " with name " + object.getKey()
									+ " copied successfully.", 0);
					
				}
				 else {
					logger.setIntValue("Object in bucket "
							+ destinationBucketName + " with name "
							+ object.getKey() + " copied failed.", 0);
				}

				logger.setStatus("Exit from Copy Object Event ");
			} catch (org.jets3t.service.i e) {
				String showMessage=LogUtil.getUserFriendlyMessage(e);
				String trace=LogUtil.stackTraceToString(e);
				// Errors with a friendly message are logged and stored in lastError, and all but
				// the storage-class one end with false; errors without one are always rethrown.
				if(showMessage!=null)
				{
					logger.setIntValue(showMessage+":Unable to copy", 0);
					lastError=showMessage;
					logger.addEntry("Exception copyObject Error -" + e.getMessage() + " Stacktrace "
							+ trace + " Cause-" + e.getCause()+objectKey, "on");

					// Matching ignores case, so only this exact message text is rethrown after
					// being logged.
					if (showMessage
							.equalsIgnoreCase("Operation is not valid for the source object's storage class")) {
						throw e;
					}
				}else
				{
					logger.setIntValue("Object in bucket "
							+ destinationBucketName + " with name "
							+ object.getKey() + " copied failed with error "+e.getMessage(), 0);
					logger.addEntry("Exception copyObject Error - " + e.getMessage() + " Stacktrace "
							+ trace + " Cause-" + e.getCause(), "on");
					throw e;
				}
			} finally {
				service.z().closeIdleConnections(10);
			}
		} catch (Throwable thrown) {
			// Everything thrown above, including the rethrown exceptions, leaves here unchanged
			// and undeclared; normal returns are unaffected.
			throw sneakyThrow(thrown);
		}
		return moved;
	}

	public final boolean copyObjectDefault(String reciverAccountOwnerId,
			String sourceBucketName, String objectKey,
			String destinationBucketName, org.jets3t.service.c.ab object,
			boolean replaceMetadata, org. jets3t.service.a.a_2 acl) {
		// Same as copyObject with setAcl fixed to false; the trash, version, work-area and rename
		// helpers all use this form.
		return copyObject(reciverAccountOwnerId, sourceBucketName, objectKey,
				destinationBucketName, object, replaceMetadata, acl, false);
	}

	public final boolean copyObjectToVersions(String bucketName,
			String objectKey, org. jets3t.service.a.a_2 acl) {
		boolean moved = false;
		try {
			try {
				// The permission check only logs a notice and never stops the copy; a
				// non-QueuePanel logger or a failing lookup is swallowed by the empty catch.
				if (!((QueuePanel) logger).currentBucket.hasPermission(bucketName,
						S3Operation.BucketVersioning)) {
					logger.selectEntry("User do not have bucket versioning permission so if Bucket have set s3 versioning even then object version will also copy to system bucket.");
				}
			
			} catch (Exception e) {
			}
			boolean enabledVersion = false;
			try {
				// A missing cache entry makes get return null and toString throw, which the catch
				// turns into false, so unknown buckets take the copy path.
				String b = LogUtil.cache.get(bucketName).toString();
				if (b.equalsIgnoreCase("true")) {
					enabledVersion = true;
				}
			} catch (Exception e) {
				enabledVersion = false;
			}
			if (enabledVersion) {
				// When the cache marks the bucket with "true", nothing is copied and true is
				// returned at once.
				return true;
			} else {
				logger.setIntValue("Copying object in system bucket "
						+ objectKey, 0);
				try {
					// copyObjectDefault rethrows service errors without declaring them
					if (false) {
						throw (h_2) null;
					}
					// Key layout is versions/<bucket>/<objectKey>_<timestamp> in
					// yyyy_MM_dd_HH_mm_ss_SSS form, so repeated copies of one key get distinct
					// names down to the millisecond.
					destinationKey = "versions/" + bucketName + "/" + objectKey
							+ "_"
							+ LogUtil.formatNow("yyyy_MM_dd_HH_mm_ss_SSS");
					moved = copyObjectDefault(null, bucketName, objectKey,
							getSystemBucketName(bucketName),
							new org.jets3t.service.c.ab(destinationKey), false,
							acl);
					logger.setIntValue("Copied object in system bucket"
							+ objectKey, 0);
					if (moved)
						logger.selectEntry("Object " + objectKey
								+ " has moved to version bucket.");
					else
						logger.selectEntry("Object " + objectKey
								+ " has not moved to version bucket.");
				} catch (h_2 e) {
					String trace = LogUtil.stackTraceToString(e);
					logger.removeEntry("Exception copyObjectToSystemBucket_Versions Error -"
							+ e.getMessage()
							+ " Stacktrace "
							+ trace
							+ " Cause-" + e.getCause());
					throw e;
				}
				// A false copy result becomes an exception, so this method either returns true or
				// throws.
				if (!moved) {
					throw new Exception("Unable to copy object to version folder");
				}
			}
			return moved;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public final boolean copyObjectToTrash(String bucketName,
			String objectKey, org. jets3t.service.a.a_2 acl) {
		boolean moved = false;

		try {
			logger.selectEntry("Copying Object " + objectKey + "of bucket "
					+ bucketName + " to system bucket trash ");

			try {
				// copyObjectDefault rethrows service errors without declaring them
				if (false) {
					throw (h_2) null;
				}
				// Same layout as the version key but under trash/, in the same system bucket named
				// from the source bucket.
				destinationKey = "trash/" + bucketName + "/" + objectKey + "_"
						+ LogUtil.formatNow("yyyy_MM_dd_HH_mm_ss_SSS");
				moved = copyObjectDefault(null, bucketName, objectKey,
						getSystemBucketName(bucketName),
						new org.jets3t.service.c.ab(destinationKey), false, acl);
			} catch (h_2 e) {
				String trace = LogUtil.stackTraceToString(e);
				logger.removeEntry("Exception copyObjectToSystemBucket_Trash Error -"
						+ e.getMessage()
						+ " Stacktrace "
						+ trace
						+ " Cause-" + e.getCause());

				// Only the service's error message is kept; the original exception and its type
				// are dropped.
				throw new Exception(e.getErrorMessage());
			}
			// As with versions, false is turned into an exception, so the method returns true or
			// throws.
			if (moved)
				logger.selectEntry("Object " + objectKey
						+ " has copied to trash.");
			else
				throw new Exception("Unable to copy to trash");

		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
		return moved;
	}

	public final boolean copyObjectToWorkArea(String toOwnerId,
			String bucketName, String objectKey, String workAreaName,
			org. jets3t.service.a.a_2 acl) {
		boolean moved = false;
		try {
			logger.selectEntry("Copying Object " + objectKey + "of bucket "
					+ bucketName + " to system bucket workarea ");
			try {
				// copyObjectDefault rethrows service errors without declaring them
				if (false) {
					throw (h_2) null;
				}
				// No timestamp is added, so copying the same key to the same work area again
				// targets the same destination key.
				destinationKey = "workarea/" + workAreaName + "/" + objectKey;
				// toOwnerId is passed as the receiver id, so a non-null value skips the
				// destination read-back in copyObject.
				moved = copyObjectDefault(toOwnerId, bucketName, objectKey,
						getSystemBucketName(bucketName),
						new org.jets3t.service.c.ab(destinationKey), false, acl);
			} catch (h_2 e) {
				String trace = LogUtil.stackTraceToString(e);
				logger.removeEntry("Exception copyObjectToSystemBucket_WorkArea Error -"
						+ e.getMessage()
						+ " Stacktrace "
						+ trace
						+ " Cause-" + e.getCause());
				throw e;
			}
			// Unlike the trash and version helpers, a failed copy only logs and returns false.
			if (moved)
				logger.selectEntry("Copied");
			else
				logger.selectEntry("Unable to copy Object " + objectKey
						+ "of bucket " + bucketName
						+ " to system bucket trash ");
			return moved;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public final boolean moveObjectToTrash(String bucketName, String objectKey) {
		boolean moved = false;
		try {
			try {
				// Keys ending in "/" or "_$folder$" are not copied to trash; they go straight to
				// service.j and the method returns true, leaving destinationKey unchanged.
				if (objectKey.endsWith("/")
						|| objectKey.endsWith("_$folder$")) {
					service.j(bucketName, objectKey);
					SequenceCounters.nextCounterA();
					return true;
				}
				logger.selectEntry("Moving Object " + objectKey + "of bucket "
						+ bucketName + " to system bucket trash ");
				destinationKey = "trash/" + bucketName + "/" + objectKey + "_"
						+ LogUtil.formatNow("yyyy_MM_dd_HH_mm_ss_SSS");
				// Goes through moveObject with replaceMetadata true and a null ACL, so copyObject
				// reads the source ACL, and after a confirmed copy the source is passed to
				// service.j.
				moved = copyObjectByName(bucketName, objectKey,
						getSystemBucketName(bucketName), destinationKey, true,
						null);
			} catch (h_2 e) {
				String trace = LogUtil.stackTraceToString(e);
				logger.removeEntry("Exception moveObjectToSystemBucket_Trash Error -"
						+ e.getMessage()
						+ " Stacktrace "
						+ trace
						+ " Cause-" + e.getCause());
				throw new Exception(e.toString());
			}
			if (moved)
				logger.selectEntry("Moved");
			else
				logger.selectEntry("Unable to move Object " + objectKey
						+ "of bucket " + bucketName
						+ " to system bucket trash ");
			return moved;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public final boolean updateMetadata(String bucketName, String objectKey,
			Map values) {
		boolean moved = false;
		try {

			try {
				// the service calls below do not declare this exception
				if (false) {
					throw (org.jets3t.service.i) null;
				}
				// The new object carries only the given key plus the supplied metadata; the
				// source's current ACL is read and attached so the update keeps it.
				org.jets3t.service.c.ab obj = new org.jets3t.service.c.ab(
						objectKey);
				obj.addAllMetadata(values);
				logger.selectEntry("Setting ACLs for -" + objectKey);
				org. jets3t.service.a.a_2 acl = getObjectAcl(bucketName, objectKey);
				if (acl == null) {
					// This plain Exception is not the caught service type, so it passes to the
					// outer catch and leaves through sneakyThrow.
					throw new Exception("Unable to read the ACL of " + objectKey);
				}
				obj.setAcl(acl);
				logger.selectEntry("Setting ACLs for -" + objectKey + "- Complete");
				logger.setIntValue("Updating metadata for  -" + objectKey, 0);
				service.b(bucketName, obj);
				SequenceCounters.nextCounterM();
				logger.setIntValue("Updated  the Metadata of " + objectKey
						+ " successfully", 0);
				moved = true;

			} catch (org.jets3t.service.i e) {
				String trace = LogUtil.stackTraceToString(e);
				String showMessage=LogUtil.getUserFriendlyMessage(e);
				if(showMessage!=null)
				{
				
					
					// The copy-size message is checked before the friendly text is shown; on a
					// match the method returns false instead of throwing.
					if (e.toString()
							.contains(
									"The specified copy source is larger than the maximum allowable size for a copy source")) {
						logger.selectEntry("Amazon S3 not allowing to update metadata on greater than 5GB file.");
						moved = false;
					} else {
						logger.selectEntry(showMessage);
						logger.setStatus("Exception update Metadata Error -" + e.getMessage()
								+ " Stacktrace " + trace + " Cause-" + e.getCause());
						// The friendly text becomes the message and the service exception is kept
						// as the cause.
						throw new Exception(showMessage, e);
					}
					return moved;
				}else
				if (e.toString() 
						.contains(
								"The specified copy source is larger than the maximum allowable size for a copy source")) {
					logger.selectEntry("Amazon S3 not allowing to update metadata on greater than 5GB file.");
					moved = false;
				} else {
					logger.removeEntry("Exception update Metadata Error -" + e.getMessage()
							+ " Stacktrace " + trace + " Cause-" + e.getCause());
					// Without a friendly message only the service error message is kept, and the
					// original exception is not attached.
					throw new Exception(e.getErrorMessage());
				}

			} 
			return moved;
		
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
		
	}

	public final boolean updateStorageClass(String bucketName, String objectKey,
			String storageType) {
		boolean moved = false;
		try {
			// the service calls below do not declare this exception
			if (false) {
				throw (org.jets3t.service.i) null;
			}
			org.jets3t.service.c.ab obj = new org.jets3t.service.c.ab(
					objectKey);

			// The cast sits in a try whose empty catch leaves s2 null when service is of another
			// type, and then no storage-class request is sent.
			org.jets3t.service.impl.rest.a.g s2 = null;
			try {
				s2 = (org.jets3t.service.impl.rest.a.g) service;
			} catch (Exception ex) {
			}
			if (s2 != null) {
				logger.setIntValue("Updating storage class for  -" + objectKey, 0);
				// getObjectAcl may return null, and that null is passed to the call unchanged.
				s2.a(bucketName, obj.getKey(), null,
						storageType, getObjectAcl(bucketName, objectKey));
				SequenceCounters.nextCounterM();
				logger.setIntValue("Updated Storage class of " + objectKey
						+ " successfully", 0);
			}
			// Reached after the block above whether or not s2 was non-null.
			moved = true;

		} catch (org.jets3t.service.i e) {
			
			String showMessage=LogUtil.getUserFriendlyMessage(e);
			// With no friendly message the error is only logged; every catch branch leaves moved
			// false, and exceptions of other types are not caught here.
			if(showMessage==null)
			{
				logger.removeEntry("Exception wcaught while updating storage class-"+ e.toString());
			}else
			if (e.toString()
					.contains(
							"The specified copy source is larger than the maximum allowable size for a copy source")) {
				logger.selectEntry("Amazon S3 not allowing to update metadata on greater than 5GB file.");
				moved = false;
			} else {
				logger.selectEntry(showMessage);
				logger.setStatus("Exception caught while updating storage class -"
						+ e.toString());
				moved = false;
			}
		}
		return moved;
	}

	public final boolean renameObject(String sourceBucketName,
			String objectKey, String newBucketName, String newName) {
		boolean moved = false;
		try {
			logger.setIntValue("Copying for rename is in progress.", 0);

			try {
				// replaceMetadata is true with a null ACL, so the source ACL is read and its owner
				// adjusted before the copy.
				if (copyObjectDefault(null, sourceBucketName, objectKey,
						newBucketName, new org.jets3t.service.c.ab(newName),
						true, null)) {
					logger.setIntValue(objectKey + " has been copied", 0);
					// A second read of the destination, after the one inside copyObject; only a
					// non-null result lets the source go to service.j.
					org.jets3t.service.c.ab obj = service.b(
							new org.jets3t.service.c.x(newBucketName), newName);
					SequenceCounters.nextCounterD();
					if (obj != null) {
						logger.setIntValue("Deleting for rename in progress.", 0);
						service.j(sourceBucketName, objectKey);
						SequenceCounters.nextCounterA();
						moved = true;
						logger.setIntValue(newName + " has been Renamed", 0);
					} else {
						moved = false;
					}
				} else {
					moved = false;
				}

			} catch (h_2 e) {
				String trace = LogUtil.stackTraceToString(e);
				logger.removeEntry("Exception renameObject Error -" + e.getMessage()
						+ " Stacktrace " + trace + " Cause-" + e.getCause());
				throw new Exception(e.getErrorMessage());
			}
			return moved;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public final boolean copyObjectByName(String sourceBucketName,
			String objectKey, String newBucketName, String newName,
			boolean replaceMetadata, org. jets3t.service.a.a_2 acl) {
		// Delegates to moveObject rather than copyObject, so after a confirmed copy the source key
		// is also passed to service.j.
		return moveObject(sourceBucketName, objectKey, newBucketName,
				new org.jets3t.service.c.ab(newName), replaceMetadata, acl,
				false);
	}

	public final boolean moveObject(String sourceBucketName, String objectKey,
			String newBucketName, org.jets3t.service.c.ab object,
			boolean replaceMetadata, org. jets3t.service.a.a_2 acl,
			boolean setAcl) {
		boolean moved = false;

		try {
			logger.setIntValue("Copying for Move in progress.", 0);
			boolean obj = false;
			try {
				// copyObject already reads back the destination when no receiver id is given; the
				// read below is done again before the source is touched.
				if (copyObject(null, sourceBucketName, objectKey, newBucketName,
						object, replaceMetadata, acl, setAcl)) {
					logger.setIntValue(objectKey + " has been copied.", 0);
					try {
						// the service call below does not declare this exception
						if (false) {
							throw (h_2) null;
						}
						org.jets3t.service.c.ab object2;
						if ((object2 = service.b(
								new org.jets3t.service.c.x(newBucketName), object.getKey())) != null) {
							obj = true;
						}
					} catch (h_2 e) {
						// A failure of the read-back counts as not found, so the source is left
						// alone and false is returned.
						obj = false;
					}
					// This counter is bumped whether the read-back succeeded, returned null or
					// threw.
					SequenceCounters.nextCounterD();
					if (obj) {
						logger.setIntValue("Deleting for move in progress.", 0);
						service.j(sourceBucketName, objectKey);
						SequenceCounters.nextCounterA();
						moved = true;
						logger.setIntValue(object.getKey() + " has been Moved", 0);
					} else {
						moved = false;
					}
				} else {
					moved = false;
				}
			} catch (h_2 e) {
				String trace = LogUtil.stackTraceToString(e);
				logger.removeEntry("Exception moveObject Error -" + e.getMessage()
						+ " Stacktrace " + trace + " Cause-" + e.getCause());
				throw new Exception(e.getErrorMessage());
			}
			return moved;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private String getBucketLocation(String bucketName) {
		// "US" is the default and is kept when the service returns null or "", or when the lookup
		// throws.
		String locationConstraint = "US";
		try {
			if (logger instanceof QueuePanel) {
				// Locking on the logger makes concurrent callers query the location of a given
				// bucket only once; the result stays in the panel table under "LOCATION_<bucket>".
				synchronized (logger) {
					Hashtable p = ((QueuePanel) logger).getObjectTable();
					if (p.get("LOCATION_" + bucketName) == null) {
						locationConstraint = service
								.f(bucketName);
						SequenceCounters.nextCounterC();
						if (locationConstraint == null || locationConstraint.equalsIgnoreCase("")) {
							locationConstraint = "US";
						}
						p.put("LOCATION_" + bucketName, locationConstraint);
					} else {
						locationConstraint = (String) p.get("LOCATION_"
								+ bucketName);
					}
				}
			} else {
				// Without a QueuePanel there is no cache, so every call queries the service.
				locationConstraint = service
						.f(bucketName);
				SequenceCounters.nextCounterC();
				if (locationConstraint == null ||locationConstraint.equalsIgnoreCase("")) {
					locationConstraint = "US";
				}
			}
		} catch (Exception e) {
			String trace = LogUtil.stackTraceToString(e);
			logger.removeEntry("Exception writeError Error -" + e.getMessage()
					+ " Stacktrace " + trace + " Cause-" + e.getCause());
		}

		return locationConstraint;
	}

	private org. jets3t.service.a.a_2 getObjectAcl(
			String bucketName, String objectKey) {
		org. jets3t.service.a.a_2 acl = null;
		try {
			org.jets3t.service.c.x bucket = new org.jets3t.service.c.x(
					bucketName);
			// The counter is bumped only on success; on a caught service error this method returns
			// null and logs it.
			acl = service.d(bucket, objectKey);
			SequenceCounters.nextCounterB();
		} catch (org.jets3t.service.i e) {
			String showMessage=LogUtil.getUserFriendlyMessage(e);
			if(showMessage!=null)
			{
				logger.setStatus("Exception getBucketObjectACL Error -"+showMessage +" exception "+ e.toString());
			}
			else
			{
				String trace = LogUtil.stackTraceToString(e);
				logger.removeEntry("Exception getBucketObjectACL Error -"+ e.getMessage()+" Stacktrace "+ trace+ " Cause-" +e.getCause());
			}
			}
		return acl;
	}
	/**
	 * Builds an ACL from two rows, one holding the source bucket owner's id and one the
	 * destination bucket owner's, each followed by five true flags and an empty string, passed to
	 * AclBuilder with the source owner as owner. Returns null on any failure, and the finally
	 * block logs the outcome on every path, early returns included.
	 */
	public final  org. jets3t.service.a.a_2 getAccessControlList(
			g_2 destinationService, String bucketName,
			String destinationBucketName) {
		org. jets3t.service.a.a_2 acl = null;
			try {
				logger.setIntValue("Getting Access control list details for -" + destinationBucketName+ " and "	+ bucketName, 0);
				
				if(AppConfig.teamEdition)
				{
					// In team edition a missing bucket-ACL permission ends the method with null
					// before any service call.
					if(!((QueuePanel)logger).currentBucket.hasPermission(bucketName, S3Operation.BucketACL))
					{
						logger.setIntValue("You do not have the permission to get bucket acl, Contact to your team admin", 0);
						return acl;
					}
				}
				// Despite its name this holds the source bucket's owner id, while
				// senderAccountOwnerId below holds the destination bucket's.
				String reciverAccountOwnerId = null;
				org.jets3t.service.c.ac reciver2 = null;
				Hashtable p = ((QueuePanel) logger).getObjectTable();
				try {
					org. jets3t.service.a.a_2 acl2=null;
					synchronized (logger) {
						if (p.get("ACL_" + bucketName) == null) {
							// A null result makes Hashtable.put throw NullPointerException, which
							// the catch below turns into a logged null return.
							org.jets3t.service.a.a_2 obj = service.M(bucketName);
							SequenceCounters.nextCounterB();
							p.put("ACL_" + bucketName, obj);
							acl2=obj;
						} else {
							acl2=(org. jets3t.service.a.a_2) p.get("ACL_"
									+ bucketName);
						}
					}
					if(acl2!=null)
					{
						org.jets3t.service.c.ac reciver = (org.jets3t.service.c.ac) acl2.a();
						if(reciver !=null) {
							reciver2=reciver; 
							reciverAccountOwnerId = reciver.getId();
						}
					}
				
				if (reciverAccountOwnerId == null) {
					throw new Exception("Source Owner Id is found null");
				}
				} catch (Exception e) {
					logger.removeEntry("Exception caught while getting Bucket" + " ACL for the "+ "Source Bucket " + "" + "" + "(getDestinationAccountsDetails) "
							+ bucketName + " Error - " + e.toString());
					return acl;
					
				}
				
				 
					logger.setIntValue("Got source bucket " + bucketName+ " owner details ", 0);
				

				String senderAccountOwnerId = null;
				try {
					org. jets3t.service.a.a_2 acl2=null;
					synchronized (logger) {
						// The destination ACL is read through destinationService but cached in the
						// same table, so equal bucket names from two services share one entry.
						if (p.get("ACL_" + destinationBucketName) == null) {
							org.jets3t.service.a.a_2 obj = destinationService
									.M(destinationBucketName);
							SequenceCounters.nextCounterB();
							p.put("ACL_" + destinationBucketName, obj);
							acl2=obj;
						} else {
							acl2=(org. jets3t.service.a.a_2) p.get("ACL_"
									+ destinationBucketName);
						}
					}
					if(acl2!=null)
					{
						org.jets3t.service.c.ac reciver = (org.jets3t.service.c.ac) acl2.a();
						if(reciver !=null) {
							senderAccountOwnerId = reciver.getId();
						}
					}
					
					if (senderAccountOwnerId == null) {
						throw new Exception("Destination Owner Id is found null");
					}
				} catch (Exception e) {
					logger.removeEntry("Exception caught while getting Bucket" + " ACL for the "+ "Destination Bucket " + "" + "" + "(getDestinationAccountsDetails) "
							+ destinationBucketName + " Error - " + e.toString());
					return acl;
					
				}
				


				logger.setIntValue("Got destination bucket owner details for -" + destinationBucketName, 0);
				
				
				Vector item2 = new  Vector();
				// Row layout: owner id, five true flags, then an empty string; the source row is
				// added first and the destination row second.
				item2.add(senderAccountOwnerId);
				item2.add(true);
				item2.add(true);
				item2.add(true);
				item2.add(true);
				item2.add(true);
				item2.add("");
				
				Vector item = new  Vector();
				item.add(reciverAccountOwnerId);
				item.add(true);
				item.add(true);
				item.add(true);
				item.add(true);
				item.add(true);
				item.add("");
				
				
			
				ArrayList resultTable=new ArrayList();
				resultTable.add(item);
				resultTable.add(item2);
				
				
				AclBuilder builder=new AclBuilder();
				builder.setLogger(logger);
				builder.setOwner(reciver2);
				builder.setOwnerId(reciverAccountOwnerId);
				// The owner object comes from the source bucket ACL, so the built ACL is owned by
				// the source bucket's owner.
				acl = builder.buildAcl(resultTable);
				logger.setIntValue("Getting Access control list details - completed.", 0);

			} catch (Exception e) {
				String trace = LogUtil.stackTraceToString(e);
				logger.removeEntry("Exception getDestinationAccountsDetails Error -"+ e.getMessage() + " Stacktrace " + trace+ " Cause-" + e.getCause());
			}
			finally
			{	
		   // Runs after every path, including the early returns, so each null result also logs the
		   // failure message.
		   if(acl==null)
		   {

			   logger.setIntValue("Unable to get Access control list details.", 0);
		   }
		   else
		   {
			   logger.setIntValue("Got Access control list details - completed.", 0);

		   }
			}
		
		return acl;
	}

	public final String getDestinationKey() {
		// Stays "" until a helper that builds a key runs; renameObject, moveObject and the
		// folder-marker path of moveObjectToTrash never set it.
		return destinationKey;
	}

	/**
	 * The name is "us.lordara." or "eu.lordara." followed by sha1Hex of the owner
	 * id. The us prefix is used only when the bucket's location matches a regionConstraints key,
	 * ignoring case, whose value is "US". Any other or unknown location gets eu. Returns "" when
	 * no owner id is found, or when an error occurs before a name is built.
	 */
	public final String getSystemBucketName(String bucketName) {
		String systemName = "";
		String ownerAccountId = null;
		String locationBucket = null;
		try {
			if (service != null
					&& LogUtil.cache != null) {
				// Owner id comes first from the team config, then from LogUtil.cache keyed by the
				// service's access key, and only then from the service, whose answer is cached
				// under that access key.
				if (AppConfig.teamEdition && AppConfig.teamOwnerId != null) {
					ownerAccountId = AppConfig.teamOwnerId;
				} else {
					ownerAccountId = (String) LogUtil.cache.get(service
							.a().getAccessKey());
				}

				if (ownerAccountId == null) {
					try {
						// the service call below does not declare this exception
						if (false) {
							throw (org.jets3t.service.i) null;
						}
						ownerAccountId = service.K(bucketName)
								.a();
						LogUtil.cache.put(service
								.a().getAccessKey(), ownerAccountId);
					} catch (org.jets3t.service.i e) {
						logger.setIntValue(
								"Unable to get owner id for system bucket name ."+e.getErrorMessage(), 0);
						ownerAccountId = null;

					}
				}

				if (ownerAccountId != null
						&& !ownerAccountId.equalsIgnoreCase("")) {

					// The location is matched against regionConstraints keys ignoring case; only a
					// matching value of "US" picks the us branch below.
					String status = null;
					locationBucket = getBucketLocation(bucketName);
					Set set = LogUtil.regionConstraints
							.keySet();
					
					Iterator iterator = set.iterator();

					while (iterator.hasNext()) {
						String code = (String) iterator.next();
						if (code.equalsIgnoreCase(locationBucket)) {

							status = (String) LogUtil.regionConstraints
									.get(code);
							break;
						}
					}
					if (status != null && status.equalsIgnoreCase("US")) {
						systemName = "us.lordara."
								+ LogUtil.sha1Hex(ownerAccountId);

					} else {
						systemName = "eu.lordara."
								+ LogUtil.sha1Hex(ownerAccountId);
					}
					// Each owner and region is verified or created only once per run; success
					// stores true under a key such as <ownerId>_US_SystemBucket, and later calls
					// skip this block.
					if (status != null && status.equalsIgnoreCase("US")) {
						if (!LogUtil.cache
								.containsKey(ownerAccountId + "_" + "US"
										+ "_SystemBucket")) {

							// In team edition, or when service.c is set, the bucket is never
							// created here; its existence is checked by fetching
							// workarea/teampermission.txt.
							if (AppConfig.teamEdition
									|| service.c) {
								boolean alreadyCreated = true;
								try {
									org.jets3t.service.c.ab temp = service
											.a(systemName,
													"workarea/teampermission.txt");
									if (temp != null) {
										alreadyCreated = true;
									} else {
										alreadyCreated = false;
									}
								} catch (Exception e) {
									// If the string-key fetch throws, the object-based overload is
									// tried; a null result or a second failure shows the alert and
									// leaves the cache unset, so the check repeats on the next
									// call.
									try {
										org.jets3t.service.c.ab temp = service
												.a(
														systemName,
														new org.jets3t.service.c.ab(
																"workarea/teampermission.txt"));
										if (temp != null) {
											alreadyCreated = true;
										} else {
											alreadyCreated = false;
										}
									} catch (Exception e1) {
										alreadyCreated = false;
										logger.setStatus("Exception get US System Bucket Name Error -"+ e.toString());

									}
								}
								if (alreadyCreated == false) {
									showTeamEditionAlert();
								} else {
									LogUtil.cache.put(
											ownerAccountId + "_" + "US"
													+ "_SystemBucket", true);
								}

							} else {
								logger.selectEntry("Creating system bucket if not exists :"
										+ systemName);
								// Otherwise the bucket is created with a null location argument,
								// and the name the service returns replaces the computed one.
								systemName = service.c(systemName,
										null).getName();
								SequenceCounters.nextCounterU();
								SequenceCounters.nextCounterC();
								LogUtil.cache.put(
										ownerAccountId + "_" + "US"
												+ "_SystemBucket", true);
							}

						}

					} else {
						if (!LogUtil.cache
								.containsKey(ownerAccountId + "_" + "EU"
										+ "_SystemBucket")) {

							if (AppConfig.teamEdition
									|| service.c) {
								boolean alreadyCreated = true;
								try {
									org.jets3t.service.c.ab temp = service
											.a(systemName,
													"workarea/teampermission.txt");
									if (temp != null) {
										alreadyCreated = true;
									} else {
										alreadyCreated = false;
									}
								} catch (Exception e) {
									try {
										org.jets3t.service.c.ab temp = service
												.a(
														systemName,
														new org.jets3t.service.c.ab(
																"workarea/teampermission.txt"));
										if (temp != null) {
											alreadyCreated = true;
										} else {
											alreadyCreated = false;
										}
									} catch (Exception e1) {
										alreadyCreated = false;
										logger.setStatus("Exception get EU System Bucket Name Error -"+ e.toString());
									}
								}
								if (alreadyCreated == false) {
									showTeamEditionAlert();
								} else {
									LogUtil.cache.put(
											ownerAccountId + "_" + "EU"
													+ "_SystemBucket", true);
								}

							} else {
								logger.selectEntry("Creating system bucket if not exists :"
										+ systemName);
								// Same as the us branch, but the bucket is created with location
								// "EU" and cached under <ownerId>_EU_SystemBucket.
								systemName = service.c(systemName,
										"EU").getName();
								SequenceCounters.nextCounterU();
								SequenceCounters.nextCounterC();
								LogUtil.cache.put(
										ownerAccountId + "_" + "EU"
												+ "_SystemBucket", true);
							}
						}
					}

				}
			}

		} catch (Exception e) {
			String trace = LogUtil.stackTraceToString(e);
			// Both messages are logged through setStatus and all others through removeEntry; an
			// error after the name is built still returns that name.
			if (e
					.toString()
					.contains(
							"BucketAlreadyOwnedByYou")
					|| e.toString()
							.contains(
									"A conflicting conditional operation is currently in progress against this resource. Please try again")) {

				logger.setStatus("Exception getSystemBucketName Error -" + e.getMessage()
						+ " Stacktrace " + trace + " Cause-" + e.getCause());
			} else {
				logger.removeEntry("Exception getSystemBucketName Error -" + e.getMessage()
						+ " Stacktrace " + trace + " Cause-" + e.getCause());
			}
		}

		return systemName;
	}

	private void showTeamEditionAlert() {
		try {
			// No dialog is shown while logger.isEnabled() returns true.
			if (logger.isEnabled()) {
				return;
			}
			JButton btnSignUp = new JButton("OK");
			JPanel pageMain = new JPanel();
			pageMain.setLayout(new GridBagLayout());
			HyperlinkPanel guide = new HyperlinkPanel();
			guide.setBorder(new TitledBorder(""));
			guide.makeTransparent(false);
			guide
					.setLeadingText("Some system bucket configuration are missing. Ask to your admin to create system bucket. for more help click here ");
			guide
					.setUrl("http://www.docs.example/documentation/amazon-s3--how-to-create-system-bucket-in-team-edition-20.html");

			GridBagConstraints g2 = new GridBagConstraints();
			g2.weightx = 1;
			g2.weighty = 1;
			g2.insets = new Insets(5, 5, 5, 5);
			g2.fill = GridBagConstraints.BOTH;
			g2.gridwidth = GridBagConstraints.REMAINDER;
			pageMain.add(guide, g2);
			g2.weightx = 1;
			g2.anchor = GridBagConstraints.EAST;
			g2.weighty = 0;
			g2.insets = new Insets(5, 5, 5, 5);
			g2.fill = GridBagConstraints.NONE;
			pageMain.add(btnSignUp, g2);
			JFrame frame = ((QueuePanel) logger.getSelection()).frame;
			// JDialog(Frame) is modeless by default, so setVisible returns at once and the OK
			// listener is attached while the dialog is showing.
			JDialog d = new JDialog(frame);
			d.setTitle("Team Edition Alert");
			d.add(pageMain);
			Dimension dim = new Dimension(350, 250);
			d.setMaximumSize(dim);
			d.setMinimumSize(dim);
			d.setPreferredSize(dim);
			d.pack();
			d.setLocationRelativeTo(frame);
			logger.setVisible2(true);
			d.setVisible(true);

			btnSignUp.addActionListener(new TeamEditionAlertOkListener(this, btnSignUp));
		} catch (Exception ex) {
			// Any failure while building or showing the dialog is logged and not rethrown, so the
			// caller carries on.
			logger.removeEntry("Exception caught while showing dialog to team user Error -" + ex.toString());
		}

	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// At call sites T is inferred as RuntimeException, so callers can write throw
		// sneakyThrow(x); the cast is erased and the original throwable, checked or not, is thrown
		// unchanged, so the method never returns.
		throw (T) thrown;
	}

};
