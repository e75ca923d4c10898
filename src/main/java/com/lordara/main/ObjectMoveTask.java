/*
 * Carries out one queued move of a single object from a source bucket and key to a destination
 * bucket and key, using two service handles and a logger that is cast to QueuePanel for its bucket
 * indexes, permission checker and resource owner. initialize must run first to copy names, keys,
 * services, upload id and part number out of a MoveTaskData. startMove then does the whole job
 * once, looks up size and ETag for both ends, and chooses among skipping, reporting identical,
 * copying one multipart part, or moving through a system bucket. The outcome is left in status,
 * statusReason and the queue report for the getters. stopMove may be called from another thread:
 * it only sets a volatile flag that checkCancelled polls between steps.
 */
package com.lordara.main;

import com.lordara.util.S3Operation;
import com.lordara.util.SequenceCounters;
import com.lordara.util.LogUtil;

import java.util.Hashtable;

import org.jets3t.service.g_2;
import org.jets3t.service.h_2;
import com.lordara.util.TransferStatus;

/**
 * One instance holds one move; the counters below only ever grow and nothing in the class resets
 * them.
 */
public final class ObjectMoveTask {

	
	private String sourceBucket="";
	private String sourceKey = "";
	private String destinationBucket="";
	private String destinationKey = "";
	/**
	 * Volatile because stopMove is expected to run on a different thread than startMove, which
	 * reads the flag only inside checkCancelled.
	 */
	private volatile boolean stopRequested = false;
	private g_2 destinationService = null;
	private g_2 sourceService = null;
	private com.lordara.util.ViewController logger = null;
	private MoveTaskData request = null;

	private TransferStatus status = null;
	private Hashtable queueReport = new Hashtable();
	private String etag = "";
	private String recordId = "";

	private String statusReason = "";
	/**
	 * Each counter is incremented once per outcome (identical, failed, moved, skipped) by
	 * startMove or its helpers.
	 */
	private int identicalCount = 0;
	private int failedCount = 0;
	private int movedCount = 0;
	private int skippedCount = 0;
	/**
	 * Set in the system-bucket branch of startMove and reused for both the trash copy of the
	 * source and the same-account copyObjectByName call.
	 */
	private org.jets3t.service.a.a_2 destinationAcl=null;

	/**
	 * These four are filled by the load*Details methods; a failed lookup leaves size -1 and ETag
	 * null, which makes isMatchEtag return false.
	 */
	private String sourceEtag = null;
	private String destinationEtag = null;
	private long sourceSize =0;
	private long destinationSize = 0;
	
	/**
	 * A non-null upload id switches startMove into part-copy mode, where partNumber selects the
	 * part; -1 is only the value before initialize.
	 */
	private String multipartUploadId = null;
	private int partNumber = -1;
	
	public final void setLogger(com.lordara.util.ViewController lgr) {
		this.logger = lgr;
	}
	/**
	 * The running startMove notices the flag only at its next checkCancelled call, so the current
	 * remote call finishes first.
	 */
	public final void stopMove() {
		try {
			this.logger.setStatus("StopMove is invoked ");
			this.stopRequested=true;
			this.logger.setStatus("Return from stopMove ");
		} 
		catch(RuntimeException ue) {
			String stackTrace= com.lordara.util.LogUtil.stackTraceToString(ue);
			this.logger.removeEntry(" Exception while stopMove Error- "+ ue.getMessage() + "Stacktrace " + stackTrace) ;
		}
	}

	/**
	 * Reads size and ETag from the source bucket index held by the QueuePanel; any exception
	 * leaves size -1 and ETag null and returns false, and startMove reads only the fields, not the
	 * result.
	 */
	private boolean loadSourceDetails() {
		QueuePanel logger1 = (QueuePanel) logger;
		this.logger.setIntValue("Getting size and Etag for - " + this.sourceKey, 0);
		try{
			this.sourceSize = logger1.bucket.getSize(this.sourceKey);
			this.sourceEtag = logger1.bucket.getEtag(this.sourceKey);
			return true;
		} catch (Exception e) {
			this.sourceSize = -1;
			this.sourceEtag = null;
			String stackTrace= com.lordara.util.LogUtil.stackTraceToString(e);
			this.logger.removeEntry("Exception while  getting index detail for source " + e.getMessage()+" Stacktrace "+stackTrace+" Cause "+e.getCause());
			return false;

		}
	}

