/*
 * Wraps an AWS Import/Export client so the UI can list, create, cancel, update and query jobs. The
 * constructor loads the properties file under the "lordara" prefix and takes the access and secret
 * keys from the controller. It then builds the client with a configuration derived from those
 * properties. If building the client throws, m_client stays null, and each method that calls the
 * service checks for that first and shows an error message. Service errors with a readable AWS
 * message are shown as an alert and debug-logged; other service errors and all client errors open
 * a StackTraceFormatter dialog and go to the error log. Failures return false or null.
 */
package com.lordara.main;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.importexport.AmazonImportExportClient;
import com.amazonaws.services.importexport.model.CancelJobRequest;
import com.amazonaws.services.importexport.model.CancelJobResult;
import com.amazonaws.services.importexport.model.CreateJobRequest;
import com.amazonaws.services.importexport.model.CreateJobResult;
import com.amazonaws.services.importexport.model.GetStatusRequest;
import com.amazonaws.services.importexport.model.GetStatusResult;
import com.amazonaws.services.importexport.model.Job;
import com.amazonaws.services.importexport.model.ListJobsRequest;
import com.amazonaws.services.importexport.model.ListJobsResult;
import com.amazonaws.services.importexport.model.UpdateJobRequest;
import com.amazonaws.services.importexport.model.UpdateJobResult;
import com.lordara.util.AppConstants;
import com.lordara.util.AwsClientUtils;

import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.jets3t.service.Jets3tProperties;

public final class ImportExportJobManager 
{
	/**
	 * Controller supplying the credentials, logging and message dialogs used throughout.
	 */
	private MainController lordaRaObject;
	/**
	 * Null until the constructor succeeds; remains null for the object's lifetime if client
	 * creation fails.
	 */
	private AmazonImportExportClient m_client;
	/**
	 * Page size sent with each ListJobs request in fillJobTable.
	 */
	private int maxJobsCount=1000;
	private Jets3tProperties properties;
	/**
	 * Set only by a successful createJob; null before that and not cleared by later failed calls.
	 */
	private CreateJobResult last_created_job;
	/**
	 * Parent container for the stack trace dialogs.
	 */
	private Container parent;
	
	public ImportExportJobManager(MainController application,Container parent)
	{
		
		lordaRaObject=application;
		m_client=null;
		properties=new Jets3tProperties();		
		
		// The stream is closed by try-with-resources; if loading fails the properties stay as
		// created and construction continues after a message.
		try(FileInputStream propertiesStream = new FileInputStream(new File(AppConstants.PROPERTIES_FILE_PATH)))
		{
			properties.loadAndReplaceProperties(propertiesStream,"lordara");
		}
		catch(Exception e)
		{
			lordaRaObject.writeDebugLog("Unable to read LordaRa.properties file:"+e.toString());
			lordaRaObject.showMessage("Unable to read LordaRa.properties file",0);
		}
		// The keys are read once here, so the client keeps these credentials even if the
		// controller's fields change later.
		String awsAccessKey = lordaRaObject.accessKey;
		String awsSecretKey = lordaRaObject.secretKey;
		last_created_job=null;
		this.parent=parent;
		
		BasicAWSCredentials bawsc = new BasicAWSCredentials(awsAccessKey, awsSecretKey);
		try
		{
			if(properties!=null) 
			{				
				ClientConfiguration m_clientConfiguration = AwsClientUtils.createClientConfiguration(properties);
				m_client = new AmazonImportExportClient(bawsc,m_clientConfiguration);
			}
			else
			{
				m_client = new AmazonImportExportClient(bawsc);
			}	
						
		}
		catch(Exception e)
		{
			String awsError;
			// With a readable AWS message the user gets an alert; otherwise the failure is only
			// logged and no dialog appears.
			if((awsError = AwsClientUtils.getAwsErrorMessage(e))!=null)
			{			
				lordaRaObject.writeDebugLog("Unable to create AmazonAwsClient object. - "+e.toString());
				lordaRaObject.showAlert("Unable to create AmazonAwsClient object - "+awsError,true,0);
			}
			else
			{
				lordaRaObject.writeDebugLog("Unable to create AmazonAwsClient object."+e.toString());	
				lordaRaObject.writeErrorLog("Amazon Service Exception caught while creating AmazonAwsClient object. " + e.toString());
			}	
		
		}
	}
	
	public final CreateJobResult getLastCreatedJob()
	{
		return last_created_job;
	}
	
	public final void listJobs()
	{
		if(m_client==null)
		{
			lordaRaObject.showErrorMessage("Unable to list the jobs.");
		}
		else
		{
			m_client.listJobs();
		}
	}

