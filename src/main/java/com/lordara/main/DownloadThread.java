/*
 * Downloads one queued remote object, or materialises one folder key, to a local path, and records
 * the outcome in counters, a TransferStatus, a status reason and a report Hashtable. Callers first
 * set the controller, which several methods cast to QueuePanel, then call initDownloadControls to
 * bind the task, bucket and service, optionally call setFlags and setCommanderOptions, and then
 * call startDownload. startDownload checks permission, clears the report and runs downloadObject,
 * which either finishes early (folder, skip, identical, no space) or streams the object through a
 * QueueListener into a temp folder. In every case startDownload then hands the service back to the
 * panel's owner. cancel raises a volatile flag that checkCancelled polls between steps, and it
 * also stops the active listener.
 */
package com.lordara.main;

import com.lordara.util.AppConfigBase;
import com.lordara.util.FileDigester;
import com.lordara.util.HashAlgorithm;
import com.lordara.util.S3Operation;
import com.lordara.util.SequenceCounters;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;

import org.apache.commons.io.FilenameUtils;
import org.jets3t.service.g_2;
import org.jets3t.service.h_2;
import org.jets3t.service.c.ab;
import org.jets3t.service.c.x;
import org.jets3t.service.e.m;
import com.lordara.util.TransferStatus;
import lombok.SneakyThrows;

public final class DownloadThread extends Thread
{	
	/**
	 * Settings key under which the overwrite/skip answer is stored. fileExistFlag holds that
	 * answer, one of values such as "Skip", "SkipToALL" or "OverWriteToALL", or empty.
	 */
	private String flagKey = "";
	private String fileExistFlag = "";
	/**
	 * When applyToAll is true, an existing local file is skipped without asking unless
	 * overwriteAll is also true. Otherwise the user is asked through QueuePanel.askOverwrite.
	 */
	private boolean applyToAll =false;
	private boolean overwriteAll=false;
	private g_2 service = null;//Current RestS3Service
	private x bucket = null; //S3Bucket in which the content have to be downloaded.
	/**
	 * Only read in the code shown: when it is false, downloadObject waits 500 ms before starting
	 * the transfer.
	 */
	private boolean bResume = true;
	/**
	 * Created fresh for each real transfer. cancel() forwards a stop request through it, and
	 * createReport reads its totals.
	 */
	private QueueListener listener=null;
	/**
	 * Incremented once per downloadObject call, before any outcome is decided.
	 */
	private int callCount =0;
	/**
	 * Outcome counters. Each early exit in downloadObject bumps exactly one of them, while a real
	 * transfer adds the listener's success and failure counts.
	 */
	private int failedCount = 0;
	private int successCount = 0;
	private int skippedCount = 0;
	private int identicalCount = 0;
	private ViewController controller = null;
	
	private DownloadTaskData task = null;
	private TransferStatus status = null;
	/**
	 * Cleared at the start of startDownload, then replaced by createReport or writeFolderReport.
	 * checkCancelled writes StatusReason into whichever table is current.
	 */
	private Hashtable report = new Hashtable();
	
	
	public final void setController(ViewController controller) {
		this.controller = controller;
	}
	/**
	 * Content length from the last getObjectSize call or index lookup.
	 */
	public long size = 0;
	/**
	 * Stays -1 until the remote detail or the index supplies a date. It is passed to the listener
	 * as lastModifiedTime.
	 */
	private long lastModified = -1;

	/**
	 * Taken from the object's "request-id" metadata. It names the temp file when the task has no
	 * prefix and goes into the report's ID field.
	 */
	String requestId = "";
	private String statusReason ="";
	private String statusText = "";
	/**
	 * Volatile so that a cancel() issued on another thread is seen by the checkCancelled polls
	 * inside downloadObject.
	 */
	private volatile boolean cancelled = false;
	
	/**
	 * Intentionally empty: starting this thread does nothing, and the transfer runs on whichever
	 * thread calls startDownload.
	 */
	@Override
	public final void run() {
	}
	
