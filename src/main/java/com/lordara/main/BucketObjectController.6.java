package com.lordara.main;

import com.lordara.listing.ObjectPropertyReader;
import com.lordara.util.AppConfig;
import com.lordara.util.LoggingHolder;
import com.lordara.util.OperationType;
import com.lordara.util.S3Operation;
import com.lordara.util.SequenceCounters;
import com.lordara.util.LogUtil;
import java.awt.Dimension;
import java.util.Hashtable;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.java.balloontip.BalloonTip;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;
import org.jets3t.service.h_2;

/**
 * Application Controller for Bucket Explorer GUI.<br>
 * 
 */
public final class BucketObjectController implements MainWindow {

    private ExplorerSupport explorerSupport;

    private String[] objectNames = null;

    MainController app = null;
    /**
     * When null or empty, copy, move, rename and restore show the select-bucket message, except
     * copy and move in online mode.
     */
    public String bucketName = ""; //name of the selected bucket.
    /**
     * Default text in the rename dialog and prefix of the rename success tip.
     */
    private String currentPrefix = "";
    private LoggingHolder holder = new LoggingHolder("");
    /**
     * Given to the queue panel only for a Move without a selection table.
     */
    JXTable objectTable = null;
    public JXTable objectTable2 = null;
    private S3Authenticator authentication = null;
    public boolean allowDelete = false;
    public boolean allowEdit = false;

    private JFrame parentFrame = null;

    JComboBox comboBox = null;
    public boolean busy = false;
    /**
     * Passed to queue panels through setStopped and to the copy browser's left listing handler.
     */
    public boolean queueOnly = false;
    public JButton nextButton = null;

    public JButton cancelButton2 = null;
    ProgressPanelManager progressPanel = null;

    public boolean busy2 = false;
    public boolean processing = false;

    public String lastError = "";

    /**
     * This method show the transfer queue history windows.
     */
    public final void showTransferQueueHistory(){
        try{
            showStatus("Transfer Queue History window is being opened. Please wait..", false);
            TransferQueueHistory transferQueuePanel = new TransferQueueHistory();
            transferQueuePanel.setLogger(app);
            transferQueuePanel.initTransferQueuePanel();

        }catch(RuntimeException re){
            // Runtime failures are only logged, so the caller sees no exception.
            String stackTrace = LogUtil.stackTraceToString(re);
            app.removeEntry("Exception in initTransferQueuePanel Error-" + re.getMessage() + "Stacktrace " + stackTrace);
        }
    }
    /**
     * This method is used to open the Previous created queue.
     */
    public final void runPendingQueues(){
        try{
            try{
                showStatus("Pending Queue window is being opened. Please wait..", false);
                PendingQueuePanel qPanel = new PendingQueuePanel();
                qPanel.setLogger(this.app);
                qPanel.initPendingQueuePanel();
                // The owner is set only after the panel has been initialised.
                qPanel.setOwner(this.authentication);
            } catch(RuntimeException rte){
                String stackTrace = LogUtil.stackTraceToString(rte);
                app.removeEntry("Exception in pending QueuePanel Error-" + rte.getMessage() + "Stacktrace " + stackTrace);
                return;
            }
        }
        catch(RuntimeException te){
            String stackTrace = LogUtil.stackTraceToString(te);
            app.removeEntry("Exception in runPendingQueues Error- " + te.getMessage() + " Stacktrace " + stackTrace + "Cause "+te.getCause());
        }
    }

