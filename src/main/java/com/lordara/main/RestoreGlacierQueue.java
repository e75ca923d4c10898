package com.lordara.main;

import com.lordara.listing.ObjectPropertyReader;
import com.lordara.util.BucketItemDetails;
import com.lordara.util.CipherMode;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.SequenceCounters;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jets3t.service.g_2;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import lombok.SneakyThrows;

/**
 * Runs on its own thread. Each selected key becomes an "ActionRestoreGlacier" entry, which is
 * buffered in pendingRequests and handed to the queue manager in batches.
 */
@SuppressWarnings("serial")
/*
 * This class collects the selected objects and adds a restore request for each of them
 * to the queue.
*/
public final class RestoreGlacierQueue extends Thread {

	/*
	 * bucketName:Name of the bucket whose keys need to be restored
	 * bucket:Bucket instance
	 * queueKey:Key removed from the cache when adding to the queue starts
	 */
	private String bucketName = "";
	private org.jets3t.service.c.x bucket = null;
	private String queueKey = "";
	private Hashtable selectedObjects=null;
	private String keyPrefix="";
	private String filePath="";
	private String currentFolderKey = "";
	/*
	 * s3Service is used for listing the keys of a selected folder, for listing the whole bucket
	 * and for reading the credentials stored with each request.
	 */
	private g_2 s3ServiceSetting = null; 
	private g_2 s3Service=null; 
	private ViewController queueManager = null;
	private JTable restoreTable = null;
	private JLabel statusLabel = null;
	private JLabel progressLabel = null;
	private String accountName ="";
    
	private String reportFileName="";
	/*
	 * This object is used for database operations.
	 */
	private DatabaseQueue queueDatabase = null;
	
	/**
	 * Holds the entries awaiting checkRange, keyed by the queue manager timestamp taken for each
	 * entry. pendingSize holds the sum of their sizes.
	 */
	private Hashtable pendingRequests =  new Hashtable();
	/**
	 * A flush happens once the map holds more than this many entries, so with 50 the 51st entry
	 * triggers it.
	 */
	private int batchSize = 50;
	/*
	 * This is used to get the instance of RestoreStatisticsPanel which asks for the number of days.
	 */
	private MainController parentDialog;
	private String operationLabel = "Restore GLACIER Object";
	
	/*
    | This object is used to create restore statistics for the performed operation
  */
  private DatabaseQueue statisticsDatabase = null;
  private double pendingSize =0;
	/*
	 * This is a constructor class which gets the information from the caller and initializes all
	 * required fields to perform the restore operation.
	 */
	public RestoreGlacierQueue(ViewController qm)
	{
		this.queueManager=qm;
		initializeStatistics();
	}
	public RestoreGlacierQueue(String bucketName, Hashtable selectedObjects,
			String keyPrefix,g_2 sService, ViewController queuePanel)
	{
		// A RuntimeException here is logged through the queue manager rather than thrown, so the
		// object can come back partly initialized.
		try
		{
			this.bucketName=bucketName;
			this.selectedObjects = selectedObjects;
			this.bucket=new org.jets3t.service.c.x(this.bucketName);
			this.keyPrefix=keyPrefix;
			this.queueManager = queuePanel;
			this.s3Service = sService;
			initializeStatistics();
		}
		catch(RuntimeException ex)
		{
			String stacktrace = LogUtil.stackTraceToString(ex);
			queueManager.removeEntry("Exception in CopyObjectPerform Error-"+ex.getMessage()+"Stacktrace "+ stacktrace);
		}		
	}
	/**
	 * This method sets the database instance in this class.
	 * @param queueDb
	 */
	public void setQueueDatabase(DatabaseQueue queueDb)
	{
		queueDatabase=queueDb;
	}
	/**
	 * This sets the s3service settings instance.
	 * @param s3Settings
	 */
  public void setS3ServiceSetting(g_2 s3Settings)
  {
  	this.s3ServiceSetting = s3Settings;
  }
	/**
	 * This method sets the queue manager instance to utilize its methods.
	 * @param queueManager
	 */
	public void setQueueManager(ViewController queueManager)
	{
		this.queueManager=queueManager;	
	}  
	/**
	 * This methods sets the components which needs to be updated to display the progress to end user.
	 * @param copyProgressTable
	 * @param currentProgressStatus
	 * @param copyProgressPercentage
	 */
	public void setProgressComponents(JTable copyProgressTable,JLabel currentProgressStatus,JLabel copyProgressPercentage)
	{
	  this.restoreTable=copyProgressTable;
	  this.statusLabel=currentProgressStatus;
	  this.progressLabel=copyProgressPercentage;
	}
	public void setParentDialog(MainController parentDialog)
	{
		this.parentDialog=parentDialog;
	}
	public void setAccountName(String accountName)
    {
        this.accountName=accountName;
    }
    public String getAccountName()
    {
        return this.accountName;
    }
    public void setReportFileName(String reportFileName)
  	{
  		this.reportFileName=reportFileName;    		
  	}
    public void notifyStatus(String status)
	{
	}
	