	/**
	 * The flag is set before requestStop, so even if that call throws, the next checkCancelled
	 * still stops the download.
	 */
	public final void cancel(){
		try{
			cancelled = true;
			if(listener!=null)
				listener.requestStop();
		}catch (RuntimeException jex) {
            String stackTrace = LogUtil.stackTraceToString(jex);
            this.controller.removeEntry(" Exception while stop Download process Error-  " + jex.getMessage() + " Stacktrace " + stackTrace + " Cause-  " + jex.getCause());
        }
	}
	/**
	 * True for any existing path, file or directory. A RuntimeException is reported and the method
	 * answers false.
	 */
	private boolean fileExists(String file) {
		boolean flag = false;
		try {
			File localFile = new File(file);
            if (flag = localFile.exists()) {
                return flag;           
            }
        } catch (RuntimeException jex) {
            String stackTrace = LogUtil.stackTraceToString(jex);
            this.controller.removeEntry(" Exception while  checking File Existence Error-  " + jex.getMessage() + " Stacktrace " + stackTrace + " Cause " + jex.getCause());
        }
        return false;
    }
	/**
	 * Looks up the object's detail through the service and, as side effects, overwrites size,
	 * etag, lastModified and requestId, which later steps and reports read. It returns 0 without
	 * touching those fields when the service or the argument is null. RuntimeExceptions are logged
	 * and rethrown.
	 */
	private long getObjectSize(ab objectKey) {
        try {
            if (this.service == null) return 0;
            if (objectKey == null) {
                controller.setStatus("Unable to get object size.");
                return 0;
            }
            this.controller.setIntValue("Getting Object detail for -" + objectKey.getKey(), 0);
            try 
            {
                	// When the controller is busy and the task's error message is non-empty, that
                	// message is passed as an extra first argument. The same value is the version
                	// id handed to the transfer.
                	if(controller.isBusy()&&(!(this.task.getErrorMessage()==null))&&(!this.task.getErrorMessage().equalsIgnoreCase("")))
                		objectKey = this.service.b(this.task.getErrorMessage(), this.bucket.getName(), objectKey.getKey());
                	else
                		objectKey = this.service.b(this.bucket, objectKey.getKey());
            } 
            catch (org.jets3t.service.i jex) 
            {
                
                    // If the service throws its `i` exception, the error is shown and the method
                    // carries on with the object it was given, so the fields below come from that
                    // object instead.
                    String msg;
                    
                    if ((msg = LogUtil.getUserFriendlyMessage(jex)) != null) { 
                        controller.selectEntry(msg);
                        controller.setStatus( "Exception while getting object size for -" + objectKey.getKey()+" Error-" + jex.toString()); }
                    else
                        controller.removeEntry("Exception while getting object size for -" + objectKey.getKey() + " Error-" + jex.toString());
                                          
                
            }
            // The counter advances whether or not the lookup succeeded.
            SequenceCounters.nextCounterD();            
            if (objectKey == null) return 0;
            	long size = objectKey.getContentLength();
            	this.size = size;
            this.etag = objectKey.getETag();
            if(objectKey.getLastModifiedDate()!=null)
            	lastModified =objectKey.getLastModifiedDate().getTime();
            // This may be null when the metadata is absent. createReport and writeFolderReport
            // turn null into "".
            this.requestId = (String)objectKey.getMetadata("request-id");
            this.controller.setIntValue("Getting Object detail for -" + objectKey.getKey() + "- Completed.", 0);
            return size;
        } catch (RuntimeException jex) {
            String stackTrace = LogUtil.stackTraceToString(jex);
            this.controller.removeEntry("Exception while getting size of S3Object Error-" + jex.getMessage() + " Stacktrace " + stackTrace + " cause-" + jex.getCause());
            throw jex;
        }
    }
	 /**
	  * Only stores the two options. They take effect the next time downloadObject finds an
	  * existing local file.
	  */
	 public final void setCommanderOptions(boolean applyToAll, boolean overwriteAll) {
	        try {
	            this.controller.setStatus("threadMultipleDownload :Enter  in setCommanderOption");
	            this.applyToAll = applyToAll;
	            this.overwriteAll = overwriteAll;
	            this.controller.setStatus("threadMultipleDownload :Exit from setCommanderOption");
	        } 
	        catch (RuntimeException jex) {
	        	String stackTrace = LogUtil.stackTraceToString(jex);
	            this.controller.removeEntry("Exception while  setting Commander Option " + jex.getMessage() + " Stacktrace " + stackTrace + " Cause- " + jex.getCause());
	        }
	    }
	 public String etag = "";
	 /**
	  * Must run before startDownload, which reads task, bucket and service. Without download
	  * permission it returns before any of them is assigned.
	  */
	 public final void initDownloadControls(DownloadTaskData task) {
	        try {

	            QueuePanel queuePanel = (QueuePanel) this.controller;
	            if (!queuePanel.currentBucket.hasPermission(task.getBucketName(),S3Operation.Download))
	            {	
	            	this.controller.setIntValue("You do not have the permission to download. ", 0);
	            	return ;
		            }
	            this.controller.setStatus("Start Download class :- initDownloadControls()  ");
	            // Reset so that an instance that was cancelled before can run again.
	            this.cancelled = false;
	            this.task = task;
	            this.bucket = new x(task.getBucketName());
	            this.setService(task.getService());
	            
	            this.controller.setStatus("End Download class :- initDownloadControls()  ");
	            this.controller.setStatus("Start Download class :- initDownloadControls()  ");
				
				this.controller.setStatus("End Download class :- initDownloadControls() ");
				
	            // Names the subfolder of the temp area that holds this task's partial file.
	            statusText = task.getStatusText();
			}
	 		catch (RuntimeException jex) 
	 		{
	            String stackTrace = LogUtil.stackTraceToString(jex);
	            this.controller.removeEntry(" Exception while Initialize Download Controls Error- " + jex.getMessage() + " Stacktrace " + stackTrace + " Cause- " + jex.getCause());
	        }
	    }
	 public final TransferStatus getStatus() {
		 return this.status;
	 }
	 public final Hashtable getReport(){
		 return this.report;
	 }
	 public final String getStatusReason(){
		 return statusReason;
	 }
	 /**
	  * A null flag is stored as "". downloadObject later reloads fileExistFlag from the controller
	  * settings under this key, so the settings value wins.
	  */
	 public final void setFlags(final String key,String flag)
	    {
	    	try
	    	{
	    		this.flagKey = key;
	    		if(flag==null)flag="";
	    		this.fileExistFlag =flag;
	    	}
	    	catch (RuntimeException jex) 
	    	{
	            String stackTrace = LogUtil.stackTraceToString(jex);
	            this.controller.removeEntry(" Exception while setting Flags Error- " + jex.getMessage() + " Stacktrace " + stackTrace + " Cause- " + jex.getCause());
	        }
	    }
	public final void setObject(Object o){
	}