    /**
     * This method performs the jobs of copy the selected objects from the source bucket to
     * destination buckets.
     * @param onLine true to open the panel without the current selection
     */
    public final void copyObject(boolean onLine){
        try{
                app.setStatus("Enter :Copy object Event");
                // Online mode opens the browser without a selection, so no bucket has to be chosen
                // first.
                if(!onLine && (bucketName == null || bucketName.equalsIgnoreCase(""))){
                    showSelectBucketMessage();
                    return;
                }
                // Either object-level or bucket-level copy permission is enough.
                if(!app.isActionAllowed(bucketName,S3Operation.ObjectCopy) && !app.isActionAllowed(bucketName,S3Operation.BucketCopy)){
                       showStatus("You do not have Permission to Copy Object",false);
                       return;
                }
                // Clears state left by an earlier operation before the selection is captured
                // again.
                SessionState.clear();

                String virtualPath = getVirtualFolderPath();


                BrowserPanel bPanel = new BrowserPanel(app);
                bPanel.setCredentials(this.authentication.service.a().c(), this.authentication.service.a().d());
                if(!AppConfig.skipBucketField){
                    bPanel.setPendingSource(app.bucketNameField.getText().trim());
                }
                if(!onLine){
                    // The selection is stored in SessionState.cache and handed to the panel, so
                    // both refer to the same table.
                    SessionState.cache = buildObjectOperationMap(OperationType.Copy);
                    bPanel.setSavedStates(SessionState.cache);
                    bPanel.setLeftPath(virtualPath);
                    bPanel.setLeftBucketName(bucketName);
                    bPanel.setLeftListingPending(false);
                    bPanel.leftListingHandler.queueOnly = this.queueOnly;
                }else{
                    
                    // Online mode passes no saved selection and leaves the left-side listing
                    // pending.
                    bPanel.setSavedStates(null);
                    bPanel.setLeftListingPending(true);
                }
                bPanel.refreshPanel();
                bPanel.showPanel();
            app.setStatus("Exit :Copy object Event");
        }catch(RuntimeException re){
            String stackTrace = LogUtil.stackTraceToString(re);
            app.removeEntry("Exception in Copy Operation Error- " + re.getMessage() + "Stacktrace " + stackTrace);
            return;
        }
    }

    /**
     * This method performs the jobs of paste the selected objects to destination buckets
     * and folder.
     * @param source bucket name of copied object
     * @param sourcePath path of source object
     * @param selectedValues selected objects
     * @param destBucket is destination bucket name
     * @param destPath is destination path
	 * @param destBucketInfo  source of the credentials for the destination connection.
     * @param operation operation to perform
     * @param virtualCopy true to skip the same-path check and report the copy as a restore
     */

