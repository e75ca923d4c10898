/*
 * Carries out one queued rename. initialize copies the source and target names, the logger and the
 * service from a RenameJob and builds an S3ObjectManager over them. performRename then makes one
 * rename attempt, records the outcome in status and statusReason, and builds a report table, which
 * callers read afterwards through the getters. cancel may be called from another thread to stop
 * the run. performRename always ends by handing the service back to the owner of the logger, so
 * that logger must be a QueuePanel.
 */
package com.lordara.main;

import java.text.Collator;
import java.util.Hashtable;
import java.util.Locale;

import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import org.jets3t.service.g_2;
import com.lordara.util.TransferStatus;

/* Controls of the RenameObject*/	
public final  class RenameControls
{
	private String sourceBucket="";
	private String sourceObject="";
	private String targetBucket="";
	private String targetObject="";
	/**
	 * Volatile so that a cancel() from another thread is seen by performRename, which checks it
	 * before the work and again just before the rename call.
	 */
	private volatile boolean cancelled=false;
	private g_2	s3Service=null;
	private ViewController logger=null;
	private RenameJob	renameRequest=null;
	/**
	 * Stays null when performRename returns early because of cancellation, so callers must allow
	 * for a null status.
	 */
	private TransferStatus status=null;
	/**
	 * createQueueReport replaces this whole table on each run rather than filling it in place.
	 */
	private Hashtable report=new Hashtable();
	private String etag="";
	private String requestId="";
	private String statusReason="";
	/**
	 * Built at the end of initialize; performRename relies on it having been set.
	 */
	private S3ObjectManager renamer=null;
	public RenameControls()
	{
	}
	public final void setLogger(ViewController logger1)
	{
		this.logger=logger1;
	}
	public final void cancel()
	{
		this.cancelled=true;
	}
	// Initialise the RenameControls
	// Parameters- renameRequest1 is the poped entry to be renamed
	public final void initialize(RenameJob renameRequest1)
	{
		try
		{
			this.renameRequest=renameRequest1;
			this.sourceBucket=renameRequest1.getSourceBucket();
			this.sourceObject=renameRequest1.getSourceObject();
			this.targetBucket=renameRequest1.getDestBucket();
			this.targetObject=renameRequest1.getDestObject();
			RenameControls dummyInstance=this;
			// The logger comes from the job and replaces any logger set through setLogger; it must
			// be set before the status calls below use it.
			dummyInstance.logger=renameRequest1.getLog();
			g_2 tempS3Service=renameRequest1.getService();
			dummyInstance.logger.setStatus("setS3Service is invoked");
			dummyInstance.s3Service =tempS3Service;
			dummyInstance.logger.setStatus("Return from setS3Service");
			this.renamer=new S3ObjectManager(this.s3Service,this.logger);
		}
		catch(RuntimeException ex)
		{
			// Failures here are reported and swallowed, so fields assigned before the failing step
			// keep their new values and the later ones keep their defaults.
			String st=LogUtil.stackTraceToString(ex);
			this.logger.removeEntry("Exception in initializing RenameControls Error-"+ex.getMessage()+ " Stacktrace "+st + " Cause " + ex.getCause() );			
		}
		
	}
	public final TransferStatus getStatus()
	{
		return this.status;
	}
	public final Hashtable getReport()
	{
		return this.report;
	}
	public final String getStatusReason()
	{
		return this.statusReason;
	}
	// Performs the renaming
	public final void performRename()
	{
		try
		{
			RenameControls dummyInstance=this;
			try
			{
				dummyInstance.logger.setStatus("RenameObjectPerform is invoked ");
				// A job cancelled before this point leaves status and report untouched; only the
				// finally block runs.
				if(!dummyInstance.cancelled)
				{

					if(dummyInstance.renameRequest!=null && dummyInstance.renameRequest.getProgressBar()!=null)
						dummyInstance.renameRequest.getProgressBar().setString("Renaming...");
					boolean flag=false;
					boolean flag1=false;

					// Equality is judged by the default-locale collator, not String.equals, so
					// names that collate as equal count as the same place.
					Collator collator = Collator.getInstance(java.util.Locale.getDefault());
						try{
								if(dummyInstance.cancelled)
									return;
								
								//If both source bucket and target bucket are identical and source object and target object are also identical
								//it is considered as identical. 
								if(collator.compare(dummyInstance.sourceBucket,dummyInstance.targetBucket)==0 && collator.compare(dummyInstance.sourceObject,dummyInstance.targetObject)==0)
								{
									// For example, moving bucket "docs", key "a.txt" to bucket
									// "docs", key "a.txt" is marked Identical and makes no service
									// call; flag1 later picks the Identical status over Success.
									dummyInstance.statusReason="Identical";
									flag=true;
									flag1=true;
								}
								
								if(dummyInstance.cancelled)
									return;
							
								// renameObject is called only when the names differ. A true result
								// marks success, while a false result or an exception leaves flag
								// false.
								if(!flag&&dummyInstance.renamer.renameObject(dummyInstance.sourceBucket,dummyInstance.sourceObject,dummyInstance.targetBucket ,dummyInstance.targetObject) )
								{
									flag=true;
									dummyInstance.statusReason="Renamed";
									if(dummyInstance.renameRequest!=null && dummyInstance.renameRequest.getProgressBar()!=null)
										dummyInstance.renameRequest.getProgressBar().setString("Renamed");
								}
								else
								{
									if(dummyInstance.renameRequest!=null && dummyInstance.renameRequest.getProgressBar()!=null)
										dummyInstance.renameRequest.getProgressBar().setString("Retrying to rename this object...");
									// Each call makes only one attempt; this pause follows a
									// failed attempt, before the failure is recorded.
									dummyInstance.logger.setStatus("Sleep(500) in renameobject");
									Thread.sleep(500);
								}
						}
						catch(RuntimeException exdup)
						{
							// A RuntimeException from the rename lands here; because flag stays
							// false, this message is later replaced by the renamer's lastError.
							dummyInstance.statusReason=exdup.getMessage();
							dummyInstance.logger.setStatus("Exception while retrying the object for rename by checking it on the destination location"+dummyInstance.statusReason);
						}
						try
						{
							// etag and requestId are cleared so the report never carries values
							// left from an earlier run of this instance.
							dummyInstance.etag="";
							dummyInstance.requestId="";
							dummyInstance.logger.setIntValue("Creating Queue report for "+dummyInstance.sourceObject,0);
							createQueueReport(dummyInstance.sourceBucket,dummyInstance.sourceObject);
							dummyInstance.logger.setIntValue("Creating Queue report for "+dummyInstance.sourceObject+"-Completed",0);
						} 
						catch (RuntimeException e)
						{
							String st=LogUtil.stackTraceToString(e);
							dummyInstance.logger.removeEntry("Exception in RenameObjectPerform Error-"+e.getMessage()+ " Stacktrace "+st + " Cause " + e.getCause() );			
						}
						// Both flags true gives Identical, only flag true gives Success, and
						// neither gives Failed.
						if(flag)
						{	
							if(flag1)
								dummyInstance.status=TransferStatus.Identical;
							else
								dummyInstance.status=TransferStatus.Success;
						}
						else
						{
							dummyInstance.status=TransferStatus.Failed;
							dummyInstance.statusReason=dummyInstance.renamer.lastError;
						}

						
						dummyInstance.logger.setStatus("Return from RenameObjectPerform ");
				}
			}
			catch(Exception ex)
			{
				// Reached by checked exceptions, such as an interrupted sleep. The run is marked
				// Failed and a report is still attempted.
				String st=LogUtil.stackTraceToString(ex);
				dummyInstance.logger.removeEntry( " Exception in RenameObjectPerform Error-"+ex.getMessage()+ " Stacktrace "+st + " Cause " + ex.getCause());
				dummyInstance.status=TransferStatus.Failed;
				try
				{
					dummyInstance.etag="";
					dummyInstance.requestId="";
					dummyInstance.logger.setIntValue("Creating Queue report for "+dummyInstance.sourceObject,0);
					createQueueReport(dummyInstance.sourceBucket,dummyInstance.sourceObject);
					dummyInstance.logger.setIntValue("Creating Queue report for "+dummyInstance.sourceObject+"-Completed",0);
				} 
				catch (Exception e)
				{
					st=LogUtil.stackTraceToString(e);
					dummyInstance.logger.removeEntry("Exception in RenameObjectPerform Error-"+e.getMessage()+ " Stacktrace "+st + "Cause "+ e.getCause());
				}
				// This is set after the report is built, so the report's StatusReason holds the
				// value from before this failure.
				dummyInstance.statusReason=ex.getMessage();
			}
		}
		catch(Exception ex)
		{
			// Last fallback, reached when one of the inner handlers itself throws.
			this.status=TransferStatus.Failed;
			this.statusReason=ex.getMessage();
			String st=LogUtil.stackTraceToString(ex);
			this.logger.removeEntry("Exception in startRename "+ex.getMessage()+ " Stacktrace "+st );
		}
		finally
		{
			// Hand the service back to the owning queue
			QueuePanel dummyInstance=(QueuePanel)this.logger;
			// Runs on every path, including early returns on cancellation, so the service is
			// released once per performRename call; a logger that is not a QueuePanel makes this
			// cast throw.
			dummyInstance.owner.release(this.s3Service);
		}
		
	
	}
	//Creates queues report
	//Parameters-deletedBucket isBucketname,objectName is object name
	private void	createQueueReport(String deletedBucket,String objectName )
	{
		try
		{
			this.logger.setStatus("Create Queue Report is invoked ");
			// A fresh table is built each time, so a failure partway through leaves the previous
			// report in place.
			Hashtable upentry=new Hashtable();
			String userName="";
			userName=System.getProperty ("user.name");
			if(userName==null)
				userName="";
			upentry.put("UserName",userName);	
			// Hashtable rejects null keys and values, hence these null checks and the empty-string
			// defaults.
			if(deletedBucket!=null)
				upentry.put("BucketName",deletedBucket);	
			if(objectName!=null)
				upentry.put("ObjectName",objectName);	
			if(this.etag==null)
				this.etag="";
			if(this.requestId==null)
				this.requestId="";
			upentry.put("ETAG",this.etag);	
			upentry.put("ID",this.requestId);	
			upentry.put("StatusReason", this.statusReason);
			
			this.report=upentry;
			this.logger.setStatus("return From Create Queue Report");
		}
		catch(Exception ex)
		{
			String err=LogUtil.getUserFriendlyMessage(ex);
			if(err!=null)
			{
				this.logger.setIntValue(err,0);
				this.logger.setStatus(err);
			}
			else
			{
				String exms=ex.toString();
				// When there is no user-friendly message, a retry-exhaustion error gets its own
				// notice naming the object; any other error is logged with its stack trace.
				if(exms.contains("Number of retries exceeded "))
				{
					this.logger.selectEntry("Unable to store queue report for object "+objectName+" on SimpleDB. ");
					this.logger.setStatus("Unable to store queue report for object "+objectName+" on SimpleDB. ");
				}
				else
				{
					String st=LogUtil.stackTraceToString(ex);
					this.logger.removeEntry("Exception while creating Queue Report for rename queue "+ex.getMessage()+ " Stacktrace "+st + "Cause " + ex.getCause());
				}
			}
			
		}
	
	}
}
