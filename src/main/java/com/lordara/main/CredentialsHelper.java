package com.lordara.main;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.jets3t.service.BucketInfo;
import org.jets3t.service.ServiceException;
import org.jets3t.service.a_2;
import org.jets3t.service.security.AWSCredentials;
import org.jets3t.service.g_2;
import org.jets3t.service.h_2;
import org.jets3t.service.model.S3Object;

import com.lordara.util.BucketDefaultCache;
import com.lordara.util.LogUtil;
import com.lordara.util.QueueFileManager;
import com.lordara.util.ViewController;

/**
 * Opens the S3 and CloudFront services for a pair of AWS keys, and moves a bucket's defaults file
 * between the bucket and the local BucketDefault folder.
 */
public final class CredentialsHelper
{
	private ViewController logger = null;

	public CredentialsHelper()
	{
	}

	public final void setLogger(ViewController logger)
	{
		this.logger = logger;
	}

	/**
	 * The S3 service signing its requests with the keys.
	 */
	public final BucketInfo createS3Service(String accessKey, String secretKey) throws h_2
	{
		logger.setStatus("Creating S3 service for the access key " + accessKey);
		return new BucketInfo(new AWSCredentials(accessKey, secretKey));
	}

	/**
	 * The CloudFront service signing its requests with the keys.
	 */
	public final a_2 createAwsCredentials(String accessKey, String secretKey)
	{
		logger.setStatus("Creating CloudFront service for the access key " + accessKey);
		return new a_2(new AWSCredentials(accessKey, secretKey));
	}

	/**
	 * Downloads the object fileName of the bucket into the local file. When the bucket holds no such
	 * object the local file holds an empty defaults document; false when the download fails.
	 */
	public final boolean downloadBucketDefault(String bucketName, String fileName, g_2 service, String localPath)
	{
		try
		{
			logger.setStatus("Downloading bucket default " + fileName + " of bucket " + bucketName);
			S3Object object = service.getObject(bucketName, fileName);
			FileUtils.copyInputStreamToFile(object.getDataInputStream(), new File(localPath));
			logger.setStatus("Bucket default of bucket " + bucketName + " has been downloaded to " + localPath);
			return true;
		}
		catch (ServiceException e)
		{
			if ("NoSuchKey".equalsIgnoreCase(e.getErrorCode()))
			{
				logger.setStatus("Bucket " + bucketName + " has no bucket default " + fileName);
				// A bucket without defaults reads as a defaults file that holds no bucket entry.
				QueueFileManager emptyDefaults = new QueueFileManager();
				emptyDefaults.setLog(logger);
				emptyDefaults.createXmlFile(localPath);
				return true;
			}
			else
			{
				logger.removeEntry("Exception while downloading bucket default of bucket " + bucketName + " Error- "
						+ e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
			}
		}
		catch (Exception e)
		{
			logger.removeEntry("Exception while downloading bucket default of bucket " + bucketName + " Error- "
					+ e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
		return false;
	}

	/**
	 * Uploads the local file as the object fileName of the bucket. False when the upload fails.
	 */
	public final boolean uploadBucketDefault(String bucketName, String fileName, g_2 service, String localPath)
	{
		try
		{
			logger.setStatus("Uploading bucket default " + fileName + " to bucket " + bucketName);
			S3Object object = new S3Object(new File(localPath));
			object.setKey(fileName);
			object.setContentType("text/xml");
			service.putObject(bucketName, object);
			// The cached defaults of the bucket are stale now.
			BucketDefaultCache.refresh();
			logger.setStatus("Bucket default has been uploaded to bucket " + bucketName);
			return true;
		}
		catch (Exception e)
		{
			logger.removeEntry("Exception while uploading bucket default to bucket " + bucketName + " Error- "
					+ e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
			return false;
		}
	}
}