	/**
	 * This method invokes the underlying methods to collect the objects and add them
	 * to the queue.
	 */
	
	public void run()
	{
		try
		{
			// The start and completion markers bracket addObjectsToQueue. Failures inside it are
			// logged there, so the completion marker is still sent.
			queueManager.setIntValue("Add to the queue started for" + operationLabel,0);
			addObjectsToQueue();
			queueManager.setIntValue("Add to the queue completed for "+operationLabel,0);
		}
		catch(RuntimeException ex)
		{
			String stacktrace = LogUtil.stackTraceToString(ex);
			queueManager.removeEntry("CopyQueue run"+ex.getMessage()+"Stacktrace "+ stacktrace);
		}	
	}
	/**
	 * This method takes each selected object and adds a restore request for it to the queue.
	 */
	private void addObjectsToQueue()
	{
		long initialStartTime = 0;
		String printStartTimeStr = null;
		try
		{
			Date printStartTime;
			Calendar cal = Calendar.getInstance();
			printStartTime = cal.getTime();
			initialStartTime = printStartTime.getTime();
			printStartTimeStr = "Add To Queue for restore has been started at: " +printStartTime;
			queueManager.selectEntry("Add to queue for " + operationLabel + " has been started.");
			queueManager.setStatus("Enter in add To Queue.");
    	LogUtil.cache.remove(queueKey);
			
			// A null selection queues every key in the bucket; otherwise only the selected entries
			// and the contents of selected folders are queued.
			if(selectedObjects==null)
			{
				addWholeBucketToQueue();
			}
			else
			{
				/*
				 * If some keys are selected then this method reads the information about each key such
				 * as key name,type,version id and has restore from property. 
				 * 
				 */
				ObjectPropertyReader objectProperties = new ObjectPropertyReader(this.selectedObjects);
				while(objectProperties.advance())
				{				
					String objName=objectProperties.getObjectName();
					String objectType=objectProperties.getType();
					objectProperties.getVersionId();
					objectProperties.isRestoreFromProperty();
					String curKey=keyPrefix+objName;
					// Entries typed "Unknown" are skipped and get no request.
					if(!objectType.equalsIgnoreCase("Unknown"))
					{
						/*
						 * This block performs the computation to be done for the Amazon s3 keys with suffix of '_$folder$'
						 */
						String suffix="/";
						// A colon in the type marks a folder stored as a key ending in
						// "_$folder$". Only the text before the colon is kept as the type, so
						// "Folder:x" becomes "Folder".
						if(objectType.contains(":"))
						{
							suffix="_$folder$";
							int index = objectType.indexOf(':');
							if(index!=-1)
								objectType =objectType.substring(0,index);
						}
						
						if(objectType.equalsIgnoreCase("Folder"))
						{
							// The "_$folder$" marker key itself also gets a request, with size 0.
							if(suffix.equalsIgnoreCase("_$folder$"))
							  addRestoreRequest(curKey+suffix,0);
							
							String priorLastKey= null;
							// Pages through the keys under curKey + "/", 10 per call, until
							// objects.d() returns null or a listing call fails. Each key is queued with its own size.
							do
							{
								currentFolderKey = curKey.endsWith("/") ? curKey : curKey + "/";
								try
								{
									org.jets3t.service.StorageObjectsChunk objects=null;
                  objects = s3Service.a(bucket.getName(), currentFolderKey, null, 10, priorLastKey);
                  SequenceCounters.nextCounterC();
									org.jets3t.service.c.ab[] s3Objects = org.jets3t.service.c.ab.a(objects.getObjects());
									
									for(int i=0;i<s3Objects.length;i++)		
										addRestoreRequest(s3Objects[i].getKey(),s3Objects[i].getContentLength());
									priorLastKey=objects.getPriorLastKey();
								}
								catch(org.jets3t.service.i ex)
								{
									String exp=null;
									if((exp=LogUtil.getUserFriendlyMessage(ex))!=null)
									{
											queueManager.selectEntry(exp);
											queueManager.setStatus("Exception while adding objects to queue:"+ex.toString());
									}
									else
										queueManager.removeEntry("Exception while adding objects to queue:"+ex.toString());
									priorLastKey=null;
								}
							}
							while(priorLastKey!=null);
						} 
						else
						{
							
							try
							{
								// The constructed object is not kept. Any exception it throws
								// skips the request for this key and is reported below.
								new org.jets3t.service.c.ab(bucket,curKey);
								addRestoreRequest(curKey,0);
							}
							catch(Exception ex)
							{
								String exp=null;
								if((exp=LogUtil.getUserFriendlyMessage(ex))!=null)
								{
										queueManager.selectEntry(exp);
										queueManager.setStatus("Exception while adding objects to queue:"+ex.toString());
								}
								else
									queueManager.removeEntry("Exception while adding objects to queue:"+ex.toString());
							}
						}
					}				
						
				}
				// Flushes whatever remains below the batch threshold. If checkRange throws, the
				// map and pendingSize are left as they are.
				if(pendingRequests.size()>0)
				{
				  try
			    {
				    queueManager.checkRange(pendingRequests, "ActionRestoreGlacier", pendingSize);
	          pendingRequests.clear();
	          pendingSize=0.0;
			    }
			    catch(RuntimeException e)
			    {
			      String stacktrace = LogUtil.stackTraceToString(e);
			      queueManager.removeEntry("Exception while CopyQueue addToQueue in createDatabaseQueueBatch:"+e.getMessage()+"Stacktrace "+ stacktrace);
			    }
				}
				queueManager.setStatus("Exit from add to Queue.");
			}	
			
		}
		catch(Exception ex)
		{
			String exp=null;
			if((exp=LogUtil.getUserFriendlyMessage(ex))!=null)
			{
				queueManager.setIntValue(exp,0);
			}
			else
			{
				String stacktrace = LogUtil.stackTraceToString(ex);
				queueManager.removeEntry("CopyQueue addToQueue:"+ex.getMessage()+"Stacktrace "+ stacktrace);
			}
		}
		finally
		{
			Date printStopTime;
			Calendar cal = Calendar.getInstance();
			printStopTime = cal.getTime();
			long finalStopTime = printStopTime.getTime();
			// Milliseconds between the two clock readings; for example, 1500 for a run of one and
			// a half seconds.
			double estimatedTime = finalStopTime - initialStartTime;
			String estimatedTimeStr = LogUtil.formatDuration(estimatedTime);
			queueManager.setStatus("Total time taken to finish add to queue for "+operationLabel+":"+estimatedTimeStr);
			queueManager.setStatus("Total time taken to finish add to queue for "+operationLabel+":"+estimatedTimeStr);
			queueManager.setStatus(printStartTimeStr);
			queueManager.setStatus("Add To Queue for "+ operationLabel +" is finished at: " + printStopTime);
			queueManager.setStatus("Total time taken to finish add to queue for "+operationLabel+":"+estimatedTimeStr);
			queueManager.setStatus("Total time taken to finish add to queue for "+operationLabel+":"+estimatedTimeStr);
		}
	}
	/*
	 * This method gets the list of all objects in a bucket and creates a queue on each of the object.
	 */
	private void addWholeBucketToQueue() throws org.jets3t.service.i
	{
		org.jets3t.service.StorageObjectsChunk objects = null;
	  queueManager.setStatus("Enter in add whole bucket.");
	  String priorLastKey = null;
	  do
	  {      
	    // Pages of up to 1000 keys. A null result stops the listing and returns at once.
	    objects = s3Service.a(bucket.getName(), null, null, 1000, priorLastKey); 
		  SequenceCounters.nextCounterC();
	    if(objects==null)
	    {
	      queueManager.setStatus("Restore Glacier Object Queue AllWholeBucket in objS3ObjectsChunk get null");
	      return;
	    }
	    
	    org.jets3t.service.c.ab[] items = org.jets3t.service.c.ab.a(objects.getObjects());
	    
          /*	If the bucket is empty, record the failure message and stop listing */
	    if(items.length == 0)
	    {
	    	// An empty page adds the failure to the panel's lastMessage and stops paging, but only
	    	// when the queue manager is a QueuePanel.
	    	if(queueManager instanceof QueuePanel)
	    	{
	    		QueuePanel qp = (QueuePanel) queueManager;
	    		qp.lastMessage += "Restore Operation Failed: Source Bucket " +bucket.getName() +" is empty. ";
	    		queueManager.setIntValue(operationLabel + " Operation Failed: Source Bucket " +bucket.getName() +" is empty. ",0);
	    		break;
	    	}
	    }
	    for(int i=0;i<items.length;i++)
	    {
	    	addRestoreRequest(items[i].getKey(), items[i].getContentLength());
	    }
	    
      priorLastKey=objects.getPriorLastKey();
		} while(priorLastKey!=null);
		// Same flush as for a selection: the remainder below the threshold is sent once paging
		// ends.
		if(pendingRequests.size()>0)
    {
      try
      {
        queueManager.checkRange(pendingRequests, "ActionRestoreGlacier", pendingSize);
        pendingRequests.clear();
        pendingSize=0.0;
      }
      catch(RuntimeException e)
      {
        String stacktrace = LogUtil.stackTraceToString(e);
        queueManager.removeEntry("RestoreGlacierObjectQueue AllWholeBucket in createDatabaseQueueBatch:"+e.getMessage()+"Stacktrace "+ stacktrace);
      }
    }
		  
		queueManager.setStatus("Exit from Restore whole queue.");
	}
	
	
	/*
	 * This creates the queue entry for the given key and flushes the pending entries
	 * to the database once the batch is full.
	 */
	
