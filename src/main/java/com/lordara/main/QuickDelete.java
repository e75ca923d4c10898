/*
 * Deletes the objects chosen in a bucket, and optionally the bucket itself, on a worker thread
 * while a non-modal dialog shows progress. Callers set the service, status listener and logger,
 * then call initialize before start, because run and its helpers use all of them without checks.
 * run checks the bucket's versioning status for MFA delete, then expertDeleteObject walks each
 * table entry, listing folders page by page and queuing single objects. Queued objects and their
 * optional version ids build up in pendingObjects and pendingVersionIds, go out in batches of at
 * most 1000, and each batch result is kept in batchResults for writeResultsToCsv. The cancelled
 * flag and the listener's own cancelled flag are checked between steps, so a cancel takes effect
 * at the next check.
 */
package com.lordara.main;

import com.lordara.listing.ObjectListing;
import com.lordara.listing.NormalObjectLister;
import com.lordara.listing.ObjectPropertyReader;
import com.lordara.listing.Listing;
import com.lordara.listing.ObjectLister;
import com.lordara.listing.VersionListing;
import com.lordara.listing.VersionedObjectLister;
import com.lordara.util.AppConfig;
import com.lordara.util.AppConfigBase;
import com.lordara.util.SequenceCounters;
import com.lordara.util.LogUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.jets3t.service.g_2;
import org.jets3t.service.h_2;

/**
 * Runs as its own thread, so start() performs the whole delete off the caller's thread; all
 * progress and status updates go through the dialogs and statusListener from here.
 */
public final class QuickDelete extends Thread
{
    //Instance variables
    private g_2 service = null;
    /**
     * Receives progress text through setStatus and addEntry, and error text through removeEntry.
     */
    MainController logger = null;
    private String bucketName = null;
    /**
     * Entries are read one by one through ObjectPropertyReader; when null, expertDeleteObject puts
     * in a single Folder entry with an empty name so the whole prefix is listed.
     */
    private java.util.Hashtable objectTable = null;
    /**
     * Put in front of every object name from the table to form the key or folder path that is
     * listed or deleted.
     */
    private String prefix = null;
    /**
     * Dialog holding statusLabel, progressBar and the Save and Cancel buttons; built in
     * showProcessDialog and switched to its result state in the finally block of
     * expertDeleteObject.
     */
    JDialog progressDialog = null;
    /**
     * Separate dialog whose progress bar is the one set to the pending-object count while a batch
     * is being collected.
     */
    private DeleteProgressDialog waitDialog = null;
    /**
     * Volatile so a change made from another thread is seen by the worker's loops; run resets it
     * to false each time it starts.
     */
    volatile boolean cancelled = false;
    /**
     * Receives every status message; its isBusy() result also picks the versioned lister and
     * enables the MFA check.
     */
    MainWindow statusListener = null;
    /**
     * Running totals added to after each batch request, across plain and versioned batches;
     * nothing in this class resets them.
     */
    private int deletedCount = 0;
    private int failedCount = 0;
    /**
     * Set only through the constructor; when true, run deletes the bucket after its objects,
     * unless a cancel came first.
     */
    private boolean deleteBucketWhenDone;
    /**
     * Handed to each progress object built for a batch; its own cancelled flag also stops bucket
     * deletion and later batches.
     */
    private DeleteProgressListener listOptions = null;
    /**
     * Batch under collection: null before the first object is queued, an empty array right after
     * each deleteBatch, and never sent with more than 1000 entries through deleteBatch.
     */
    private org.jets3t.service.c.ab[] pendingObjects;
    /**
     * Version ids parallel to pendingObjects for versioned batches, null at the index of an object
     * queued without one. Null when the batch holds plain objects.
     */
    private String[] pendingVersionIds = null;
    /**
     * Version ids that go with extraObjects, at the same indexes; joined onto pendingVersionIds
     * after the full batch is sent.
     */
    private String[] extraVersionIds = null;
    /**
     * Objects from a listing page that did not fit in the current batch of 1000; they start the
     * next batch once the full one has been sent.
     */
    private org.jets3t.service.c.ab[] extraObjects;
    /**
     * One result per batch request that returned a result, in send order; a new list is created at
     * the start of each expertDeleteObject.
     */
    List batchResults = null;
    private OutputStreamWriter csvWriter = null;
    private BufferedWriter csvBufferedWriter = null;
    /**
     * Every CSV field is wrapped in this quote and fields are joined by separator.
     */
    private String quote = "\"";
    private String separator = ",";
    private JProgressBar progressBar = null;
    /**
     * Hidden while deleting and shown in the finally block of expertDeleteObject, so the results
     * can be saved only after the run ends.
     */
    private JButton saveButton = null;
    private JLabel statusLabel = null;
    private JTextArea infoArea = null;
    /**
     * Empty until writeResultsToCsv creates or opens its file, then the absolute path of that
     * file.
     */
    String csvFilePath = "";
    private JButton cancelButton = null;

    //Default constructor
    QuickDelete()
    {
        // Leaves deleteBucketWhenDone false, so only the objects are deleted and the bucket stays.
        this(false);
    }

// Non Default constructor 
    QuickDelete(final boolean deleteBucketWhenDone)
    {
        this.deleteBucketWhenDone = deleteBucketWhenDone;
        // Created here so listOptions exists before run and expertDeleteObject hand it the logger
        // and status display.
        listOptions = new DeleteProgressListener();
    }

    //takes Service as parameter
    public final void setService(g_2 s)
    {
        this.service = s;
    }

    // Assings the object of Mainwindow
    public final void setStatusListener(MainWindow l)
    {
        this.statusListener = l;
    }

// assigns the logger
    public final void setLogger(MainController log)
    {
        this.logger = log;
    }

    /**
     * Stores what run deletes and must be called before start; objectTable may be null, which
     * means "everything under prefix".
     */
    public final void initialize(final String bucketName1, final java.util.Hashtable objectTable1, final String prefix1)
    {
        this.bucketName = bucketName1;
        this.objectTable = objectTable1;
        this.prefix = prefix1;
    }