    public final void pasteObject(boolean isMove, String source,String sourcePath,
                                          Hashtable selectedValues,String destBucket,String destPath,
										  g_2 destBucketInfo,
                                          OperationType operation, boolean virtualCopy){
       try{
			app.setStatus("Enter :Paste object Event");
			// An empty source ends the paste silently, while an empty destination prompts for a
			// bucket.
			if(source == null || source.equalsIgnoreCase("")){
				return;
			}else if(destBucket == null	|| destBucket.equalsIgnoreCase("")){
				showStatus("Select a bucket", false);
				showSelectBucketMessage();
				return;
			}else if ((this.authentication.getUsEndpoint()).equalsIgnoreCase(destBucket) || (this.authentication.getEuEndpoint()).equalsIgnoreCase(destBucket)){
				showStatus("You do not have permission to use System Buckets", false);
				return;
			}
			// The bucket comparison is case-sensitive while the path comparison ignores case. A
			// virtual copy skips this check, so source and destination may coincide.
			if((!virtualCopy && source.equals(destBucket) && sourcePath.equalsIgnoreCase(destPath))){
				if(operation.toString().equalsIgnoreCase("Move")){
					showStatus("Move Operation can not  be prefromed as source path and destination path are same", false);
					return;
				}else{
					showStatus("Copy Operation can not be prefromed as source path and destination path are same", false);
					return;
				}
			}
				int res = -999;
			String objectName = null;
			JOptionPane optionPane= null;
			boolean hasAtLeastOneItem = false, hasDeleteMarker = false;
			Hashtable queueDetails;
			 //MOVE is selected by User.
			 if (operation.toString().equalsIgnoreCase("Move")) {
				res = JOptionPane.showConfirmDialog(null, " You are trying to 'MOVE' Selected File(s). This will move them from Source permanently.\n"+
													" If you want to keep file(s) at Source and Destination both places, use the 'Copy' "+
													" option... \n Do you want to continue?", "Bucket Explorer",
														JOptionPane.YES_NO_OPTION);
				if(res == JOptionPane.NO_OPTION || res == JOptionPane.CLOSED_OPTION){
						showStatus("Exit from Move option..", false);
						return;
					}
				}
			// From here on, every early return still reaches the finally block, which hides the
			// glass pane again. Returns above this line also run that finally block.
			LogUtil.setGlassPaneVisible(this.parentFrame, true);
				// Type and delete-marker checks cover only a single-entry selection. With several
				// entries or a null table, hasAtLeastOneItem stays false. The queue is then
				// created with its second flag true and shown with showQueue instead of the
				// single-process panel.
				if(selectedValues != null && selectedValues.size() == 1){
					ObjectPropertyReader rdr = new ObjectPropertyReader(selectedValues);
					while(rdr.advance()){
						objectName = rdr.getObjectName();
						String type = rdr.getType();
						// An "Unknown" entry ends the paste silently, with no status message.
						if(type.equalsIgnoreCase("Unknown")){
							return;
						}
						else if(!type.equalsIgnoreCase("Folder")){
							hasAtLeastOneItem = true;
						}
						//Extra handling of checking the list for delete marker
						boolean isDelMarker = rdr.isDeleteMarker();
						if(type.equalsIgnoreCase("File") && isDelMarker){
							hasDeleteMarker = true;
						}
						// This is checked inside the loop, so the first delete-marker file stops
						// the paste before any queue is created.
						if(hasDeleteMarker){
							LogUtil.showErrorDialog(parentFrame, "Bucket Explorer can not perform " +
									"restore, copy, download or ACL-update operation on " +
									"selected object. This object is a delete marker, " +
									"which is just a placeholder for a deleted object. ", new Dimension(400, 165), "Warning");
					        return;
						}
					}
				}

				// A selection holding a non-folder item gets a queue panel with the second flag
				// false and its own window. Folders and multi-entry selections get the flag true.
				if(hasAtLeastOneItem){
					queueDetails = createQueuePanel(false, false);
				}else{
					queueDetails = createQueuePanel(false, true);
				}
				if(queueDetails == null){
					return;
				}
				QueuePanel qPanel = (QueuePanel)queueDetails.get("QueuePanel");
				String qName = (String)queueDetails.get("QueueName");
				String reportFileName    = (String)queueDetails.get("ReportFileName");
				if(qPanel == null){
					return;
				}
				if(hasAtLeastOneItem){
					qPanel.showQueueWindow(qName, false);
				}else{
					qPanel.showQueue(qName);
				}
				app.selectEntry("Queue name is = "+qName);
				qPanel.setQueueTitle(qName);
			CredentialsHelper credentialsHelper = new CredentialsHelper();
			credentialsHelper.setLogger(app);
			g_2 destSession	 = null;
			// A connection failure is only logged. destSession stays null and the paste continues
			// with it.
			try{
				destSession = qPanel.owner.createConnection(destBucketInfo.a().c(),destBucketInfo.a().d(),
						Boolean.valueOf(destBucketInfo.c));
			}catch(Exception e){
				qPanel.removeEntry("Exception While creating s3connection by objJetS3ConnectionManager "+e.toString());
			}
			qPanel.setStopped(this.queueOnly);
            qPanel.setCancelling(virtualCopy);
			// Only Copy and Move are handled. Any other operation queues nothing but still logs
			// the exit status.
			switch (operation) {
					case Copy:
						if(hasAtLeastOneItem){
                            String message;
							if(virtualCopy){
                                message = " Restoring  "+objectName;
                            }else{
                                message = " Copying  "+objectName;
                            }
							qPanel.showSingleProcessPanel(progressPanel, comboBox, message);
						}
						// A null session leaves the panel's storage service unchanged, but
						// copyDirect still receives the null.
						if(destSession != null){
							qPanel.setStorageService(destSession);
						}
						qPanel.copyDirect(source, selectedValues, sourcePath,destBucket,
													destPath,destSession,qName, reportFileName);
						qPanel.processQueue();
						break;

					case Move:
						if(hasAtLeastOneItem){
							qPanel.showSingleProcessPanel(progressPanel, comboBox, "Moving "+objectName);
						}
						// Only when there is no selection table does Move hand the panel the
						// source bucket, the object table and the destination session.
						if(selectedValues == null){
							qPanel.setBucketName(source);
							qPanel.setRunningTable(objectTable);
							qPanel.setStorageService(destSession);
						}
						qPanel.moveDirect(
												source,selectedValues,
												 sourcePath,destBucket,
												 destPath,destSession,qName, reportFileName);
						qPanel.processQueue();

						break;
				}
			app.setStatus("Exit :Paste object Event");
		}catch (Exception e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			app.removeEntry("Exception while Pasting object Error- " + e.getMessage() + "Stacktrace " + stackTrace);
	    }
		finally{
			LogUtil.setGlassPaneVisible(this.parentFrame, false);
		}
	}

