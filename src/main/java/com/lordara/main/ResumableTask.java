package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.BucketItemDetails;
import com.lordara.util.CipherMode;
import com.lordara.util.OperationType;
import com.lordara.util.SequenceCounters;
import com.lordara.util.TransferStatus;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JOptionPane;

import org.jets3t.service.g_2;

/**
 * Crawl task that adds the crawled objects to the queue.
 * The items are collected and handed over in batches.
 */
public final class ResumableTask extends ListingStatistics {

	/** Connection to bucket **/
	private org.jets3t.service.c.x bucket =  null;

	/** Object representing the S3 service**/
	private g_2 service =  null;

	/** The logger instance **/
	private ViewController logger7 = null;

	/** Container for pending items **/
	private Hashtable pendingItems = new Hashtable();

	/** The object in its serialized form **/
	private String serializedObject = "";

	/** The operation that needs to be performed **/
	private OperationType action=null;

	/** Count of pending bytes to be written **/
	private double pendingBytes = 0.0D;

	/**
	 * Constructor. Creates a Queue task for the given bucket,
	 * operation, logging and the connection to S3 service
	 * @param center Logging component
	 * @param service Connection to the S3 service
	 * @param bucket Connection to the bucket
	 * @param action The operation that needs to be performed
	 */
	public ResumableTask(ViewController center,
			g_2 service,org.jets3t.service.c.x bucket, OperationType action) {
		this.logger7 = center;
		this.service = service;
		this.bucket = bucket;
		this.action=action;
	}

	// serialized object stored with each queued item
	public final void setSerializedObject(String serializedObject) {
		this.serializedObject = serializedObject;
	}

	/**
	 * Implementing the callback from Crawler
	 * @param object
	 * @return
	 */
	@Override
	public final boolean isLatestObject(org.jets3t.service.c.ab object) {
		// Objects from an unversioned listing are queued with an empty version id, which is kept
		// as is and not replaced by "null".
		String objectName = object.getKey();
		long length = object.getContentLength();
		addToQueue(objectName,length,"");
		//Always returns true as we need to add
		//all objects to the Queue
		return true;
	}

	/**
	 * Implementing the callback from Crawler
	 * @param object
	 * @return
	 */
	@Override
	public final boolean isLatestVersion(org.jets3t.service.c.ae object) {
		String objectName = object.getKey();
		long length = object.h();
		String versionId=object.getVersionId();
		addToQueue(objectName,length,versionId);
		//Always returns true as we need to add
		//all objects to the Queue
		return true;
	}



	/**
	 * (non-Javadoc)
	 * @see com.lordara.main.ListingStatistics#getCount()
	 */
	@Override
	public final int getCount()
	{
		//Returns number of pending items
		if(this.pendingItems==null)
		{
			return 0;
		}
		return this.pendingItems.size();
	}

	/**
	 * (non-Javadoc)
	 * @see com.lordara.main.ListingStatistics#getTitle()
	 */
	@Override
	public final String getTitle() {
		return "Add to queue";
	}