    @Override
    public final void run()
    {
        // Cleared first so that an earlier cancel does not stop this run at its first check.
        cancelled = false;
        try
        {
            // Without a bucket name nothing can be listed or deleted, so run reports and ends
            // before any dialog is built.
            if(this.bucketName==null)
            {
                logger.setStatus("Bucket name is null");
                this.statusListener.showStatus("Quick delete operation could not performed on selected bucket ", false);
                return;
            }
            try
            {
                // The versioning status is read only to learn whether MFA delete is required; a
                // failure here is caught below and the delete still goes ahead.
                org.jets3t.service.model.S3BucketVersioningStatus bucket = this.service.e(bucketName);
                // The MFA panel appears only when isBusy() returns true and the bucket requires
                // MFA delete; otherwise the delete starts right away.
                if(this.statusListener.isBusy() && bucket.isMultiFactorAuthDeleteRequired())
                {
                    MfaDetailsPanel mfaPanel = new MfaDetailsPanel();
                    mfaPanel.setStatusLog(this.logger);
                    mfaPanel.setOwner(this.statusListener.getFrame());
                    mfaPanel.show();
                    // If the panel was not confirmed, run ends here and no object is listed or
                    // deleted.
                    if(!mfaPanel.confirmed)
                    {
                        this.statusListener.showStatus("Permanent mfa delete get cancelled", false);
                        return;
                    } else
                    {
                        g_2.a(mfaPanel.getCredentials());
                    }
                }
            } catch(h_2 s3)
            {
                if(AppConfig.checkVersioningAccess)
                {
                    if(s3.getErrorMessage().contains("Access Denied"))
                    {
                        this.statusListener.showStatus("You do not have bucket versioning permission even your Bucket have set S3 versioning than objects will be deleted permanently.", false);
                    }
                } else
                {
                    logger.removeEntry("Exception caught while MFA delete authentication process."+s3.toString());
                }
            }
            // Lists and deletes all objects; it catches its own exceptions, so run always
            // continues to the bucket step and the final status.
            expertDeleteObject();
            // The bucket delete is tried only when the worker was not cancelled and the
            // constructor asked for it.
            if(cancelled==false)
            {
                if(deleteBucketWhenDone)
                {
                    try
                    {
                        // A cancel through listOptions keeps the bucket and reports that, even
                        // though the worker flag stayed false.
                        if(listOptions.cancelled)
                         {
                             this.statusListener.showStatus(bucketName + " Bucket has not been deleted.", false);
                         } else
                        {

                            BucketOperationEvent statusListener1 = null;
                            //Now delete the bucket
                            if(service != null)
                            {
                                // The counter is advanced only when the bucket delete call returns
                                // without throwing.
                                service.L(this.bucketName);
                                SequenceCounters.nextCounterA();
                            }
                            // The bucket table is reached only through an BucketOperationEvent. For any
                            // other listener tableModel stays null and no row is removed.
                            if(this.statusListener instanceof BucketOperationEvent)
                            {
                                statusListener1 = (BucketOperationEvent) statusListener;
                            }
                            DefaultTableModel tableModel = null;
                            //Get the bucket table so the deleted bucket can be removed from it
                            if(statusListener1 != null)
                            {
                                // The model is cast to DefaultTableModel so the bucket's row can
                                // be removed from it.
                                tableModel = (DefaultTableModel) statusListener1.bucketTable.getModel();
                            }
                            this.statusListener.showStatus("Bucket '" + this.bucketName + "' has been deleted successfully.", false);
                            
                             // Searches column 0 for the bucket name; a row is removed only when
                             // it was found and a table model exists.
                             int row1 = LogUtil.findRowIndex(tableModel, 0, bucketName);
                            if(row1 != -1 && tableModel != null)
                            {
                                logger.setStatus("Deleting row " + row1 + " from the buckte table.");
                                tableModel.removeRow(row1);
                                this.statusListener.showStatus("Deleted bucket "+this.bucketName+" from the table.", false);
                                // if no thread is running
                                if(statusListener1 != null)
                                {
                                    // When the listener is not busy the object table is cleared;
                                    // otherwise only the info label is blanked.
                                    if(!statusListener1.busy)
                                    {
                                        LogUtil.clearJXTable(statusListener1.objectTable);
                                    } else
                                    {
                                        statusListener1.infoLabel.setText("");
                                    }
                                }
                            }
                           
                        }
                    } catch(org.jets3t.service.i s3ex)
                    {
                        String error = LogUtil.getUserFriendlyMessage(s3ex);
                        if(error != null)
                        {
                            if(s3ex.getErrorMessage().equalsIgnoreCase("The bucket you tried to delete is not empty. You must delete all versions in the bucket."))
                            {
                                this.statusListener.showStatus(s3ex.getErrorMessage() + "\n After deleting version files try again to delete bucket", true);
                            } else
                            {
                                this.statusListener.showStatus(error, false);
                            }
                            logger.setStatus("Exception in expertDeleteObject of QuickDelete while delete  bucket  Error 3 - " + s3ex.toString());
                        } else
                        {
                            String stacktrace = LogUtil.stackTraceToString(s3ex);
                            logger.removeEntry("Exception in expertDeleteObject of QuickDelete while delete  bucket  Error 1 - " + s3ex.getMessage() + "Stacktrace " + stacktrace);
                        }

                    } catch(Exception err)
                    {
                        String stacktrace = LogUtil.stackTraceToString(err);
                        logger.removeEntry("Exception in expertDeleteObject of QuickDelete while delete  bucket  Error 2 - " + err.getMessage() + "Stacktrace " + stacktrace);
                    }

                }
            }
            // "finished" is shown only when neither cancel flag is set; any cancel gives the
            // "stopped" message instead.
            if(cancelled==false && (listOptions==null || listOptions.cancelled==false))
            {
                this.statusListener.showStatus("Quick Delete has finished.", false);
                return;
            } else
            {
                this.statusListener.showStatus("Quick Delete is stopped.", false);
                return;
            }
        } catch(Exception err)
        {
            String error = LogUtil.getUserFriendlyMessage(err);
            if(error != null)
            {
                if(this.statusListener != null)
                {
                    this.statusListener.showStatus(error, false);
                }
            } else
            {
                logger.removeEntry("Exception while running queue delete: " + err.toString());
            }

        }
    }

