/*
 * Deletes a selection of objects, optionally by version, from one bucket after checking the user's
 * permissions, and reports progress through a view controller. init copies the bucket name,
 * logger, service and selection from the context. start then checks permissions and builds one
 * object per selected path, with matching version ids. It hands these to a multi-delete call whose
 * listener is a MultiQueueListener, then marks that listener as deleted and passes the service to
 * the logger owner's release. stop may run from another thread, and start checks it between its
 * steps through a volatile flag.
 */
package com.lordara.main;

import java.util.ArrayList;
import java.util.Hashtable;

import com.lordara.util.AppConfig;
import com.lordara.util.OperationType;
import com.lordara.util.S3Operation;
import com.lordara.util.SequenceCounters;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import org.jets3t.service.g_2;

/**
 * Deletes the objects chosen in an AclSelectionContext from one bucket. init must run before
 * start, which relies on the bucket, logger, service and selection set there.
 */
public final class DeleteControls extends PropertyResultHandler {
    /**
     * Created fresh in each start call. stop cancels it if it exists, and start's finally marks it
     * Deleted whenever it was created.
     */
    private MultiQueueListener deleteTask = null;
    private org.jets3t.service.c.x s3Bucket = null;
    /**
     * Volatile because stop can set it from another thread while start runs. start reads it before
     * each step and on every loop pass.
     */
    private volatile boolean stopRequested = false;
    private g_2 s3Service = null;
    private ViewController logger = null;
    private AclSelectionContext objectSelection = null;
    /**
     * Reset by LogUtil.formatNow at the top of each start and handed to the new task's
     * constructor.
     */
    private String bucketPath = null;

    public DeleteControls() {
        Hashtable delimiterCache = new Hashtable();
        this.bucketPath = null;
    }

    /**
     * This logs through the logger, so setLogger must have run first. init calls
     * them in that order.
     */
    @Override
    public final void setS3Service(g_2 s3Service) {
        this.logger.setStatus("setS3Service is invoked");
        this.s3Service = s3Service;
        this.logger.setStatus("Return from setS3Service");
    }

    @Override
    public final void setLogger(ViewController logger) {
        this.logger = logger;
    }

    /**
     * Sets the flag that start checks between steps, and cancels the task if one
     * exists. The flag is never cleared in this class, so once stopped, this instance deletes
     * nothing more.
     */
    @Override
    public final void stop() {
        try {
            this.logger.setStatus("stopDelete is invoked ");
            this.stopRequested = true;
            if (this.deleteTask != null) {
                // Cancelling reaches only a task that already exists. A start that has not yet
                // built one sees the flag instead.
                this.deleteTask.cancel();
            }
            this.logger.setStatus("Return from stopDelete ");
        } catch (RuntimeException localRuntimeException) {
            String stackTraceString = LogUtil.stackTraceToString(localRuntimeException);
            // Failures are reported through removeEntry, as elsewhere in this class, rather than
            // rethrown.
            this.logger.removeEntry(" Exception in stopDelete " + localRuntimeException.getMessage() + "Stacktrace " + stackTraceString);
        }
    }

    @Override
    public final void init(AclSelectionContext objectSelection) {
        try {
            this.objectSelection = objectSelection;
            // Only the bucket name is taken from the context here, and the bucket object is
            // rebuilt on each init.
            this.s3Bucket = new org.jets3t.service.c.x(objectSelection.getBucketName());
            this.setLogger(objectSelection.getLogger());
            this.setS3Service(objectSelection.getS3Service());
        } catch (RuntimeException localRuntimeException) {
            String stackTraceString = LogUtil.stackTraceToString(localRuntimeException);
            this.logger.removeEntry("Exception in initializing DeleteControls Error-" + localRuntimeException.getMessage() + "Stacktrace " + stackTraceString);
        }
    }

