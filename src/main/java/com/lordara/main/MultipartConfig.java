/*
 * Serializable record of one multipart upload, copy or move: names of source and target, a
 * checksum, per-part objects and a shared stop flag. saveConfig persists it as a Base64-serialized
 * text file whose name comes from SHA-1 hashes of source, target and suffix, so the same inputs
 * give the same file name. readConfig loads that file back, and cleanUpConfig deletes it after a
 * mismatch check.
 */
package com.lordara.main;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

import com.lordara.util.LogUtil;
import org.apache.commons.io.FileUtils;

public final class MultipartConfig implements Serializable
{

	private byte[] data = null;

	String filePath = null;

	private String bucketName = null;

	String objectKey = null;

	String sourceKey = null;

	String sourceBucketName = null;

	private String checksum = null;

	/**
	 * setPartCount also allocates a fresh parts array of that length, dropping any earlier parts;
	 * the count is narrowed to int for the allocation.
	 */
	private long partCount = 0;

	private MultipartPart[] parts = null;

	private boolean complete = false;

	String uploadId = null;

	private String suffix = null;

	String id = null;

	/**
	 * saveConfig chooses its naming from its operation argument, not from this field.
	 */
	String operation = "upload";

	public void setOperation(String newOperation)
	{
		operation = newOperation;
	}

	public void setKey(String newKey)
	{
		objectKey = newKey;
	}

	public String getKey()
	{
		return objectKey;
	}

	public void setSourceBucketName(String sourceBucket)
	{
		sourceBucketName = sourceBucket;
	}

	public void setSuffix(String newSuffix)
	{
		suffix = newSuffix;
	}

	public void setId(String newId)
	{
		id = newId;
	}

	public String getId()
	{
		return id;
	}

	public void setFilePath(String path)
	{
		filePath = path;
	}

	public void setBucketName(String bucketName)
	{
		this.bucketName = bucketName;
	}

	public String getBucketName()
	{
		return bucketName;
	}

	public void setSourceKey(String newSourceKey)
	{
		sourceKey = newSourceKey;
	}

	public void setData(byte[] sourceData)
	{
		data = sourceData;
	}

	public byte[] getData()
	{
		return data;
	}

	public void setChecksum(String newChecksum)
	{
		checksum = newChecksum;
	}

	public String getChecksum()
	{
		return checksum;
	}

	public void setPartCount(long count)
	{
		partCount = count;
		parts = new MultipartPart[(int) partCount];
	}

	public long getPartCount()
	{
		return partCount;
	}

	public void setPaused(boolean status)
	{
	}

	public void setComplete(boolean status)
	{
		complete = status;
	}

	public boolean isComplete()
	{
		return complete;
	}

	public void setUploadId(String id)
	{
		uploadId = id;
	}

	/**
	 * Shared by every part of one upload or copy: set by the part that finds the file changed, so
	 * the parts still to run stop with stopReason.
	 */
	boolean stopped = false;

	String stopReason = null;

	public void setStopped(boolean status)
	{
		stopped = status;
	}

	public boolean isStopped()
	{
		return stopped;
	}

	public void setStopReason(String reason)
	{
		stopReason = reason;
	}

	public void setStorageClass(String storageClass)
	{
	}

	/**
	 * Parts are created on first access, so setPartCount must run first and index must lie in 0 to
	 * partCount-1.
	 */
	public MultipartPart getPart(int index)
	{
		if (parts[index] == null)
		{
			parts[index] = new MultipartPart(this);
		}
		return parts[index];
	}

	/**
	 * Deletes the named file only when a companion marker file exists. The marker path joins
	 * ownerFolder, the name and ".md5mismatch" with no separator added, so ownerFolder should end
	 * in one; for example "/cfg/" and "x.mp" give "/cfg/x.mp.md5mismatch". Every error is
	 * swallowed.
	 */
	public static void deleteMismatchedFile(String ownerFolder, String name)
	{
		File folder = null;
		File mismatchedFile = null;
		try
		{
			folder = new File(ownerFolder, name);
			if (folder.exists())
			{
				mismatchedFile = new File(ownerFolder + folder.getName() + ".md5mismatch");
				if (mismatchedFile.exists())
				{
					try
					{
						folder.delete();
						mismatchedFile.delete();
					}
					catch (Exception e)
					{
						// Do nothing
					}
				}
			}
		}
		catch (Exception e)
		{
			// Do nothing
		}
	}