	/**
	 * Asks sourceService for the object's metadata instead of the index; counter D advances only
	 * after a successful lookup because the exception skips it. Only org.jets3t.service.i is
	 * caught here, so other runtime errors reach startMove's catch.
	 */
	private boolean loadSourceObjectDetails() {
		try {

			org.jets3t.service.c.ab metadata = this.sourceService.b(new org.jets3t.service.c.x(this.sourceBucket), this.sourceKey);
			SequenceCounters.nextCounterD();

			this.sourceSize = metadata.getContentLength();
			this.sourceEtag = metadata.getETag();
			return true;
		}
		catch (org.jets3t.service.i e1) {
			String msg = null;
			// A user-friendly message, when LogUtil has one, is shown through selectEntry;
			// otherwise the full stack trace goes to removeEntry.
			if ((msg = LogUtil.getUserFriendlyMessage(e1)) != null) {
				this.logger.selectEntry(msg);
				logger.setStatus("Getting object detail for -" + this.sourceKey + "at Source-" + "Stacktrace "+ e1.toString());
			}
			else
			{
				String stackTrace= com.lordara.util.LogUtil.stackTraceToString(e1);
				this.logger.removeEntry("Getting object detail for -" + this.sourceKey + "at Source- "+ "Stacktrace " + stackTrace);
			}
			this.sourceEtag = null;
			this.sourceSize = -1;
			return false;
		}
	}

	/**
	 * Its result becomes resultStatus in startMove, so false makes the destination count as absent
	 * and skips every overwrite and identical check.
	 */
	private boolean loadDestinationDetails(){
		QueuePanel logger1 = (QueuePanel) logger;
		try{
			this.destinationSize = logger1.backupRunner.getSize(this.destinationKey);
		}
		catch (Exception e) {
			this.destinationSize = -1;
			this.destinationEtag = null;
			String stackTrace= com.lordara.util.LogUtil.stackTraceToString(e);
			this.logger.removeEntry("Exception while  getting index detail for destination " + e.getMessage()+" Stacktrace "+stackTrace+" Cause "+e.getCause());
			return false;
		}
		// Kept as a second try so a size failure stops before the ETag lookup; an ETag failure
		// keeps the size already read but still returns false.
		try{
			this.destinationEtag = logger1.backupRunner.getEtag(this.destinationKey);
		}
		catch (Exception e) {
			this.destinationEtag = null;
			String stackTrace= com.lordara.util.LogUtil.stackTraceToString(e);
			this.logger.removeEntry("Exception while  getting index detail for destination " + e.getMessage()+" Stacktrace "+stackTrace+" Cause "+e.getCause());
			return false;
		}
		this.logger.setIntValue("Getting size and Etag for - " + this.sourceKey+"- Completed", 0);
		return true;

	}

	/**
	 * Service-based counterpart of loadDestinationDetails, used when the backup index has no entry
	 * for the destination key.
	 */
	private boolean loadDestinationObjectDetails(){
		try {
			org.jets3t.service.c.ab destObject = null;
			try {
				destObject = this.destinationService.b(new org.jets3t.service.c.x(this.destinationBucket), this.destinationKey);
				SequenceCounters.nextCounterD();
			}
			catch(h_2 e){
				this.logger.setStatus("Getting object detail for -" + this.destinationKey + "at destination (Copy)-  " + e.toString());
				this.destinationEtag = null;
				this.destinationSize = -1;
				return false;
			}
			this.destinationSize= destObject.getContentLength();
			this.destinationEtag = destObject.getETag();
			return true;
		} catch (Exception e) {
			String stackTrace= com.lordara.util.LogUtil.stackTraceToString(e);
			logger.removeEntry("Exception in isMatchETAG Error-" + e.getMessage()+ "Stacktrace " + stackTrace );
		}
		return false;
	}

	public final void initialize(MoveTaskData moveReq) {
		try {
			this.request = moveReq;
			this.sourceBucket = moveReq.getBucketName();
			this.sourceKey = moveReq.getObjectKey();
			// The destination bucket comes from getKeyPrefix, the upload id from getVersionId and
			// the part number from getRetryCount.
			this.destinationBucket = moveReq.getKeyPrefix();
			this.destinationKey = moveReq.getDestinationKey();
			// The logger must be set before setS3Service, which writes status lines through it.
			this.setLogger(moveReq.getLogger());
			this.setS3Service(moveReq.getSecondaryS3Service());
			this.setS3SourceService(moveReq.getS3Service());
			this.multipartUploadId = moveReq.getVersionId();
			this.partNumber = moveReq.getRetryCount();
		}
		catch(RuntimeException ue) {
			String stackTrace= com.lordara.util.LogUtil.stackTraceToString(ue);
			this.logger.removeEntry("Exception in initializing MoveControls Error-" + ue.getMessage() + "Stacktrace " +stackTrace );
		}
	}