    /**
     * purpose of this method is to batch delete object function in terms of set of 1000 objects deletion
     * this method simply send delete requestt to s3 with object (in which version id set) array.In the result
     * it will get deleted object list,error list detail and this detail will be used to make result string
     * where number of deleted object and unable to delete detail will be given for reference
     *  @param bucket  each batch belong to a particular bucket
     *  @param listener progress listener, must not be null for the batch to be sent.
     */
    private void deleteBatch(final org.jets3t.service.c.x bucket, final org.jets3t.service.e.m listener)
    {
        org.jets3t.service.c.e result = null;
        // Returns without a request when there is no batch, so the calls after each flush and at
        // the end are harmless with an empty or null pendingObjects.
        if(bucket == null || listener == null || pendingObjects == null || pendingObjects.length == 0)
        {
            return;
        }
        try
        {
            logger.setStatus("Deleting Multiple Objects- Total objects:" + pendingObjects.length);
            this.statusListener.showStatus("Batch object Delete for objects " + String.valueOf(pendingObjects.length), false);
            try
            {
                // The request pairs each pending object with the version id at the same index;
                // pendingVersionIds is null for a batch of plain objects.
                result = service.a(bucket.getName(), new org.jets3t.service.c.q(pendingObjects, pendingVersionIds)); //getting batch result

                if(result != null) //checking result is not nul
                {
                    //adding to list
                    batchResults.add(result);
                    }
                if(this.statusListener != null )
                {
                    // The sizes of the result's a() and b() lists are added to deletedCount and
                    // failedCount; with 990 in a() and 10 in b(), deletedCount grows by 990 and
                    // failedCount by 10.
                    deletedCount = deletedCount + result.a().size();
                    failedCount = failedCount + result.b().size();
                    this.statusListener.showStatus("Batch Delete " + (pendingVersionIds != null ? "versioned objects " : "objectd ") + " Result : Objects Deleted :" + deletedCount + " and not deleted Object : " + failedCount, false);
                }
            } catch(h_2 s)
            {
                // When the request throws, every object in the batch is counted as failed, since
                // no result says which ones went through.
                failedCount = failedCount + pendingObjects.length;
                String error = LogUtil.getUserFriendlyMessage(s);
            if (error != null) {
                this.statusListener.showStatus("Batch delete " + error,  false);
            } else
            {
                logger.setStatus("Exception caught while doing batch delete operation, Error " + s.toString());
            }
            }
            // Reset to an empty array, not null, so that extra objects can be appended straight
            // after the flush; version ids go back to null for the next batch.
            pendingObjects = new org.jets3t.service.c.ab[0];
            pendingVersionIds = null;
            SequenceCounters.nextCounterA();
        } catch(RuntimeException err)
        {
            String error = LogUtil.getUserFriendlyMessage(err);
            if(error != null)
            {
                this.statusListener.showStatus(error, false);
        } else {

            logger.removeEntry("Exception while deleting multiple objects: " + err.toString());
        }

    }
}

