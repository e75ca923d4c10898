/*
 * Builds rename requests for a storage bucket and buffers them for a queue, and later starts the
 * worker threads that carry them out. run walks either every object in the bucket, page by page,
 * or a given list of items, in which a folder is expanded into its contents; each resulting key
 * goes to queueRename. queueRename works out a destination key by swapping currentPrefix for
 * newPrefix, packs headers with encrypted credentials into a BucketItemDetails and buffers it in
 * batchQueue, which is handed to log.checkRange in batches. startRenameFromQueue reads one queued
 * entry's XML from the table and starts the RenameWorker stored in that row, and cancel stops it
 * at its checkpoints. setService must be called before start, and setXmlStore and setUiComponents
 * before startRenameFromQueue.
 */
package com.lordara.main;

import com.lordara.listing.ObjectPropertyReader;
import com.lordara.util.BucketItemDetails;
import com.lordara.util.CipherMode;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.SequenceCounters;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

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

public final class RenameQueueThread extends Thread
{
	public RenameQueueThread() {
		super();
	}
	
	/**
	 * A null objectList makes run rename every object in bucketName; otherwise only the listed
	 * items are handled.
	 */
	public RenameQueueThread(String bucketName, Hashtable objectList,
			String keyPrefixToBeRemoved, String destinationBucketName,String newPrefix, ViewController log) {
		
		super();
		this.bucketName = bucketName;
		this.objectList = objectList;		
		this.bucket = new org.jets3t.service.c.x(this.bucketName);
		this.keyPrefix = keyPrefixToBeRemoved;
		this.destinationBucketName = destinationBucketName;
		this.newPrefix = newPrefix;
		this.log = log;		
	}

	public final void setXmlStore(DatabaseQueue xmlStore) {
		this.xmlStore = xmlStore;
	}
	
	public final void setService(g_2 service) {
		this.service = service;
	}

	public final void setLog(ViewController log) {
		this.log = log;
	}
	
	public final void setListener(MainController fFrame) {
	}
	
	public final void setUiComponents(JTable table, JLabel lbl, JLabel lblTotal) {
		this.table = table;
		this.lblProgress = lbl;
		this.lblTotal = lblTotal;
	}

	public final void resetCancelled(boolean cancelled) {
		this.cancelled = false;
	}

	public final void setCurrentKey(String currentKey) {
		this.currentKey = currentKey;
	}

	public final String getCurrentKey() {
		return (this.currentKey);
	}

	public final void setReportFileName(String reportFileName) {
		this.reportFileName = reportFileName;
	}

	private String bucketName="";
	private org.jets3t.service.c.x bucket=null;
	private String destinationBucketName="";
	private Hashtable objectList=null;
	private String keyPrefix="";
	private String currentFolder="";
	private g_2 service=null;
	private ViewController log=null;
	private JTable table=null;
	private JLabel lblProgress=null;
	private JLabel  lblTotal=null;
	private String currentKey="";
	/**
	 * Volatile, so a cancel from another thread is seen by startRenameFromQueue's checks.
	 */
	private volatile boolean cancelled=false;
	private String reportFileName = "";
	private DatabaseQueue xmlStore=null;
	/**
	 * Pending queue entries keyed by timestamp; a repeated timestamp replaces the earlier entry.
	 */
	private Hashtable batchQueue = new Hashtable();// Start batch insert to Queue
	private int batchSize = 50;
	private String newPrefix="";
	/**
	 * Set by run to each listed item's bare name and read by queueRename as the part of the key to
	 * replace; stays empty when the whole bucket is walked.
	 */
	private String currentPrefix="";
	private double batchTime=0;
	
