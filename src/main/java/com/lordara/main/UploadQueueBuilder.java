/*
 * Builds an upload queue from the files and folders the user picked, and later starts the upload
 * of a queued row. run walks each selected path depth first; makeKey turns each file or directory
 * into an object key, and addFileToQueue creates one queue row per file, or one row per part for
 * files larger than AppConfigBase.mediumFileLimit. Split files get a whole-file MD5 and a per-part
 * MD5, and a MultipartConfig that is saved after the parts are queued. Rows collect in
 * batchTableInsertHashtable and are handed to vc.checkRange in batches. vc must be a QueuePanel,
 * and rootPath and rootParentPath are shared state written by run and setRootPaths and read by
 * makeKey, so the setters have to be called before start().
 */
package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.AppConfigBase;
import com.lordara.util.BucketItemDetails;
import com.lordara.util.CipherMode;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.FileDigester;
import com.lordara.util.HashAlgorithm;
import com.lordara.util.OperationType;
import com.lordara.util.RangeInputStream;
import com.lordara.util.SequenceCounters;
import com.lordara.util.TransferStatus;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.io.FileUtils;
import org.jets3t.service.g_2;
import org.jets3t.service.c.x;
import org.jets3t.service.h_2;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import lombok.SneakyThrows;

public final class UploadQueueBuilder extends Thread
{
    /**
     * Used for the upload id call, for owner lookups and for the access and secret keys written
     * into each row; it must be set through setService before start().
     */
    private g_2 service = null;
    /**
     * Every method casts this to QueuePanel, so anything else given here makes run and
     * addFileToQueue fail with a ClassCastException, which is then logged.
     */
    private ViewController vc = null;
    /**
     * Only its getName() is used, as the bucket name written into rows and configs and as the
     * cache entry cleared at the start of run.
     */
    private x objectTable = null;
    private String[] selectedPaths = null;
    /**
     * Prepended to every key made by makeKey; setKeyPrefix turns null into "".
     */
    private String keyPrefix = "";
    private boolean uploadAsHtml = false;
    private boolean uploadAsRRS = false;
    /**
     * Attached unchanged as the user metadata of every row this builder creates.
     */
    private Hashtable userMetadata = null;
    /**
     * Absolute path of the selected folder's parent, or of the folder itself in debug mode;
     * makeKey cuts this prefix off file paths and rewrites it to use "/" separators.
     */
    private String rootParentPath = "";
    /**
     * Name of the selected folder, or its full path for a filesystem root, or "" while plain files
     * are being queued; makeKey strips a prefix only when this is non-empty.
     */
    private String rootPath = "";

    private String workAreaName = "";
    private String ownerId = "";

   	private JTable queueTable = null; 
    private JLabel labelTotalCount = null; 
    private JLabel labelIdenticalFound = null; 
    private JLabel elapsedTime = null;
    /**
     * Checked before each selected path and before each directory child, so a cancel stops the
     * walk but not the file that is being queued at that moment.
     */
    private boolean cancelled = false;
    private String reportFileName  = "";
    private DatabaseQueue tableManager = null;
    /**
     * Pending queue rows, keyed by the value from vc.getTimestamp(); a row whose timestamp is
     * already present replaces the earlier one before the batch is flushed.
     */
    private Hashtable batchTableInsertHashtable = new Hashtable(51);
    /**
     * A batch without an upload id is flushed once it holds more than this many rows, that is, at
     * the 51st row.
     */
    private int BATCH_INSERT_SIZE =50;
    private RemoteIndexHandler remoteQueueHandler = null;
	
    /**
     * Set at the end of run from backupRunner.deletedCount, not counted here.
     */
    private int identicalFound = 0;
    private int notFoundCount  = 0;
    /**
     * Counts queue rows, not files: a file split into three parts adds three.
     */
    private int totalFileCount = 0;
	private MainController controllerViewListener = null;
    private String[] uploadIgnoredExts = null;
    /**
     * Sum of the byte sizes of the rows in the current batch, passed to checkRange and reset to
     * zero after each flush.
     */
    private double batchSize = 0.00;
	