    public final void writeResultsToCsv(List batchresults)
    {
        // Writes one CSV file: first every deleted entry from the a() lists of all results, then
        // an "Error Details" section with every entry from the b() lists. Both headers are written
        // only when batchresults holds at least one result.
        try
        {
            logger.setStatus("Writing multiple object result to csv start.");
            org.jets3t.service.c.e tempBatchResult = null;
            File file = new File(AppConfigBase.batchDeleteResultDir);
            try
            {
                // A failure to create the directory is only logged; creating the file below then
                // fails and ends in the IOException handler.
                if(!file.exists())
                {
                    try
                    {
                        file.mkdirs();
                    } catch(Exception ex)
                    {
                        logger.removeEntry("Exception caught while making directory " + file.getAbsolutePath() + " error " +ex.getMessage());
                    }
                }

            } catch(Exception ex)
            {
                String stacktrace = LogUtil.stackTraceToString(ex);
                logger.removeEntry("Exception caught while creating temp directory " + file.getAbsolutePath() + "error-" + ex.getMessage()+ "Stacktrace " + stacktrace);
            }
            String filename = "";
            try
            {
                // The name holds the bucket and a timestamp down to the millisecond, such as
                // BatchDeleteResult_photos_ followed by 17 digits and .csv, so saves a millisecond
                // or more apart use different files.
                filename = "BatchDeleteResult_" + this.bucketName + "_" + LogUtil.formatNow("yyyyMMddHHmmssSSS") + ".csv";
            } catch(Exception err)
            {
                logger.removeEntry("Exception caught while creating csv file name for delete batch result" + err);
            }
            File csvFile = new File(file + System.getProperty("file.separator") + filename);
            // createNewFile returns false when the file already exists; the writer below opens it
            // in append mode, so rows are then added to the end of it.
            boolean flag = csvFile.createNewFile();
            csvFilePath = csvFile.getAbsolutePath();
            if(flag)
            {
                this.statusListener.showStatus(csvFile.getName() + " successfully created at path " + csvFile.getAbsolutePath(), false);
            }
            // Opened in UTF-8 so keys with non-ASCII characters are written unchanged.
            csvWriter = new OutputStreamWriter(new
                        FileOutputStream(csvFile, true), Charset.forName("UTF-8"));
            csvBufferedWriter = new BufferedWriter(csvWriter, 8192);
            this.statusListener.showStatus("Creating csv file started for deleted objects list", false);
            for(int i = 0; i < batchresults.size(); i++)
            {
                tempBatchResult = (org.jets3t.service.c.e) batchresults.get(i);
                List deletedObjects = tempBatchResult.a();
                // The header is written once, before the rows of the first result.
                if(i == 0)
                {
                       StringBuilder heading = new StringBuilder();
                    heading.append(quote).append("Key").append(quote).append(separator);
                    heading.append(quote).append("Version Id").append(quote).append(separator);
                    heading.append(quote).append("Delete Marker").append(quote).append(separator);
                    heading.append(quote).append("Delete Marker Version Id").append(quote).append(separator);
                String line = "";
                // Every field is followed by a separator, so the last one is cut: the header
                // ending in "Delete Marker Version Id", becomes one that ends in "Delete Marker
                // Version Id".
                if(heading.toString().endsWith(separator))
                    {
                        line = heading.toString().substring(0, heading.toString().length() - separator.length());
                    }
               csvBufferedWriter.append(line);
               csvBufferedWriter.newLine();
                }
                for(int p = 0; p < deletedObjects.size(); p++)
                {
                    StringBuilder line = new StringBuilder();
                    String key = ((org.jets3t.service.c.j) deletedObjects.get(p)).getKey();
                    String versionId = ((org.jets3t.service.c.j) deletedObjects.get(p)).getVersion();
                    String deleteMarkerVersionId = ((org.jets3t.service.c.j) deletedObjects.get(p)).getDeleteMarkerVersion();
                    boolean isDeleteMarker = ((org.jets3t.service.c.j) deletedObjects.get(p)).b();
                    // Each field is quoted after escapeCsv doubles inner quotes; a null field
                    // comes back as null, and appending it to a StringBuilder writes the text
                    // null.
                    line.append(quote).append(escapeCsv(key)).append(quote).append(separator);
                    line.append(quote).append(escapeCsv(versionId)).append(quote).append(separator);
                    // The delete-marker flag is written as "true" or "false".
                    line.append(quote).append(String.valueOf(isDeleteMarker)).append(quote).append(separator);
                    line.append(quote).append(escapeCsv(deleteMarkerVersionId)).append(quote).append(separator);
                    String summaryheader = "";
                    if(line.toString().endsWith(separator))
                    {
                        summaryheader = line.toString().substring(0, line.toString().length() - separator.length());
                    }
                    csvBufferedWriter.append(summaryheader);
                    csvBufferedWriter.newLine();
                    logger.setStatus("writing csv file for deleted objects list is done for batch " + p);
                }
            }
            // Second pass over the same results, so every error row comes after every deleted row,
            // whatever batch it came from.
            for(int i = 0; i < batchresults.size(); i++)
            {
                tempBatchResult = (org.jets3t.service.c.e) batchresults.get(i);
                List errorsobject = tempBatchResult.b();
                if(i == 0)
                {                    
                   // This marker line and the error header are written even when no batch had any
                   // errors.
                   csvBufferedWriter.append("Error Details");
                   csvBufferedWriter.newLine();
                   StringBuilder heading = new StringBuilder();
                   heading.append(quote).append("Key").append(quote).append(separator);
                   heading.append(quote).append("Version Id").append(quote).append(separator);
                   heading.append(quote).append("Code").append(quote).append(separator);
                   heading.append(quote).append("Error Message").append(quote).append(separator);
                String line = "";
                if(heading.toString().endsWith(separator))
                    {
                        line = heading.toString().substring(0, heading.toString().length() - separator.length());
                    }
               csvBufferedWriter.append(line);
               csvBufferedWriter.newLine();
                }
                for(int p = 0; p < errorsobject.size(); p++)
                {
                    StringBuilder line = new StringBuilder();
                    logger.setStatus("Writing csv file for error objects list for batch " + i);
                    // Each b() entry is cast to the jets3t ErrorResult type, which gives the key,
                    // version, error code and message of a failed delete.
                    org.jets3t.service.model.MultipleDeleteResult.ErrorResult error = (org.jets3t.service.model.MultipleDeleteResult.ErrorResult) errorsobject.get(p);
                    String key = error.getKey();
                    String versionId = error.getVersion();
                    String code = error.getErrorCode();
                    String message = error.getMessage();
                    line.append(quote).append(escapeCsv(key)).append(quote).append(separator);
                    line.append(quote).append(escapeCsv(versionId)).append(quote).append(separator);
                    line.append(quote).append(escapeCsv(code)).append(quote).append(separator);
                    line.append(quote).append(escapeCsv(message)).append(quote).append(separator);
                    String summaryheader = "";
                    if(line.toString().endsWith(separator))
                    {
                        summaryheader = line.toString().substring(0, line.toString().length() - separator.length());
                    }
                    csvBufferedWriter.append(summaryheader);
                    csvBufferedWriter.newLine();
                    logger.setStatus("writing csv file for error objects list is done for batch " + p);
                }
            }
            this.statusListener.showStatus("CSV file has been created for deleted objects list", false);
            // Closed here on success; the finally block closes again, which has no effect on a
            // writer that is already closed.
            if(csvBufferedWriter != null)
            {
                csvBufferedWriter.close();
            }
            if(csvWriter != null)
            {
                csvWriter.close();
            }
            logger.addEntry("Writing multiple object result to csv has been finished.", "on");
        } catch(IOException ioex)
        {
             logger.removeEntry("Exception caught while writing batch result to csv file" + ioex);
        }
        catch(Exception e)
        {
            logger.removeEntry("Exception caught while writing batch result of multiple delete to csv file" + e);
        }
        finally
        {
            // Runs on success and on failure, so the file is never left open after an exception.
            try
            {
                if(csvBufferedWriter != null)
                {
                    csvBufferedWriter.close();
                }
                if(csvWriter != null)
                {
                    csvWriter.close();
                }
            } catch(IOException ioex)
            {
                logger.removeEntry("Exception caught while closing csv file" + ioex);
            }
        }

    }

    private String escapeCsv(final String value)
    {
        // Doubles each quote so the value stays inside its quoted field; for example a"b becomes
        // a""b. A null value is returned as null.
        return value == null ? null : value.replace(quote, quote + quote);
    }

    /**
     * purpose of this method is to prepare progress bar for regular progress report on wait for prepare object list dialog.
     *
     */
    private void prepareProgressBar()
    {
        // The range 0 to 1000 matches the batch size, so setting the value to the pending count
        // shows how full the batch is; it is called for each listing page and each queued single
        // object.
        progressDialog.setTitle("Please wait...");
        saveButton.setVisible(false);
        waitDialog.getProgressBar().setMaximum(1000);
        waitDialog.getProgressBar().setMinimum(0);
        waitDialog.getProgressBar().setIndeterminate(false);
        waitDialog.getProgressBar().setStringPainted(false);
    }