	/**
	 * Appends one row per job (id, type, creation date text, "Canceled" or "Active") to the given
	 * model without clearing existing rows, requesting further pages while the service reports
	 * truncation.
	 */
	public final void fillJobTable(DefaultTableModel tableBucketDetails)
	{
		try
		{
			ListJobsRequest ljr;
			ListJobsResult result;
			List<Job> jobs;
			// Starts false so that a null result ends the loop after a single request.
			boolean is_truncated=false;
			String last_job_id=null;
			
			do
			{
				// The first request has no marker; each later one passes the id of the last job on
				// the previous page. For example, with 2500 jobs and pages of 1000, three requests
				// are made, the second and third using the ids of the 1000th and 2000th jobs as
				// markers.
				if(last_job_id!=null && !last_job_id.equalsIgnoreCase(""))
					ljr = new ListJobsRequest().withMaxJobs(maxJobsCount).withMarker(last_job_id);
				else
					ljr = new ListJobsRequest().withMaxJobs(maxJobsCount);
						
				// Checked before each request; returning here leaves any rows already added in the
				// model.
				if(m_client==null)
				{
					lordaRaObject.showErrorMessage("Unable to list the jobs.");
					return;
				}
				
				result = m_client.listJobs(ljr);
				if(result!=null)
				{
					is_truncated = result.isTruncated();
					jobs = result.getJobs();
					for(int i=0;i<jobs.size();i++)
					{								
						Vector tdet=new Vector();
						Job j = jobs.get(i);
						tdet.add(j.getJobId());	
						tdet.add(j.getJobType());
						tdet.add(j.getCreationDate().toString());
						if(j.isCanceled())
							tdet.add("Canceled");
						else
							tdet.add("Active");
						tableBucketDetails.addRow(tdet);
						// Overwritten per row so that after the page it holds the last job's id,
						// the marker for the next request.
						last_job_id=j.getJobId();
					}
				}
			}while(is_truncated);
			
		}	
		catch(AmazonServiceException a)
		{	
			// An exception ends paging; rows from pages already read stay in the table.
			String awsError;
			if((awsError = AwsClientUtils.getAwsErrorMessage(a))!=null)
			{
				lordaRaObject.writeDebugLog("Unable to list Job Ids -"+a.toString());
				lordaRaObject.showAlert("Unable to list Job Ids -"+awsError,true,0);
			}
			else
			{
				StackTraceFormatter edh = new StackTraceFormatter("Amazon Service Exception caught while listing import-export jobs  : " + a.getMessage(),a.toString(),a,parent);
				edh.showDialog();
				lordaRaObject.writeErrorLog("Amazon Service Exception caught while listing import-export jobs " + a.toString());
			}
		}
		catch(AmazonClientException c)
		{
			// Client-side failures always get the stack trace dialog, unlike service errors.
			StackTraceFormatter edh = new StackTraceFormatter("Amazon Client Exception caught while listing import-export jobs: " + c.getMessage(),c.toString(),c,parent);
			edh.showDialog();
			lordaRaObject.writeErrorLog("Amazon Client Exception caught while listing import-export jobs " + c.toString());
		}
	}
	
	/**
	 * Returns true only when the service returns a result; validateOnly is passed through
	 * unchanged.
	 */
	public final boolean createJob(String manifest,String jobType,boolean validateOnly)
	{
		try
		{
			// An empty or null manifest or job type returns false without contacting the service
			// or showing a message.
			if(manifest==null || manifest.equalsIgnoreCase(""))
				return false;
			if(jobType==null || jobType.equalsIgnoreCase(""))
				return false;
			if(m_client==null)
			{
				lordaRaObject.showErrorMessage("Unable to create the job.");
				return false;
			}
			CreateJobRequest cjr = new CreateJobRequest().withManifest(manifest).withValidateOnly(validateOnly).withJobType(jobType);
			CreateJobResult result = m_client.createJob(cjr);				
			result.getSignature();
			if(result==null)
			{
				return false;
			}
			// Stored so callers can read the new job's details through getLastCreatedJob after a
			// true return.
			last_created_job=result;					
			return true;			
		}
		catch(AmazonServiceException a)
		{
			String awsError;
			if((awsError = AwsClientUtils.getAwsErrorMessage(a))!=null)
			{
				// The debug log records the AWS message here, while the other methods log the full
				// exception text.
				lordaRaObject.writeDebugLog("Unable to create job -"+awsError);
				lordaRaObject.showAlert("Unable to create job - "+awsError,true,0);
				return false;
			}
			else
			{
				StackTraceFormatter edh = new StackTraceFormatter("Amazon Service Exception caught while creating jobs of import/export service: " + a.getMessage(),a.toString(),a,parent);
				edh.showDialog();
				lordaRaObject.writeErrorLog("Amazon Service Exception caught while creating job " + a.toString());
				return false;
			}
		}
		catch(AmazonClientException c)
		{
			StackTraceFormatter edh = new StackTraceFormatter("Amazon Client Exception caught while creating job: " + c.getMessage(),c.toString(),c,parent);
			edh.showDialog();
			lordaRaObject.writeErrorLog("Amazon Client Exception caught while creating job " + c.toString());
			return false;
		}
		
	}