	private void setService(final g_2 service) {
        try {
            this.controller.setStatus("threadMultipleDownload :Enter in setS3Service())");
            this.service=service;
           
            this.controller.setStatus("threadMultipleDownload :Exit from setS3Service())");
            
        } 
        catch (RuntimeException jex) {
        	String stackTrace = LogUtil.stackTraceToString(jex);
            this.controller.removeEntry("Exception while  setting S3Service()" + "Error- " + jex.getMessage() + " Stacktrace " + stackTrace + "Cause -" + jex.getCause());
        }
    }
	/**
	 * The permission is checked again because the bucket's permissions may differ from when the
	 * task was initialised.
	 */
	public final void startDownload() {
	        try {
	        	QueuePanel queuePanel = (QueuePanel) this.controller;
	        	if (!queuePanel.currentBucket.hasPermission(task.getBucketName(),S3Operation.Download))
	        	{	
	        		this.controller.setIntValue("You do not have the permission to download. ", 0);
	        		return;
	        	}
	        	
	            this.controller.setStatus("Start Download class :- startDownload() ");
	            // Cleared so that getReport never returns the previous task's report while this
	            // one runs or after an early return.
	            this.report.clear();
	             if (this.checkCancelled()) return;
	             this.downloadObject(task.getObjectPath(),task.getLocalPath());
	            
	            this.controller.setStatus("END Download class :- startDownload() ");
	        } 
	        catch (Exception e) 
	        {
	        	String stackTrace = LogUtil.stackTraceToString(e);
	            this.controller.removeEntry(" Exception while starting Download Error- " + e.getMessage() + " Stacktrace " + stackTrace);
	            // Any exception, including checked ones escaping downloadObject through
	            // @SneakyThrows, ends as a Failed status with the message as reason.
	            this.statusReason = e.getMessage();
	            
	        	this.status= TransferStatus.Failed;	
	        }
	        finally
	        {
	        	((QueuePanel) this.controller).owner.release(service);
	        }
	    }
	