    /**
     * purpose of this method is to show in the dialogs that a batch delete is running.
     *
     */
    private void showBatchProgress()
    {
        // The bar becomes indeterminate while a request runs, because no count of finished objects
        // is available until the result returns.
        progressDialog.setTitle("Batch Object Delete");
        statusLabel.setText("Objects are deleting in the batch of 1000 (max) objects ... ");
        waitDialog.getProgressBar().setIndeterminate(true);
        waitDialog.getProgressBar().setStringPainted(true);
    }
    /**
     * Reads every entry of objectTable: folders are listed page by page and each page is passed to
     * chunkToQuickDelete, while single objects are queued one at a time and flushed at 1000. The
     * last partial batch is sent after the loop, and the finally block always switches the dialog
     * to its result state.
     */
    private void expertDeleteObject()
    {
        try
        {
            logger.setStatus("Enter :expertDeleteObject event");
            if(this.cancelled)
            {
               return;
            }
            // Only results from this run are kept for the CSV.
            batchResults = new ArrayList();
            this.listOptions.setLogger(logger);
            this.listOptions.setStatusDisplay(this.statusListener);
            if(service==null)
                return;
            // One progress object for this run, built from the service and listOptions and handed
            // to every deleteBatch call; deleteBatch does nothing when it is null.
            org.jets3t.service.e.m progregStatus = new org.jets3t.service.e.m(this.service, this.listOptions);
            org.jets3t.service.c.x bucket = new org.jets3t.service.c.x(this.bucketName);
            // The batch starts out null; the LogUtil concat calls below build it up from there.
            pendingObjects = null;
            if(this.objectTable == null) //if no object table is given then add current location in table.
            {
                this.objectTable = new java.util.Hashtable();
                //adding one current folder in table with parameter...put that item in table
                java.util.Hashtable tempHashTable = new java.util.Hashtable();
                tempHashTable.put("Type", "Folder");
                tempHashTable.put("VersionId", "");
                tempHashTable.put("objectname", "");
                objectTable.put("", tempHashTable);
            }
            String vname = "/";

            // Must run before the loop, because the loop uses waitDialog, statusLabel, saveButton
            // and progressDialog, all of which this call creates.
            showProcessDialog();
            ObjectPropertyReader reader = new ObjectPropertyReader(objectTable);
            while(reader.advance())
            {
                if(this.cancelled)
                {
                    return;
                }
                String objectName = reader.getObjectName();
                String objectVersion = reader.getVersionId();
                String type = reader.getType();
             
                // For example, a prefix of docs/ and an object name of a.txt give docs/a.txt.
                String lstr= this.prefix + objectName;
                // Entries typed Unknown are skipped and never queued.
                if(!type.equalsIgnoreCase("Unknown"))
                {
                    // A type such as Folder:abc is cut to Folder, and the folder key later gets
                    // the _$folder$ suffix queued for deletion as well.
                    if(type.contains(":"))
                    {
                        vname = "_$folder$";
                        int position = type.indexOf(':');
                        if(position != -1)
                        {
                            type = type.substring(0, position);
                        }
                    }

                    ObjectLister omgr = null;
                    // When isBusy() returns true, versions are listed so each version id can be
                    // deleted; otherwise plain objects are listed.
                    if(this.statusListener.isBusy())
                    {
                        omgr = new VersionedObjectLister(this.service);
                    } else
                    {
                        omgr = new NormalObjectLister(this.service);
                    }
                    waitDialog.getProgressBar().setValue(0);
                    if(type.equalsIgnoreCase("Folder"))
                    {
                        String marker = null;
                        String vid=null;
                        if(this.cancelled)
                        {
                            return;
                        }
                        String listPrefix = null;
                        try
                        {
                            // Lists one page at a time until the listing gives no next marker, so
                            // any number of objects under the folder is handled.
                            do
                            {
                                prepareProgressBar();
                                if(this.cancelled)
                                {
                                    return;
                                }

                                // A non-empty path gets a trailing slash, so docs lists docs/ and
                                // its contents; for an empty path listPrefix stays null.
                                if(!lstr.equalsIgnoreCase(""))
                                {
                                    listPrefix = lstr + "/";
                                }
                                Listing list = omgr.list(bucket.getName(), listPrefix, null, 1000, marker, vid, false);
                                // A null listing ends the whole method; the finally block still
                                // runs, but objects queued so far are not sent.
                                if(list == null)
                                {
                                    return;
                                }
                                SequenceCounters.nextCounterC();

                                // concat list properties.
                                // Grouping all objects and versions info for deletion.
                                chunkToQuickDelete(list);
                                // if objectlisting
                                if(list instanceof ObjectListing)
                                {
                                    ObjectListing listOnly = (ObjectListing) list;
                                    if(listOnly != null)
                                    {
                                        // For plain listings only the key marker moves on; the
                                        // version marker is cleared.
                                        marker = listOnly.getResult().getPriorLastKey();
                                        vid = null;
                                    }
                                } else // if version listing
                                {
                                    // For version listings both the key marker and the version id
                                    // marker carry over to the next request.
                                    org.jets3t.service.l results = ((VersionListing) list).getResult();
                                    if(results != null)
                                    {
                                        marker = results.getNextKeyMarker();
                                        vid = results.getNextVersionIdMarker();
                                    }
                                }
                            } while(marker != null);
                        } catch(h_2 s3)
                        {
                            String stacktrace = LogUtil.stackTraceToString(s3);
                            logger.removeEntry("Exception in expertDeleteObject of QuickDelete while listing  Error - " + s3.getMessage() + "Stacktrace " + stacktrace);
                        }
                        if(vname.equalsIgnoreCase("_$folder$"))
                        {
                            // The folder's own key with the suffix is queued after its contents,
                            // and a batch that has reached 1000 is sent right away.
                            pendingObjects = LogUtil.concatObjectArrays(pendingObjects, new org.jets3t.service.c.ab[]{new org.jets3t.service.c.ab(lstr + vname)});
                            if(pendingObjects.length >= 1000)
                            {
                                deleteBatch(bucket, progregStatus);
                            }
                        }
                    } else
                    {
                        if(this.cancelled)
                        {
                            return;
                        }
                        // A single object is queued as one entry; a version id, when present, is
                        // added at its index below.
                        org.jets3t.service.c.ab s3Object = new org.jets3t.service.c.ab(lstr);
                        pendingObjects = LogUtil.concatObjectArrays(pendingObjects, new org.jets3t.service.c.ab[]{s3Object});
                        // A version id is queued only when the entry has a non-empty one. It goes
                        // to its object's index; objects queued before it without an id get null.
                        if(objectVersion != null && !objectVersion.equalsIgnoreCase(""))
                        {
                            this.pendingVersionIds = LogUtil.concatStrings(versionIdsUpTo(pendingObjects.length - 1), new String[]{objectVersion});
                        }
                        // if counter reached to the 1000 delete files
                        if(pendingObjects.length == 1000)
                        {
                            if(progressDialog != null)
                            {
                                showBatchProgress();
                            }
                            if(this.cancelled)
                            {
                                return;
                            }
                            deleteBatch(bucket, progregStatus);
                            SequenceCounters.nextCounterA();
                        } else
                        {
                            prepareProgressBar();
                            waitDialog.getProgressBar().setValue(pendingObjects.length);
                            statusLabel.setText("Preparing Listing for Delete " + pendingObjects.length + " / 1000");

                        }
                    }
                }
            }
            //show waiting dialog
            if(progressDialog != null)
            {
                showBatchProgress();
            }
            //This is done for pending objects
            if(this.listOptions.cancelled)
            {
                return;
            }

            // stop if the operation was cancelled
            if(this.cancelled)
            {
                return;
            }
            // Sends whatever is still pending, which may be fewer than 1000 objects or nothing at
            // all.
            deleteBatch(bucket, progregStatus);

            statusLabel.setText("Objects have been deleted successfully.");
            // stop if the operation was cancelled
            if(this.cancelled)
            {
                return;
            }
            logger.setStatus("Exit :expertDeleteObject event");
        } catch(Exception err)
        {
            String stacktrace = LogUtil.stackTraceToString(err);
            logger.removeEntry("Exception in expertDeleteObject of QuickDelete Error- " + err.getMessage() + "Stacktrace " + stacktrace);
        } finally
        {
            // Runs even after a cancel or an early return: the bar stops, the Save button and path
            // text appear, and Cancel turns into Close.
            progressBar.setIndeterminate(false);
            saveButton.setVisible(true);
            infoArea.setVisible(true);
            if(progressDialog != null)
                progressDialog.pack();
            // The summary uses the totals from every batch of this run; it says versioned only if
            // a version id was still queued at this point.
            this.statusListener.showStatus("Batch Delete Finished Result : " + (pendingVersionIds != null ? "versioned objects " : "objects ") + " Result : Objects Deleted :" + deletedCount + " and unable to deleted Objects : " + failedCount, false);
            cancelButton.setText("Close");
        }
    }