    /**
    This method performs the jobs of renaming the selected objects in bucket.
    */
    public final void renameObject(boolean onLine){
         try{
             app.setStatus("Enter :Rename object Event");
             // A bucket must be selected before renaming, in either mode.
             if(bucketName == null || bucketName.equalsIgnoreCase("")){
                showSelectBucketMessage();
                return;
             }
             if(!app.isActionAllowed(bucketName,S3Operation.ObjectRename)){
                   showStatus("You do not have Permission to rename object",false);
                   return;
             }
             showStatus("Rename operation is under process.Please wait...", false);
             org.jets3t.service.c.x bucket = new org.jets3t.service.c.x(bucketName);
             SessionState.clear();
             try{
                  // Any failure while reading the endpoint names aborts the rename.
                  if((this.authentication.getEuEndpoint()).equalsIgnoreCase(bucketName) || (this.authentication.getUsEndpoint()).equalsIgnoreCase(bucketName)){
                     showStatus("You do not have Permission to use System Buckets",false);
                     return;
                  }
             }catch(Exception e){
                 String stackTrace = LogUtil.stackTraceToString(e);
                 app.removeEntry("Exception in checking bucket have permission for rename - " + e.getMessage() + "Stacktrace " + stackTrace);
                 return;
             }
             SessionState.cache = buildObjectOperationMap(OperationType.Rename);
             String newName = null;
             // The dialog is prefilled with currentPrefix. A null result means it was cancelled.
             newName = (String) JOptionPane.showInputDialog(this.parentFrame,"Enter New Name","Rename",JOptionPane.PLAIN_MESSAGE, null,null,this.currentPrefix);
             if(newName == null){
                showStatus("Rename operation has been cancelled.",false);
                return;
             }else if(newName.trim().equalsIgnoreCase("") || newName.equalsIgnoreCase("...")){
                 showStatus("Rename operation can not be applied for empty string and \"...\"", false);
                 return;
             }else {
                 String fileName = getVirtualFolderPath();
                 String oldMetadataName = fileName;
                 // The new key is the virtual folder path plus the name as typed, untrimmed. With
                 // "photos/" and "b.jpg" it is "photos/b.jpg".
                 String newObjName = oldMetadataName + newName;
                 // Starts true and is cleared only in the h_2 handlers below. A non-null lookup
                 // result returns early instead.
                 boolean updateSimpleDb = true;
                 boolean fileRename = false;
                 String path = "";
                 Hashtable SelectedValues = new Hashtable();
                 SelectedValues = SessionState.cache;
                 // Without a selection map there is nothing to rename.
                 if(SelectedValues == null){
                      return;
                 }
                      try{
                            ObjectPropertyReader rdr = new ObjectPropertyReader(SelectedValues);
                            while(rdr.advance()){
                                String name = rdr.getObjectName();
                                String type = rdr.getType();
                                // path is overwritten on every entry, so after the loop it holds
                                // the last entry's path. fileRename likewise reflects the last
                                // entry with a non-empty type.
                                path = fileName + name;
                                 if(type == null || type.equalsIgnoreCase("")) {
                                    continue;
                                 }
                                 else{
                                     if(type.equalsIgnoreCase("file"))
                                     {
                                         try{
                                             fileRename = true;
                                             org.jets3t.service.c.ab objectDetails = this.authentication.service.b(bucket,newObjName);

                                             // The lookup is counted only when it returns without
                                             // throwing.
                                             SequenceCounters.recordRequest();
                                             if(objectDetails != null){
                                                   showStatus("Can not Rename:  " + path + ", specified file name already exists. Specify a different name.", true);
                                                   return;
                                             }
                                         }
                                         catch(h_2 se){
                                              app.addEntry("Exception caught while renaming the object " +se.getMessage(), "on");
                                              updateSimpleDb = false;
                                          }
                                     }else{
                                         fileRename = false;
                                         try{
                                             // Entries other than files are looked up with a
                                             // trailing slash, so "photos/b" is checked as
                                             // "photos/b/".
                                             org.jets3t.service.c.ab objectDetails = this.authentication.service.b(bucket,newObjName + "/");
                                             SequenceCounters.recordRequest();
                                             if(objectDetails != null){
                                                   showStatus("Can not Rename:  " + path + ", specified file name already exists. Specify a different name.", true);
                                                   return;
                                             }
                                         }
                                         catch(h_2 se){
                                                  app.addEntry("Exception caught while renaming the object " +se.getMessage(), "on");
                                                  updateSimpleDb = false;
                                           }
                                     }
                                }
                            }
                       }catch(Exception e){
                             String stackTrace = LogUtil.stackTraceToString(e);
                             app.removeEntry("Exception in checking any object is exist with new name on s3- " + e.getMessage() +"Stacktrace " + stackTrace);
                             return;
                        }
                  try{
                       // The rename below runs only when updateSimpleDb is false, which happens
                       // only when a lookup for the new name threw h_2. A lookup that returns null
                       // without throwing leaves it true, and the method ends without renaming.
                       if(updateSimpleDb == false){
                           if(fileRename)
                           {
                                S3ObjectManager	objectManager=new S3ObjectManager(this.authentication.service,app);
                                // Renames the file within the same bucket, from the last entry's
                                // path to the new key.
                                boolean isRenamed = objectManager.renameObject(bucketName, path, bucketName, newObjName);
                                if(isRenamed){
                                    String tipText = this.currentPrefix + "File has been Renamed with specified name ";
                                    try{
                                       LogUtil.showBalloonTip(tipText, "<html><b>Rename</b></html>", 3, this.progressPanel.progressPanel.getComponent(), BalloonTip.Orientation.LEFT_ABOVE, BalloonTip.AttachLocation.ALIGNED, 60, 370);
                                       return;
                                    }catch(Exception e){
                                      String stackTrace = LogUtil.stackTraceToString(e);
                                      app.removeEntry("Exception in thread for showing tip after Renamed file for selected object - " + e.getMessage() + "Stacktrace " + stackTrace + " Cause "+e.getCause());
                                      return;
                                    }
                                }else{
                                    showStatus("Unable to rename the object :  "  + path + " .", true);
                                    return;
                                }
                           }
                           else // folder rename
                           {
                                // The bucket name travels through setAccessKey and the folder path
                                // through setSecretKey. renameDirect reads them back through the
                                // matching getters, so both sides must change together.
                                SessionState.handleEvent(OperationType.Rename);
                                SessionState.setAccessKey(bucketName);
                                SessionState.setSecretKey(fileName);
                                SessionState.logError(this.authentication.service.a().c());
                                SessionState.logInfo(this.authentication.service.a().d());
                                OperationType fileOperation = OperationType.Rename;
                                // Folder renames go through a queue, like pastes, instead of a
                                // direct call.
                                Hashtable queueDetail = createQueuePanel(false, false);
                                if(queueDetail == null){
                                    return;
                                }
                                QueuePanel queuePanel = (QueuePanel)queueDetail.get("QueuePanel");
                                queuePanel.active2 = false;
                                String qName = (String)queueDetail.get("QueueName");
                                String reportFileName    = (String)queueDetail.get("ReportFileName");
                                if(queuePanel == null){
                                     return;
                                }
                                queuePanel.showQueue(qName);
                                queuePanel.setQueueTitle(qName);
                                // Receives the folder path and the bare new name, not newObjName.
                                queuePanel.renameDirect(SessionState.getAccessKey(),
                                                                                                        SessionState.cache,
                                                                                                        SessionState.getSecretKey(),
                                                                                                        bucketName,
                                                                                                        oldMetadataName,
                                                                                                        newName,SessionState.getSelectedBucket(),
                                                                                                        SessionState.getSelectedFolder(),
                                                                                                        qName,
                                                                                                        reportFileName);

                                queuePanel.processQueue();
                                queuePanel.showQueueFrame(true);
                           }
                       }
                  } catch (Exception e) {
                        showStatus("Rename operation could not be performed successfully for the object :  " + path + " .", true);
                        String stackTrace = LogUtil.stackTraceToString(e);
                        app.removeEntry("Exception in process Rename Operation Error2- " + e.getMessage() + "Stacktrace " + stackTrace);
                  }
             }
             app.setStatus("Exit from rename object Event");
         }catch(RuntimeException re){
              String stackTrace = LogUtil.stackTraceToString(re);
              app.removeEntry("Exception in Rename Operation Error1- " + re.getMessage() + "Stacktrace " + stackTrace);
              return;
         }catch (Exception e) {
              String stackTrace = LogUtil.stackTraceToString(e);
              app.removeEntry("Exception in Rename Operation Error2- " + e.getMessage() + "Stacktrace " + stackTrace);
              return;
         }
    }