	private void addRestoreRequest(String sKey,long sSize)
	{
	  
	  // The queue manager must be a QueuePanel. Any other ViewController makes this cast throw
	  // ClassCastException before the try block.
	  QueuePanel qp = (QueuePanel)this.queueManager;
	  
	  try
		{
	    qp.progressTracker.setMessage("Preparing large files for Restore...");
			queueManager.setStatus("Enter in addToXml.");
			String sourceObjectKey=sKey;
		  double objectSize=0;
		  String strObjectKey="";	
			// The size becomes a double, so 1048576 becomes 1048576.0. Its text form is also
			// stored through setName.
			objectSize=Double.parseDouble(String.valueOf(sSize));
			if(filePath==null)
				filePath="";
			 if(!(filePath.equalsIgnoreCase("")))
			   if(!filePath.endsWith("/"))
				  filePath=filePath+"/";
			 int start = keyPrefix.length();
			 if(start>0)
			 {
			   strObjectKey=sourceObjectKey.substring(start,sourceObjectKey.length());
			   strObjectKey=filePath+strObjectKey;
			 }
			 else
			   strObjectKey=filePath+sourceObjectKey;
			 queueManager.setIntValue("Creating queue for s3 file going to be copied." + sKey, 0);
			Hashtable handler=new Hashtable();
			handler.put("SourceBucketName", bucket.getName());
			handler.put("SourceObjectName",sourceObjectKey);
			handler.put("FilePath","");
			handler.put("Name","");
			handler.put("ReportFileName", reportFileName);
			// this block is for checking days validation and setting to insert in queue
			QueuePanel currentPanel = (QueuePanel)queueManager;
			RestoreStatisticsPanel currentPanel1 = RestoreStatisticsPanel.getInstance(parentDialog);
			// A pauseLimit of -1 means the number of days has not been chosen yet. Any other value
			// is reused for every later key without asking again.
			int daysCount =  qp.pauseLimit;
			// Locks the shared panel so that only one thread at a time shows the days dialog and
			// sets the flags it leaves behind.
			synchronized(currentPanel)
			{
			daysCount = qp.pauseLimit;
		      if(qp.pauseLimit == -1)
		      {
		        // The dialog is shown only while neither overwriteFlag nor failed is set. Once
		        // either is set, later keys skip it.
		        if(!currentPanel.overwriteFlag && !currentPanel.failed)
		        {
		        	currentPanel1.showRestorePanel(currentPanel.frame,"Restore Glacier Object",bucketName,sKey,"10", false);
		        	if(currentPanel1.dialogOpen == true)
		        		currentPanel.overwriteFlag = true;
		        	else if(currentPanel1.refreshing == true)
		        		currentPanel.failed = true;
		        	try{
		        		// A non-numeric days field leaves daysCount at the current pauseLimit,
		        		// which is -1 on the first prompt, and clears overwriteFlag so that value
		        		// is not stored as the days limit.
		        		daysCount = Integer.parseInt(currentPanel1.daysField.getText());
		        	}catch(NumberFormatException nfe){
		        		currentPanel.overwriteFlag = false;
		        	}
		        }
		        // Storing the days here makes them the pauseLimit for all later keys.
		        if(currentPanel.overwriteFlag)
		        	qp.pauseLimit = daysCount;
		      }
		      // A key is queued if the days were accepted or the statistics panel reports dbReady.
		      // Otherwise the key is logged as ignored and no request is built.
		      if(currentPanel.overwriteFlag)
		      {
		    	  
		      }
		      else if(currentPanel1 != null &&  currentPanel1.dbReady)
		      {
		    	  
		      }
		      else
		    	  {
		    	  queueManager.selectEntry("Ignore to add in queue to restore object " + sKey);
		    	  return;
		    	  }
			}
			handler.put("RestoreForDays", daysCount);
			// The credentials are stored with each request only in transformed form, under
			// "AccessKey" and "SecretKey". If either part is null or the transform throws, the
			// request is queued without them.
			AwsCredentials awsCredentials = new AwsCredentials(queueManager);
			Hashtable temp=null;
			String accessKey=null;
			String secretKey=null;
			try
			{
			  if(s3Service.a()!=null)
			  {
			    accessKey = s3Service.a().getAccessKey();
	        secretKey = s3Service.a().getSecretKey();
			  }
    		if(accessKey!=null && secretKey!=null)
        {
          // The transform also takes the "bemachinename" system property.
          temp = awsCredentials.transformKeys(accessKey,secretKey, CipherMode.Encryption, System.getProperty("bemachinename"));
        }
			}
			catch(RuntimeException ex)
			{
				String stacktrace = LogUtil.stackTraceToString(ex);
				queueManager.removeEntry("RestoreGlacierObjectQueue addToXML create destination AWSKeys error-"+ex.getMessage()+"Stacktrace "+ stacktrace);
			}
			if(temp!=null)
			{
				String enAtxt=(String)temp.get("Akey");
				String enSatxt=(String)temp.get("Skey");
				handler.put("AccessKey", enAtxt);
				handler.put("SecretKey", enSatxt);
			}
			
			handler.put("Size", objectSize);
			
			BucketItemDetails objectItemDetails=new BucketItemDetails();
      long currentTime=queueManager.getTimestamp();
      
			// The queue timestamp is stored as the endpoint and also keys this entry in
			// pendingRequests.
			objectItemDetails.setEndpoint(String.valueOf(currentTime));
			objectItemDetails.setRegion("ActionRestoreGlacier");
			objectItemDetails.setHeaders(handler);
			objectItemDetails.setContentType(bucket.getName());
			objectItemDetails.setChecksum(sourceObjectKey);
			objectItemDetails.setStorageClass("");
			objectItemDetails.setName(String.valueOf(objectSize));
      pendingRequests.put(currentTime, objectItemDetails);
      pendingSize +=objectSize;
      if(pendingRequests.size()>batchSize)
      {
        try
        {
          queueManager.checkRange(pendingRequests, "ActionRestoreGlacier", pendingSize);
          pendingRequests.clear();
          pendingSize=0.0;
        }
        catch(RuntimeException e)
        {
          String stacktrace = LogUtil.stackTraceToString(e);
          queueManager.removeEntry("RestoreQueue addToXML in createDatabaseQueueBatch:"+e.getMessage()+"Stacktrace "+ stacktrace);
        }
      }
			
		}
		catch(IndexOutOfBoundsException ex)
		{
			queueManager.setStatus("String index out of bound error :"+ ex.getMessage());
		}
		catch(Exception ex)
		{
			String stacktrace = LogUtil.stackTraceToString(ex);
			queueManager.removeEntry("Exception while Restore Glacier Object addToXML"+ex.getMessage()+"Stacktrace "+ stacktrace);
		}
		finally
		{
			// Runs on every exit, including the ignored-key return, and hides the progress
			// tracker.
			queueManager.setIntValue("S3 File " + sKey + " is ready to add to queue ", 0);
			qp.progressTracker.setVisible(false);
		}
		// Not reached when the key was ignored above, since that path returns early.
		queueManager.setStatus("Exit from addToXml.");
	}
	