    // Collects the objects of one listing page into batches of 1000 and deletes every full batch
    private void chunkToQuickDelete(final Listing list1)
    {
        // Pages under 1000 objects merge into the shared batch, overflow goes to extraObjects, and
        // a full batch is sent and then restarted with the overflow. A page of 1000 or more is
        // sent directly in one request and never touches pendingObjects.
        final QuickDelete ftohm = this;
        try
        {
            // A new progress object and bucket are built for each page and passed to deleteBatch.
            org.jets3t.service.e.m progregStatus = new org.jets3t.service.e.m(ftohm.service, ftohm.listOptions);
            org.jets3t.service.c.x bucket = new org.jets3t.service.c.x(ftohm.bucketName);
            // plain object listing
            if(list1 instanceof ObjectListing)
            {
                ObjectListing listOnly = (ObjectListing) list1;
                if(listOnly != null)
                {
                    final org.jets3t.service.c.ab[] pendingObjects2 = listOnly.getObjects();
                    if(pendingObjects2.length < 1000)
                    {
                        boolean extraproblem = false;
                        // Overflow case: with 700 pending and a page of 500, limit is 300 and
                        // limit2 is 200; the split at index 300 brings pendingObjects to exactly
                        // 1000 and puts the other 200 into extraObjects.
                        if(ftohm.pendingObjects != null && ftohm.pendingObjects.length + pendingObjects2.length > 1000)
                        {
                            int offset = 0;
                            int limit = 1000 - ftohm.pendingObjects.length;
                            int limit2 = pendingObjects2.length - limit;
                            ftohm.pendingObjects = LogUtil.concatObjectArraysRange(ftohm.pendingObjects, pendingObjects2, offset, limit);
                            ftohm.extraObjects = LogUtil.concatObjectArraysRange(ftohm.extraObjects, pendingObjects2, limit, limit2);
                            extraproblem = true;
                            ftohm.logger.addEntry("Extra objects collected" + ftohm.extraObjects.length,"on");
                        } else
                        {
                            ftohm.pendingObjects = LogUtil.concatObjectArrays(ftohm.pendingObjects, pendingObjects2);
                            ftohm.logger.addEntry("Total objects collected till now " + ftohm.pendingObjects.length,"on");
                        }
                        ftohm.statusLabel.setText("Preparing Listing for Delete " + ftohm.pendingObjects.length + " / 1000");
                        waitDialog.getProgressBar().setValue(ftohm.pendingObjects.length);

                        // After the send, deleteBatch has left pendingObjects empty, so adding
                        // extraObjects makes the overflow the start of the next batch.
                        if(extraproblem || ftohm.pendingObjects.length == 1000)
                        {
                            if(ftohm.progressDialog != null)
                            {
                                showBatchProgress();
                            }
                            deleteBatch(bucket, progregStatus);
                            //Now start using extra objects in pendingobjects
                            ftohm.pendingObjects = LogUtil.concatObjectArrays(ftohm.pendingObjects, ftohm.extraObjects);
                            ftohm.extraObjects = new org.jets3t.service.c.ab[0];
                            if(ftohm.cancelled || ftohm.listOptions.cancelled)
                            {
                                return;
                            }
                        }
                    } else
                    {
                        //showing waiting dialog
                        if(ftohm.progressDialog != null)
                        {
                            showBatchProgress();
                        }
                        if(ftohm.cancelled || ftohm.listOptions.cancelled)
                        {
                            return;
                        }
                        try
                        {
                            // Only the page's objects go into this request; pendingObjects is left
                            // as it was.
                            org.jets3t.service.c.e result = ftohm.service.a(ftohm.bucketName, new org.jets3t.service.c.q(pendingObjects2)); //getting batch result

                            if(result != null) //checking result is not nul
                            {
                                //adding to list
                                ftohm.batchResults.add(result);
                            }
                            if(ftohm.statusListener != null)
                            {
                                ftohm.deletedCount = ftohm.deletedCount + result.a().size();
                                ftohm.failedCount = ftohm.failedCount + result.b().size();
                                ftohm.statusListener.showStatus("Batch Delete Result : Objects Deleted :" + ftohm.deletedCount + " and not deleted Object : " + ftohm.failedCount, false);
                            }
                        } catch(h_2 s)
                        {
                            // When the request throws, the whole page is counted as failed.
                            ftohm.failedCount = ftohm.failedCount + pendingObjects2.length;
                            String error = LogUtil.getUserFriendlyMessage(s);
                            if(error != null)
                            {
                                ftohm.statusListener.showStatus("Batch delete " + error, false);
                            } else
                            {
                                ftohm.logger.setStatus("Exception caught while doing batch delete operation, Error " + s.toString());
                            }
                        }
                        SequenceCounters.nextCounterA();

                    }
                }
            } // version listing
            else
            {
                // Version listings hold key and version pairs, which are split into parallel
                // object and id arrays before they are queued.
                final VersionListing vlisting = (VersionListing) list1;

                org.jets3t.service.l results = vlisting.getResult();
                if(results != null)
                {

                    java.util.Hashtable tempHashTable = ftohm.collectObjectsAndVersions(results.a());
                    org.jets3t.service.c.ab[] pendingObjects2temp = null;
                    String[] innerArray = null;
                    if(tempHashTable != null)
                    {
                        pendingObjects2temp = (org.jets3t.service.c.ab[]) tempHashTable.get("S3Object");
                        innerArray = (String[]) tempHashTable.get("VersionId");
                    }
                    // Both arrays are needed; the status message only reports when one is missing.
                    if(pendingObjects2temp == null || innerArray == null)
                    {
                        ftohm.statusListener.showStatus("object or version is null", false);
                    }
                    if(pendingObjects2temp.length < 1000)
                    {
                        boolean extraproblem = false;
                        // Same split as for plain objects, with the version ids divided at the
                        // same index so objects and ids stay aligned.
                        if(ftohm.pendingObjects != null && ftohm.pendingObjects.length + pendingObjects2temp.length > 1000)
                        {
                            int offset = 0;
                            int limit = 1000 - ftohm.pendingObjects.length;
                            int limit2 = pendingObjects2temp.length - limit;
                            ftohm.pendingObjects = LogUtil.concatObjectArraysRange(ftohm.pendingObjects, pendingObjects2temp, offset, limit);
                            ftohm.extraObjects = LogUtil.concatObjectArraysRange(ftohm.extraObjects, pendingObjects2temp, limit, limit2);
                            
                            // pendingObjects.length - limit is the batch size before this page;
                            // with 700 old and 300 taken, the ids are padded to 700, then 300 ids
                            // are appended for 1000 in all.
                            ftohm.pendingVersionIds = LogUtil.concatStringsRange(ftohm.versionIdsUpTo(ftohm.pendingObjects.length - limit), innerArray, offset, limit);
                            ftohm.extraVersionIds = LogUtil.concatStringsRange(ftohm.extraVersionIds, innerArray, limit, limit2);
                            extraproblem = true;
                            ftohm.logger.addEntry("Extra objects collected" + ftohm.extraObjects.length,"on");
                        } else
                        {
                            ftohm.pendingObjects = LogUtil.concatObjectArrays(ftohm.pendingObjects, pendingObjects2temp);
                            // pendingObjects.length minus the page size is the old batch size, so
                            // the padded ids end where the new ids for the page begin.
                            ftohm.pendingVersionIds = LogUtil.concatStrings(ftohm.versionIdsUpTo(ftohm.pendingObjects.length - pendingObjects2temp.length), innerArray);
                            ftohm.logger.addEntry("Total versioned objects collected till now " + ftohm.pendingObjects.length,"on");
                        }
                        ftohm.statusLabel.setText("Preparing Listing for Delete " + ftohm.pendingObjects.length + " / 1000");
                        waitDialog.getProgressBar().setValue(ftohm.pendingObjects.length);

                        if(extraproblem || ftohm.pendingObjects.length == 1000)
                        {
                            if(ftohm.progressDialog != null)
                            {
                                showBatchProgress();
                            }
                            deleteBatch(bucket, progregStatus);
                            //Now start using extra objects in pendingobjects
                            ftohm.pendingObjects = LogUtil.concatObjectArrays(ftohm.pendingObjects, ftohm.extraObjects);

                            // deleteBatch has set pendingVersionIds to null, so the carried ids
                            // end up at the front, matching the carried objects.
                            ftohm.pendingVersionIds = LogUtil.concatStrings(ftohm.pendingVersionIds, ftohm.extraVersionIds);

                            ftohm.extraObjects = new org.jets3t.service.c.ab[0];
                            // Both overflow arrays are emptied so the same objects are not carried
                            // twice.
                            ftohm.extraVersionIds = new String[0];
                            if(ftohm.cancelled || ftohm.listOptions.cancelled)
                            {
                                return;
                            }
                        }
                    } else
                    {
                        //showing waiting dialog
                        if(ftohm.progressDialog != null)
                        {
                            showBatchProgress();
                        }
                        if(ftohm.cancelled || ftohm.listOptions.cancelled)
                        {
                            return;
                        }
                        try
                        {
                            // An oversized version page is sent in one request with its ids
                            // aligned index by index.
                            org.jets3t.service.c.e result = ftohm.service.a(ftohm.bucketName, new org.jets3t.service.c.q(pendingObjects2temp, innerArray)); //getting batch result

                            if(result != null) //checking result is not nul
                            {
                                //adding to list
                                ftohm.batchResults.add(result);
                            }

                            ftohm.deletedCount = ftohm.deletedCount + result.a().size();
                            ftohm.failedCount = ftohm.failedCount + result.b().size();
                            ftohm.statusListener.showStatus("Batch Delete Versioned Object Result : Objects Deleted :" + ftohm.deletedCount + " and not deleted Object : " + ftohm.failedCount, false);
                        } catch(h_2 s)
                        {
                            ftohm.failedCount = ftohm.failedCount + pendingObjects2temp.length;
                            String error = LogUtil.getUserFriendlyMessage(s);
                            if(error != null)
                            {
                                ftohm.statusListener.showStatus("Batch delete " + error, false);
                            } else
                            {
                                ftohm.logger.setStatus("Exception caught while doing batch delete operation, Error " + s.toString());
                            }
                        }
                        SequenceCounters.nextCounterA();

                    }
                }
            }
        } catch(Exception e)
        {
           ftohm.logger.removeEntry("chunkToQuickDelete adding folders and files to Delete: "+e.toString());
        }
    }