    /**
     * Queues the selected Glacier objects of the current bucket for restore.
     */
    public final void restoreGlacierObject(boolean onLine){
        try{
            String objectName = null;
            Hashtable queueDetails = null;
            boolean hasAtLeastOneItem = false;

            // Both the session and its service must exist before anything is queued.
            if(this.authentication == null){
                 app.setStatus("Authentication object is null");
                 return;
             }
            if(this.authentication.service == null){
                 app.setStatus("S3 service object is null");
                 return;
            }
            if(this.bucketName == null || this.bucketName.equalsIgnoreCase("")){
                showSelectBucketMessage();
                return;
            }
            showStatus("Add to Queue in " + this.bucketName + "...", false);
            if(!app.isActionAllowed(bucketName,S3Operation.RestoreGlacier)){
                showStatus("You do not have Permission to Restore Glacier Object ",false);
                return;
            }
            Hashtable joblist = buildObjectOperationMap(OperationType.RestoreGlacierObject);
            // A null or empty selection shows a prompt instead of queueing.
            if(joblist == null || joblist.isEmpty()){
                showStatus("Select object for restore. ", false);
                return;
            }

            String type = null;
            // Only a single-entry selection is inspected, and a null or "Unknown" type there ends
            // the restore silently. Multi-entry selections are queued without a type check.
            if(joblist != null && !joblist.isEmpty() && joblist.size() == 1){
                ObjectPropertyReader rdr = new ObjectPropertyReader(joblist);
                while(rdr.advance()){
                    objectName = rdr.getObjectName();
                    type = rdr.getType();
                    if(type == null){
                        return;
                    }
                    else if(type.equalsIgnoreCase("Unknown")){
                        return;
                    }
                    else if(!type.equalsIgnoreCase("Folder")){
                        hasAtLeastOneItem = true;
                    }
                }
            }
            this.holder.setLogger(this.app);
            if(hasAtLeastOneItem){
            	queueDetails = createQueuePanel(false, false);
			}else{
				queueDetails = createQueuePanel(false, true);
			}
			if(queueDetails == null){
				return;
			}
            QueuePanel queuePanel = (QueuePanel)queueDetails.get("QueuePanel");
            if(queuePanel == null){
                 return;
            }
            queuePanel.setStopped(this.queueOnly);
            String qName = (String)queueDetails.get("QueueName");
            String reportFileName    = (String)queueDetails.get("ReportFileName");
            // A single file gets its own queue window plus a progress panel naming the file.
            // Anything else uses the plain queue view.
            if(hasAtLeastOneItem){
	            queuePanel.showQueueWindow(qName, false);
			}else{
				queuePanel.showQueue(qName);
			}
            if(hasAtLeastOneItem){
                queuePanel.showSingleProcessPanel(progressPanel, this.comboBox, "Restore is running here for file "+objectName);
            }
            queuePanel.setQueueTitle(qName);
            String path = getVirtualFolderPath();
            // The restore runs with this controller's own service and the current virtual folder
            // path.
            queuePanel.restoreDirect(this.bucketName, joblist, path, this.authentication.service, qName, reportFileName);
            queuePanel.processQueue();
            app.setStatus("Exit from Add to Queue (Restore) Event ");
        }catch (RuntimeException re) {
            String stackTrace = LogUtil.stackTraceToString(re);
            app.removeEntry("Exception in download objects Error-" + re.getMessage() + "Stacktrace " + stackTrace);
         }
    }
     