	 String startTime = null;
	@SneakyThrows
	private boolean downloadObject(String key, String localPath) throws InterruptedException {
		 try
			{
			  
			this.startTime = LogUtil.formatNow("");
		    QueuePanel queuePanel = (QueuePanel) this.controller;
		  
		    if (!queuePanel.currentBucket.hasPermission(this.task.getBucketName(),S3Operation.Download))
		    {	
		    	this.controller.setIntValue("You do not have the permission to download.", 0);
		    	return false;
		      }
		    
		     if (this.checkCancelled()) return false;
             boolean sFile = false;
             
              // A task with a prefix is treated as one part of a larger download: the part is
              // appended to a temp file named from the prefix and part count.
              if(this.task.getPrefix()!=null)
	             {
	            	 sFile = true;
	             }
                this.controller.setStatus("threadMultipleDownload : download  is invoked");
	            String keyName = key;
	            this.callCount++;
	            
	            // Keeps only the last path segment and escapes colons for the local file name,
	            // e.g. "docs/a:b.txt" becomes "a%58b.txt".
	            if (keyName.lastIndexOf('/') >= 0) keyName = keyName.substring(keyName.lastIndexOf('/') + 1, keyName.length());
				        	   
	            keyName = keyName.replace(":", "%58");
	            this.controller.setStatus("threadMultipleDownload : replacing : by %58");
	            
	            // Keys ending in "_$folder$" or "/" are folder markers. Nothing is downloaded for
	            // them: the local directory is reused (Identical) or created (Success).
	            if(key.endsWith("_$folder$")||key.endsWith("/"))
	            {
	            	File folder = new File(localPath);
	            	this.controller.selectEntry("Checking Existence for folder-"+localPath);
	            	if(folder.exists())
	            	{
	            		queuePanel.backupRunner.folderCount++;
	            		this.status= TransferStatus.Identical;
	                	this.identicalCount++;
	            	}
	            	else  
	            	{
	            		try{
	            		// mkdirs returning false is still accepted when the directory exists by
	            		// the time of the check.
	            		if(!folder.mkdirs() && !folder.isDirectory()) throw new RuntimeException("Unable to create folder "+localPath);
	            		this.status = TransferStatus.Success;
	            		this.successCount++;
	            		}
	            		catch (RuntimeException jex) {
	            			String stackTrace = LogUtil.stackTraceToString(jex);
	        	            this.controller.removeEntry("Exception while downloading from Queue() error-" + jex.getMessage() + " Stacktrace " + stackTrace);
	        	        	this.status = TransferStatus.Failed;
	        	        	this.failedCount++;
	        	        	writeFolderReport(bucket.getName(), key, folder, "Failed");
	        	        	return false;
	        	        }
	            	}
	            	// writeFolderReport also performs a remote lookup for the key, so etag and
	            	// requestId get filled in for folder reports.
	            	writeFolderReport(bucket.getName(), key, folder, "Success");
	            	return true;
	            }

				       ab obj = new ab(bucket,key);
	            	
	            	this.controller.selectEntry("Checking Existence for object-"+localPath);
	            	boolean flag = false;
	            	flag = this.fileExists(localPath);
	            	File fcurrent = new File(localPath);
	            	// A local directory sitting where a file should go is counted as Identical and
	            	// reported as a folder, so no download is attempted over it.
	            	if(flag&&(!fcurrent.isFile()))
	            	{
	            		this.controller.setIntValue(localPath+"this file found as a folder  ", 0);
	                	this.status=TransferStatus.Identical;
	                	this.identicalCount++;
	                	writeFolderReport(bucket.getName(), key, fcurrent, "Success");
	                	return true;
	            	}
	                long length = 0; 
	                long bExistCounter=0;
	            	String objectKeyParent = null, objectKeyFileName = null, objectKeyExt = null;
            		StringBuffer sb = null;
            	
	            	// Insert the task's suffix into the key's file name, before its extension
	            	if(this.controller.isBusy()&&(!(this.task.getErrorMessage()==null))&&(!this.task.getErrorMessage().equalsIgnoreCase (""))&&(!key.endsWith("/")))
		            {
	            		// With no slash, the whole key is the file name and the parent stays null.
	            		// Example: key "dir/report.pdf" with message "v2" becomes
	            		// "dir/report-v2.pdf", and "notes" becomes "notes-v2".
	            		if(key.lastIndexOf("/")==-1){
	            			objectKeyFileName = key.substring(key.lastIndexOf("/")+1,key.length());
	            			
	            		}
	            		else
	            		{
	            			objectKeyParent = key.substring(0,key.lastIndexOf("/"));
	            			objectKeyFileName = key.substring(key.lastIndexOf("/")+1,key.length());
	            			
	            		}
		               		 String extension=FilenameUtils.getExtension(objectKeyFileName);
	            			
	            		if(extension.equalsIgnoreCase(""))	
		               		objectKeyFileName = objectKeyFileName;
		               	else
		               		objectKeyFileName = FilenameUtils.removeExtension(objectKeyFileName);
	            		objectKeyExt	=extension;
	            		sb = new StringBuffer(objectKeyFileName);
	  	                sb.append("-");
	  	                sb.append(this.task.getErrorMessage());
	  	                if(!objectKeyExt.equalsIgnoreCase(""))
	  	                {
		  	                sb.append(".");
		  	                sb.append(objectKeyExt);
	  	                }
	  	                
	  	                key =(objectKeyParent==null?"":objectKeyParent+ "/")+sb.toString();
		            }
		            // Reloaded from settings so that an "…ToALL" answer given for an earlier task
		            // in the queue applies here too.
		            this.fileExistFlag = (String) this.controller.getSettings().get(flagKey);

	    			// When the backup runner is active and its index holds the key, bExistCounter
	    			// is 1 and size, ETag and date are read from the index instead of being
	    			// fetched remotely.
	    			queuePanel.backupRunner.refreshIndex();
	    			if(!queuePanel.backupRunner.isIdle()&&queuePanel.backupRunner.hasObject(key))
	    			{
	    				bExistCounter =1; 
	    			}
	    			else
	    				bExistCounter=0;
	    			
	    			
	    			if(this.checkCancelled())return false;
	        			    			  			
					// The local file exists. In order, the code applies the commander options or
					// asks the user, then skips or compares size and checksum before transferring.
					if(flag) 
					{				
		            if(this.applyToAll)
		            {
		            	if(!this.overwriteAll)
		            	{ 
		            		this.skippedCount++;
		            		this.status= TransferStatus.Skipped;
		            		return false;
		            	}
		            	else
		            		fileExistFlag="OverWriteToALL";
		            }
		            else
		               {
		            	// The prompt's answer replaces fileExistFlag. "OverWriteToALL" and
		            	// "SkipToALL" are then stored under flagKey for later tasks.
		            	this.fileExistFlag =QueuePanel.askOverwrite(queuePanel,key, flagKey);
		            	
		            	}
		            if(fileExistFlag!=null)
		            {
		            if(this.fileExistFlag.equalsIgnoreCase("OverWriteToALL")||this.fileExistFlag.equalsIgnoreCase("SkipToALL"))
		            	this.controller.setStringValue(flagKey, this.fileExistFlag);
		            }
		            if(this.fileExistFlag.equalsIgnoreCase("Skip")||this.fileExistFlag.equalsIgnoreCase("SkipToALL"))
		            { 
		            	this.skippedCount++;
		            	this.status= TransferStatus.Skipped;
		            	statusReason = "Skipped";
		            	// A skip chosen here returns true, whereas a skip forced by applyToAll
		            	// above returns false.
		            	return true;
		            }
		            if(this.checkCancelled())return false;
					if(bExistCounter==1)
						length = loadIndexedDetail(key);
					else
					{				
						queuePanel.backupRunner.updatedCount++;
						length = getObjectSize(obj);
					}
					flag = true;
		           	File existingFile = new File(localPath);
		           	// Only compared while the panel is active, and only by length. For example, a
		           	// 1,048,576-byte local file against a 1,048,576-byte remote object counts as
		           	// Identical without hashing.
		           	if(queuePanel.active&&(existingFile.length())==(length))
		           	{	
		           		
		           		if(bExistCounter==1)queuePanel.backupRunner.addedCount++;
		           		
		           		this.identicalCount++;
		        		this.status = TransferStatus.Identical;
		        		statusReason = "Identical";
		        		// Records in the shared cache that this prefix had an identical result.
		        		LogUtil.cache.put(this.task.getPrefix()+"_FullIdentical", true);
		        		return true;
		           		
		           	}
		           	if(this.checkCancelled())return false;
		          	FileDigester fileDig = new FileDigester();
		          	String checkSum =null;
		          	try{
		          		this.controller.setIntValue("Calculating Checksum for "+localPath, 0);
		          		// The hex MD5 of the local file is compared with the ETag, so a match is
		          		// possible only when the ETag is a plain 32-character content MD5.
		          		checkSum = org.jets3t.service.utils.ServiceUtils.toHex(fileDig.digestFileStream(new File(localPath),HashAlgorithm.MD5));
		          	if(this.etag != null &&checkSum!=null&&(this.etag.equalsIgnoreCase(checkSum)))
		          	{		          		
		          		if(bExistCounter==1)queuePanel.backupRunner.addedCount++;
		          		
		          		this.identicalCount++;
		          		this.status = TransferStatus.Identical;
		          		statusReason = "Identical";
		          		LogUtil.cache.put(this.task.getPrefix()+"_FullIdentical", true);
		          		return true;
		          	}
		          	}
		      		catch (RuntimeException jex) {
		      			String stackTrace = LogUtil.stackTraceToString(jex);
		  	            this.controller.removeEntry(" Exception in checking checksum Error while downloading - " + jex.getMessage() + " Stacktrace " + stackTrace + " Cause " + jex.getCause());
		  	        }
					}
	             
	            			this.controller.setStatus("Sleep(100) while downloading queue");
	            			Thread.sleep(100);
	            			// If the local file existed but no answer is recorded yet, waits one
	            			// second and rereads the settings, turning null into "".
	            			if(flag&&(this.fileExistFlag == null||this.fileExistFlag.equalsIgnoreCase("")))
						     {
	            				this.fileExistFlag = "";
						    	this.controller.setStatus("Sleep(1000) while object exist and sFlag is null/empty in downloading queue");
						    	Thread.sleep(1000);
						    	this.fileExistFlag = (String)this.controller.getSettings().get(flagKey);
						    	if(this.fileExistFlag ==null)
						    		this.fileExistFlag = "";
					   		}
					   	
					   		// Temp download folder is
					   		// <lordara.temp.home>/Temp/<statusText>. If it cannot be
					   		// created, only a status line is written.
					   		File serverPath = new File(System.getProperty("lordara.temp.home"),"Temp");
					   		File directoryObject = new File(serverPath, this.statusText);
					   		
					   		if(!directoryObject.exists())
					   		{
					   			try{
					   			// The result of mkdirs is not checked. Only an exception leads to
					   			// a status line.
					   			directoryObject.mkdirs();
					   		} 
					   		catch (Exception e) 
				            {
					   			this.controller.setStatus("Exception caught while making Temporary Directory for queue: "+e.getMessage()); 
				            }	
					   		}
					   	
					   		
					   	if(this.checkCancelled())return false;
					   	
					   	

						// The local file was absent, so size and ETag were not fetched above. They
						// are fetched now, from the index or remotely.
						if(!flag)
						{
							
							if(bExistCounter==1){
								this.controller.setIntValue("Fetching size and sTag from indexing for  "+localPath, 0);
								try{
								length = queuePanel.backupRunner.getSize(key);
								this.size =length;
								}
								catch(Exception ex)
						  		{
									String stackTrace = LogUtil.stackTraceToString(ex);
						  	            this.controller.removeEntry("Exception while  getting value " + ex.getMessage() + " Stacktrace " + stackTrace + " Cause " + ex.getCause());
						  	   
						  		}
							this.etag= queuePanel.backupRunner.getEtag(key);
							this.lastModified = queuePanel.backupRunner.getLastModified(key);
							}
							else
							{	
								this.controller.setIntValue("Fetching size and sTag from S3 for  "+localPath, 0);
								length = getObjectSize(obj);
								this.size =length;
							}
						}
	            	// The empty branch is taken when the ETag has no "-" and is 32 characters
	            	// long, or when the task is not recursive. Otherwise, e.g. for an ETag like
	            	// "…-3", a server-side copy is used to obtain a plain ETag.
	            	if(this.etag!=null)
	            	if(!((this.etag.contains("-")||(!(this.etag.length()==32))))||(!this.task.isRecursive()))
	            	{
	            		
	            	}
	            	else
	            	{   
	            		this.controller.selectEntry("File etag checking for is it abnormal string (UPLOADED Using MultiPart)");
	            	 	 // Objects larger than AppConfigBase.maxObjectSize keep their original ETag.
	            	 	 if(this.task.getSize() <=AppConfigBase.maxObjectSize)
	 					{
	            		 this.controller.selectEntry("File Size is less than 5GB file size "+this.task.getSize());
	    					S3ObjectManager obj1 = new S3ObjectManager(this.service,controller);
	    					String workAreabucket;
	    					// Without a work-area bucket for this bucket no copy is made, and the
	    					// original ETag stays.
	    					if((workAreabucket=obj1.getSystemBucketName(this.bucket.getName()))!=null)
	    					{
	    						obj1 = new S3ObjectManager(this.service,controller);
	    					boolean bStatus = false;int retryCount = 0;
	    					String newSourceKey =key+"_beduplicate";
	    					
	    					
	    					// Up to three copy attempts. An exception counts as a failed attempt,
	    					// and a false result also retries.
	    					do{
	    			   			try{
	    			   			bStatus = obj1.copyObjectDefault(null,(this.bucket.getName()),key,workAreabucket,new ab(newSourceKey),false, org.jets3t.service.a.a_2.a);
	    			   			}
	    			   			catch (Exception e) 
	    			            {
	    			   				controller.setStatus("Unable to copy from workarea to another workarea location.");
	    			            }
	    			   			retryCount++;
	    	        		}while((!bStatus)&&(retryCount<3));
	    					if(bStatus)
	    					{
	    						this.controller.selectEntry("File is copied successfully now getting normal etag for the file "+key);
	    						ab newSourceKeyObj= null;
	    						try
				            {
	    							// The copy's ETag replaces this.etag, and the listener later
	    							// receives it. The temporary copy is then deleted; an h_2 from
	    							// the lookup skips that delete.
	    							newSourceKeyObj = this.service.a(workAreabucket, newSourceKey);
		            		
	    							if(newSourceKeyObj!=null)
	    							{
	    								this.etag = newSourceKeyObj.getETag();
	    								
	    							}
	    							this.controller.selectEntry("File ETag got for the file "+key);
	    						
	    						
	    						this.controller.setStatus("Deleting temp workarea object "+newSourceKey);
								this.service.c(new x(workAreabucket), newSourceKey);
				            }
			            	catch (h_2 ex) {
			            		controller.setStatus("Unable to get detailed for object "+newSourceKey+" "+ex.toString());
			            		
			            	}
	    					}
	    								   
	    					}
	            		}
	            	
					 		
            	}
	            	
				
					File freespaceFile = new File(localPath); 
					
					long normalFileSizeLimit;
					try
					{
					 // The setting is in megabytes, shifted into bytes, e.g. "50" gives 50<<20 =
					 // 52,428,800. A missing value makes parseLong(null) throw
					 // NumberFormatException, which selects the default.
					 normalFileSizeLimit= Long.parseLong((String)LogUtil.cache.get("SkipDiskSizeBeforeDownload"))<<10<<10;
					}
					catch (NumberFormatException e) {

					    normalFileSizeLimit= 10<<10<<10;
					}
					if(length>normalFileSizeLimit&&(!freespaceFile.exists()||(freespaceFile.isFile()))) // Free space is only checked above the size limit (10 MB by default)
					{
					
						//Call to check Free Disk Space In local Machine
						String parentPath = freespaceFile.getParent();
						if(parentPath==null)
							parentPath = freespaceFile.getAbsolutePath();
					
						
					//Provide size available on disk (Free Space)
					long freeDiskSize =0;
					
					long requiredSpace = 0;
					//Provide required Space
					requiredSpace = length<<1;
					
					//Calculate Free Space Available
						String systemTempPath = System.getProperty("java.io.tmpdir");
						File tempFile=null;
						String tempFilePath = null; 
						try{
							tempFile = new File(systemTempPath);
							tempFile = null;
							tempFilePath = freespaceFile.getCanonicalPath();
						} catch (IOException e) {
							
						}

						try
						{
							File par1 = new File(parentPath);
							File par2 = null;
							// Climbs to the nearest existing ancestor, because getFreeSpace needs
							// a path that exists.
							while(!par1.exists())
							{
								par2= new File(par1.getParent());
								par1 = par2;
							}													
							
							File parentFile = new File(par1.getAbsolutePath());
							freeDiskSize = parentFile.getFreeSpace();
							controller.selectEntry("Application running from "+parentFile.getAbsolutePath()+
									". System Temp path is "+new File(tempFilePath).getAbsolutePath());		
							controller.setStatus("Checking for free size available: Free Size Available (bytes): "+freeDiskSize+
									" Required Size (bytes): "+length);
							//If more space is needed to downloaded file skip it with error message. 
							if(requiredSpace>freeDiskSize)
							{
								controller.setStatus("Unable to download the file as there is not enough space available.");
								this.failedCount++;
								this.status = TransferStatus.Failed;
								this.statusReason = "Not enough free space.("+freeDiskSize+")";
								// Out of space counts as Failed, with the free byte count in the
								// reason, yet the method returns true.
								return true;
							}
						}
						catch(Exception e)
						{
							controller.setStatus("Exception caught while checking for freespace :"+e.toString());
						}
				
					}
					String objectFileName = "";
					// Temp file prefix: for a part, "prefix_partCount_", e.g. "job7_3_a.bin".
					// Otherwise the requestId, or else a random number from 0 to 9998.
					if(sFile)
						objectFileName = this.task.getPrefix()+"_"+this.task.getPartCount()+"_";
					else
						if(!(this.requestId==null||requestId.equalsIgnoreCase("")))
						{
							objectFileName = this.requestId;
						}
						else
						{
							Random rnd = new Random();
							objectFileName = String.valueOf(rnd.nextInt(9999));
						}
						
						if(this.service == null) return false;
				          File downloadedFile = new File(directoryObject, objectFileName+keyName);
				
				          if (sFile)
				          {
				             // For a part, the object receives the task's total and completed byte
				             // counts, and the expected length becomes the task's size rather than
				             // the object's.
				             obj.a(this.task.getTotalBytes(),this.task.getBytesDone());
				             length = this.task.getSize();
				          }
				          		          	
				          // A single-package batch. versionIds[0] carries the task's error
				          // message, which may be null.
				          org.jets3t.service.multithread.DownloadPackage[] downloadPackages = new org.jets3t.service.multithread.DownloadPackage[1];
				          String[] versionIds = new String[1];
				          versionIds[0] = this.task.getErrorMessage();
				          downloadPackages[0] = new org.jets3t.service.multithread.DownloadPackage(obj, downloadedFile);
				          // Parts append to the existing temp file; whole objects write it fresh.
				          downloadPackages[0].setAppendToFile(sFile);
				          org.jets3t.service.multithread.DownloadPackage[] downloadPackages_ = downloadPackages;
				         this.controller.setIntValue("Single download Package of the Remote S3object -" + downloadedFile.getName() + "has been invoked.", 0);
				        
				          // The listener receives the expected length and ETag and is wired to the
				          // temp and final paths and the task. It is registered as the task's
				          // callback, so progress and cancel() both reach it.
				          this.listener= new QueueListener(length, this.etag);
			            	  
				          this.listener.logger = this.controller;
				          this.listener.resetCounts(ActionType.Download);
				          this.listener.setKeyName(key);
				          this.listener.setS3Service(this.service);
				          this.listener.setSourceFilePath(downloadedFile.getAbsolutePath());
				          this.listener.setDestinationFilePath(localPath);
				          this.listener.setDownloadPanel(task);
				          this.listener.lastModifiedTime = lastModified;
				          this.task.setCallback(this.listener);
				          m download= new m(this.service,this.listener);
				          
				         
				          if(this.checkCancelled())return false;
				          
			                if (!this.bResume)
			                {
			                       this.controller.setStatus("Sleep(500) while bResume is false in downloading queue");
			                       Thread.sleep(500);		
			               }
				          
				        		  try
					        	  {
				        			  this.controller.setIntValue("Downloading Single download Package of the Remote S3object -" + downloadedFile.getName() , 0);
				        			  
				        			  // Afterwards the listener's status reason is inspected:
				        			  // "InvalidObjectState" starts the restore flow instead of
				        			  // treating the object as a normal failure.
				        			  download.a(this.bucket,downloadPackages_,versionIds);
				        			  // Archived object: offer to restore it
			        					if(listener.statusReason.contains("InvalidObjectState"))
			        					{
			        						QueuePanel panel = (QueuePanel)controller;
			        						RestoreStatisticsPanel restoreDialog = null;
			        						int daysToRestore=1;
			        						// Once the dialog has been answered with dialogOpen,
			        						// overwriteFlag and pauseLimit remember the days, so
			        						// later objects are queued without showing the dialog
			        						// again. Non-numeric input in daysField gives 1 day.
			        						if(panel.overwriteFlag||panel.failed)
			        						daysToRestore = panel.pauseLimit;
			        						else
			        						{
			        							restoreDialog = RestoreStatisticsPanel.getInstance(controller);
			        							restoreDialog.showRestorePanel(panel.frame, "Restore Glacier Object", this.bucket.getName(), obj.getKey(), "10", false);
			        							try{
			        							daysToRestore =Integer.parseInt(restoreDialog.daysField.getText());
			        							}
			        							catch(NumberFormatException nx)
			        							{daysToRestore =1;}
			        							
			        							if(restoreDialog.dialogOpen)
			        							{	
			        								panel.overwriteFlag =true;
			        								panel.pauseLimit=daysToRestore;
			        							}
			        							else
			        							if(restoreDialog.refreshing)
			        								panel.failed = true;
			        							
			        						}
			        						// A restore is queued only when the choice was
			        						// remembered or the dialog reports dbReady.
			        						if(panel.overwriteFlag||(restoreDialog!=null&&(restoreDialog.dbReady==true)))
			        						{
			        							((QueuePanel)controller).getTransferInfo().queueRestore(obj.getKey(), daysToRestore, true);
			        						}
			        					}
					        	  }
					        	 catch(h_2 jex)
					        	 {	        		 
					                    // This reason is overwritten below, where status and
					                    // reason come from the listener's failure count.
					                    this.statusReason = "Failed";
					                    this.controller.setStatus("S3ServiceException while Downloading Single download Package of the Remote S3object - " + jex.getMessage());
					                    this.controller.setStatus("Either the object does not exist on remote site or System date & time has been altered.");
					        	 }			        	 
				          SequenceCounters.nextCounterE();
				        
				          // The listener's counts are added to the outcome counters, and a
				          // non-zero failure count decides between Failed and Success.
				          this.successCount +=listener.getSuccessCount(ActionType.Download);
			        	  this.failedCount +=listener.getFailedCount(ActionType.Download);
			        	  if(listener.getFailedCount(ActionType.Download)>0)
			        	  {
			        		  
			        		  this.statusReason = "Failed"; 
				        	  this.status= TransferStatus.Failed;
			        	  }
			        	  else
			        	  {
			        		  
			        		  this.statusReason = "Downloaded";
				        	  this.status= TransferStatus.Success;
			        	  }
			        	  
			        	  this.controller.selectEntry("Downloading Single download Package of the Remote S3object -" +downloadedFile.getName()+ "-Complete");
				          
				          ((org.jets3t.service.impl.rest.a.g)this.service).z().closeIdleConnections(10);
				         
				          this.controller.setIntValue("Creating queue report for -" + key, 0);
				          // The report for a real transfer is built from the listener's totals.
				          // The final local path is what gets recorded.
				          this.report =createReport(this.bucket.getName(),key, new File(localPath));				         
					   					          
				          this.controller.setIntValue("Creating queue report for -" + key + "- Completed", 0);
				           this.controller.setStatus("threadMultipleDownload :Exit from download()");
					   								   
		         return true;		
	
	}
	catch (RuntimeException jex) {
		String stackTrace = LogUtil.stackTraceToString(jex);
	    this.controller.removeEntry(" Exception while  downloading from Queue " + jex.getMessage() + " Stacktrace " + stackTrace + " Cause " + jex.getCause());     
  
	}
	return false;
	}
	/**
	 * Builds the report table from the listener and the fields set during the download. If no
	 * listener exists, one is created from startTime so the time fields can still be filled.
	 */
	private Hashtable createReport(String bucketName,String key,File f) {
		try{
			if(this.listener==null)
			{
				this.listener = new QueueListener(this.startTime);
				this.listener.logger = this.controller;
			}
			Hashtable report = new Hashtable();
        	report.put("FilePath",f.getAbsolutePath() );
        	String userName = System.getProperty("user.name");
        	if(userName==null) userName = "";
    	    report.put("UserName", userName);           
    	    report.put("BucketName",bucketName);
    	    report.put("ObjectName",key);
    	    report.put("BytesTranfered", this.listener.getTotalBytesTransfer());
    	    report.put("TotalSize", this.listener.getFileSize());
    	    report.put("StartTime",this.startTime);
    	    report.put("EndTime",this.listener.getEndTime());
    	    report.put("TotalTimeTaken",this.listener.getTotalTimeTaken());
    	    // The listener's reason wins when non-empty; otherwise this instance's statusReason is
    	    // used.
    	    if(this.listener.getStatusReason()!=null&&!this.listener.getStatusReason().equalsIgnoreCase(""))
    	    	report.put("StatusReason",this.listener.getStatusReason());
    	    else
    	    	report.put("StatusReason",this.statusReason);
    	    if(this.etag==null) this.etag = "";
    	    if(this.requestId==null) this.requestId ="";
    	    report.put("ETAG",this.etag);
    	    report.put("ID",this.requestId);
    	    // Status follows only the listener's failure count, independent of this.status.
    	    if(this.listener.getFailedCount(ActionType.Download)>0)
    	    	report.put("Status", "Failed");
    	    else
    	    	report.put("Status", "Success");
    	    return report;
		}
		catch (Exception ex) {
			String msg = LogUtil.getUserFriendlyMessage(ex);
    	    this.statusReason = "SimpleDB Report is not created.";    		
    	    // On failure the existing report is marked and returned instead of a new table.
    	    this.report.put("Status", this.statusReason);
    	    if(msg!=null)
    	    {
    	    	this.controller.setIntValue(msg, 0);
    	    	this.controller.setStatus(msg);
    	    }
    	    else if(ex.toString().contains("Number of retries exceeded "))
    	    {
    	    	this.controller.selectEntry("Unable to store queue report for download  object " + key + " on SimpleDB. ");
    	    	this.controller.setStatus("Unable to store queue report for download  object " + key + " on SimpleDB. ");
    	    }
    	    else
    	    {
    	    	String stackTrace = LogUtil.stackTraceToString(ex);
    	    	this.controller.removeEntry("Exception while creating Report for multiple download queue " + ex.getMessage() + " Stacktrace " + stackTrace + "Cause " + ex.getCause());
    	    }
    	    return this.report;
        }
	}
	/**
	 * Builds a fixed report for folder keys, with zero bytes and identical start and end times,
	 * and replaces this.report with it.
	 */
	private void writeFolderReport(String bucketName,String key,File f,String sStatus) {
		try{
			String currentTime = LogUtil.formatNow("");
			Hashtable report = new Hashtable();
        	report.put("FilePath",f.getAbsolutePath() );
    	    report.put("UserName", System.getProperty("user.name"));           
    	    report.put("BucketName",bucketName);
    	    report.put("ObjectName",key);
    	    report.put("BytesTranfered", "0.00 B");
    	    report.put("TotalSize", "0.00 B");
    	    report.put("StartTime",currentTime);
    	    report.put("EndTime",currentTime);
    	    report.put("TotalTimeTaken",LogUtil.getTimeDifference(currentTime,currentTime));
    	    report.put("StatusReason","Completed");
    	    report.put("Status", sStatus);
    	    
    	    // Performed to fill etag and requestId. The returned size is not used.
    	    getObjectSize(new ab(key));
    	    if(this.etag==null) this.etag = "";
    	    if(this.requestId==null) this.requestId ="";
    	    report.put("ETAG",this.etag);
    	    report.put("ID",this.requestId);
    	    
    	    this.report=report;
		}
		catch (Exception ex) {
    		String stackTrace= LogUtil.stackTraceToString(ex);
    	    this.statusReason = "SimpleDB Report is not created.";    		
    	    this.report.put("Status", this.statusReason);
    		this.controller.removeEntry("Exception while downloading Virtual Folder With Report " +ex.getMessage() +" Stacktrace " + stackTrace + " Cause " + ex.getCause());
        }
		
	}
	/**
	 * Reads size, ETag and last-modified from the backup runner's index. If the size lookup
	 * throws, it is logged and the size becomes 0, while ETag and date are still read.
	 */
	private long loadIndexedDetail(String sKey) {
		long length=0;
		QueuePanel queuePanel = (QueuePanel)this.controller;
		this.controller.setIntValue("Getting size and Etag for- " + sKey, 0);			            	
		try{
		length = queuePanel.backupRunner.getSize(sKey);		
		}
		catch(Exception ex)
  		{
			String stackTrace = LogUtil.stackTraceToString(ex);
  	            this.controller.removeEntry("Exception while  getting index detail  " + ex.getMessage() + " Stacktrace " + stackTrace + " Cause " + ex.getCause());
  	   
  		}
	this.etag= queuePanel.backupRunner.getEtag(sKey);
	this.lastModified = queuePanel.backupRunner.getLastModified(sKey);
	
	this.controller.setIntValue("Getting size ,Etag and Last modified date for- " + sKey+"- Completed", 0);
	return length; 
	}
	
	/**
	 * Once cancel() has run, each call counts one failure, marks the task Failed with reason
	 * "Cancelled" and records that in the report. Callers return immediately when it answers true.
	 */
	private boolean checkCancelled()
	{
		  if(cancelled)
          {
           this.failedCount++;
           this.status = TransferStatus.Failed;
           this.statusReason = "Cancelled";
           this.report.put("StatusReason", this.statusReason);
           
           
           return true;
          }
		  return false;
	}
}