    /**
     * pendingVersionIds padded with nulls to count entries, so that the ids appended next sit at
     * the indexes of their objects.
     */
    private String[] versionIdsUpTo(final int count)
    {
        // Arrays.copyOf pads with nulls or cuts down to count; for example ids [v1, v2] with count
        // 4 give [v1, v2, null, null], and null ids give four nulls.
        return java.util.Arrays.copyOf(pendingVersionIds == null ? new String[0] : pendingVersionIds, count);
    }

    //Collects array of S3objects and their corresponding version Ids into a hashtable
    private java.util.Hashtable collectObjectsAndVersions(org.jets3t.service.c.d[] versionsOnly)
    {
        // Builds two arrays of the same length where index i holds the object for the key of
        // version i and its version id, stored under the keys S3Object and VersionId that
        // chunkToQuickDelete reads.
        try
        {
            logger.addEntry("Getting array of S3Objects and their corresponding Version Ids.","on");
            // A null input gives a null table, and chunkToQuickDelete then reports a missing
            // object or version.
            if(versionsOnly == null) {
                return null;
            }
            java.util.Hashtable filesAndVersions = new java.util.Hashtable();

            org.jets3t.service.c.ab[] objects = new org.jets3t.service.c.ab[versionsOnly.length];
            String[] versionIds = new String[versionsOnly.length];
            for (int i = 0; i < versionsOnly.length; i++)
            {
                org.jets3t.service.c.ab s3Object = new org.jets3t.service.c.ab(new org.jets3t.service.c.x(this.bucketName), versionsOnly[i].getKey());
                versionIds[i] = versionsOnly[i].getVersionId();
                objects[i] = s3Object;
            }

            filesAndVersions.put("S3Object", objects);filesAndVersions.put("VersionId", versionIds);
            return filesAndVersions;
        } catch(Exception err)
        {
            logger.removeEntry("Exception caught while Getting array of S3Objects and their corresponding Version Ids."+err.toString());

        }
        return null;
    }