	public final void run()
	{
		try
		{
			log.setIntValue("Adding to the queue has started to rename.",0);
			Calendar now=null;
			Date currentTime=null;

			long startTime=0;
			long endTime=0;
			double timeDiff=0;
			String formattedTimeDiff="";
			String message=null;
			ObjectPropertyReader reader=null;
			String childKey= "";
	        
			try
			{
				now=Calendar.getInstance();
				currentTime = now.getTime();
				startTime = currentTime.getTime();
				message="Add To Queue for rename has been started at: "+currentTime;
				log.setStatus("Add To Queue for rename invoked ");
			    
				LogUtil.cache.remove(destinationBucketName);//Reset the cached entry
				
				// In whole-bucket mode the final flush and exit status are handled inside
				// renameWholeBucket.
				if(this.objectList==null)
				{
					renameWholeBucket();
				}
				else
				{
					reader = new ObjectPropertyReader(objectList);
					while(reader.advance())
					{
						// A null name becomes empty so the prefix concatenation below cannot
						// produce "null".
						childKey = reader.getObjectName();			    	
				    	if(childKey==null)
				    	{
				    		childKey=""; 
				    	}
				    	
				    	String type = reader.getType();
				    	
				    	// Stored before keyPrefix is prepended, so queueRename replaces only the
				    	// item's own name.
				    	this.currentPrefix = childKey; 
				    	 
				    	// Items of type Unknown are skipped entirely and nothing is queued for
				    	// them.
				    	if(!type.equalsIgnoreCase("Unknown"))
				    	{
					    	childKey = this.keyPrefix + childKey;
					    	
					    	String folderName = "/";	
					    	// For a type such as "Folder:x" the suffix after the colon is dropped,
					    	// giving "Folder", and the folder's marker object is queued as well,
					    	// e.g. "docs_$folder$".
					    	if(type.contains(":"))
					    	{
					    		folderName="_$folder$";
					    		int lastPos=type.indexOf(':');
					    		if(lastPos!=-1)
							    {
					    			type = type.substring(0,lastPos);
							    }
					    	}		    	
					    	if(type.equalsIgnoreCase("Folder"))
					    	{
					    		org.jets3t.service.StorageObjectsChunk  objects = null;
								String nextMarker = null;			
								// Pages are fetched until getPriorLastKey returns null, each call
								// passing the previous page's last key as the marker.
								do{
									// An empty childKey leaves currentFolder at its previous
									// value, which starts as "".
									if(!childKey.equalsIgnoreCase(""))
							    	{
							    		if(!childKey.endsWith("/"))// End a folder with a / if its not present
							    		{
							    			this.currentFolder = childKey+"/";
							    		}
							    		else
							    		{
							    			this.currentFolder = childKey;
							    		}
							    	}
							    	
							    	objects = this.service.a(bucket.getName(),this.currentFolder,null,10,nextMarker);
							    	SequenceCounters.nextCounterC();
									for(org.jets3t.service.c.ab obj : org.jets3t.service.c.ab.a(objects.getObjects()))
									{
										queueRename(obj.getKey());
									}
								}while((nextMarker = objects.getPriorLastKey()) !=null);
								
								
								// The marker object is queued after all of the folder's contents.
								if(folderName.equalsIgnoreCase("_$folder$"))
								{
									queueRename(childKey+ folderName);//Rename the folder marker object
								}
					    	}
					    	else
					    	{
					    		queueRename(childKey);//Add the file name	
					    	}
				    	}//endif Unknown
				    }//end while
					// Flushes whatever is left after the last item, since queueRename only flushes
					// once the buffer exceeds batchSize.
					if(batchQueue.size() > 0)
					{
						try
						{
							log.checkRange(batchQueue, "ActionRename", this.batchTime);
							batchQueue.clear();
							this.batchTime = 0;
						}
						catch(RuntimeException rex)
						{
							String stacktrace = LogUtil.stackTraceToString(rex);
							log.removeEntry("Exception while renameQueue addToQueue in createDatabaseQueueBatch:"
									+ rex.getMessage() + " Stacktrace "
									+ stacktrace);
						}						
					}
					log.setStatus("Exit from Add To Queue for rename");
				}
			}
			catch(Exception ex1)
			{
				// Any failure, including checked exceptions escaping renameWholeBucket, is logged
				// here and the timing report in finally still runs.
				String stacktrace = LogUtil.stackTraceToString(ex1);
				log.removeEntry("renameQueue addToQueue:"+ex1.getMessage()+" Stacktrace "+stacktrace);
			}
			finally
			{
				// Elapsed time is measured in milliseconds from the start captured above.
				now=Calendar.getInstance();
				
				currentTime = now.getTime();
				endTime = currentTime.getTime();
				timeDiff=endTime-startTime;
				formattedTimeDiff=LogUtil.formatDuration(timeDiff);
				log.setStatus("Total time taken to finish add to queue for rename: "+formattedTimeDiff);
	
	        	log.setStatus("Total time taken to finish add to queue for rename: "+formattedTimeDiff);
				log.setStatus(message);
				log.setStatus("Add To Queue for rename is finished at: "+currentTime);
	        	log.setStatus("Total time taken to finish add to queue for rename: "+formattedTimeDiff);
	        	log.setStatus("Total time taken to finish add to queue for rename: "+formattedTimeDiff);
			}
			log.setIntValue("Adding to the queue has completed for rename.",0);
		}
		catch(RuntimeException ex)
		{
			// Catches runtime failures in the logging and timing code outside the inner try.
			String stackTrace = LogUtil.stackTraceToString(ex);
			this.log.removeEntry("RenameQueue run Error- "+ex.getMessage()+" Stacktrace "+stackTrace+"Cause "+ex.getCause());
		}
	}
	
