/*
 * Decides whether a downloaded part is complete by comparing the file's length on disk with
 * task.getSize(). It then records the result on the shared QueueListener super1: success or
 * failure counter, finish timestamps, status reason and a logger message. super1 must be set
 * before the call, since every path uses it. A missing file returns false at once and touches no
 * counter.
 */
package com.lordara.main;

import java.io.File;

import com.lordara.util.LogUtil;

public final class PartSizeChecker
{

	QueueListener super1 = null;

	public boolean checkPartSize(String filePath, DownloadTaskData task) throws InterruptedException
	{

		super1.logger.setStatus(" Enter in check size");
		boolean matched = false;
		try
		{
			File sourceFile = null;
			// check for file existence.
			sourceFile = new File(filePath);
			if (!sourceFile.exists())
			{
				return false;
			}

			// the part counts as downloaded when the file on disk has the
			// expected part size
			long sizeComapared = task.getSize();
			long actualSize = sourceFile.length();
			super1.logger.setStatus("Part no " + task.getPartCount() + " Range "
					+ task.getTotalBytes() + " - " + task.getBytesDone() + " Size " + task.getSize()
					+ " Downloaded Size " + actualSize);
			if (sizeComapared == actualSize)
			{

				matched = true;
			}
			else
			{
				matched = false;
			}
		}
		catch (Exception e)
		{
			super1.logger.removeEntry("Exception in checking Size " + "Error-" + e.toString());
			// Any exception, a null task included, counts as a mismatch and takes the failure
			// path.
			matched = false;
		}
		if (matched)
		{

			if (task != null)
			{
				task.getProgressBar().setValue(100);
			}
			super1.logger.setIntValue(super1.keyName + " part has been downloaded.", 0);
			super1.downloadSuccessCount += 1;
			// On a match the transferred total is set to super1.fileSize, and the call then sleeps
			// 100 ms.
			super1.totalBytesTransferred = super1.fileSize;

			try
			{
				super1.finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
				super1.finishedText = LogUtil.formatNow("");
			}
			catch (Exception e)
			{
				super1.logger.setStatus("Exception in setting endtime/formated end time while checking Size (Matched) "
						+ "Error-" + e.toString());
			}
			super1.statusReason = "Completed";
			super1.logger.setStatus("Sleep(100) in check Part Size-download");
			Thread.sleep(100);
		}
		else
		{
			super1.downloadFailedCount += 1;
			super1.logger.setIntValue("Failed to download " + super1.keyName, 0);
			try
			{
				super1.finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
				super1.finishedText = LogUtil.formatNow("");
			}
			catch (Exception e)
			{
				super1.logger.setStatus("Exception in setting endtime/formated end time while checking Size (Not Matched) "
						+ "Error-" + e.toString());
			}
			super1.statusReason = "File part is not downloaded successfully";
		}
		super1.logger.setStatus(" Exit in check size");
		return matched;
	}

}