	/**
	 * Returns the service's success flag; any caught exception or missing client yields false
	 * after the user is notified.
	 */
	public final boolean cancelJob(String jobId)
	{
		try
		{
			if(m_client==null)
			{
				lordaRaObject.showErrorMessage("Unable to cancel the job.");
				return false;
			}
			CancelJobRequest cjr = new CancelJobRequest().withJobId(jobId);
			CancelJobResult result = m_client.cancelJob(cjr);
			return result.getSuccess();	
		}
		catch(AmazonServiceException a)
		{
			String awsError;
			if((awsError = AwsClientUtils.getAwsErrorMessage(a))!=null)
			{
				lordaRaObject.writeDebugLog("Unable to cancel Job -"+a.toString());
				lordaRaObject.showAlert("Unable to cancel Job -"+awsError,true,0);
			}
			else
			{
				StackTraceFormatter edh = new StackTraceFormatter("Amazon Service Exception caught while cancelling job: " + a.getMessage(),a.toString(),a,parent);
				edh.showDialog();
				lordaRaObject.writeErrorLog("Amazon Service Exception caught while cancelling job " + a.toString());
			}
		}
		catch(AmazonClientException c)
		{
			StackTraceFormatter edh = new StackTraceFormatter("Amazon Client Exception caught while cancelling jobe: " + c.getMessage(),c.toString(),c,parent);
			edh.showDialog();
			lordaRaObject.writeErrorLog("Amazon Client Exception caught while cancelling job " + c.toString());
		}
		return false;
	}
	
	
	/**
	 * Sends the job id, type, manifest and validate-only flag in one request and returns the
	 * service's success flag, or false after a reported failure.
	 */
	public final boolean updateJob(String jobId,String manifest,String jobType,boolean validateOnly)
	{
		try
		{
			if(m_client==null)
			{
				lordaRaObject.showErrorMessage("Unable to update the job.");
				return false;
			}
			UpdateJobRequest cjr = new UpdateJobRequest().withJobId(jobId).withJobType(jobType).withManifest(manifest).withValidateOnly(validateOnly);								
			UpdateJobResult result = m_client.updateJob(cjr);					
			return result.getSuccess();
			
		}
		catch(AmazonServiceException a)
		{
			String awsError;
			if((awsError = AwsClientUtils.getAwsErrorMessage(a))!=null)
			{
				lordaRaObject.writeDebugLog("Unable to Update Job -"+a.toString());
				lordaRaObject.showAlert("Unable to Update Job  -" +awsError,true,0);
			}
			else
			{
				StackTraceFormatter edh = new StackTraceFormatter("Amazon Service Exception caught while updating job  " + a.getMessage(),a.toString(),a,parent);
				edh.showDialog();
				lordaRaObject.writeErrorLog("Amazon Service Exception caught while updating job  " + a.toString());
			}
		}
		catch(AmazonClientException c)
		{
			StackTraceFormatter edh = new StackTraceFormatter("Amazon Client Exception caught while updating job " + c.getMessage(),c.toString(),c,parent);
			edh.showDialog();
			lordaRaObject.writeErrorLog("Amazon Client Exception caught while updating job " + c.toString());
		}	
		return false;
	}
	
	/**
	 * Returns the raw status result, or null when the client is missing or the call fails, so
	 * callers must check for null.
	 */
	public final GetStatusResult getJobStatus(String jobId)
	{
		try
		{
			if(m_client==null)
			{
				lordaRaObject.showErrorMessage("Unable to get the job status.");
				return null;
			}
			GetStatusRequest gjs = new GetStatusRequest().withJobId(jobId);
			return m_client.getStatus(gjs);							
		}
		catch(AmazonServiceException a)
		{
			String awsError;
			if((awsError = AwsClientUtils.getAwsErrorMessage(a))!=null)
			{
				lordaRaObject.writeDebugLog("Unable to get status for job -"+a.toString());
				lordaRaObject.showAlert("Unable to get status for job -"+awsError,true,0);
			}
			else
			{
				StackTraceFormatter edh = new StackTraceFormatter("Amazon Service Exception caught while getting statistics  of  job  " + a.getMessage(),a.toString(),a,parent);
				edh.showDialog();
				lordaRaObject.writeErrorLog("Amazon Service Exception caught while getting statistics of job " + a.toString());
			}
		}
		catch(AmazonClientException c)
		{
			StackTraceFormatter edh = new StackTraceFormatter("Amazon Client Exception caught while getting statistics of job  " + c.getMessage(),c.toString(),c,parent);
			edh.showDialog();
			lordaRaObject.writeErrorLog("Amazon Client Exception caught while getting statistics of job  " + c.toString());
		}
		return null;
	}
	
	
}