	public UploadQueueBuilder()
	{
		try
		{
			// The list comes from the comma-separated Upload_Ignore_List tag, split without
			// trimming; if reading it fails the field stays null and no extension is ignored.
			uploadIgnoredExts = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "Upload_Ignore_List").split(",");
		}
		catch(Exception exe2)
		{
		}
    }

	public UploadQueueBuilder(String bucket,String[] selectedPaths,boolean uploadAsHtml,Hashtable metadata,ViewController vc,boolean uploadAsRRS)
	{
		// Runs the no-argument constructor first so the ignore list is loaded here as well.
		this();
        this.objectTable = new x(bucket);
        this.selectedPaths = selectedPaths;
        this.uploadAsHtml = uploadAsHtml;
        this.uploadAsRRS = uploadAsRRS;
        this.userMetadata = metadata;
        this.vc = vc; 
   }
       
    public final void setQueueStore(DatabaseQueue queueStore)
    {
        this.tableManager = queueStore;
    }

	public final void setComponents(final JTable table,JLabel label,JLabel label2,JLabel label3) 
    {
    	queueTable = table;
        labelTotalCount = label;
        labelIdenticalFound = label2; 
        elapsedTime = label3;
    }
    
	public final void setKeyPrefix(String keyPrefix)
	{
		// Keeps keyPrefix non-null, because makeKey concatenates it in front of every key.
		if(keyPrefix == null)
		{
        	keyPrefix = "";
    	}
		this.keyPrefix = keyPrefix;
	}
		
	public final void setService(g_2 service)
	{
		this.service = service;
	}
		
	public final void setLogger(ViewController acv)
	{
		vc = acv;
	}
   
    public final void setStatusListener(MainController controllerMain)
   	{
       	controllerViewListener = controllerMain;
   	}
        	
   	public final void setWorkAreaName(String str)
    {
        	workAreaName = str;
    }
        
	public final String getWorkAreaName()
	{
		return workAreaName;
	}
       

	public final void setOwnerId(String id)
   	{
       	ownerId = id;
   	}
          
	public final void setReportFileName(String fileName)
	{
		reportFileName = fileName;
	}
    
    public final void setProgressMonitor(RemoteIndexHandler previousResultHandler)
	{
		remoteQueueHandler = previousResultHandler;
	}
	    	
	private void setRootPaths(File file)
	{
		try
		{
			// A filesystem root has no useful name, so its full path is used as rootPath instead.
			if(LogUtil.isRootDirectory(file))
        	{
        		rootPath = file.toString();
			}
        	else
        	{
           		rootPath = file.getName();
	    	}
		
			rootParentPath = "";
			
			// In debug mode the parent path is the folder itself, so keys lose the folder name:
			// for a selected /data/docs, /data/docs/a.txt becomes a.txt instead of docs/a.txt.
			if(AppConfigBase.debugMode)
            {
            	rootParentPath = file.getAbsolutePath();
            }
        	else
			{		
    		// A folder with no parent leaves rootParentPath empty, and makeKey then strips
    		// nothing.
    		if(file.getParentFile() != null)
            {
				rootParentPath = file.getParentFile().getAbsolutePath();
            }
        	else
        	{
            	rootParentPath = "";
            }
			}
        }
        catch(Exception e)
        {
        	String stackTrace = LogUtil.stackTraceToString(e);
        	vc.removeEntry("Exception in setting Root And Parent Error-"+e.getMessage()+" Stacktrace "+stackTrace);
        }
    }
        
     /**
      * Queues every selected path and reports totals; the panel cast, the counter reset and the
      * final flush all rely on this being the only walk running on this builder at a time.
      */
     public final void run()
	 {
	 	try
	 	{    
        	
   			vc.setIntValue("Adding to the queue has started for upload.",0);
            UploadQueueBuilder obj = this; 
			// vc must be a QueuePanel; if it is not, the cast throws and the outer catch only logs
			// the error.
			QueuePanel queuePanel = (QueuePanel)obj.vc;
				
			String startTimeStamp = null;
            long startTime = 0;
			String ignoreExt = "";
			String operation = "Upload";        	
                
            try
            {
		    	ignoreExt = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile,"Upload_Ignore_List");
			}
        	catch(Exception exe1)
        	{
            	obj.vc.removeEntry("Exception caught while getting ignore list for upload process."+exe1.getMessage());
			}
		
            // The extension notice is shown only when the constructor loaded a list and the tag
            // read here is non-blank.
            if(obj.uploadIgnoredExts != null && !ignoreExt.trim().equalsIgnoreCase(""))
        	{
            	queuePanel.showExtensionsBalloon(ignoreExt,operation);
            	queuePanel.addHistoryListener(ignoreExt,operation);                                                
        	}
        	try
        	{
        		try
            	{
            		Thread.sleep(5000);
            	}
            	catch(Exception e)
            	{
            	}
            	
            	Calendar start = Calendar.getInstance();
                Date startDate = start.getTime();
                // startTime stays 0 if anything before this line throws, so the elapsed time in
                // the finally block is then measured from the epoch.
                startTime = startDate.getTime();
                startTimeStamp = "Add To Queue for upload has been started at: " + startDate;                
                obj.vc.setStatus("Enter-add to queue invoked.");
                
                int  numberofTotalFiles = obj.selectedPaths.length ;
                obj.identicalFound = 0;
               	obj.notFoundCount = 0;  
               	obj.totalFileCount = 0;
                                
               	obj.vc.selectEntry("Total " + numberofTotalFiles + " selected files/folders for upload.");
                
              	if(obj.objectTable != null && obj.objectTable.getName() != null)
              	{
            		// Drops the cached entry for this bucket name before new rows are added.
            		LogUtil.cache.remove(obj.objectTable.getName());
           		}
               	Object query = null; 
				for(int i = 0; i<numberofTotalFiles; i++)
	           	{
                	// Null entries in the selection are skipped without counting.
                	if(obj.selectedPaths[i] ==null)
                	{
                    	continue;
	                }
                	File file = new File(obj.selectedPaths[i]);
		
                	if(obj.cancelled == true)
                	{
		                break;
                	}    
                	if(file.isFile() == true)
                	{
                        // An empty rootPath makes makeKey use just the file name, so a single
                        // selected file is keyed by its name plus keyPrefix.
                        obj.rootPath = "";
                    	obj.addFileToQueue(file,false);   
                	}
                	else
	            	{
                        // A directory sets the shared root paths before the walk, so every key
                        // below it is relative to the folder's parent.
                        obj.setRootPaths(file);

						obj.visitAllFiles(file);
                	}
            	}
            	// Rows still below the batch threshold after the walk are flushed here so none are
            	// left behind.
            	if(obj.batchTableInsertHashtable.size() > 0)
                {
                	try
                	{
                        obj.vc.checkRange(obj.batchTableInsertHashtable, "ActionUpload",obj.batchSize);
                       	obj.batchSize = 0.00;
	                   	obj.batchTableInsertHashtable.clear();  
                    }
                	catch(RuntimeException exe)
	               	{
                        String stackTrace1 = LogUtil.stackTraceToString(exe);
            	       	obj.vc.removeEntry("Exception in addToQueue in creating DatabaseQueueBatch:"+exe.getMessage()+" Stacktrace "+stackTrace1);
                	}
           		}  
              	
			   	if(queuePanel.backupRunner != null)
                {
              	 	// The identical count is read from the runner, which addFileToQueue increments
              	 	// for each identical row.
              	 	obj.identicalFound = queuePanel.backupRunner.deletedCount; 
                }             
                                                          
                // This recomputes the not-found count from the totals, replacing the value built
                // up in addFileToQueue; because totalFileCount counts parts, both numbers are in
                // rows.
                obj.notFoundCount = obj.totalFileCount - obj.identicalFound;                                
                obj.vc.setIntValue("Total " + obj.identicalFound + " files found identical while adding in queue.",0);
                obj.vc.setIntValue("Total " + obj.notFoundCount + " files are not found with quick comparer while adding in queue.",0);
			   	obj.vc.setIntValue("Total files added in upload queue " + obj.totalFileCount,0);	
                obj.vc.setStatus("Exit-Returned from add to queue.");  
        	}    
			catch(RuntimeException  exe)
       	   	{
				String stackTrace1 = LogUtil.stackTraceToString(exe);
        	  	obj.vc.removeEntry("Exception in addToQueue  Error : "+exe.getMessage()+" Stacktrace "+stackTrace1);
           	}
           	finally
           	{
				Calendar end = Calendar.getInstance();
        		Date endDate = end.getTime();
        		long endTime = endDate.getTime();
        		// Elapsed milliseconds between startTime and now, formatted by
        		// LogUtil.formatDuration.
        		double timeDiffInMillis = endTime-startTime ;
        		String timeDiffAsDate = LogUtil.formatDuration(timeDiffInMillis);
        		obj.vc.setStatus("Total time taken to finish add to queue for upload: "+ timeDiffAsDate);
           		obj.vc.setStatus("Total time taken to finish add to queue for upload: "+ timeDiffAsDate);
           		obj.vc.setStatus(startTimeStamp);
           		obj.vc.setStatus("Add To Queue for upload finished at: " + endDate);
        		obj.vc.setStatus("Total time taken to finish add to queue for upload: "+ timeDiffAsDate);
           	}
           	this.vc.setIntValue("Adding to the queue has completed for upload.",0);
		} 
        catch (RuntimeException e) 
        {
        	String stackTrace = LogUtil.stackTraceToString(e);
           	vc.removeEntry("Exception in run:"+e.getMessage()+" Stacktrace "+stackTrace);    
       	}       
  	 }
                                                                                                                                                       
    /**
     * Depth-first, pre-order walk: a directory gets its own row (key ending in "/") before its
     * children, and children follow the order returned by File.list.
     */
    private void visitAllFiles(File file) 
    {
    	try
        {
            vc.setStatus("Visit all files invoked.");
            if(cancelled == true)
            {
            	return;
            }
            if (file.isDirectory()) 
	       	{
                addFileToQueue(file,true);
                String[] children = file.list();
                
                // File.list returns null for unreadable directories; -1 makes the loop below run
                // zero times.
                int    numberOfFiles = -1;
                if(children != null)
                {
                	numberOfFiles = children.length;
            	}
                for (int counter = 0; counter < numberOfFiles; counter++) 
                {
                 	if(cancelled == true)
                 	{
                     	return;
                 	}
                    // Each recursive call catches its own RuntimeException, so one failing child
                    // is logged and its siblings are still visited.
                    visitAllFiles(new File(file, children[counter]));
                }
            }
            else 
            {
             	addFileToQueue(file,false);
            }
            vc.setStatus("Returned from Visiting all files.");
		}
        catch (RuntimeException e) 
         {
               String stackTrace = LogUtil.stackTraceToString(e);
               vc.removeEntry("Exception in visiting AllFiles:"+e.getMessage()+" Stacktrace "+stackTrace);
         }
    }
    
    /**
     * Queues one file or directory: applies the ignore list, checks the quick comparer, decides
     * whether to split, builds one row per part and flushes batches; every error is logged and the
     * file is then skipped rather than the walk stopped.
     */
    private void addFileToQueue(File file,boolean isDirectory)
    {
    	QueuePanel queuePanelObj = (QueuePanel)vc;
           try
           {     		   	
          		if(uploadIgnoredExts != null)
          		{
            		boolean check = false;
            		for(int i=0; i < uploadIgnoredExts.length; i++)
            		{
                		// The match is case-insensitive on the absolute path: with "tmp" in the
                		// list, C:\a\B.TMP is ignored, but a list entry " tmp" with a leading
                		// space never matches.
                		check = file.getAbsolutePath().toLowerCase().endsWith("."+uploadIgnoredExts[i].toLowerCase());
                		if(check)
                		{
                    		vc.selectEntry("Ignored Extension: "+uploadIgnoredExts[i]+", "+file.getName()+" file is being ignored to upload.");
                    		return;
                		}
            		}
        		}	  
                // Part size for split files; a file is split only when it is larger than this.
                long start =	AppConfigBase.mediumFileLimit; 
                String copyDirectoryPath = System.getProperty("lordara.home") + System.getProperty("file.separator") +
                                           "BEQueue" + System.getProperty("file.separator");
                // Stays 1 unless the file is split, so unsplit files always produce exactly one
                // row.
                long partCount = 1;
                String uploadId = null;
                double originalFileSize = file.length();
                // copySize starts as the whole file length, and inside the part loop it is
                // overwritten with each part's own size.
                double copySize    = file.length();
                String originalFileSizeDisplay = LogUtil.formatBytes(Double.valueOf(originalFileSize));
               	File  tempFile = null;
                boolean quickCompIdenticalFlag = false;
                String checksum = null;
                if(queuePanelObj.active)
                {
                  	String localFilePath = file.getAbsolutePath();
                 	// The directory "/" suffix and the "/" check are applied here as well, because
                 	// the quick comparer is looked up by the same key the row will use.
                 	String key = makeKey(file);
				   	if(isDirectory == true && key.endsWith("/") == false)
                    { 
                    	key = key + "/";
                	}
                    if(key.equalsIgnoreCase("/"))
                    {
                    	return;
                    }

                   	// The comparer is consulted only while the panel is active and its runner is
                   	// busy; getSize returns -1 when the key is not known.
                   	if(queuePanelObj.backupRunner != null && queuePanelObj.backupRunner.isIdle() == false)
                   	{
                       	long resultOfQuickMatch = -1;
                       	try
                      	{
                     		resultOfQuickMatch = queuePanelObj.backupRunner.getSize(key);
                       	}
                     	catch(Exception e)
                     	{
                     		vc.setStatus("Exception caught while Getting value from Quick Comparer for adding to XML"+key+"Error -"+e.getMessage());
                    	} 
                      
                     	if(resultOfQuickMatch != -1)
                	  	{
                        	// Only an exact byte-length match counts as identical, and an
                        	// identical file is never split.
                        	if(resultOfQuickMatch == file.length())
                        	{
                          		quickCompIdenticalFlag = true;
                                vc.selectEntry("File found identical by quick comparer at native file system "+localFilePath);
                        	}
               	      	}
                  	}    
              	}
          
                vc.selectEntry("Adding details of file "+file.getName()+" To Xml ");
                MultipartConfig config = null;
                
                // Files larger than one part size are split into a multipart upload
                if(quickCompIdenticalFlag == false && copySize > start)
        		{
            		try
                	{				               
                    	 // Pending rows are flushed first, so this file's part rows start a batch
                    	 // of their own.
                    	 vc.checkRange(batchTableInsertHashtable, "ActionUpload",batchSize);
                     	 batchTableInsertHashtable.clear();
					 	 batchSize = 0.00;
                	}
                	catch(RuntimeException exe)
                	{
                    	 String stackTrace1 = LogUtil.stackTraceToString(exe);
            	       	 vc.removeEntry("Error in addToXML in creating DatabaseQueueBatch:"+exe.getMessage()+"Stacktrace "+stackTrace1);
                	}
           		    config = new MultipartConfig();
          		    vc.selectEntry("Original File ("+file+") Size "+originalFileSize);
                	queuePanelObj.progressTracker.setFileInfo(
                        	file.getAbsolutePath(), "Start Multipart Calculation", originalFileSizeDisplay, true);
        		   
				   	if(((QueuePanel)vc).showButton != null)
				   	{
					   	((QueuePanel)vc).showButton.doClick(); 
				   	}
        	   	
        	   	S3ObjectManager s3mgr = new S3ObjectManager(service,vc);
        	   	String bucke = objectTable.getName();
        	   	String uploadBucket = bucke;
        	   	String localSystem = file.getAbsolutePath();
                String key = makeKey(file);
				if(isDirectory == true && key.endsWith("/") == false)
                {
                	key = key + "/";
                }
                String object = key;
                queuePanelObj.progressTracker.setVisible(true);
                // Files above maxObjectSize keep the plain key in the selected bucket; smaller
                // split files go to the bucket from getSystemBucketName under
                // workarea/<workAreaName>/.
                if(copySize > AppConfigBase.maxObjectSize)
        	  	{
                  	object = key; 
           	  	}
                else
                {	   
					try
                    {
                    	String awsCanoncialId = null;
                    	// If this lookup throws, the two cache entries are not removed, but
                    	// getSystemBucketName is still called.
                    	if(AppConfig.teamEdition)
                        {
                        	awsCanoncialId = AppConfig.teamOwnerId;
                    	}
               			else
                  		{
                      		awsCanoncialId = service.K(bucke).a();
                  		}               
                  		LogUtil.cache.remove(awsCanoncialId+"_EU_SystemBucket");
                  		LogUtil.cache.remove(awsCanoncialId+"_US_SystemBucket");    
               	 	}
					catch(Exception e)
                   	{
                     	vc.selectEntry("Unable to remove system bucket entry.");
                   	}
                  		
                   	// Note that the cleared cache entries are keyed by owner id plus
                   	// _EU_SystemBucket or _US_SystemBucket.
                   	uploadBucket = s3mgr.getSystemBucketName(bucke);
                    object = "workarea/" + workAreaName + "/" + key;
                }
                	vc.selectEntry("Source object is "+object);
     	
                try    
               	{
                	String awsCanoncialId = null;
                  	// The owner id is picked in this order: the team owner id when the team
                  	// edition is on and the id is set, then the id from vc.getOptions(), and then
                  	// service.K(bucke).a().
                  	if(AppConfig.teamEdition && AppConfig.teamOwnerId != null)
                   	{
                     	awsCanoncialId = AppConfig.teamOwnerId;
                   	}    
	    	       	else if(vc.getOptions() != null)
    	   	       	{            
        	       		awsCanoncialId = vc.getOptions().getId();
                   	}
	               	else
    	           	{
        	       		awsCanoncialId = service.K(bucke).a();
                    }
		
                    // checksum holds whatever buildConfigFilename returns for this path, key,
                    // owner and operation; after each part it is used as the LogUtil.cache key for
                    // config.
                    checksum = MultipartConfig.buildConfigFilename(localSystem, bucke+"-"+key, awsCanoncialId, "UPLOAD");
             	 }
                 catch(Exception e)
                 {
                	 vc.removeEntry("Exception caught while add to XML "+e.toString());
                	 // Without that value the config cannot be stored, so the whole file is
                	 // skipped.
                	 return; 
                 }
                
                vc.setIntValue("Calculating full hash of uploading file.",0);
                queuePanelObj.progressTracker.setFileInfo(
                        file.getAbsolutePath(), "Calculating checksum for whole file", originalFileSizeDisplay, true);
                                      
                FileDigester fd = new FileDigester();                
                // Progress is counted in 16384-byte steps; a 32 MB file gives 2048 steps.
                queuePanelObj.progressTracker.setProgressRange(0,(int)(copySize / 16384));
            	WholeFileChecksumThread wholeInputStream = 
                                        new WholeFileChecksumThread(this,queuePanelObj,fd,file,originalFileSizeDisplay);
                // The thread gets the same FileDigester that digestStream uses on this thread,
                // with the tracker and the file, so the two run at the same time.
                wholeInputStream.start();
           	
           	// The whole-file MD5 is computed on this thread and blocks until the file is read; the
           	// result is stored with setData.
           	byte[] checksumBytes = fd.digestStream(new FileInputStream(localSystem),HashAlgorithm.MD5,true);
          	vc.setIntValue("Calculated full hash of uploading file.",0);                                         
            queuePanelObj.progressTracker.setFileInfo(
                        file.getAbsolutePath(), "Calculated checksum", originalFileSizeDisplay, true);
            config.setData(checksumBytes);
             
          	try
           	{   
             	// The value returned by service.d is kept as uploadId; a non-null uploadId is what
             	// marks the rows below as parts and triggers part hashing and saving the config.
             	uploadId = service.d(uploadBucket,object);
                SequenceCounters.nextCounterN();
	    	}
			catch(h_2 s3e)
    		{
        		// A missing bucket or a lost network connection ends this file at once; any other
        		// failure gets exactly one retry.
        		if(s3e.toString().contains("The specified bucket does not exist"))
        		{
            		vc.setIntValue("Unable to upload file because system bucket "+uploadBucket+" does not exist",0);
            		return; 
        		}
        		
        		if(controllerViewListener.checkNetConnection() == false)
        		{
            		vc.selectEntry("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.");
            		return;
        		}
        		else
        		{
           			vc.setIntValue("Retry once again to get upload id for file " + file.getAbsolutePath(), 0);
           			try
            		{   
               			uploadId = service.d(uploadBucket,object);
                   		SequenceCounters.nextCounterN();
            		}
            		catch(h_2 s3e1)
            		{
                		String stackTraceInternal = LogUtil.stackTraceToString(s3e1);
                		vc.removeEntry("Error caught while getting upload id for multipart upload operation for file "+object + "on bucket "+uploadBucket +" stacktrace:  "+stackTraceInternal+" Error :- "+s3e1.toString());
                		vc.selectEntry("Multipart upload get failed due to unable to get upload ID.");
                		return;
            		}
        		}
    		}
            // Because copySize > start here, this always yields at least two parts. Example: 25 MB
            // with 10 MB parts gives 2, and the 5 MB remainder adds a third.
            partCount = (long)copySize / start;
            if(copySize % start > 0)
            {
               partCount++;
            }

			config.setChecksum(uploadId);
            config.setPartCount(partCount);
            vc.selectEntry("Local File "+ file.getName()+ " is going to be uploaded in multipart, Total Parts Count "+partCount+" for each part size "+start);
            // When this option is on, parts carry TempFilePath pointing at a copy placed under
            // lordara.temp.home/Temp/<workAreaName>. The copy's name starts with a random
            // number from 0 to 9998.
            if(((QueuePanel)vc).copyToTemp == true)
            {
                File  tempDirectory = new File(
                                      System.getProperty("lordara.temp.home"),"Temp"+System.getProperty("file.separator")+workAreaName);
                if(tempDirectory.exists() == false)
                {
               		try
                	{
                    	// A newly created temp directory is recorded in the current bucket's
                    	// tempPaths list.
                    	tempDirectory.mkdirs();
                    	if(vc instanceof QueuePanel)
                    	{
                    		((QueuePanel)vc).currentBucket.tempPaths.add(tempDirectory.getAbsolutePath());
                    	}                                                          
                	}
                	catch(Exception e)
                	{
                		vc.setStatus("Exception caught while making temp directory for CopyToTempBeforeUpload.");
                	}
                }
                Random num = new Random();
                // nextInt(9999) yields 0 to 9998, so two files with the same name can receive the
                // same prefix and the later copy overwrites the earlier one.
                int ranNum = num.nextInt(9999);
                tempFile = new File(tempDirectory,ranNum +file.getName());
                vc.setIntValue("Copying the file from source to temporary.",0);
			   try
    			{
					try
                    {
						FileUtils.copyFile(file, tempFile);
                 	}
                	catch(Exception e)
                	{
                		// A failed copy skips the whole file, because the part rows would point at
                		// a copy that does not exist.
                		vc.setIntValue(e.getMessage()+file.getPath(),0);
                		return;
                	}
					vc.setIntValue("Successfully copied the file from source to temporary",0);
    			}
    	   		catch(RuntimeException exe)
       	   		{
            		String stackTrace1 = LogUtil.stackTraceToString(exe);
            		tempFile = null;
            		vc.setIntValue("Failed to copy the file from source to temporary.",0);
           	   		vc.removeEntry("error in copying the file from source to temp: "+exe.getMessage()+" Stacktrace "+stackTrace1);
	       	   	}
	       	}
        	else
        	{
				// Without the option, TempFilePath points at the original file.
				tempFile = file;
        	}
        	}
        	else if(originalFileSize >= AppConfigBase.largeFileLimit)
          	{
        		if(((QueuePanel)vc).showButton != null)
				{
         			((QueuePanel)vc).showButton.doClick();
				}
         		config = new MultipartConfig();
            }
           	else
           	{
            	config = new MultipartConfig();
           	}
		                                                
            // For unsplit files the range is 0 to 1.
            queuePanelObj.progressTracker.setProgressRange(0, (int)partCount);
            if(uploadId != null)
            {
     			queuePanelObj.progressTracker.setFileInfo(
                      file.getAbsolutePath(), "Creating Multiparts", originalFileSizeDisplay, true);
            }	
            vc.setIntValue("Creating queue for parts of uploading file.",0);
             
           	// One pass per part; an unsplit file makes one pass with i = 0.
           	for(int i = 0;i < partCount;i++)
         	{
        		String threadName = null;
	   	      	Hashtable uploadMetadata = new Hashtable();
                String localSystem = file.getAbsolutePath();
                String key = null;
                
		                try
                        {
						    totalFileCount++;
							vc.setStatus("Add to xml invoked.");
             	
                            // The key is rebuilt for every part, so all parts of one file share
                            // the same key.
                            key = makeKey(file);
                       
							if(isDirectory == true && key.endsWith("/") == false)
                            {
                            	key = key + "/";
                       		}
                       		if(key.equalsIgnoreCase("/"))
                       		{
                           		return;
                       		}
                       
                       		uploadMetadata.put("BucketName", objectTable.getName());
                       		config.setBucketName(objectTable.getName());
                       		uploadMetadata.put("ObjectName",key);
                            config.setSourceKey(key);
                            String hash = key;
                       
                            // Round-tripping through UTF-8 leaves well-formed text unchanged;
                            // unpaired surrogates come back as '?'.
                            String localSystem1 = new String(localSystem.getBytes("UTF-8"), "UTF-8");
                            uploadMetadata.put("FilePath", localSystem1);
                            config.setFilePath(localSystem1);
                     
                            if(uploadAsHtml == true)
							{
                           		uploadMetadata.put("UploadAsHTML","true");
                       		}
                       		else
                       		{
                           		uploadMetadata.put("UploadAsHTML","false");
                       		}
                       		if(uploadAsRRS == true)
							{
                            	uploadMetadata.put("UploadAsRRS","true");
                       		}
                       		else
                       		{
                           		uploadMetadata.put("UploadAsRRS","false");
                       		}
                       		// The paused flag is set from uploadAsHtml.
                       		config.setPaused(uploadAsHtml);
                       		
                       		uploadMetadata.put("ReportFileName",reportFileName); 
                             	     
                       		AwsCredentials obj = new AwsCredentials(vc);
                       		 
                       		Hashtable resultedKeys = null;        
                       		String akey = null;        
                       		String skey = null;       
                       	 
				   	   		try
                       		{
                            	if(service.a() != null) 
                            	{
                            		akey = service.a().getAccessKey();
                             		skey = service.a().getSecretKey();
                       			}
                        
                        		if(akey != null && skey != null)
                        		{        
                       				// The keys are put into the row only in the form returned by
                       				// transformKeys in Encryption mode with the bemachinename
                       				// property; if either key is null, or the call throws, the row
                       				// has no AccessKey or SecretKey.
                       				resultedKeys  = obj.transformKeys(akey,skey,CipherMode.Encryption,System.getProperty("bemachinename"));
                        		}
                        	}
                        	catch(RuntimeException exe)
                       	  	{
                            	String stackTrace1 = LogUtil.stackTraceToString(exe);
                        
                            	vc.removeEntry("Error in addToXML (createAWSKeys) Error-"+ exe.getMessage()+" Stacktrace "+stackTrace1 +" cause-"+exe.getCause());
                           	}
                       		if(resultedKeys != null)
                       		{
                           		uploadMetadata.put("AccessKey", resultedKeys.get("Akey"));
                           		uploadMetadata.put("SecretKey", resultedKeys.get("Skey"));
                       		}
                       		uploadMetadata.put("IAM_BE_Source",service.c);    
                       		// Unsplit rows carry only Size; SkipBytes, ReadLimit and TempFilePath
                       		// are written only for parts.
                       		if(partCount == 1)
                        	{
                          		uploadMetadata.put("Size",(long)copySize);
                        	}	
                        	else
                        	{
                            	// Worked example for 25 MB with 10 MB parts and i = 2: 25 < 30, so
                            	// Size = 25 - 20 = 5 MB, SkipBytes = 20 MB and ReadLimit = 30 MB.
                            	if(originalFileSize < (i+1)*start)
                            	{
                            		copySize = originalFileSize-i*start;
                            	}
                            	else
                            	{
                            		copySize = start;
                            	}
                            	uploadMetadata.put("Size", (long)copySize);   
                            	config.getPart(i).setSize((long)copySize);                     
                            	long skipBytes = start * i;
                            	uploadMetadata.put("SkipBytes", skipBytes);
                            	config.getPart(i).setRangeStart(skipBytes);
                            	// ReadLimit is always start * (i+1), so for the last part it can
                            	// be past the end of the file, while Size holds the real
                            	// remainder.
                            	long readTill = start * (i+1);
                                uploadMetadata.put("ReadLimit", readTill);
                                config.getPart(i).setRangeEnd(readTill);
                                if(tempFile != null)
                            	{
                            		uploadMetadata.put("TempFilePath", tempFile.getCanonicalPath());
                            	}
                        	}
                        	long resultOfQuickMatch = -1;
                       
                       		BucketItemDetails createdRow = new BucketItemDetails();
                        	if(queuePanelObj.active)
                        	{
                          		if(queuePanelObj.backupRunner != null && queuePanelObj.backupRunner.isIdle() == false)
                          		{
                       				try
                        			{
                        	       		// The lookup is repeated per row and decides the row's
                        	       		// status; the earlier lookup only decided whether to
                        	       		// split.
                        	       		resultOfQuickMatch = queuePanelObj.backupRunner.getSize(key);
                          			}
                        			catch(Exception e)
                        			{
                        	       		vc.setStatus("Exception while Getting value from Quick Comparer for adding to XML"+key+"Error -"+e.getMessage());
                          	      	}          
                            		vc.selectEntry("Quick Comparer Handler setting for the queue "+workAreaName+"  is "+resultOfQuickMatch);                	
                      				if(resultOfQuickMatch != -1)
                         			{
                              			// An identical row is still created and batched, but with
                              			// status Identical; a completed row is sent to processRows
                              			// and the runner's deletedCount goes up by one.
                              			if(resultOfQuickMatch == file.length())
                              			{
                            				uploadMetadata.put("Status","Identical");
									  		createdRow.token("Identical");
                                    		vc.selectEntry("The File -"+localSystem + "has not been added to queue as it found identical in quick Comparer.");
                                    		String tokenTime = "";
                                    		String currentTime = LogUtil.formatNow("");
                                    		try	
                                    		{
                                        		tokenTime = LogUtil.getTimeDifference(currentTime,currentTime);
                                    		}
                                    		catch(Exception exee)
                                    		{
                                        		vc.setStatus("Exception caught while getting time difference "+exee.getMessage());
                                    		}
                                    		Object[] row = {localSystem,currentTime,currentTime,tokenTime,"0.00 B","0.00 B","Identical","",OperationType.Upload,""};
									 	 	vc.processRows(row,TransferStatus.Identical);	
                                    		queuePanelObj.backupRunner.deletedCount++;
                             			}
                          			}
                        			else
                       				{
                        				notFoundCount++;                
                       				}
                          			// Every 5000 rows the remote index is refreshed, so
                          			// setProgressMonitor must have been called; otherwise the null
                          			// handler throws here and the row is skipped.
                          			if(totalFileCount%5000 == 0)
                          			{
                            			remoteQueueHandler.refreshIndex();
                            			if(controllerViewListener != null)
                            	 		{
                        	    			controllerViewListener.setIntValue("Total "+queuePanelObj.backupRunner.deletedCount+" files found identical while adding in queue.",0);
                      		      		}
                        	            vc.setIntValue("Total "+queuePanelObj.backupRunner.deletedCount+" files found identical while adding in queue.",0);
                        	      	}                               
                      			}
                      		else
                      		{
                      			notFoundCount++;                
                      		}
                      	}
              	   		else
                   	   	{
                        	notFoundCount++;                
                     	}
                // This second progress report runs on the same 5000-row boundary whether or not
                // the comparer was used.
                if(totalFileCount%5000 == 0)
               	{
               		if(controllerViewListener != null)
                	{
                		controllerViewListener.setIntValue("Total "+notFoundCount+" files are not found with Quick Comparer.",0);
                	}
               		vc.setIntValue("Total "+notFoundCount+" files are not found with Quick Comparer.",0);
               	}   
                if(uploadId != null)
                {
              		queuePanelObj.progressTracker.setFileInfo(
                    	file.getAbsolutePath(), "Calculating checksum Part - "+i+" / "+partCount, originalFileSizeDisplay, true);
                 	
                 	FileDigester fdp = new FileDigester();
             		// The progress range is sized to this part's bytes, in the same 16384-byte
             		// steps.
             		queuePanelObj.progressTracker.setProgressRange(0,(int)(copySize / 16384));
                 	PartChecksumThread partInputStream = 
                               new PartChecksumThread(this,fdp,queuePanelObj,file,
                                   i,originalFileSizeDisplay);
                 	partInputStream.start();
                 	
                 	// SkipBytes and ReadLimit are always present here, because a non-null uploadId
                 	// implies the split branch, which has at least two parts.
                 	long startBytes = Long.parseLong(uploadMetadata.get("SkipBytes").toString());
                 	long endBytes = Long.parseLong(uploadMetadata.get("ReadLimit").toString());
                 	RangeInputStream rangeInputStream = new RangeInputStream(file, startBytes, endBytes);
                    
                 	// Each part's MD5 covers only bytes SkipBytes up to ReadLimit and is stored in
                 	// the part with setData.
                 	byte [] calmd5 = fdp.digestStream(rangeInputStream,HashAlgorithm.MD5,true);
                 	
                 	try
                	{
		                rangeInputStream.close();
                	}
                	catch(Exception e)
                	{
                    	vc.removeEntry("Exception while closing stream "+e.toString()+" : "+file);
                	}
                 	org.jets3t.service.utils.ServiceUtils.toHex(calmd5);
                 	
                 	config.getPart(i).setData(calmd5);
                 	uploadMetadata.put("UploadId", uploadId);
                	// Part numbers are 1-based in the row status, in PartNo and in the part index.
                	createdRow.setStatus(i+1);
                 	uploadMetadata.put("PartNo", i+1);
                 	config.getPart(i).setIndex(i+1);
                 	if(i+1 == 1)
                 	{
                 		uploadMetadata.put("IsFirstPart", true);           
                 	}
                 	else
                 	{
                 		uploadMetadata.put("IsFirstPart", false);           
                 	}      
                 	// LastPart is written only on the final part, and only that part is marked
                 	// done; earlier parts carry no LastPart entry.
                 	if(i+1 == partCount)
				    {
                 		uploadMetadata.put("LastPart", true);	
                 		config.getPart(i).setDone(true);
                 	}
                 	// The config is cached again after every part, so the cache always holds the
                 	// parts filled in so far.
                 	LogUtil.cache.put(checksum, config);
                  }
                 	long timestamp = vc.getTimestamp();
                 	// The row stores the timestamp as its endpoint, the bucket name through
                 	// setContentType, the key through setChecksum, the local path through
                 	// setStorageClass and its own byte size, as text, through setName.
                 	createdRow.setEndpoint(String.valueOf(timestamp));
                 	createdRow.setRegion("ActionUpload");
                 	createdRow.setHeaders(uploadMetadata);
                 	createdRow.setMetadata(userMetadata);
                 	createdRow.setContentType(objectTable.getName());
                 	createdRow.setChecksum(hash);
                 	createdRow.setStorageClass(localSystem);
                 	createdRow.setName(String.valueOf(copySize));
                 	
                 	batchTableInsertHashtable.put(timestamp,createdRow);
                 	batchSize += copySize;
                 	// startTime goes up once per file, on its first row, while holding the panel's
                 	// monitor, because other threads use the same panel.
                 	if(i == 0)
                 	{
                 		synchronized(queuePanelObj)
		          		{
                           	queuePanelObj.startTime = queuePanelObj.startTime + 1;
                       	}
          		    }
				                                          	
		           	// Part rows are flushed one at a time as soon as they are built; other rows
		           	// wait until the batch grows past BATCH_INSERT_SIZE.
		           	if(uploadId != null ||  batchTableInsertHashtable.size() > BATCH_INSERT_SIZE)
                    {
		           		try
                    	{
                           	vc.checkRange(batchTableInsertHashtable, "ActionUpload",batchSize);
						   	batchTableInsertHashtable.clear();
						   	batchSize = 0.00;
                    	}
                    	catch(RuntimeException exe)
                    	{
                    		String stackTrace1 = LogUtil.stackTraceToString(exe);
               	 	  		vc.removeEntry("Error in addToXML in creating DatabaseQueueBatch:"+exe.getMessage()+"Stacktrace "+stackTrace1);
                    	}                                                    
                	}    
                	vc.setStatus("Returned from adding into xml.");
              	}
              	catch(Exception e)
              	{
            		String stackTrace = LogUtil.stackTraceToString(e);
                    vc.removeEntry("Error in addToXML internal"+e.getMessage()+" Stacktrace "+stackTrace);                                                                       
              	}
              	if(uploadId != null)
				{
              		queuePanelObj.progressTracker.setFileInfo(
                     	file.getAbsolutePath(), "Calculated checksum Part - "+i+" / "+partCount, originalFileSizeDisplay, true);
                }
	       }
        // The config is saved under lordara.home/BEQueue only for split files, after all
        // part rows are queued.
        if(uploadId  != null)
        {
           queuePanelObj.progressTracker.setFileInfo(
                     file.getAbsolutePath(), "Created Multiparts", originalFileSizeDisplay, true);
                		         	
         	try
        	{
        		// The suffix uses the team owner id when the team edition is on, otherwise
        		// service.K(...).a(); if that fails the config is still saved without it.
        		if(AppConfig.teamEdition)
        		{
        			config.setSuffix(AppConfig.teamOwnerId);
        		}
        		else
        		{
        			config.setSuffix(service.K(objectTable.getName()).a());
        		}
        	}
        	catch(Exception exe)
        	{
        		vc.removeEntry("Error in addToXML while setting owner id in multipart config "+exe.toString());
        	}
             	
         	config.setId(ownerId);
             	
         	config.setOperation("UPLOAD");
         	// Saved under lordara.home/BEQueue/.
         	config.saveConfig(copyDirectoryPath, config, "UPLOAD");
        }                                                
     }        

     catch(Exception e)
     {
    		String stackTrace = LogUtil.stackTraceToString(e);
            vc.removeEntry("Error in addToXML external"+e.getMessage()+" Stacktrace "+stackTrace);
     }
     finally
     {
     		// Runs even when the file was skipped or failed, so the tracker is always hidden
     		// afterwards.
     		vc.setIntValue("File "+file.getAbsolutePath()+" is ready to add to queue ",0);
    		((QueuePanel)vc).progressTracker.setVisible(false);
     }         
    }
    
    /**
     * Builds the key from rootPath and rootParentPath, then adds keyPrefix and removes every ':'.
     * Example with a selected C:\data\docs: C:\data\docs\a\b.txt becomes C:/data/docs/a/b.txt and,
     * after C:/data/ is cut off, docs/a/b.txt.
     */
    private String makeKey(File file)
    {
    	try
    	{
			vc.setStatus("Make Key invoked.");
        	String name = file.getName();
        	String key = name;
			// The shared fields are rewritten with "/" on every call, so the comparisons below
			// work on Windows paths too.
			rootPath  = rootPath.replace(System.getProperty("file.separator"),"/");  
			rootParentPath = rootParentPath.replace(System.getProperty("file.separator"),"/");
        	if(rootPath.equalsIgnoreCase("") == false)
        	{
            	String tempFile = file.getPath();
            	tempFile = tempFile.replace(System.getProperty("file.separator"),"/");           
            	key = tempFile;
           		// Stripping is tried only when rootPath appears somewhere in the path; otherwise
           		// the whole path stays the key, and its drive colon is removed later.
           		int index = tempFile.indexOf(rootPath);
           		if(index >= 0)
           		{
                	// strip the parent of the selected folder so the key is relative to it
                	if(rootParentPath != null && rootParentPath.equalsIgnoreCase("") == false)            
                	{
                   	int indexForSlash = tempFile.indexOf(rootParentPath+"/");
                   	if(indexForSlash >= 0)
                   		{
                        	key = tempFile.substring(rootParentPath.length()+1,tempFile.length());
                   		}
                   	else if(tempFile.indexOf(rootParentPath) >= 0)
                   		{
                        	// The parent matched without a following "/", so the key keeps its
                        	// leading separator.
                        	key = tempFile.substring(rootParentPath.length(),tempFile.length());
                   		}                                     
                	}
                }
        	}  
        	key = keyPrefix + key;
            // Removing colons also turns a drive letter like C: into C in unstripped keys.
            key = key.replace(":", "");
        	vc.setStatus("Returned from make Key.");
        	return key;
    	}
       	catch(RuntimeException exe)
    	{
        	String stackTrace = LogUtil.stackTraceToString(exe);
            vc.removeEntry("Error in making Key"+exe.getMessage()+" Stacktrace "+stackTrace); 
        }
    	// On any RuntimeException the key is ""; a directory then becomes "/" and is skipped,
    	// while a file is queued under keyPrefix alone.
    	return "";                                                                    
    }                                                                  
    
    /**
     * Both setters write the flag that run and visitAllFiles check; it is never reset by this
     * class, so a cancelled builder stays cancelled.
     */
    public final void setCancelled(boolean cancelled)
    {
    	this.cancelled = cancelled;
    }                                                    
                        
    public final void cancel()
    {
    	cancelled = true;
    }
         
    @SneakyThrows
    public final void startUploadFromQueue(String bucketName,String xmlFile,String tableId,boolean quietly, boolean showFinishedMessage, Object extraContext)
    {
    	XmlDocument doc = null;
    	try
    	{
    		vc.setStatus("Start upload from the queue invoked.");
        	// Selects the element named xmlFile whose ID attribute equals tableId, directly under
        	// /root.
        	String selectExp = "/root/" + xmlFile + "[@ID='" + tableId + "']";
			// Looks up the table row whose column 6 holds tableId; with no match, nothing is
			// started.
			int rowIndex = tableManager.findRowNumber((DefaultTableModel)queueTable.getModel(), 6, tableId);
					if(rowIndex == -1)
        	{
            	return;
        	}
        	Node mainQuery = null;
            String xmlBlock = null;
            try
            {
				// Column 15 of the queue table holds the row's XML text, and column 10 holds its
				// worker thread.
				xmlBlock = new String(((String)((DefaultTableModel)queueTable.getModel()).getValueAt(rowIndex,15)).getBytes(StandardCharsets.UTF_8),StandardCharsets.UTF_8);
            }
            catch(ArrayIndexOutOfBoundsException e)
            {
                vc.setStatus("Exception caught while getting values from Object Table - "+e.getMessage());
                return;
            }
          
			doc = new XmlDocument(xmlBlock);              
            NodeList nodeList = tableManager.getXmlNodes(xmlBlock, selectExp);
            if(nodeList == null)
            {    
            	vc.setStatus("Get null value form loadXMLString in Upload queue");
            	return;
        	}
        	if(nodeList == null)
        	{
           	 	return;
        	}
        	// Only the first matching element is used; any further matches are ignored.
        	mainQuery = nodeList.item(0);
        	if(mainQuery == null)
        	{
            	return;
        	}
        	NodeList childRows = mainQuery.getChildNodes();
        	if(childRows == null)
        	{
            	return;
        	}
		// The element's child values are collected into one map, to which the element's ID is
		// added under the key "<xmlFile>-ID".
		Hashtable bucketNameValueMap = doc.collectRootTagValues(childRows);    
        		Node nodeForId = nodeList.item(0);
        		String uniqueIdentifier = "";
           		if(nodeForId.hasAttributes() == true)
           		{
               		uniqueIdentifier = nodeForId.getAttributes().getNamedItem("ID").getNodeValue();
               		bucketNameValueMap.put(xmlFile + "-" + "ID", uniqueIdentifier);
           		}
        		// The CustomHeaders children are collected separately, as a list of maps.
        		Vector uploadAttributes = doc.getChildValueMaps(childRows, "CustomHeaders");
                                     
                UploadFromQueueWorker __cmt = null;
				__cmt = (UploadFromQueueWorker)((DefaultTableModel)queueTable.getModel()).getValueAt(rowIndex,10);
                // A worker that has already been started is left alone and not started a second time.
                if(__cmt.getState() != Thread.State.NEW)
    		   {
           			return;
    		   }
    
                __cmt.setName(uniqueIdentifier);
                __cmt.setTableUpdater(tableManager);
                __cmt.setParentForm(vc);
                __cmt.setWorkAreaName(workAreaName);
                __cmt.setExtraContext(extraContext);
                
			    JTable __tbleInform_table = queueTable;
			    JLabel __lblgetInform_labelUploaded = labelTotalCount;
			    JLabel __lblgetInform_labelIdentical = labelIdenticalFound;
			    JLabel __lblgetInform_labelElapsed = elapsedTime;


			    // Of the three labels, only the identical-count label is passed to the worker.
			    __cmt.setUiComponents(__tbleInform_table,__lblgetInform_labelIdentical);
                __cmt.setQueueData(bucketNameValueMap, uploadAttributes, bucketName,xmlFile);
    			__cmt.setSilentMode(quietly);
    			__cmt.setShowProgress(showFinishedMessage);
    			// start() is reached only for a NEW thread, so a row's worker can run just once.
    			__cmt.start();
				vc.setStatus("Returned from start upload from the queue.");
                        
                        
    	}
    	catch (RuntimeException e)
    	{
    		String stackTrace = LogUtil.stackTraceToString(e);
            vc.removeEntry("Error in starting UploadFromQueue"+e.getMessage()+" Stacktrace "+stackTrace);                                             
        	// Runtime errors are logged and then rethrown to the caller, unlike the queue-building
        	// methods, which only log them.
        	throw e;
    	}
		finally
    	{
    		if(doc != null)
    	 	{
            	// The parsed document is cleared whether the worker started or not.
            	doc.clear();
            }
    	}
    }    
}