	private void setS3Service(g_2 s3Service) {
		logger.setStatus("SetS3Service is invoked" );
		this.destinationService = s3Service;
		logger.setStatus("Return from setS3Service" );

	}

	private void setS3SourceService(g_2 s3Service) {
		this.sourceService = s3Service;
	}

	public final TransferStatus getStatus() {
		return status;
	}

	public final Hashtable getQueueReport() {
		return queueReport;
	}

	public final String getStatusReason() {
		return statusReason;
	}

	/**
	 * The labeled moveBlock lets each check end the move with break; the finish message still
	 * follows, and the finally always releases both services to the QueuePanel owner. A Throwable
	 * escaping the inner handling marks the move Failed, counts it and builds a queue report.
	 */
	public final void startMove() {
		try {
			this.logger.selectEntry("Enter in start Move -" +
					this.sourceKey);
			logger.setStatus("Enter-Moving object perform." );
			if(this.multipartUploadId!=null) {
				this.logger.selectEntry("Start copy for  upload id " + this.multipartUploadId + "  partNo " + this.partNumber);
			}
			moveBlock: {
			// When an earlier part with the same version id has stored the MD5MISMATCH marker in
			// LogUtil.cache, this part fails at once without calling either service.
			if(LogUtil.cache.containsKey(this.request.getVersionId()+"_FAILEDREASON") && LogUtil.cache.get(this.request.getVersionId()+"_FAILEDREASON")=="MD5MISMATCH"){
				this.statusReason = "File Get Changed (MD5 mismatched)";
				this.status = TransferStatus.Failed;
				this.logger.setIntValue(this.statusReason, 0);
			} else if(this.checkCancelled()){

			} else if (this.sourceService == null) {
				this.status = TransferStatus.Failed;
				this.statusReason = "Source Service not available";
			}
			else if(this.destinationService == null) {
				this.status = TransferStatus.Failed;
				this.statusReason = "Destination Service not available";
			}
			else {
				try {

					QueuePanel logger1 = (QueuePanel) this.logger;
					MainController tObj = null;
					// Moving needs either BucketMove or ObjectMove on the source bucket; without
					// both, the else branch near the end only logs and leaves status as it was,
					// which is null on a fresh task.
					if((tObj= logger1.currentBucket).hasPermission(this.sourceBucket,S3Operation.BucketMove) || tObj.hasPermission(this.sourceBucket,S3Operation.ObjectMove)) {
						this.logger.setStatus("MoveObjectPerform is invoked " );

						if(this.checkCancelled()){
							break moveBlock;
						}
						
						if(checkInterrupted()) {
							this.statusReason = "Interrupted Multipart";
							break moveBlock;
						}
						if(this.request !=null && this.request.getProgressBar() !=null ){
							this.request.getProgressBar().setString("Transfering...");
						}
						// Stays OverWriteToALL when the destination is not found, which routes the
						// move into the copy branch.
						String destinationObjectExits="OverWriteToALL";
						boolean moveBetweenTwoAccounts=false;
						// Access keys are compared case-insensitively; any difference selects the
						// cross-account path, which goes through the system bucket and deletes the
						// source explicitly.
						if(!this.sourceService.a().getAccessKey().equalsIgnoreCase(this.destinationService.a().getAccessKey())){
							moveBetweenTwoAccounts=true;}
					
						if(this.checkCancelled()){
						break moveBlock;
							}
						boolean isIdentical = false;
						boolean destinationExistenceStatus=false;
						boolean sourceExistenceStatus=false;
						boolean resultStatus=false;
				
					if(this.multipartUploadId!=null) {
						// its only for multi part upload
						String temp1 = this.sourceService.a(this.sourceBucket, this.sourceKey).getETag();
						// For a multipart part, the source's current m() value is hashed as UTF-8
						// and compared with the hash of the source ETag recorded in the request. A
						// difference means the source changed after the upload was planned, so the
						// whole transfer handler is failed and the uploaded parts are deleted.
						String md5 = org.jets3t.service.utils.ServiceUtils.toHex(temp1.getBytes("UTF-8"));

						// The marker is stored only once per version id, and it makes every later
						// part of the same upload fail at the first check in startMove.
						if(!md5.equals(org.jets3t.service.utils.ServiceUtils.toHex(this.request.getContentMd5()))) {
							this.logger.selectEntry("MD5 of the Part is found mismatched, May be due to file get updated. So whole process getting failed. File : " + this.sourceKey);
							this.request.getTransferHandler().setStopped(true);
							this.request.getTransferHandler().setStopReason("File Get Changed (MD5 mismatched)");
							try {
								// A failed deletion of the uploaded parts is only logged; this
								// part still ends Failed.
								this.destinationService.g(this.destinationBucket, this.destinationKey, this.multipartUploadId);
							} catch (h_2 e) {
								this.logger.addEntry("Unable to delete part uploaded by multipart operation for file_UFF " + this.sourceKey + "error" + e.toString(),"on");
							}

							this.statusReason = "File Get Changed (MD5 mismatched)";
							this.status = TransferStatus.Failed;
							this.logger.setIntValue(this.statusReason, 0);
							if(!LogUtil.cache.containsKey(this.request.getVersionId()+"_FAILEDREASON"))
								LogUtil.cache.put(this.request.getVersionId()+"_FAILEDREASON", "MD5MISMATCH");
							break moveBlock;
						}
					}
						this.logger.setIntValue("Checking existence of the object " + this.sourceKey, 0);
					// The backup index is consulted only when it exists and is not missing;
					// otherwise destinationExistenceStatus stays false and the service lookup
					// below is used.
					if(logger1.backupRunner !=null && logger1.backupRunner.isIndexMissing()==false){
						if(logger1.backupRunner !=null){
							destinationExistenceStatus = logger1.backupRunner.hasObject(this.destinationKey);
						}
					}

					if(logger1.bucket !=null && logger1.bucket.isIndexMissing()==false){
						if(logger1.bucket !=null){
							sourceExistenceStatus =  logger1.bucket.hasObject(this.sourceKey);
						}
					}

					// Index lookups are preferred when the index reports the key; otherwise the
					// services are asked directly.
					if(sourceExistenceStatus){
						this.loadSourceDetails();
					}else
					{
						this.loadSourceObjectDetails();
					}

					if(destinationExistenceStatus){
						resultStatus=this.loadDestinationDetails();
					}
					else
					{
						resultStatus=this.loadDestinationObjectDetails();
					}

						if(this.checkCancelled()){
							break moveBlock;
						}
						boolean isIdenticalMulti=false;
						// For a part, isPartIdentical compares the uploaded part's size with
						// request.getSize(); an h_2 it throws ends in the catch below as a
						// failure.
						if(this.multipartUploadId!=null) {
							if(this.checkInterrupted()) {
								this.statusReason = "Interrupted Multipart";
								break moveBlock;
							}
							isIdenticalMulti = this.isPartIdentical(this.partNumber, true, this.request.getSize());
						}
						// All skip and identical decisions run only when destination details were
						// found.
						if(resultStatus){
								// A cancelled request that is not paused is skipped, a paused one
								// is overwritten, and otherwise the user is asked through
								// QueuePanel.askOverwrite.
								if(this.request.getCancelled()) {
									if (!this.request.getPaused()) {
										destinationObjectExits = "SkipToALL";
										this.statusReason = "Skipped";
									} else {
										destinationObjectExits = "OverWriteToALL";
									}
								} else
									destinationObjectExits = QueuePanel.askOverwrite(logger1, "", "");

								// Both skip answers count as skipped and store true under version
								// id plus _FullIdentical in LogUtil.cache.
								if (destinationObjectExits.equalsIgnoreCase("SkipToALL")){
								this.skippedCount++;
								this.status = TransferStatus.Skipped;
								String fullIdentical=this.request.getVersionId() + "_FullIdentical";
								LogUtil.cache.put(fullIdentical , true);
								break moveBlock;
							}
							if (destinationObjectExits.equalsIgnoreCase("Skip")){
								this.skippedCount++;
								this.status = TransferStatus.Skipped;
								String fullIdentical=this.request.getVersionId() + "_FullIdentical";
								LogUtil.cache.put(fullIdentical , true);
								break moveBlock;
							}
							// With active set, equal sizes alone mean identical, before any ETag
							// check: a 1024-byte source and a 1024-byte destination are reported
							// Identical even when their ETags differ.
							if(logger1.active && this.sourceSize == this.destinationSize){
								this.identicalCount++;
								this.status = TransferStatus.Identical;
								String fullIdentical=this.request.getVersionId() + "_FullIdentical";
								LogUtil.cache.put(fullIdentical , true);
								this.logger.selectEntry("Quick Comparer found " + this.sourceKey + " identical");
								break moveBlock;
							}
							if(this.checkCancelled()){
								break moveBlock;
							}
							if(this.multipartUploadId!=null  && isIdenticalMulti==true && logger1.active ) {
								identicalCount++;
								this.status = TransferStatus.Identical;
								break moveBlock;
							}
							if(this.checkCancelled()){
								break moveBlock;
							}
							// ETags are compared only after the size shortcut above did not apply.
							isIdentical = this.isMatchEtag();

							if(isIdentical){
								this.statusReason = "Identical";
								this.identicalCount++;
								this.status = TransferStatus.Identical;
								String fullIdentical=this.request.getVersionId() + "_FullIdentical";
								LogUtil.cache.put(fullIdentical , true);
								break moveBlock;
							}

						}

						if(this.checkCancelled()){
							break moveBlock;
						}
						// In multipart mode the part is copied into the open upload using the
						// request's size, last-modified value and version id, and counted as
						// moved; no trash or version copy is made.
						if(this.multipartUploadId!=null ) {
							this.destinationService.a(this.multipartUploadId, this.destinationBucket, 
									this.destinationKey, this.partNumber, this.sourceBucket, this.sourceKey, null, null, null, null, this.request.getSizeBytes(), this.request.getLastModified(),this.request.getVersionId());
							SequenceCounters.nextCounterI();	
						    this.status = TransferStatus.Success;
							this.statusReason ="Movied";
							this.movedCount++;
						} else if(!((destinationObjectExits.equalsIgnoreCase("OverWriteToALL") || destinationObjectExits.equalsIgnoreCase("OverWrite")) && !isIdentical)  && resultStatus){
							
							// With identical objects, the source goes to trash through the
							// destination service for one account, or the source service across
							// accounts.
							if(isIdentical ){
								this.logger.setIntValue("Object found to be identical." ,0);
                                S3ObjectManager o = null; 
                                if(moveBetweenTwoAccounts==false){
                                        o= new S3ObjectManager(this.destinationService, this.logger);
                                }else{
                                        o= new S3ObjectManager(this.sourceService, this.logger);
                                }
								logger.setStatus("Moving object to source trash - started" );
                                o.moveObjectToTrash(this.sourceBucket, this.sourceKey);
                                logger.setStatus("Moving object to source trash - finshed" );
							}
						}
						else {
							// The source is first copied to the system bucket under the ACL from
							// getAccessControlList, and the system bucket name and key are kept
							// for the cross-account copy below.
							S3ObjectManager s=new S3ObjectManager(this.sourceService, this.logger);
							this.destinationAcl=s.getAccessControlList(this.destinationService,this.sourceBucket,this.destinationBucket);
							this.logger.setIntValue("Copying object in system bucket " + this.sourceKey ,0);
							s.copyObjectToTrash(this.sourceBucket, this.sourceKey, this.destinationAcl);
							this.logger.setIntValue("Copied object in system bucket" + this.sourceKey ,0);
							String systemBucket = s.getSystemBucketName(this.sourceBucket);
							String systemBucketKey = s.getDestinationKey();
							
							// An existing destination is copied to versions before being
							// overwritten; its ACL is read from the destination across accounts,
							// or from the source object otherwise, where a read failure is logged
							// and null is passed on.
							if(this.multipartUploadId==null && resultStatus) {
								
								org.jets3t.service.a.a_2 acl = null;
								this.logger.setIntValue("Copying object in system bucket " + this.destinationKey ,0);
								if(moveBetweenTwoAccounts==true){
									S3ObjectManager o= new S3ObjectManager(this.destinationService, this.logger);
									this.logger.setIntValue("Getting object acl for destination object " + this.destinationKey ,0);
									acl = this.destinationService.d(new org.jets3t.service.c.x(this.destinationBucket),this.destinationKey);
									this.logger.setIntValue("Copying object to system bucket for destination object " + this.destinationKey ,0);
									o.copyObjectToVersions(this.destinationBucket, this.destinationKey, acl);
									this.logger.setIntValue("Copied object to system bucket (Different Acccount) successfully for destination object " + this.destinationKey ,0);
								}
								else{
									try {
										acl = this.sourceService.d(new org.jets3t.service.c.x(this.sourceBucket),this.sourceKey);
										SequenceCounters.nextCounterB();
									}
									catch(h_2 e) {
										this.logger.removeEntry("Getting object acl for source object "+ this.sourceKey + " Exception  " + e.getErrorMessage());
									}
									S3ObjectManager o= new S3ObjectManager(this.sourceService, this.logger);
									o.copyObjectToVersions(this.destinationBucket, this.destinationKey, acl);
								}
								if(this.checkCancelled()){
									break moveBlock;
								}
								this.logger.setIntValue("Copied object in system bucket" + this.destinationKey ,0);
							}
							S3ObjectManager o= new S3ObjectManager(this.destinationService, this.logger);
							if(moveBetweenTwoAccounts==false){
								systemBucket = o.getSystemBucketName(this.sourceBucket);
								
								// Same account: one copy from source to destination; on failure
								// the reason is replaced by o.lastError.
								boolean success=o.copyObjectByName(this.sourceBucket, this.sourceKey, this.destinationBucket, this.destinationKey, false, this.destinationAcl);
								if( success == false)
								{
									this.statusReason = "Failed";
									this.statusReason = o.lastError;
									this.status = TransferStatus.Failed;
									this.failedCount++;
								}
								else
								{
									statusReason = "Moved";
									status = TransferStatus.Success;
									this.movedCount++;
								}
							}
							else {
								
								if(checkCancelled()) {
									break moveBlock;
								}
								// Across accounts the destination is written from the
								// system-bucket copy made above, not from the source object.
								boolean success=o.copyObjectDefault(null, systemBucket, systemBucketKey, this.destinationBucket, new org.jets3t.service.c.ab(this.destinationKey),false, null);
								if( success == false) {
									this.statusReason = "Failed";
									this.statusReason = o.lastError;
									this.status = TransferStatus.Failed;
									this.failedCount++;
								} else {
									try {

										logger.setStatus("Getting ACL for destination object after move - started for object - " + this.sourceKey);
										// The ACL is read from the source key before the source is
										// deleted below; when its a().b() value differs from
										// K(null).b() it is updated from K(null), then written
										// onto the system-bucket copy.
										org.jets3t.service.a.a_2 aclDestn=this.sourceService.k(this.sourceBucket, this.sourceKey);
										logger.setStatus("Getting ACL for destination object after move - finished for object - " + this.sourceKey);
										if(!aclDestn.a().b().equalsIgnoreCase(this.sourceService.K(null).b())) {
											aclDestn.a(this.sourceService.K(null));
										}

										this.sourceService.a(systemBucket, systemBucketKey, aclDestn);
										SequenceCounters.nextCounterF();
										SequenceCounters.nextCounterB();
									}
									catch(h_2 e) {
										if(e.getMessage().contains("Access Denied")){
											this.logger.setStatus("Access Denied");
										}else
										{
											String stackTrace= com.lordara.util.LogUtil.stackTraceToString(e);
											this.logger.removeEntry("Exception caught in MoveObjectPerform Error-" + e.getMessage()+ "Stacktrace " + stackTrace);
										}
									}
									
									this.logger.setStatus("Deleting object after move - started");
									// The source object is deleted only after the cross-account
									// copy reported success.
									this.sourceService.j(this.sourceBucket, this.sourceKey);
									this.logger.setStatus("Deleting object after move - finished");
									SequenceCounters.nextCounterA();
									this.statusReason = "Moved";
									this.status = TransferStatus.Success;
									this.movedCount++;
								}
							}

						}
					}
					else 	{
						this.logger.setIntValue("You do not have the permission to Move Object" ,0);
						break moveBlock;
					}
				}
				catch(Exception e){
					String msg  = null;
					
					// A user-friendly message becomes the status reason; other messages are logged
					// with a stack trace unless they are the copy-size message, which is kept as
					// the reason.
					if((msg = LogUtil.getUserFriendlyMessage(e)) != null){
						this.statusReason = msg;
						this.logger.selectEntry(msg);
						logger.setStatus("Exception in MoveObjectPerform Error-" + e.getMessage()+ "Stacktrace " + e.toString()) ;

						// Synchronizing on the shared QueuePanel makes the first failing task show
						// the restore dialog while later tasks reuse its outcome through
						// overwriteFlag, failed and pauseLimit.
						if (msg.equalsIgnoreCase("Operation is not valid for the source object's storage class"))
						{
							QueuePanel q = (QueuePanel) logger;

							RestoreStatisticsPanel rp = null;
							int daysToRestore = 1;
							synchronized(q) {
								if (q.overwriteFlag == false && q.failed == false) {

									rp = RestoreStatisticsPanel.getInstance(this.logger);
									rp.showRestorePanel(q.frame,"Restore Glacier Object",this.sourceBucket,this.sourceKey,"10",false);

									try{ 		
										// A non-numeric days entry keeps the default of 1.
										daysToRestore = Integer.parseInt(rp.daysField.getText()); 
									} catch(NumberFormatException nfe){ 

									}

									// With dialogOpen, the chosen days are saved in pauseLimit so
									// later tasks use the same count; with refreshing, failed is
									// set and later tasks skip the dialog.
									if(rp.dialogOpen) {
										q.overwriteFlag = true;
										q.pauseLimit = daysToRestore;
									}else if(rp.refreshing) {
										q.failed = true;
									}

								} else {
									daysToRestore = q.pauseLimit;
								}
								if (q.overwriteFlag== true || (rp != null && rp.dbReady) ) {
									((QueuePanel) logger).getTransferInfo().queueRestore(this.sourceKey, daysToRestore, true);
								}
							}
						}
						
					}else if(e.getMessage()!=null){
						if(e.getMessage().contains("The specified copy source is larger than the maximum allowable size for a copy source: 5368709120")){
							this.statusReason = e.getMessage() ;
						}
						else
						{
							String stackTrace= com.lordara.util.LogUtil.stackTraceToString(e);
							this.logger.removeEntry("Exception in MoveObjectPerform Error-" + e.getMessage()+ "Stacktrace " + stackTrace);
						}

					}
					// Every exception caught here ends as Failed, though only the outer Throwable
					// handler increments failedCount; etag and recordId are cleared so the report
					// carries empty values.
					this.status = TransferStatus.Failed;
					try {
						this.etag = "";
						this.recordId = "";
						this.logger.setIntValue("Creating Queue report for " + this.sourceKey, 0);
						this.createQueueReport(this.sourceBucket, this.sourceKey);
						this.logger.setIntValue("Creating Queue report for " + this.sourceKey+"-Completed", 0);

					}
					catch(Exception e1){
						if(e1.getMessage().contains("Access Denied")){
							this.logger.setStatus("Access Denied");
						}else
						{
							String stackTrace= com.lordara.util.LogUtil.stackTraceToString(e1);
							this.logger.removeEntry("Exception in MoveObjectPerform Error-" + e1.getMessage()+ "Stacktrace " + stackTrace);
						}

					}
				}
				this.logger.setStatus("Return from MoveObjectPerform " );
				this.logger.setStatus("Exit-Moving object perform." );

			}
			}

			this.logger.setIntValue("Move operation - finished.", 0);

		} catch (Throwable exp) {
			// statusReason takes the Throwable's message, which may be null.
			status = TransferStatus.Failed;
			this.statusReason = exp.getMessage();
			this.logger.removeEntry("Exception in startMove " + exp.getMessage());
			this.logger.setIntValue("Creating Queue report - for " + this.sourceKey, 0);
			failedCount++;
			createQueueReport(this.sourceBucket, this.sourceKey);
			this.logger.setIntValue("Creating Queue report - for " + this.sourceKey+"-Completed", 0);
		} finally {
			this.logger.selectEntry("Enter in end Copy - " + this.sourceKey);
		  ((QueuePanel) this.logger).owner.release(this.destinationService);
		  ((QueuePanel) this.logger).owner.release(this.sourceService);
		}
	}