    // Builds and shows the progress dialog
    void showProcessDialog()
    {
        // Builds progressDialog, owned by a new dialog on the main frame, with the label, bar,
        // Save and Cancel buttons and path text, then builds waitDialog; expertDeleteObject relies
        // on every one of these fields being set here.
        try
        {
            logger.setStatus("Enter :showProcessDialog event");
            statusListener.showStatus("Showing progress dialog...", false);
             JDialog dialog2 = new JDialog(statusListener.getFrame());
            progressDialog = new JDialog(dialog2, "Please Wait...");
            progressDialog.setResizable(true);
            cancelButton = new JButton("Cancel Listing");
            saveButton = new JButton("Save result to file");
            saveButton.setVisible(false);
            JPanel editPanel = new JPanel(new GridBagLayout());
            statusLabel = new JLabel("Preparing Listing for Delete");
            statusLabel.setFont(new java.awt.Font("", Font.PLAIN, 12));
            // The text names the directory that writeResultsToCsv uses, and it stays hidden until
            // the run finishes.
            infoArea = new JTextArea("Click to Save button for batch delete result in temp folder.\nFile name BatchDeleteResult_<bucketname>_<datetime>.csv at path \n" +AppConfigBase.batchDeleteResultDir);
            infoArea.setRows(2);
            infoArea.setEditable(false);
            infoArea.setBackground(statusLabel.getBackground());
            infoArea.setFont(new java.awt.Font("", Font.PLAIN, 12));
            infoArea.setVisible(false);
            progressBar = new JProgressBar();
            progressBar.setPreferredSize(new Dimension(550, 20));
            progressBar.setMinimumSize(new Dimension(550, 20));
            progressBar.setMaximumSize(new Dimension(550, 20));
            progressBar.setIndeterminate(true);
            GridBagConstraints c = new GridBagConstraints();
            // Row 0 holds the label across both columns, row 1 the bar filled across, row 2 the
            // buttons in the second column, and row 3 the info text filling both columns.
            c.gridwidth = 2;
            c.gridx = 0;
            c.gridy = 0;
            c.weightx = 1;
            c.insets = new Insets(5, 5, 5, 5);
            c.anchor = GridBagConstraints.CENTER;
            editPanel.add(this.statusLabel, c);

            c.gridx = 0;
            c.gridy = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            editPanel.add(progressBar, c);


            Box buttonHolder = Box.createHorizontalBox();
            buttonHolder.add(Box.createGlue());
            buttonHolder.add(saveButton);
            buttonHolder.add(Box.createHorizontalStrut(5));
            buttonHolder.add(cancelButton);
            buttonHolder.add(Box.createHorizontalStrut(1));
            c.gridx = 1;
            c.gridy = 2;
            c.weightx = 0;
            c.gridwidth = 1;
            editPanel.add(buttonHolder, c);
            infoArea.setPreferredSize(new Dimension(550, 50));
            infoArea.setMaximumSize(new Dimension(550, 50));
            infoArea.setMinimumSize(new Dimension(550, 50));
            c.gridwidth = 2;
            c.gridx = 0;
            c.gridy = 3;
            c.weightx = 1;
            c.insets = new Insets(5, 10, 5, 5);
            c.fill = GridBagConstraints.BOTH;
            editPanel.add(infoArea, c);

            // Both listeners get this instance, so they can reach its state and writeResultsToCsv.
            cancelButton.addActionListener(new CancelQuickDeleteListener(this));
            saveButton.addActionListener(new SaveDeleteResultListener(this));
            progressDialog.add(editPanel);
            progressDialog.setPreferredSize(new Dimension(600, 180));
            progressDialog.pack();
            progressDialog.setModal(false);
            // The window close button does nothing, so the dialog can only be ended through its
            // own buttons.
            progressDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            progressDialog.setLocationRelativeTo(progressDialog.getOwner());
             // The runnable goes through invokeLater so it runs on the event dispatch thread
             // rather than this worker thread.
             SwingUtilities.invokeLater(new ShowDialogRunnable(this));
            // Created after progressDialog; prepareProgressBar and the collect steps set its
            // progress bar to the pending count.
            waitDialog = new DeleteProgressDialog(statusListener.getFrame(), "Please wait...");
            waitDialog.setLogger(logger);
            waitDialog.initGui();
            statusListener.showStatus("Shown progress dialog and preparing list", false);
            logger.setStatus("Exit :showProcessDialog event");
        } catch(RuntimeException err)
        {
            String stacktrace = LogUtil.stackTraceToString(err);
            logger.removeEntry("Exception in showProcessDialog of QuickDelete." + err.getMessage() + "Stacktrace " + stacktrace);
        }

    }    
}