	@SneakyThrows
	private void renameWholeBucket()
	{
	    try 
	     {
     		this.log.setStatus("Rename whole bucket  invoked ");
     		
     		 String nextMarker=null;
             
             while(true)
             {     
            	 org.jets3t.service.StorageObjectsChunk objectsListing= this.service.a(bucket.getName(), null,null,(long)10,nextMarker);
            	 SequenceCounters.nextCounterC();
            	 
            	 // A null chunk or a null object array stops the walk.
            	 if(objectsListing==null)
            	 {
            		 return;
            	 }
                 
                 org.jets3t.service.c.ab[] objects=org.jets3t.service.c.ab.a(objectsListing.getObjects());
             
            	 if(objects==null)
            	 {
            		 return;
            	 }
            	 
            	 for (org.jets3t.service.c.ab currentObject : objects)
                 {
            		 queueRename(currentObject.getKey());
                 }
            	
            	 // getPriorLastKey returns null on the last page, which ends the loop.
            	 if((nextMarker=objectsListing.getPriorLastKey())==null)
     	         {
     	                break;
     	         }
             
             }
			// Sends the remaining entries, at most batchSize, after the last page.
			if(batchQueue.size() > 0)
			{
				try
				{
					log.checkRange(batchQueue, "ActionRename", this.batchTime);
					batchQueue.clear();
					this.batchTime = 0;
				}
				catch(RuntimeException rex)
				{
					String stacktrace = LogUtil.stackTraceToString(rex);
					log.removeEntry("renameQueue renameWholeBucket in createDatabaseQueueBatch:"
							+ rex.getMessage() + " Stacktrace "
							+ stacktrace);
				}
			}
			this.log.setStatus(" Exit :rename whole bucket");
     		
     	} 
     	catch (RuntimeException rex)
     	{
     		String stackTrace = LogUtil.stackTraceToString(rex);
			this.log.removeEntry("Exception while renameQueue renameWholeBucket Error- "+rex.getMessage()+" Stacktrace "+stackTrace+"Cause "+rex.getCause());
		
     	}
	}
	