	/**
	 * Builds a fresh table and swaps it into queueReport only at the end, so an exception keeps
	 * the previous report. Hashtable rejects null values, so a null statusReason throws on its put
	 * and is handled by the catch.
	 */
	private void createQueueReport(String srcBucketName, String srcKey) {
		this.logger.setStatus("Enter-Creating queue report." );
		Hashtable mQueueReport = new Hashtable();
		try {
			// A missing user.name property is stored as an empty string.
			String usersName = System.getProperty("user.name");
			if (usersName == null) {
				usersName = "";
			}
			if (usersName != null) {
				mQueueReport.put("UserName", usersName);
			}
			if (srcBucketName != null) {
				mQueueReport.put("BucketName", srcBucketName);
			}
			if (srcKey != null) {
				mQueueReport.put("ObjectName", srcKey);
			}

			if (this.etag == null)
				this.etag = "";
			if (this.recordId == null)
				this.recordId = "";
			if (this.etag != null) {         
				mQueueReport.put("ETAG", this.etag);
			}

			if (this.recordId != null) {
				mQueueReport.put("ID", this.recordId);
			}

			mQueueReport.put("StatusReason", statusReason);

			this.queueReport = mQueueReport;
			this.logger.setStatus("Exit-Creating queue report." );
		
		}
		catch (Exception exp) {		
			String msg = null;
			if((msg = LogUtil.getUserFriendlyMessage(exp)) != null) {
				this.logger.setIntValue(msg,0);
				this.logger.setStatus(msg);
			}
			else {
				String ex = exp.toString();
				// Exceeded retries get a short message naming SimpleDB instead of a stack trace.
				if(ex.contains("Number of retries exceeded "))
				{
					this.logger.selectEntry("Unable to store queue report for object "+ srcKey + " on SimpleDB. ");
					this.logger.setStatus("Unable to store queue report for object "+ srcKey + " on SimpleDB.");
				}
				else
				{
					String stackTrace= com.lordara.util.LogUtil.stackTraceToString(exp);
					this.logger.removeEntry("Exception while creating Queue Report for move queue " +exp.getMessage()+ " Stacktrace " + stackTrace+"Cause "+exp.getCause());
				}
			}

		}
	}