	/**
	 * A file whose config has a null operation is first saved again as UPLOAD. If readConfig
	 * returns null, the file is kept. All exceptions are swallowed.
	 */
	public static void cleanUpConfig(String ownerFolder, String name)
	{
		File folder = null;
		MultipartConfig config = null;
		try
		{
			folder = new File(ownerFolder, name);
			deleteMismatchedFile(ownerFolder, name);
			if (folder.exists())
			{
				config = readConfig(folder);
				if (config == null)
				{
					return;
				}
				if (config.operation == null)
				{
					config.operation = "UPLOAD";
					config.saveConfig(ownerFolder, config, "UPLOAD");
				}
				try
				{
					folder.delete();
				}
				catch (Exception e)
				{
					// Do nothing
				}
			}
		}
		catch (Exception e)
		{
			// Do nothing
		}
	}

	/**
	 * Only IOException is wrapped; a stored object of another type throws ClassCastException
	 * unchanged.
	 */
	public static MultipartConfig readConfig(File folder) throws Exception
	{
		String text = null;
		MultipartConfig config = null;
		try
		{
			text = FileUtils.readFileToString(folder);
			config = (MultipartConfig) LogUtil.deserializeFromBase64(text);
		}
		catch (IOException e)
		{
			throw new Exception(
							"Exception caught while getting config for multipart " + e.toString());
		}
		return config;
	}

	/**
	 * Result is sha1Hex(suffix) + "_x" + operation + "_" + sha1Hex(sha1Hex(source) + "###" +
	 * sha1Hex(dest)) + ".mp"; with operation COPY that reads <hash>_xCOPY_<hash>.mp.
	 */
	public static String buildConfigFilename(String sourceFile, String destFile, String suffix, String operation) throws Exception
	{
		String hashed = null;
		try
		{
			String pathHash =
							LogUtil.sha1Hex(LogUtil.sha1Hex(sourceFile) + "###"
											+ LogUtil.sha1Hex(destFile))
											+ ".mp";
			hashed = LogUtil.sha1Hex(suffix);
			hashed = hashed + "_x" + operation + "_" + pathHash;
		}
		catch (Exception e)
		{
			throw new Exception("Exception caught while calculating multipart config filename  "
							+ e.toString());
		}
		return hashed;
	}

	/**
	 * copy and move hash sourceBucketName-sourceKey against objectKey-bucketName, and any other
	 * operation hashes filePath against objectKey-bucketName as UPLOAD. Writes the config argument
	 * as UTF-8 text and returns the file name.
	 */
	public String saveConfig(String ownerFolder, MultipartConfig config, String operation) throws Exception
	{
		try
		{
			String name;
			try
			{
				if (operation.equalsIgnoreCase("copy"))
				{
					name =
									MultipartConfig.buildConfigFilename(sourceBucketName + "-"
													+ sourceKey, objectKey + "-"
													+ bucketName, suffix, "COPY");
				}
				else if (operation.equalsIgnoreCase("move"))
				{
					name =
									MultipartConfig.buildConfigFilename(sourceBucketName + "-"
													+ sourceKey, objectKey + "-"
													+ bucketName, suffix, "MOVE");
				}
				else
				{
					name =
									MultipartConfig.buildConfigFilename(filePath, objectKey
													+ "-" + bucketName, suffix, "UPLOAD");
				}
			}
			catch (Exception e)
			{
				throw new Exception(
								"Exception caught while creating multipart config file 1 "
												+ e.toString());
			}

			if (!ownerFolder.endsWith(File.separator))
			{
				ownerFolder += File.separator;
			}
			File folder = new File(ownerFolder + name);
			// For a new upload file, a file named from filePath and bucketName alone, without
			// objectKey, is removed if present.
			if (!folder.exists())
			{
				String uploadName = null;
				if (operation.equalsIgnoreCase("upload"))
				{
					uploadName =
									MultipartConfig.buildConfigFilename(filePath,
													bucketName, suffix, "UPLOAD");
				}
				File uploadFile = null;
				uploadFile = new File(ownerFolder + uploadName);
				if (uploadFile.exists())
				{
					try
					{
						FileUtils.forceDelete(uploadFile);
					}
					catch (Exception e)
					{
						throw new Exception(
										"Exception caught while creating multipart config file 3 "
														+ e.toString());
					}
				}
			}
			else
			{
				try
				{
					// An existing file is deleted so the write below starts from an empty file.
					FileUtils.forceDelete(folder);
				}
				catch (Exception e)
				{
					throw new Exception(
									"Exception caught while creating multipart config file 2 "
													+ e.toString());
				}
			}
			String text = LogUtil.serializeToBase64(config);
			FileOutputStream stream = new FileOutputStream(folder);
			try
			{
				stream.write(text.getBytes("UTF-8"));
			}
			finally
			{
				stream.close();
			}
			return name;
		}
		catch (Exception e)
		{
			throw new Exception(
							"Exception caught while creating multipart config file 4 "
											+ e.toString());
		}
	}
}
