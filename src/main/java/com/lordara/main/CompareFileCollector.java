/*
 * Builds a flat index of a local folder tree for comparison, and separately fetches a bucket
 * listing through BucketLister. setParentLeftFile records the base folder's parent path and name,
 * and collectFiles then recurses through the tree. For each folder and file it passes
 * IndexHandler.addItem a Hashtable holding path, size, level, filetype and parentpath, plus an
 * etag when the monitor's compareAll is false. Keys run from the base name onward with forward
 * slashes, and folder keys end in "/". The monitor's two cancel flags are checked at each call and
 * before each child, and a progress message is shown every 5000 counted entries.
 */
package com.lordara.main;

import java.io.File;
import java.util.Hashtable;

import org.jets3t.service.g_2;
import org.jets3t.service.h_2;
import org.jets3t.service.StorageObjectsChunk;

import com.lordara.util.FileDigester;
import com.lordara.util.HashAlgorithm;
import com.lordara.util.LogUtil;

/**
 * Walks a local file tree and adds one entry per folder and file to an IndexHandler, keyed by a
 * path relative to the base set in setParentLeftFile. fileCount keeps counting across recursive
 * calls.
 */
public final class CompareFileCollector {
	/**
	 * Raised once per collectFiles call and once per file met inside a folder loop; nothing in
	 * this class resets it, so a reused collector continues from its previous total.
	 */
	int fileCount 									= 			0; 
	private MainController logger					=			null;
	/**
	 * Absolute path of the base folder's parent, set by setParentLeftFile; its length is cut off
	 * the front of each absolute path before baseName is searched for.
	 */
	private String basePath 					    =           "";
	/**
	 * While this stays empty, a folder's key is just its own name.
	 */
	private String baseName							=			"";