	/**
	 * Case-insensitive comparison; false when either ETag is null, as after a failed lookup.
	 */
	private  boolean isMatchEtag() {
		this.logger.setStatus("Enter in is Match Etag." );
		boolean isIdentical=false;
		try {

			if (this.sourceEtag != null && this.destinationEtag !=null ) {
				isIdentical = this.sourceEtag.equalsIgnoreCase(this.destinationEtag);
			}

			this.logger.setStatus("Exit from in is match Etag." );
		}
		catch (Exception exp) {
			this.logger.setStatus("Exception in isMatchETAG Error-" + exp.getMessage());
		}
		return isIdentical;
	}

	// Checks whether a stop was requested; a stopped transfer is
	// counted as failed
	private boolean checkCancelled() {
		if (this.stopRequested) {
			this.failedCount++;
			this.status = TransferStatus.Failed;
			this.statusReason = "Cancelled";
			// The reason goes into the current queueReport, so it appears even when
			// createQueueReport is never called; callers break out after the first true result.
			this.queueReport.put("StatusReason", this.statusReason);
			return true;
		}
		return false;
	}

	/**
	 * True only in multipart mode with a non-empty upload id once the shared transfer handler is
	 * stopped, for example by another part's MD5 mismatch, and the handler's stopReason becomes
	 * this task's reason.
	 */
	private boolean checkInterrupted() {
		if(this.multipartUploadId!=null && !this.multipartUploadId.equalsIgnoreCase("") && this.request.getTransferHandler().isStopped()) {
			failedCount++;
			this.statusReason =this.request.getTransferHandler().stopReason;
			this.status = TransferStatus.Failed;
			return true;
		}
		return false;
	}