	/**
	 * Adds item to the Queue passed
	 * @param objectName Name of the object to be added to queue
	 * @param length Size of the object
	 * @param versionId Version of the object
	 */
	private void addToQueue(String objectName,long length,String versionId){
		logger7.setStatus("Enter in add to Queue.");

		//Create a null version id for first version
		if(versionId==null)
		{
			// Hashtable rejects null values, so a missing version id is stored as the literal text
			// "null" instead.
			versionId="null";
		}

		//Make a complete record of the various parameters
		Hashtable parameters = new Hashtable();
		parameters.put("BucketName",this.bucket.getName());
		parameters.put("ObjectName",objectName);
		parameters.put("FilePath","");
		parameters.put("SerializedObject",this.serializedObject);
		parameters.put("VersionId",versionId);
		AwsCredentials kp = new AwsCredentials(this.logger7);
		Hashtable keys = null;

		String awsKey = null;
		String awsSecretKey = null;
		// If creating the keys fails, the failure is only logged and the item is still queued,
		// just without AccessKey and SecretKey entries.
		try {
			if(this.service.a() != null) {
				awsKey = this.service.a().getAccessKey();
				awsSecretKey = this.service.a().getSecretKey();
			}

			// Keys are created only when both parts are present; otherwise keys stays null and no
			// credential entries are added.
			if (awsKey != null && awsSecretKey != null) {
				keys = kp.transformKeys(awsKey, awsSecretKey,
						CipherMode.Encryption, System.getProperty("bemachinename"));
			}
		} catch (RuntimeException e) {
			String stackTrace = LogUtil.getStackTrace(e);
			logger7.removeEntry("Common Queue Maker " +
					"addToQueue in createAWSKeys:" + e.getMessage() + "Stacktrace " +  stackTrace);

		}

		if(keys!=null){
			parameters.put("AccessKey", keys.get("Akey"));
			parameters.put("SecretKey", keys.get("Skey"));
		}

		parameters.put("IAM_BE_Source", service.c);
		//Identify each item to be added to the queue using a unique
		//time stamp
		long key=logger7.getTimestamp();
		String id=String.valueOf(key);

		BucketItemDetails rowDemo = new BucketItemDetails();

		rowDemo.setId(id);
		rowDemo.setAction("Action"+ String.valueOf(this.action));
		rowDemo.setParameters(parameters);
		rowDemo.setBucketName(this.bucket.getName());
		rowDemo.setObjectName(objectName);
		rowDemo.setFilePath("");
		double size1=0.0D;
		String convertedSize="0.00 B";
		try
		{
			//Convert the size of the object into a readable form
			size1 = Double.parseDouble(String.valueOf(length));
			convertedSize=LogUtil.formatBytes(size1);
		}
		catch(Exception exp)
		{
			String stackTrace = LogUtil.getStackTrace(exp);
			logger7.removeEntry("Common Queue Maker " +
					"addToQueue in byte Converter:" + exp.getMessage() + "Stacktrace " +  stackTrace);
		}

		// Compare the new ACL with the existing one
		if(this.action == OperationType.UpdateACL){
			org.jets3t.service.a.a_2 oldAcl = null;
			try {

				// When logger7.isBusy() is true the version id is passed to the lookup as well.
				if(logger7.isBusy()){
					oldAcl = this.service.f(versionId, this.bucket.getName(),objectName);
				}else{
					oldAcl = this.service.k(this.bucket.getName(),objectName);
				}
				SequenceCounters.nextCounterB();

			}catch(org.jets3t.service.i s3ex){
				logger7.setStatus("Unable to get existing ACL for  "+objectName);
				String errMsg = LogUtil.getErrorMessage(s3ex);
				if(errMsg!=null){
					logger7.setIntValue(errMsg,JOptionPane.OK_OPTION);
				}else{
					String stackTrace = LogUtil.getStackTrace(s3ex);
					logger7.removeEntry("Common Queue Maker " +
							"addToQueue in getting ACL:" + s3ex.getMessage() + "Stacktrace " +  stackTrace);

				}
			}
			// serializedObject must hold the serialized permission list, so setSerializedObject
			// has to be called before crawling starts.
			ArrayList permList = (ArrayList) LogUtil.deserializeFromBase64(this.serializedObject);

			//Prepare New ACL
			AclBuilder ab = new AclBuilder();
			ab.setLogger(logger7);
			ab.setType(AclTarget.OBJECT);	
				try {	
					ab.setOwnerId(service.K(this.bucket.getName()).a());
					ab.setOwner((org.jets3t.service.c.ac) service.K(this.bucket.getName()));

				}catch(org.jets3t.service.i s3ex){
					logger7.setStatus("Unable to set owner or owner ID to New ACL object for  "+objectName);
					String errMsg = LogUtil.getErrorMessage(s3ex);
					if(errMsg!=null){
						logger7.setIntValue(errMsg+" while getting owner details",
								JOptionPane.OK_OPTION);
						logger7.setStatus(errMsg+". Unable to get owner or owner id  "+objectName );
					}else{

						logger7.removeEntry("Common Queue Maker " +
								"addToQueue in getting Owner:" + s3ex.getMessage() + "Stacktrace " +  s3ex.toString());
					}
					// Falls back to the owner in AppConfig; when its ownerId is null the builder
					// keeps no owner.
					String ownerId = AppConfig.ownerId;
					String ownerDisplayName = AppConfig.ownerDisplayName;
					if(ownerId != null) {
						if(ownerId != null && ownerDisplayName != null){
							ab.setOwner(new org.jets3t.service.c.ac(ownerId, ownerDisplayName));
							ab.setOwnerId(ownerId);
						}
						else{
							ab.setOwner(new org.jets3t.service.c.ac());
						}
					}
				}

			org.jets3t.service.a.a_2 newAcl = ab.buildAcl(permList);
			org.jets3t.service.a.d[] newGrants = null;
			org.jets3t.service.a.d[] oldGrants =null;
			if(newAcl!=null)
			{
				newGrants = newAcl.b();
			}
			if(oldAcl!=null)
			{
				oldGrants=oldAcl.b();
			}
			boolean match = false;
			// Grants are compared only when both arrays exist; when their lengths differ, match
			// stays false and no status is logged.
			if(newGrants!=null&&oldGrants!=null)
			{
				//Only ACLs of equal length are compared
				if(newGrants.length == oldGrants.length){
					// Order does not matter: each old grant only has to equal some new grant. Two
					// empty arrays leave match false, so they are not treated as identical.
					for(int i=0;
					i<oldGrants.length;i++){
						match = false;
						for(int j=0;j<newGrants.length;j++){
							if(oldGrants[i].equals(newGrants[j])){
								match = true;
							}else{
								match = false;
							}
							if(match)
								break;
						}
						if(!match)
							break;
					}
					if(match){
						rowDemo.setToken("Identical");
						Object[] row ={objectName,"","","",convertedSize,"0.00 B","Identical","" ,OperationType.UpdateACL,""};
						logger7.processRows(row,TransferStatus.Identical);
						logger7.setStatus("The New ACLs and the old ACls are the same for object"+objectName);
						logger7.selectEntry("ACL found identical for object "+objectName);
					}else{
						logger7.setStatus("Sending item in queue as new ACL and old ACls are different for object "+objectName);
					}
				}
			}
			else
			{
				logger7.setStatus("Sending item in queue as new ACL and old ACls are different for object "+objectName);
			}

		}

		//Add the item to the pending items container
		this.pendingItems.put(key, rowDemo);


		//Nothing is added to the pending byte counter per item
		this.pendingBytes += 0D;

		//Hand over the pending items when their count crosses
		//a threshold, currently 50 items.
		if(this.pendingItems.size()>50)
		{
			try
			{
				// If the hand-over throws, the items are kept, and because the count is still
				// above 50 it is tried again with the next item.
				this.logger7.checkRange(this.pendingItems,rowDemo.getAction(), this.pendingBytes);
				//Once handed over, empty pending items
				//container and reset pending bytes
				this.pendingItems.clear();
				this.pendingBytes=0D;
			}
			catch(RuntimeException e)
			{
				String stackTrace = LogUtil.getStackTrace(e);
				logger7.removeEntry("Common Queue addToXML in createDatabaseQueueBatch:" + e.getMessage() +
						"Stacktrace " +  stackTrace);

			}
		}

		logger7.setStatus("Exit from add to queue.");
	}

	/**
	 * Hands over the items that are still pending
	 */
	public final  void insertPendingItems()
	{
		try{
			logger7.setStatus("Enter in insert pending items in queue.");
			// Runs even when nothing is pending, so checkRange may get an empty table.
			this.logger7.checkRange(this.pendingItems, "Action"
					+ String.valueOf(this.action),this.pendingBytes);

			//Once handed over, empty pending items
			//container and reset pending bytes
			this.pendingItems.clear();
			this.pendingBytes=0D;
		}catch(RuntimeException e)
		{
			String stackTrace = LogUtil.getStackTrace(e);
			logger7.removeEntry("Common Queue insert pending items in queue:" + e.getMessage() + "Stacktrace " +  stackTrace);

		}

	}




}