	/**
	 * This method reads the queued entry's xml from the table row, prepares the restore worker
	 * stored in that row and starts it in a separate thread.
	 */
	@SneakyThrows
	public void startCopyFromQueue(String queueNodeName,String queueName,String nodeID,boolean isQueue,boolean isFolder)
	{
		XmlDocument xml=null;
		String nodeIdentifier="";
		try
		{
		  queueManager.setStatus("Enter in start Copy from Queue.");
			String queueNameParent=queueName;
			// nodeID goes into the XPath predicate as it is, so the predicate selects the element
			// whose ID attribute equals it.
			queueName=queueName+"[@ID='"+nodeID+"']";
			// Column 6 holds the node ID, column 15 the entry XML and column 10 the worker. A
			// missing row ends the method quietly.
			int rowIndex=queueDatabase.findRowNumber((DefaultTableModel)restoreTable.getModel(),6,nodeID);
			if(rowIndex==-1)
				return;
			String xmlstring=null;
			try
			{
			  xmlstring=new String(((String)((DefaultTableModel)restoreTable.getModel()).getValueAt(rowIndex,15)).getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
			}
			catch(ArrayIndexOutOfBoundsException ex)
			{
				queueManager.setStatus("Ignoring Exception array out of bound "+ex.getMessage());
			}
			if(xmlstring==null)
				return;
			xml=new XmlDocument(xmlstring);
      NodeList nodes = queueDatabase.getXmlNodes(xmlstring, "/root/"+queueName);
			if(nodes==null)
			{
				queueManager.setStatus("get null value form loadXMLString in Copy queue");
				return;
			}
			// Collects the child element values of the first matching node. Its ID is added under
			// the original queue name plus "-ID"; for example, "Restore" gives "Restore-ID".
			Hashtable result=xml.collectElementValues(nodes.item(0).getChildNodes());
		  Node node=nodes.item(0);
			if(node.hasAttributes())
			{
				nodeIdentifier=node.getAttributes().getNamedItem("ID").getNodeValue();
				result.put(queueNameParent+"-ID", nodeIdentifier);
			}
				
			RestoreCopyWorker cw=null;
			try
			{
				cw=(RestoreCopyWorker)restoreTable.getValueAt(rowIndex, 10);
			}
			catch(ArrayIndexOutOfBoundsException ex)
			{
				queueManager.setStatus("Ignoring Exception array out of bound "+ex.getMessage());
			}
			if(cw==null)
				return;
			// A worker that has already been started is left alone and not started a second time.
			if(cw.getState()!=Thread.State.NEW)
				return;
			cw.setName(nodeIdentifier);
			cw.setQueueUpdater(queueDatabase);
      cw.statusUpdater = this.statisticsDatabase;
			cw.setContext(queueManager);
			cw.setQueueName(accountName);
			g_2 serviceSetting = this.s3ServiceSetting;
			cw.setTableAndLabels(restoreTable, statusLabel, progressLabel);
			cw.setIgnoreErrors(isQueue);
			cw.setForceRestore(isFolder);
			cw.setParameters(result,queueNodeName,queueNameParent);
			cw.start();
		}
		
		catch(RuntimeException ex)
		{
			String stacktrace = LogUtil.stackTraceToString(ex);
			queueManager.removeEntry("CopyQueue startCopyQueueFromQueue"+ex.getMessage()+"Stacktrace "+ stacktrace);
			// Logged, then rethrown to the caller; the finally block still clears the XML.
			throw ex;
		}
		
		finally
		{
			// Runs on the early returns too, so the parsed document is cleared on every path after
			// it was built.
			if(xml!=null)
			  xml.clear();
		}
		// Not reached after an early return or an exception.
		queueManager.setStatus("Exit from  start from Queue.");
	}
  /**
   * This method is to intialize and create sql table
   */
  private void initializeStatistics()
  {    
    try
    {
    if(queueManager==null)
      queueManager = new QueuePanel();// fallback so that logging never hits a null queue manager
    // If "lordara.home" is unset, the File parent is null and "BERestore" resolves against
    // the working directory.
    File restoreDir = new File(System.getProperty("lordara.home"),"BERestore");
    if(!restoreDir.exists())
    {
      try
      {
        restoreDir.mkdirs();
      }
      catch(Exception e)
      {
    	  String trace = LogUtil.stackTraceToString(e);
        queueManager.removeEntry("Exception while making directory."+ e.getMessage() +" stacktrace " + trace);
      }
    }
    statisticsDatabase = new DatabaseQueue();
    statisticsDatabase.setLogger(queueManager);
    String dbName = "RestoreS3ObjectsStatistics"; 
    // Gives a path such as <home>/BERestore/RestoreS3ObjectsStatistics.
    String dbPath=restoreDir.getAbsolutePath()+System.getProperty("file.separator")+dbName;    
    statisticsDatabase.setDatabasePath(dbPath);
    statisticsDatabase.ensureConnection();
    statisticsDatabase.createRestoreTable("RestoreRequestDetails_TBL");
    }
    catch(Exception e)
    {
      // Any failure is only logged, which can leave statisticsDatabase unconnected for the workers
      // that receive it.
      queueManager.removeEntry("Exception caught while creating database, Error " + e.getMessage());
    }
    
  } 

}