	/**
	 * Lists the parts of the open upload through destinationService; a nosuchupload error code is
	 * rethrown wrapped in h_2, while other failures log and return false.
	 */
	private boolean isPartIdentical(int partNo, boolean isConfirm, long size)throws h_2 {
		org.jets3t.service.c.ad[] list =null;
		if(this.destinationService !=null) {
			try {
				this.logger.setStatus("Enter-getting list of upload objects Detail invoked- move." );
				try {
					list = this.destinationService.d(this.destinationBucket, this.destinationKey, this.multipartUploadId);
				}
				catch (h_2 err) {
					if(err.getErrorCode().equalsIgnoreCase("nosuchupload")) {
						throw new h_2(err);
					}
				} catch(Exception e1) {
					this.logger.addEntry("Exception caught when getting list parts of file " + this.destinationKey +" for bucket -move " + this.destinationBucket,"on");
					this.logger.addEntry("Check multi part move object file " +  this.destinationKey + " Error " + e1.toString(),"on");
					return false;
				}

				// the part is identical when the uploaded part has the expected size
				for(int i=0;i<list.length;i++){
					// Part numbers are parsed as integers and the first match decides: part 3
					// expected at 1000 bytes returns true at 1000 and false at 999; with no match
					// the result is false.
					if( Integer.parseInt(list[i].a())==partNo){
						long size1 = list[i].c();
						if(size1 != size) {
							return false;
						}
						else
						{
							return true;
						}
					}
				}

			} catch(h_2 e) {
				throw new h_2(e);
			} catch(Exception e) {
				this.logger.addEntry("Check multi part move object file -2 " +  this.destinationKey + " Error " + e.toString(),"on");
				return false;
			}
		}
		return false;
	}
}