	private TaskMonitor monitor 					= 			null;
	public final void setLogger(MainController logger)
	{
		this.logger = logger;
	}
	public final void setMonitor(TaskMonitor monitor)
	{
		this.monitor = monitor;
	}
	/**
	 * Cuts pathToSkip.length() characters off the front by length alone, turns backslashes into
	 * "/" and drops one leading "/"; for example "C:\data\photos" with skip "C:\data" gives
	 * "\photos", then "/photos", then "photos".
	 */
	private String relativePath(String parentName, String pathToSkip)
	{
		try{
			// A null or empty parent, as for a filesystem root, gives an empty parentpath.
			if(parentName == null || parentName.equalsIgnoreCase(""))
				return "";
			if(pathToSkip == null || pathToSkip.equalsIgnoreCase(""))
				pathToSkip = "";
			parentName = parentName.substring(pathToSkip.length());
			parentName = parentName.replace("\\", "/");
			if(parentName.startsWith("/"))
				parentName = parentName.substring(1);
			return parentName;
		}
		catch(IndexOutOfBoundsException ie)
		{
			// Reached when pathToSkip is longer than parentName; an empty parentpath is returned.
			logger.setStatus("Caught IndexOutOfBoundsException while getting parent path:  "+parentName+" and path to skip : "+pathToSkip+"Exception: "+ie.getMessage());
			return "";
		}
		catch(Exception e)
		{
			String stack  = LogUtil.stackTraceToString(e);
			logger.removeEntry("CompareFilesAndFolder Class : Exception in get Parent Path " + e.getMessage() + "Stacktrace " + stack);
		}
			// Only reached after a non-index exception, returning parentName as far as it had been
			// transformed.
			return parentName;
	}
	/**
	 * level is the depth stored for this folder; its direct files are stored at level+1 and
	 * subfolders recurse with level+1, so both sit one level below it.
	 */
	public final void collectFiles(File totalFile, IndexHandler indexHandler, int level, String pathToSkip)
	{
		FileDigester digester 							= 		new FileDigester();
		try
		{
			// Both cancel checks are made; either one stops this call and, through the returns in
			// the loop, the callers above it.
			if(monitor.isCancelled())
				return;
			if(monitor.cancelled == true)
				return;
			if(totalFile == null)
				return;
			// Counts this call's folder, or the single file handled in the else branch, before any
			// work is done.
			if (++fileCount % 5000 == 0)
				monitor.showComparerMessage("Total files collected: " + fileCount, 0);
			logger.setStatus("CompareFilesAndFolder:Enter in leftFolderClickResult() - Traversing:-  " + totalFile.getAbsolutePath());
			String filePath							=			"";
			if(totalFile.isDirectory())
			{
				String folderName						=			totalFile.getName();
				// A filesystem root has an empty getName, so its absolute path is used as the
				// name.
				if(folderName == null || folderName.equalsIgnoreCase(""))
					folderName	=	totalFile.getAbsolutePath();
				logger.setStatus("Calling List files");
				// listFiles returns null on an I/O error; that case is handled like an empty
				// folder in the else branch below.
				File[] filesLength                      =           totalFile.listFiles();
				if(filesLength != null)
					logger.setStatus("Calling List files - Finished File collected: " + filesLength.length);
				String temFullString					=		totalFile.getAbsolutePath();
				
				if(baseName.equalsIgnoreCase(""))
					filePath							=		folderName;
				else {
					// Example: basePath "/home/u", baseName "docs", path "/home/u/docs/a" gives
					// totalPart "/docs/a", and the first "docs" at index 1 yields key "docs/a".
					if((temFullString.indexOf(baseName) >= 0))
					{
						String totalPart	=	temFullString.substring(basePath.length(), temFullString.length());
						filePath			=	totalPart.substring(totalPart.indexOf(baseName), totalPart.length());
					}
					else
					{
						// A path not containing baseName is keyed by its full absolute path.
						filePath	=	temFullString;
					}
				}
				filePath					=	filePath.replace("\\", "/");
				// Dropping a trailing "/" keeps exactly one slash once "/" is appended to the
				// folder key.
				if(filePath.endsWith("/"))
					filePath				=	filePath.substring(0, filePath.length()-1);
				if(filesLength != null && filesLength.length != 0)
				{
					String directoryName							="";
					// A folder with no parent keeps an empty parentpath.
					if(totalFile.getParentFile() != null)
						directoryName								=		relativePath(totalFile.getParent(), pathToSkip);
					try
					{
						Hashtable<String, String> entry           =       new Hashtable<String, String>();
						entry.put("path", temFullString);
						entry.put("size", "0");
						entry.put("level", String.valueOf(level));
						entry.put("filetype", "Folder");
						entry.put("parentpath", directoryName);
						// Folders get an empty etag only when compareAll is false; otherwise the
						// key is left out of the entry.
						if(!monitor.compareAll)
							entry.put("etag", "");
						// The folder is recorded before any of its children are visited.
						indexHandler.addItem(filePath + "/", entry);
						
					}
					catch(Exception e)
					{
						String stack  = LogUtil.stackTraceToString(e);
						logger.removeEntry("Exception while putting in hashtable " + e.toString() + "Stacktrace " + stack);
					}
					for(int index = 0; index < filesLength.length; index ++)
					{
						// Rechecked for each child, so cancelling stops a large folder part way
						// through.
						if(monitor.isCancelled())
							return;
						if(monitor.cancelled == true)
							return;
						// A subfolder's own call adds its entry and counts toward fileCount.
						if(filesLength[index].isDirectory())
							this.collectFiles(filesLength[index], indexHandler, level+1, pathToSkip);
						else
						{
							if (++fileCount % 5000 == 0)
								monitor.showComparerMessage("Total files collected: " + fileCount, 0);
							String fileFullPath				=			filesLength[index].getAbsolutePath();
							// without a base name the previous key is reused
							if(!baseName.equalsIgnoreCase("")) {
								if((fileFullPath.indexOf(baseName) >= 0))
								{
									String totalPart	 		=			fileFullPath.substring(basePath.length(), fileFullPath.length());
									filePath					=			totalPart.substring(totalPart.indexOf(baseName), totalPart.length());
								}
								else
								{
									filePath					=			fileFullPath;
								}
							}
							filePath					=		filePath.replace("\\", "/");
							try
							{
								Hashtable<String, String> entry            =       new Hashtable<String, String>();
								// parentpath is the file's folder with the pathToSkip prefix
								// removed.
								directoryName					   =	    relativePath(filesLength[index].getParent(), pathToSkip);
								entry.put("path", fileFullPath);
								entry.put("size", String.valueOf(filesLength[index].length()));
								// Files are stored one level below their folder.
								entry.put("level", String.valueOf(level+1));
								entry.put("filetype", "File");
								entry.put("parentpath", directoryName);
								/*To collect size and etag property*/
								if(!monitor.compareAll)
									entry.put("etag", LogUtil.bytesToHex(digester.digestFileStream(new File(fileFullPath), HashAlgorithm.MD5)));
								// If any step before this throws, for example computing the
								// digest, this file is logged and left out of the index while the
								// loop goes on.
								indexHandler.addItem(filePath, entry);
							}
							catch(Exception e)
							{
								String stack  = LogUtil.stackTraceToString(e);
								logger.removeEntry("Exception while putting in hashtable " + e.toString() + "Stacktrace " + stack);
							}
						}
					}
				}
				else
				{
					// An empty or unlistable folder is still recorded as a Folder entry, and this
					// call then returns.
					try
					{
						Hashtable<String, String> entry                 =       new Hashtable<String, String>();
						String directoryName							=		relativePath(totalFile.getParent(), pathToSkip);
						entry.put("path", temFullString);
						entry.put("size", "0");
						entry.put("level", String.valueOf(level));
						entry.put("filetype", "Folder");
						entry.put("parentpath", directoryName);
						if(!monitor.compareAll)
							entry.put("etag", "");
						indexHandler.addItem(filePath + "/", entry);
					}
					catch(Exception e)
					{
						String stack  = LogUtil.stackTraceToString(e);
						logger.removeEntry("Exception while putting in hashtable " + e.toString() + "Stacktrace " + stack);
					}
					return;
				}
			}
			else
			{
				// Reached when collectFiles is given a file directly; it is stored at the given
				// level rather than level+1.
				String fileFullPath				=			totalFile.getAbsolutePath();
				if(!baseName.equalsIgnoreCase("")) {
					if((fileFullPath.indexOf(baseName) >= 0))
					{
						String totalPart	 		=			fileFullPath.substring(basePath.length(), fileFullPath.length());
						filePath					=			totalPart.substring(totalPart.indexOf(baseName), totalPart.length());
					}
					else
					{
						filePath					=			fileFullPath;
					}
				}
				filePath						=	filePath.replace("\\", "/");
				try
				{
					Hashtable<String, String> entry                         =       new Hashtable<String, String>();
					String directoryName									=		relativePath(totalFile.getParent(), pathToSkip);
					entry.put("path", fileFullPath);
					entry.put("size", String.valueOf(totalFile.length()));
					entry.put("level", String.valueOf(level));
					entry.put("filetype", "File");
					entry.put("parentpath", directoryName);
					/*To collect size and etag property*/
					if(!monitor.compareAll)
						entry.put("etag", LogUtil.bytesToHex(digester.digestFileStream(new File(String.valueOf(fileFullPath)), HashAlgorithm.MD5)));
					indexHandler.addItem(filePath, entry);
				}
				catch(Exception e)
				{
					String stack  = LogUtil.stackTraceToString(e);
					logger.removeEntry("Exception while putting in hashtable " + e.toString() + "Stacktrace " + stack);
				}
			}
			logger.setStatus("CompareFilesAndFolder:Enter in leftFolderClickResult() - Traversing Finished:-  "+totalFile.getAbsolutePath());
		}
		catch(RuntimeException re)
		{
			String stack  = LogUtil.stackTraceToString(re);
			logger.removeEntry("CompareFilesAndFolder Class : Exception in leftFolderClickResult() "+re.getMessage()+"Stacktrace "+stack);
		}
		
	}
	/**
	 * Needs to run before collectFiles for keys to be relative: "/home/u/docs" sets basePath
	 * "/home/u" and baseName "docs", while a root such as "/" sets basePath "" and baseName "/".
	 */
	public final void setParentLeftFile(File file)
	{
		try
		{
			logger.setStatus("CompareFilesAndFolder:Enter in setParentLeftFile() ");
			if(file.getParentFile() != null)
			{
				basePath									=			file.getParentFile().getAbsolutePath();
				baseName									=			file.getName();
			}
			else
			{
				basePath									=			"";
				baseName									=			file.getAbsolutePath();
			}
			logger.setStatus("CompareFilesAndFolder:Exit from setParentLeftFile() ");
		}
		catch(RuntimeException re)
		{
			String stack  = LogUtil.stackTraceToString(re);
			logger.removeEntry("CompareFilesAndFolder Class : Exception in setParentLeftFile() "+re.getMessage()+"Stacktrace "+stack);
		}
		
		
	}
	/**
	 * Lists the bucket under prefix with "/" as delimiter, and returns null when the lister
	 * returns null or an exception is caught.
	 */
	public final StorageObjectsChunk[] listObjects(String bucket, String prefix, g_2 service)
	{
		BucketLister bucketLister = null;
		StorageObjectsChunk[] S3Objectarray = null;
		try
		{
			logger.setStatus("CompareFilesAndFolder:Enter in listObjects() with two arguments ");
			bucketLister	=	new BucketLister();
			bucketLister.setLogger(logger);
			bucketLister.service = service;
			S3Objectarray	=	bucketLister.listObjects(bucket, prefix, "/");
			if(S3Objectarray == null)
				return null;
			logger.setStatus("CompareFilesAndFolder:Exit from listObjects() with two arguments ");
		}
		catch(h_2 se)
		{
			String stack  = LogUtil.stackTraceToString(se);
			// When a user-friendly message exists, it is shown through the monitor's bucket
			// lister; otherwise the full trace is logged.
			String message 				= 	LogUtil.getUserFriendlyMessage(se);
			if(message != null)
				monitor.bucketLister.showMessage(message, false);
			else
				logger.removeEntry("CompareFilesAndFolder Class : S3ServerException in listObjects(1) , Problem in listing files of "+bucket+ se.getMessage() + "Stacktrace " + stack);
		}
		catch(RuntimeException re)
		{
			String stack  = LogUtil.stackTraceToString(re);
			logger.removeEntry("CompareFilesAndFolder Class : Exception in listObjects(1) , Problem in listing files of "+bucket+re.getMessage()+"Stacktrace "+stack);
		}
		return S3Objectarray;
	}
}