	/**
	 * Errors for one key are logged and swallowed, so the caller continues with the next key.
	 */
	private void queueRename(String key) 
	{
		try
		{
			this.log.setStatus(" Enter : add to XML for rename invoked ");
			
			int len = this.keyPrefix.length();
			
			if (len > 0) 
			{
				// The result is not used; the full key stays the source object name
				key.substring(len, key.length());
			}
			
			// Replace the current prefix and everything before it with the new prefix
			String prefix = this.currentPrefix;
			String prefixToBeReplaced = this.newPrefix;
			String value = key;
			String modifiedKeyValue=value;
			// Worked example: keyPrefix "a/", currentPrefix "old", newPrefix "new" and key
			// "a/old/x.txt" give len 2, id 2, aftVal "/x.txt", modifiedKeyValue "new/x.txt" and
			// destination "a/new/x.txt". In whole-bucket mode the empty currentPrefix is found at
			// position len, so keyPrefix "" and newPrefix "n/" turn "x" into "n/x".
			int id = value.indexOf(prefix, value.startsWith(this.keyPrefix) ? len : 0);
            if (id != -1) {
                String aftVal = value.substring(id
                        + prefix.length());
                modifiedKeyValue = prefixToBeReplaced + aftVal;
            }
            // If the prefix is not found, the whole key is kept and keyPrefix is still prepended.
            String destinationObject = this.keyPrefix + modifiedKeyValue;
			
			// These header names are the fields the queue entry carries; FilePath and Name are
			// left empty for a rename.
			Hashtable headers=new Hashtable();
			headers.put("SourceBucketName",bucket.getName());
			headers.put("DestinationBucketName",this.destinationBucketName);
			headers.put("SourceObjectName",key);
			headers.put("DestinationObjectName",destinationObject);
			headers.put("FilePath","");
			headers.put("Name", "");
			headers.put("ReportFileName",this.reportFileName);
			
			AwsCredentials cryptTought = new AwsCredentials(this.log);
			Hashtable keys=null;
			//Add BE Keys
			String awsKey=null;
			String secretkey=null;
			try
			{
				if(service.a()!=null)
				{
					awsKey=service.a().getAccessKey();
					secretkey=service.a().getSecretKey();
				}
				if(awsKey!=null && secretkey!=null)
				{
					
					// transformKeys returns a map read through the Akey and Skey entries; if the
					// credentials are missing or encryption fails, keys stays null and no key
					// headers are added.
					keys = cryptTought.transformKeys(awsKey,secretkey,CipherMode.Encryption,System.getProperty("bemachinename"));
					
				}
			}
			catch(RuntimeException ex)
			{
				String stacktrace = LogUtil.stackTraceToString(ex);
				this.log.removeEntry("renameQueue addToXML createAWSKeys error-"+ex.getMessage()+" Stacktrace -"+stacktrace);
			}
			if(keys!=null)
			{
				headers.put("AccessKey",keys.get("Akey"));
				headers.put("SecretKey",keys.get("Skey"));
			}
			headers.put("IAM_BE_Source",service.c);
			
			//Add Source Keys
			String sourceAwsKey=null;
			String sourceSecretkey=null;
			
			try
			{
			 if(service.a()!=null)
			 {
				 sourceAwsKey=service.a().getAccessKey();
				 sourceSecretkey=service.a().getSecretKey();
			 }
			if(sourceAwsKey!=null && sourceSecretkey!=null)
			{
			  keys = cryptTought.transformKeys(sourceAwsKey,sourceSecretkey,CipherMode.Encryption,System.getProperty("bemachinename"));
			}
			}
			catch(RuntimeException ex)
			{
				String stacktrace = LogUtil.stackTraceToString(ex);
				this.log.removeEntry("renameQueue addToXML createSourceAWSKeys error-"+ex.getMessage()+" Stacktrace "+stacktrace+" cause-"+ex.getCause());
			}
			if(keys!=null)
			{
				headers.put("SourceAccessKey",keys.get("Akey"));
				headers.put("SourceSecretKey",keys.get("Skey"));
			}
			
			// The timestamp is both the entry's endpoint string and its key in batchQueue; a
			// negative value keeps the entry out of the batch, although the count below still goes
			// up.
			long tstamp=log.getTimestamp();
			String endpoint=String.valueOf(tstamp);
			 //Add to the database queue
			BucketItemDetails bucketItemDetails= new BucketItemDetails();
			bucketItemDetails.setEndpoint(endpoint);
			bucketItemDetails.setRegion("ActionRename");
			bucketItemDetails.setHeaders(headers);
			bucketItemDetails.setContentType(bucket.getName());
			bucketItemDetails.setChecksum(key);
			bucketItemDetails.setStorageClass("");
			if(tstamp >=0)
			{
				this.batchQueue.put(tstamp, bucketItemDetails);
			}
			this.batchTime += 0.0;
			// log must be a QueuePanel. Otherwise the cast throws, and the outer catch
			// logs it after the entry is already in the batch.
			synchronized((QueuePanel)this.log)
			{
				((QueuePanel)this.log).totalCount++;
			}
			// Check whether to insert batch
			if(this.batchQueue.size() > this.batchSize)
			{
				// Flushes once the buffer holds more than batchSize entries, at the 51st with the
				// default of 50; if checkRange throws, clear is skipped, so the entries stay
				// buffered and are sent again at the next flush.
				try
				{
					log.checkRange(batchQueue, "ActionRename", this.batchTime);
					batchQueue.clear();
					this.batchTime = 0;
				}
				catch(RuntimeException rex)
				{
					String stacktrace = LogUtil.stackTraceToString(rex);
					log.removeEntry("renameQueue addToXML in createDatabaseQueueBatch:"
							+ rex.getMessage() + " Stacktrace "
							+ stacktrace);
				}
			}
			this.log.setStatus(" Exit : add to XML for rename ");
		}
		catch(RuntimeException rex)
		{
			String stacktrace = LogUtil.stackTraceToString(rex);
			log.removeEntry("Exception while renameQueue addToXML"+rex.getMessage()+" Stacktrace "+stacktrace);
		}
	}
	