    @Override
    public final void start() {
        try {
            this.bucketPath = LogUtil.formatNow("");
            String prefix = "";
            String[] versions = null;
            org.jets3t.service.c.ab[] objectsToDelete = null;
            try {
                // The logger must be a QueuePanel. The permission data here and the bucket
                // names and owner used below are read from it.
                MainController bucketConfigController = ((QueuePanel) this.logger).currentBucket;

                // Access is refused only when both ObjectDelete and DeleteBucket are disallowed
                // for this bucket, so either one is enough to continue. A refusal logs a message
                // and skips to the finally blocks, where the service is still released.
                if (!bucketConfigController.isActionAllowed(this.s3Bucket.getName(), S3Operation.ObjectDelete)
                    && !bucketConfigController.isActionAllowed(this.s3Bucket.getName() , S3Operation.DeleteBucket)) {
                    this.logger.setIntValue("You do not have the permission to Delete Object", 0);
                } else {
                    this.logger.setStatus("DeleteObjectPerform is invoked ");
                    if (!this.stopRequested) {
                        prefix = this.objectSelection.getObjectKey();
                        // A null key is only logged and start carries on. prefix is used only by
                        // the trash branch.
                        if (prefix == null) {
                            this.logger.setStatus(" object_key is null so return from delete object perform");
                        }
                        ArrayList filePaths = this.objectSelection.getFilePaths();
                        ArrayList<String> versionIds = this.objectSelection.getVersionIds();

                        if (!this.stopRequested) {
                            this.deleteTask = new MultiQueueListener(this.bucketPath);
                            // The task gets the first selected path as its key. With an empty list
                            // it gets none.
                            if ((filePaths != null) && (filePaths.size() > 0)) {
                                this.deleteTask.setObjectKey((String)filePaths.get(0));
                            }
                            // When filePaths is null, objectsToDelete stays null and the later
                            // null check returns before any delete.
                            if (filePaths != null) {
                                objectsToDelete = new org.jets3t.service.c.ab[filePaths.size()];
                                versions = new String[filePaths.size()];
                                for (int i = 0; i < filePaths.size(); i++) {
                                    if (this.stopRequested) {
                                        // Returning here skips the deletion but still runs both
                                        // finally blocks, so the task is marked Deleted and the
                                        // service is released.
                                        return;
                                    }
                                    objectsToDelete[i] = new org.jets3t.service.c.ab(this.s3Bucket, (String)filePaths.get(i));
                                    // A non-empty versionIds list is read by the same index as
                                    // filePaths, so it must hold at least as many entries.
                                    // Otherwise every slot of versions stays null; for example,
                                    // two paths with ids v1 and v2 give versions {v1, v2}.
                                    if (!versionIds.isEmpty()) {
                                        versions[i] = versionIds.get(i);
                                        objectsToDelete[i].d(versions[i]);
                                    }
                                }
                            }
                            this.deleteTask.setPanel(this.objectSelection);
                            this.deleteTask.setLogger(this.logger);
                            this.deleteTask.setBucketName(this.s3Bucket.getName());

                            if (this.s3Service == null) {
                                this.logger.setStatus(" s3 service is null so return from delete object perform");
                            } else {
                                org.jets3t.service.e.m multiDeleteObject = new org.jets3t.service.e.m(this.s3Service, this.deleteTask);
                                // Moving to the trash bucket is switched off, so objects are always deleted.
                                boolean moveToTrash = false;
                                QueuePanel glacierController = (QueuePanel)this.logger;
                                if ((this.s3Bucket.getName().equalsIgnoreCase(glacierController.helper.getUsEndpoint())) || (this.s3Bucket.getName().equalsIgnoreCase(glacierController.helper.getEuEndpoint())) || (!moveToTrash)) {
                                    if (objectsToDelete == null) {
                                        this.logger.setStatus("S3Object[] is null so return from delete object perform");
                                        return;
                                    }
                                    if (this.stopRequested) {
                                        return;
                                    }
                                    // In the team edition, DeleteObjectVersion permission is
                                    // required for every delete on this branch, whether or not
                                    // version ids were given.
                                    if ((AppConfig.teamEdition) && (!bucketConfigController.isActionAllowed(this.s3Bucket.getName(), S3Operation.DeleteObjectVersion))) {
                                        this.logger.setIntValue("You do not have the permission to Delete Version Object, Contact to your team admin", 0);
                                        return;
                                    }
                                    // All objects and the parallel versions array go in a single
                                    // call, with the task as listener.
                                    multiDeleteObject.a(this.s3Bucket, objectsToDelete, versions);
                                    // Advanced only when the delete call returns normally. An
                                    // exception skips it and is logged by one of the catch blocks.
                                    SequenceCounters.nextCounterA();
                                } else {
                                    try {
                                        S3ObjectManager s3ObjectManager = new S3ObjectManager(this.s3Service, this.logger);
                                        if (this.stopRequested) {
                                            return;
                                        }
                                        s3ObjectManager.moveObjectToTrash(this.s3Bucket.getName(), prefix);
                                    } catch (Exception exception2) {
                                        String str2 = LogUtil.stackTraceToString(exception2);
                                        this.logger.removeEntry("Exception in deleteObjectPerform Error-" + exception2.getMessage() + " Stacktrace " + str2 + "Cause " + exception2.getCause());
                                    }
                                }
                                this.logger.setStatus("Return from prepairLists ");
                            }
                        }
                    }
                }
            } catch (RuntimeException localRuntimeException2) {
                String str1 = LogUtil.stackTraceToString(localRuntimeException2);
                this.logger.removeEntry(" Exception in prepairLists Error-" + localRuntimeException2.getMessage() + "Stacktrace " + str1);
            } finally {
                // Runs on every exit once the task exists, including stop-triggered returns and
                // caught exceptions.
                if (this.deleteTask != null) {
                    this.deleteTask.updateStatus(OperationType.Delete, "Deleted");
                }
            }
        } catch (Exception e2) {
            // Catches checked exceptions from the inner block, which the inner RuntimeException
            // handler lets through.
            String stacktrace = LogUtil.stackTraceToString(e2);
            this.logger.removeEntry("Exception in startDelete " + e2.getMessage() + "Stacktrace " + stacktrace);
        } finally {
            ((QueuePanel)this.logger).owner.release(this.s3Service);
        }
    }
}