    /**
     * This method performs the jobs of moving the selected objects from the source bucket to 
     * destination buckets.
     * @param onLine true to open the panel without the current selection
     */  
    public final void moveObject(boolean onLine){
        try{
            app.setStatus("Enter :Move object Event");
            if(!onLine && (bucketName == null || bucketName.equalsIgnoreCase(""))){
                showSelectBucketMessage();
                return;
            }
            if(!app.isActionAllowed(bucketName,S3Operation.ObjectMove) && !app.isActionAllowed(bucketName,S3Operation.BucketMove)){
                   showStatus("You do not have Permission to Move Object",false);
                   return;
            }
            SessionState.clear();
            String path = getVirtualFolderPath();
            SessionState.clear();
            BrowserPanel bPanel = new BrowserPanel(app);
            bPanel.setCredentials(this.authentication.service.a().c(), this.authentication.service.a().d());
            // Unlike copyObject, the left bucket name is set in online mode too, and the left
            // listing handler's queueOnly flag is not set.
            bPanel.setLeftBucketName(bucketName);
            if(!AppConfig.skipBucketField){
                bPanel.setPendingSource(app.bucketNameField.getText().trim());
            }
            if(!onLine){
                // The selection is gathered with OperationType.Copy, as in copyObject.
                SessionState.cache = buildObjectOperationMap(OperationType.Copy);
                bPanel.setSavedStates(SessionState.cache);
                bPanel.setLeftPath(path);
                bPanel.setLeftListingPending(false);
            }else{
                
                bPanel.setSavedStates(null);
                bPanel.setLeftListingPending(true);
            }
            bPanel.refreshPanel();
            bPanel.showPanel();
            app.setStatus("Exit :Move object Event");
        }catch(RuntimeException re){
            app.removeEntry("Exception in Move Operation Error- " + re.toString());
            return;
        }
    }

}