	public final void cancel()
	{
		this.cancelled = true;
	}
	
	/**
	 * Returns without starting anything when cancelled, when no row matches id, when the row's XML
	 * cannot be read, or when the row's worker is missing or already running.
	 */
	@SneakyThrows
	public final void startRenameFromQueue(String key, String dataId, String id)
	{
		XmlDocument doc = null;
		try
		{
			this.log.setStatus(" Enter : Start rename from Queue invoked ");
		
			// For dataId "Item" and id "7" the path is "/root/Item[@ID='7']".
			String dataNodeName = "/root/" + dataId +"[@ID='"+id+"']";
			
			if(cancelled) return;
			// Column 6 of the table model is matched against id to find the row.
			int row = this.xmlStore.findRowNumber((DefaultTableModel)this.table.getModel(), 6, id);
			if(row == -1)
			{
				return;
			}
			String xmlValue = "";
			try
			{
				// Column 15 holds the entry's XML text.
				xmlValue = new String(((String)((DefaultTableModel)this.table.getModel()).getValueAt(row, 15)).getBytes(StandardCharsets.UTF_8),StandardCharsets.UTF_8);
			}
			catch (ArrayIndexOutOfBoundsException ex)
			{
				this.log.setStatus("Exception caught while getting values - " + ex.getMessage());
				return;
			}
			
			doc = new XmlDocument(xmlValue);
			
			NodeList nodes = this.xmlStore.getXmlNodes(xmlValue, dataNodeName);
			
			if(nodes == null)
			{
				this.log.setStatus("Get null value form loadXMLString in Rename queue");
				return;
			}
			
			if(cancelled) return;
			
			// An empty node list makes item(0) return null, and the resulting exception is logged
			// and rethrown by the catch below.
			NodeList childNodes = nodes.item(0).getChildNodes();
			
			if(cancelled) return;
			
			Hashtable headerValues = doc.collectElementValues(childNodes);
			
			if(cancelled) return;
					
			//Add the ID attribute to the header values
			Node node = nodes.item(0);
			String chunkID = "";
			// The ID attribute is stored under dataId plus "-ID", e.g. "Item-ID" mapped to "7",
			// and also becomes the worker's thread name.
			if(node.hasAttributes())
			{
				Node keyValueTemp = node.getAttributes().getNamedItem("ID");
				chunkID = keyValueTemp.getNodeValue();
				headerValues.put(dataId+"-ID", chunkID);
			}
			
			if(cancelled) return;
			
			if(cancelled) return;
			
			// Column 10 holds the worker thread prepared for this row.
			RenameWorker worker = (RenameWorker)this.table.getValueAt(row, 10);
			
			if(worker == null)
			{
				return;
			}
			
			// A running worker is left alone so the same entry is not started twice.
			if(worker.isAlive())
			{
				return;
			}
			worker.setName(chunkID);
			worker.setTableUpdater(this.xmlStore);
			worker.setLogger(this.log);
			worker.setComponents(this.table, this.lblProgress, this.lblTotal);
			worker.setParams(headerValues, key, dataId);
			// A Thread can be started only once, so a worker that has already finished throws
			// IllegalThreadStateException here, which is logged and rethrown.
			worker.start();//Start the thread
			
			this.log.setStatus(" Exit : Start rename from Queue invoked ");
		}
		catch(RuntimeException ex)
		{
			String stacktrace = LogUtil.stackTraceToString(ex);
			this.log.removeEntry("RenameQueue startrenameQueueFromQueue"+ex.getMessage()+" Stacktrace "+stacktrace);
			throw(ex);
		}
		finally
		{
			// Clears the parsed document on every exit path, including early returns and
			// exceptions.
			if(doc != null) doc.clear();
			doc = null;
		}
	}
}
