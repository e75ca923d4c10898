/*
 * Turns a selection of S3 objects, or a whole bucket, into download queue entries and passes them
 * in batches to the queue panel; a separate entry point later starts the download worker stored
 * for one queued row. run() executes on this thread and sends every file through resolveLocalPath
 * and isWithinLocalDirectory, then through addToXml, which splits large files into parts and
 * collects one BucketItemDetails per part in pendingBatch. That batch is flushed through
 * logger.checkRange whenever it grows past batchSize, and once more at the end of a run. Glacier
 * objects picked for restore go to queueGlacierRestore instead, which flushes its own batch right
 * away. The logger must be set, and must be a QueuePanel, before run() or startDownloadFromQueue
 * is called, and the counters and byte totals are shared by all these methods during one run.
 */
package com.lordara.main;

import com.lordara.listing.ObjectListing;
import com.lordara.listing.ObjectLister;
import com.lordara.listing.ObjectPropertyReader;
import com.lordara.listing.Listing;
import com.lordara.listing.VersionListing;
import com.lordara.listing.NormalObjectLister;
import com.lordara.listing.VersionedObjectLister;
import com.lordara.util.AppConfigBase;
import com.lordara.util.BucketItemDetails;
import com.lordara.util.CipherMode;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.FileDigester;
import com.lordara.util.OperationType;
import com.lordara.util.SequenceCounters;
import com.lordara.util.TransferStatus;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Random;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.io.FilenameUtils;
import org.jets3t.service.g_2;
import org.jets3t.service.h_2;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import lombok.SneakyThrows;

public final class DownloadQueue extends Thread
{
	private String bucketName;
	private String localDirectory;
	private org.jets3t.service.c.x s3Bucket;
	/**
	 * Selection read by ObjectPropertyReader; null makes run() queue the whole bucket instead.
	 */
	private Hashtable selectedObjects;
	/**
	 * Prepended to each selected name before S3 lookups; resolveLocalPath removes this many
	 * leading characters again, so keys are assumed to start with it. downloadWholeBucket resets
	 * it to "".
	 */
	private String keyPrefix;
	/**
	 * Listing prefix for the current folder page loop; it is given a trailing '/' whenever the
	 * folder name is non-empty.
	 */
	private String currentFolder; // used internally for folder browsing
	private g_2 s3Service;
	private ViewController logger;
	private JTable table;
	private JLabel statusLabel;
	private String sourceName;
	/**
	 * Volatile so that requestStop from another thread is seen; only startDownloadFromQueue checks
	 * it, between its parsing steps.
	 */
	private volatile boolean stopRequested;
	private String reportFileName;
	private DatabaseQueue tableUtil;
	/**
	 * Part entries waiting to be flushed, keyed by the logger timestamp; an equal timestamp
	 * replaces the earlier entry in the Hashtable.
	 */
	private Hashtable pendingBatch = new Hashtable();
	/**
	 * Holds at most one Glacier restore entry at a time, because queueGlacierRestore flushes it
	 * right after adding.
	 */
	private Hashtable glacierBatch = new Hashtable();
	/**
	 * A flush happens when the batch size exceeds this value, so at 51 entries.
	 */
	private int batchSize = 50;
	private RemoteIndexHandler progressReporter;
	private int notFoundCount = 0;
	/**
	 * Counts queued parts, not objects, so a file split into three parts adds 3.
	 */
	private int processedCount;
	private MainController statusReporter;
	/**
	 * Entries come from splitting the config value on ',' with no trimming, so "jpg, png" yields
	 * "jpg" and " png".
	 */
	private String[] ignoredExtensions;
	/**
	 * Sum of the part sizes in pendingBatch, passed to checkRange and reset to 0 after each
	 * successful flush.
	 */
	private double pendingBytes= 0;

	/**
	 * Sets every field to its empty state and then loads the ignore list from the application
	 * config file.
	 */
	public DownloadQueue()
	{
		this.bucketName = "";
		this.localDirectory = "";
		this.s3Bucket = null;
		this.selectedObjects = null;
		this.keyPrefix = "";
		this.currentFolder = "";
		this.s3Service = null;
		this.logger = null;
		this.table = null;
		this.statusLabel = null;
		this.sourceName = "";
		this.stopRequested = false;
		this.reportFileName = "";
		this.tableUtil = null;
		this.progressReporter = null;
		this.notFoundCount = 0;
		this.ignoredExtensions = null;
		
		try
		{
			// For example, "tmp,bak" becomes {"tmp","bak"}; if the read or the split throws,
			// ignoredExtensions stays null.
			String fileNamesToIgnoreDownload = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "Download_Ignore_List");
			ignoredExtensions = fileNamesToIgnoreDownload.split(",");
		}
		catch (Exception e) 
		{
			// Without a configured list no extension is ignored
		}
	}
	
	/**
	 * Chains to this() so that the ignore list is loaded; the directory goes through File.getPath,
	 * which drops a trailing separator before run() appends one.
	 */
	public DownloadQueue(String bucketName , Hashtable selectedObjects, String localDirectory, String keyPrefix, ViewController logger)
	{
		this();
		this.bucketName = bucketName;
		this.selectedObjects = selectedObjects;
		this.s3Bucket = new org.jets3t.service.c.x(this.bucketName);
		this.localDirectory = new File(localDirectory).getPath();
		this.keyPrefix = keyPrefix;
		this.logger = logger;
	}

	public final void setTableUtil(DatabaseQueue tableUtil)
	{
		this.tableUtil = tableUtil;
	}

	public final void setS3Service(g_2 s3Service)
	{
		this.s3Service = s3Service;
	}

	public final void setLogger(ViewController logger)
	{
		this.logger = logger;
	}
	
	public final void setStatusReporter(MainController controller)
	{
		this.statusReporter = controller;
	}

	public final void setSourceName(String sourceName)
	{
		this.sourceName = sourceName;
	}

	public final String getSourceName()
	{
		return this.sourceName;
	}

	public final void setReportFileName(String fileName)
	{
		this.reportFileName = fileName;
	}

	public final void setTableAndLabel(JTable table, JLabel jLabel2)
	{
		this.table = table;
		this.statusLabel = jLabel2;
	}

	public final void setProgressReporter(RemoteIndexHandler listener)
	{
		this.progressReporter = listener;
	}

	/**
	 * Logs the start time, takes either the whole-bucket path or the selected-objects path, logs
	 * the totals and then always logs the elapsed time in finally. Exceptions are reported through
	 * removeEntry and do not escape the thread.
	 */
	public final void run()
	{
		try
		{
			this.logger.setIntValue("Add to the queue started for download.", 0);
			long t1 = 0;
			String msg = null;
			try
			{
				Calendar cal1 = Calendar.getInstance();
				Date date1 = cal1.getTime();
				t1 = date1.getTime();
				msg = "Add To Queue for download has been started at: " + date1;
				this.logger.setStatus("Enter:AddtoQueue for download event invoked");
				// The counters are reset on every run because addToXml only ever adds to them.
				this.notFoundCount = 0;
				this.processedCount = 0;
				if(this.selectedObjects == null) 
				{
					this.downloadWholeBucket();
				}
				else
				{
					ObjectPropertyReader prop;
					ObjectLister lister;
					Listing chunk;
					String objName;
					String objType;
					String storageClass;

					String mode = "Download";
					// isBusy() selects the versioned lister, so folder pages arrive as
					// VersionListing and are paged with key and version markers. The same flag
					// enables version suffixes on single files further down.
					if(this.logger.isBusy() ) 
					{
						lister = new VersionedObjectLister(this.s3Service);
					}
					else 
					{
						lister = new NormalObjectLister(this.s3Service);
					}
					
					String extString = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "Download_Ignore_List");
					// The balloon and history listener appear only when the list loaded at
					// construction and the config tag is not blank now.
					if(this.ignoredExtensions != null && !extString.trim().equalsIgnoreCase(""))
					{
						QueuePanel qp = (QueuePanel) this.logger;
						qp.showExtensionsBalloon(extString, mode);
						qp.addHistoryListener(extString, mode);
					}
					prop = new ObjectPropertyReader(this.selectedObjects);
					// Each advance() moves to the next selected entry; the getters then return
					// that entry's name, type, version and storage class.
					while (prop.advance())
					{
						objName  = prop.getObjectName();
						objType = prop.getType();
						
						//To handle download version
						String versionId = prop.getVersionId();
						
						storageClass = prop.getStorageClass();
						
						if(objName == null) 
						{
							objName = "";
						}

						// The name without keyPrefix is kept because local file names are built
						// from it, while S3 calls use the prefixed key.
						String originaline_objName = objName;
						objName = this.keyPrefix + objName;
						String fileExt = "/";

						// For example, a type of "Folder:1" becomes "Folder", and fileExt switches
						// from "/" to "_$folder$".
						if(objType.contains(":")) 
						{// a ':' in the type marks a folder stored as a "_$folder$" object
							fileExt = "_$folder$";
							int colonPosi = objType.indexOf(':');
							if(colonPosi != -1)
							{
								objType = objType.substring(0, colonPosi);
							}
						}
						if(objType.equalsIgnoreCase("Unknown")) 
						{
							continue;
						}
						else if(objType.equalsIgnoreCase("Folder")) 
						{
							String marker = null;
							String verMarker = null;
							// resolveLocalPath returns "" when the folder maps outside the
							// download directory or is filtered out, and in that case no marker
							// entry is queued.
							String tempDirPath = resolveLocalPath(objName + fileExt, null);				
							if(fileExt.equalsIgnoreCase("_$folder$") && !tempDirPath.equalsIgnoreCase(""))
							{
								// A size of 0 keeps the marker as a single-part entry and skips
								// the quick size check in addToXml.
								addToXml(objName + fileExt, tempDirPath, 0, "");// Save folder name as empty file 
							}

							// Pages through the folder's contents 1000 keys at a time. When
							// objName is empty, currentFolder keeps its previous value, which is
							// "" for the first folder of a run.
							do
							{     
								if(!objName.equalsIgnoreCase("") && !objName.endsWith("/")) 
								{
									this.currentFolder = objName + "/";
								}
								else if(objName.endsWith("/"))
								{
									this.currentFolder = objName;
								}

								chunk = lister.list(this.bucketName, this.currentFolder, null, 1000, marker, verMarker  , false);
								// chunkToXml queues every key on the page before the next marker
								// is read.
								chunkToXml(chunk);

								// A plain listing continues from its prior last key, and a null
								// key ends the loop. A version listing also carries a next
								// version-id marker.
								if(chunk instanceof ObjectListing) 
								{
									ObjectListing objListing = (ObjectListing) chunk;
									if(objListing != null)
									{
										marker = objListing.getResult().getPriorLastKey();
										verMarker = null;
									}
								}
								else 
								{
									org.jets3t.service.l defListing = ((VersionListing) chunk).getResult();
									if(defListing != null)
									{
										marker = defListing.getNextKeyMarker();
										verMarker = defListing.getNextVersionIdMarker();
									}
								}
							}
							while (marker != null);
							continue;
						}

						String actualFileName = originaline_objName;
						String localName = actualFileName;
						// For example, "docs/report.pdf" with version "v1" becomes
						// "docs/report-v1.pdf", and "README" becomes "README-v1".
						if( this.logger.isBusy() && versionId!= null && !versionId.equalsIgnoreCase(""))
						{//Adding versionId as well, if version node is selected
							String extension = FilenameUtils.getExtension(actualFileName);
							String baseName;
							if(extension.equalsIgnoreCase("")) //No extension
							{
								baseName = actualFileName;
							}
							else
							{//Adding version number before file extension, if file extension is found in file name
								baseName = actualFileName.substring(0, actualFileName.lastIndexOf('.'));
							}

							StringBuffer objNameBuffer = new StringBuffer(baseName);					
							objNameBuffer.append("-");
							objNameBuffer.append(versionId);				
							if(!extension.equalsIgnoreCase("")) 
							{
								objNameBuffer.append("." + extension);
							}
							localName = objNameBuffer.toString(); //Combining objectName and extension
						}
						// Every ':' becomes "%58" in the local name, so "a:b.txt" is stored as
						// "a%58b.txt".
						String replacedeTag = localName.replace(":", "%58");
						this.logger.setStatus("downloading queue for whole bucket: replaced ':' by '%58'");
						
						String localPath = this.localDirectory + System.getProperty("file.separator") + replacedeTag;
						// A name such as "../x" canonicalises outside localDirectory and is
						// skipped with a status message.
						if(!isWithinLocalDirectory(localPath))
						{
							this.logger.setStatus("The File -" + objName + " resolves outside the download directory, so it has not been added to the Queue");
							continue;
						}
						
						// Glacier objects that the panel marks for restore are queued as restore
						// requests instead of downloads.
						if(storageClass != null && storageClass.equalsIgnoreCase("GLACIER"))
						{
							QueuePanel parentPanel = (QueuePanel) this.logger;
							if(parentPanel.isGlacierObjectToRestore(this.bucketName, objName))
							{
								queueGlacierRestore(objName);
								continue;
							}
						}
						
						// -1 marks a failed metadata lookup; only objects whose content length was
						// read are queued.
						long size = -1;
						try
						{
							org.jets3t.service.c.ab metaData;
							// A non-empty versionId fetches that version's metadata; otherwise the
							// lookup uses the bucket and key.
							if(versionId != null && !versionId.equalsIgnoreCase(""))
							{
								metaData = this.s3Service.b( versionId, this.bucketName, objName);
							}
							else 
							{
								metaData = this.s3Service.b(this.s3Bucket, objName);
							}
							SequenceCounters.nextCounterD();							
							size = metaData.getContentLength();
						}
						catch (h_2 e)								
						{ 
							size = -1;
							this.logger.setStatus("The File -" + objName + "does not exist on S3 or deleted already, so it has not been added to the Queue"); 
						}
						
						if(size!=-1)
						{
							addToXml(objName, localPath, size, versionId); //Adding file and folder list	
						}
					}
					// Flushes whatever is left below the batch threshold so that the last partial
					// batch is not lost.
					if(this.pendingBatch.size() > 0) //  Handling rest of entries;
					{
						try
						{
							this.logger.checkRange(this.pendingBatch, "ActionDownload", this.pendingBytes);
							this.pendingBatch.clear();
							pendingBytes = 0;
						}
						catch(RuntimeException re)
						{
							String exceptionStack = LogUtil.stackTraceToString(re);
							this.logger.removeEntry("DownloadQueue addToQueue in createDatabaseQueueBatch:" + re.getMessage() + "Stacktrace " + exceptionStack);
						}
					}
					QueuePanel qp = (QueuePanel) this.logger;
					// Recomputed here as parts processed minus parts found identical, which
					// replaces the running count from addToXml. For example, 120 parts with 20
					// identical gives 100.
					this.notFoundCount = this.processedCount - qp.backupRunner.deletedCount;
					this.logger.setIntValue("Total " + qp.backupRunner.deletedCount + " files found Identical while adding to queue." ,  0);
					this.logger.setIntValue("Total " + this.notFoundCount + " files are not found in Quick Comparer while adding to Queue." , 0);
					this.logger.setIntValue("Total Files Processed " + this.processedCount + "while adding in Queue" , 0);
					this.logger.setStatus("Exit from AddtoQueue for download event ");
				}
			}
			catch(Exception x)
			{
				String exceptionStack = LogUtil.stackTraceToString(x);
				this.logger.removeEntry("DownloadQueue addToQueue:" + x.getMessage() + "Stacktrace " + exceptionStack);
			}
			finally
			{
				Calendar cal2 = Calendar.getInstance();
				Date date2 = cal2.getTime();
				long t2 = date2.getTime();
				// t1 is still 0 if the failure happened before it was set, so the difference is
				// then measured from the epoch.
				long difference = t2 - t1;
				String kpiTime = LogUtil.formatDuration(difference);
				this.logger.setStatus("Total time taken to finish add to queue for download: " + kpiTime );
				this.logger.setStatus("Total time taken to finish add to queue for download: " + kpiTime);
				this.logger.setStatus(msg);
				this.logger.setStatus("Add To Queue for download is finished at: " + date2);
				this.logger.setStatus("Total time taken to finish add to queue for download: " + kpiTime);
			}
	        this.logger.setIntValue("Add to the queue completed for download.", 0);
		}
		catch(RuntimeException re)
		{
			String exceptionStack = LogUtil.stackTraceToString(re);
			this.logger.removeEntry("DownloadQueue run" + re.getMessage() + "Stacktrace " + exceptionStack);
		}
	}

	/**
	 * Maps an S3 key to a path under localDirectory and returns "" to tell callers to skip the
	 * key. This happens when the path escapes the directory, when the debug-mode filter drops it,
	 * or on a runtime error.
	 */
	private String resolveLocalPath(String objectName, String versionId)
	{
		this.logger.setStatus("Enter:DownloadSingleobject    event invoked");
		String localPath;
		String remotePath;
		int oLength;
		try
		{
			oLength = this.keyPrefix.length();

			remotePath = objectName;
			
			if(remotePath.endsWith("_$folder$"))
			{
				String tempPath = remotePath;
				// For example, with keyPrefix "photos/", the key "photos/2020_$folder$" becomes
				// "2020".
				if (remotePath.endsWith("_$folder$")) tempPath = tempPath.substring(0, tempPath.lastIndexOf("_$folder$")); // Remove _$folder$
				remotePath = tempPath.substring(oLength, tempPath.length());
			}
			else if(remotePath.endsWith("/"))
			{
				String tempPath = remotePath;
				if (remotePath.endsWith("/")) 
					tempPath = tempPath.substring(0, tempPath.lastIndexOf('/')); // Remove last '/'
				// A trailing '/' is removed first, so "photos/2020/" also becomes "2020".
				remotePath = tempPath.substring(oLength, tempPath.length());
			}
			else 
			{
				remotePath = objectName.substring(oLength, objectName.length());
				// The directory part is kept and only the file name gets the version, so "a/b.txt"
				// with version "7" becomes "a/b-7.txt".
				if(versionId != null && !versionId.equalsIgnoreCase("") && !remotePath.endsWith("/"))
				{//Adding versionId as well, if version node is selected
					if(remotePath.lastIndexOf("/")>=0)
					{
						remotePath = remotePath.substring(0,remotePath.lastIndexOf("/") + 1);
					}
					else
					{
						remotePath = "";
					}
					String actualFileName = objectName.substring(objectName.lastIndexOf("/")+1, objectName.length());
					String extension = FilenameUtils.getExtension(actualFileName);
					String objName;
					String objVersionName;
					if(extension.equalsIgnoreCase("")) //No extension
					{
						objName = actualFileName;
					}
					else
					{//Adding version number before file extension, if file extension is found in file name
						objName = actualFileName.substring(0, actualFileName.lastIndexOf('.'));
					}
					StringBuffer objNameBuffer = new StringBuffer(objName);					
					objNameBuffer.append("-");
					objNameBuffer.append(versionId);				
					if(!extension.equalsIgnoreCase("")) 
					{
						objNameBuffer.append("." + extension);
					}
					objVersionName= objNameBuffer.toString(); //Combining objectName and extension

					remotePath = remotePath + objVersionName;
				}
			}

			// In debug mode with a selection, names without '/' are skipped and the first path
			// segment is dropped, so "top/sub/f.txt" becomes "sub/f.txt".
			if(AppConfigBase.debugMode && this.selectedObjects != null && this.selectedObjects.size() > 0)
			{
				if(remotePath != null && remotePath.contains("/") == false) return "";
				int i = remotePath.indexOf("/");
				if(i >= 0)
				{
					remotePath = remotePath.substring(i+1, remotePath.length());
				}
			}
			String replacedeTag = remotePath.replace(":", "%58");
			this.logger.setStatus("downloading queue for selected objects : replaced ':' by '%58'");
			remotePath= replacedeTag; 
			localPath = this.localDirectory + System.getProperty("file.separator") + remotePath;
			if(!isWithinLocalDirectory(localPath))
			{
				this.logger.setStatus("The File -" + objectName + " resolves outside the download directory, so it has not been added to the Queue");
				return "";
			}
			return localPath;
		}
		catch(RuntimeException re)
		{
			String exceptionStack = LogUtil.stackTraceToString(re);
			this.logger.removeEntry("DownloadQueue downloadSingleObject" + re.getMessage() + "Stacktrace " + exceptionStack);
			return "";
		}
	}

	/**
	 * Compares canonical paths, which resolves ".." and links. Path.startsWith matches whole name
	 * elements, so "/data/dl2/x" is not inside "/data/dl". An IOException counts as outside.
	 */
	private boolean isWithinLocalDirectory(String localPath)
	{
		try
		{
			File base = new File(this.localDirectory + System.getProperty("file.separator")).getCanonicalFile();
			File target = new File(localPath).getCanonicalFile();
			return target.toPath().startsWith(base.toPath());
		}
		catch(IOException e)
		{
			return false;
		}
	}

	/**
	 * Queues one entry for a small file, or one entry per part for a file larger than
	 * AppConfigBase.mediumFileLimit. Each entry goes to pendingBatch and is flushed once the batch
	 * passes batchSize.
	 */
	private void addToXml(String objectName, String localPath, long size, String versionId)
	{
		try
		{
			if(this.ignoredExtensions != null)
			{
				// Matching is a case-insensitive suffix test, so "tmp" matches "a/b.TMP" but not
				// "a/btmp".
				for(int i = 0; i < this.ignoredExtensions.length; i++)
				{
					String currExt = "." + this.ignoredExtensions[i].toLowerCase();
					if(objectName.toLowerCase().endsWith(currExt))
					{
						this.logger.selectEntry("Ignored Extension: " + this.ignoredExtensions[i] + 
								", " + objectName + " file is being ignored to download.");
						return;
					}
				}
			}
			long ten_mb = AppConfigBase.mediumFileLimit;  // above this size the file is downloaded in parts
			double ifile_size =Double.parseDouble(String.valueOf(size));
			double total_file_size =ifile_size; 
			String DId= null;              //This is for Multipart download, unique identifier for each file
			long number_of_parts = 1;    // Total parts of file ie multi threads
			boolean ifldentical = false;
			File file;
			QueuePanel parentPanel = (QueuePanel) this.logger;
			FileDigester digester = null;
			// When quick compare is active and the local file's length equals the S3 size, the
			// object is not split into parts. It is still queued below as one entry.
			if(parentPanel.active && ifile_size != -1)
			{
				file = new File(localPath);
				if(file.exists())
				{
					if(ifile_size == Double.parseDouble(String.valueOf(new File(localPath).length())))
					{
						ifldentical = true;
						this.logger.selectEntry("File found identical by quick comparer at native file system " + localPath );
					}
				}	
			}
			
			
			this.logger.selectEntry("S3 File " + objectName + " file size is : " + ifile_size);
			if(!ifldentical)
			{
				// All parts of one file share a random DownloadId between 0 and 9998.
				if( ifile_size>ten_mb)
				{
					this.logger.selectEntry("S3 File part size is : " + ten_mb);
					Random r = new Random();     // Now generate random key 
					int randomNumber = r.nextInt(9999);		
					DId = String.valueOf(randomNumber);

					QueuePanel qp = (QueuePanel)this.logger;
					if(qp.showButton != null)
					{
						qp.showButton.doClick();
					}

					S3ObjectManager s3Objui = new S3ObjectManager(this.s3Service, this.logger);
					String bucketName = this.bucketName;

					org.jets3t.service.c.ag metaData = null;
					try
					{
						metaData = this.s3Service.i(bucketName, objectName);
					}
					catch (Exception e) 
					{
						this.logger.removeEntry("DownloadQueue addToXML 1" + e.getMessage()); 
					}
	
					if(metaData != null)
					{
						metaData.getETag();
					}
	
					// This is a ceiling division. With a limit of 10,000,000 and a size of
					// 25,000,000, the quotient is 2 and the remainder 5,000,000, so there are 3
					// parts.
					number_of_parts = ((long)ifile_size )/ (ten_mb) ;
					if((ifile_size % ten_mb) > 0 )
					{
						number_of_parts++;
					}
					this.logger.selectEntry("S3 File " + objectName + " is going to be downloaded in multipart, Total Parts Count " + number_of_parts);
				}
			}
			
			// Each pass builds a complete, separate queue entry, so each part carries its own
			// credentials and headers.
			for(int i = 0; i < number_of_parts; i++)
			{
				BucketItemDetails dbQueue = new BucketItemDetails();
				
				this.processedCount ++;
				this.logger.setStatus("Enter:DownloadQueue addToXML");
				String key, value;
				Hashtable parametersTable = new Hashtable();
				key = "BucketName";
				// Nulls become "" because Hashtable rejects null values.
				if(this.s3Bucket == null) value = "";
				else value = this.s3Bucket.getName() ;
				parametersTable.put(key, value);
				key = "ObjectName";
				if(objectName == null) value = "";
				else value = objectName ;
				parametersTable.put(key, value);
				key = "FilePath";
				if(localPath == null) value = "";
				else value = localPath ;
				parametersTable.put(key, value);
				key = "ReportFileName";
				if(this.reportFileName == null) value = "";
				else value = this.reportFileName ;
				parametersTable.put(key, value);
				key = "VersionId";
				if(versionId == null) value = "";
				else value = versionId;
				parametersTable.put(key, value);

				// Credentials are passed through transformKeys in Encryption mode, keyed by the
				// "bemachinename" system property. If they are missing or the transform fails, the
				// AccessKey and SecretKey headers are left out.
				AwsCredentials keyMap = new AwsCredentials(this.logger);
				Hashtable keysTable = null;
				String awsAccessKey = null, awsSecretKey = null;
				try
				{
					if(this.s3Service.a() != null)
					{
						awsAccessKey = this.s3Service.a().getAccessKey();
						awsSecretKey = this.s3Service.a().getSecretKey();
					}
	
					if(awsAccessKey != null && awsSecretKey != null)
					{
						keysTable = keyMap.transformKeys(awsAccessKey, awsSecretKey, CipherMode.Encryption, System.getProperty("bemachinename"));
					}
				}
				catch(RuntimeException re)
				{
					String exceptionStack = LogUtil.stackTraceToString(re);
					this.logger.removeEntry("DownloadQueue addToXML createAWSkeys-" + re.getMessage() + "Stacktrace " + exceptionStack);
				}
				
				if(keysTable != null)
				{
					key = "AccessKey";
					parametersTable.put(key, keysTable.get("Akey"));

					key = "SecretKey";
					parametersTable.put(key, keysTable.get("Skey"));
				}
				key = "IAM_BE_Source";
				parametersTable.put(key, this.s3Service.c);
				
				if(number_of_parts == 1)
				{
					parametersTable.put("Size", ((long)ifile_size));
				}
				else
				{
					// With a limit of 10,000,000 and 25,000,000 bytes, the parts are 10,000,000,
					// 10,000,000 and 5,000,000 bytes. ifile_size is overwritten, so later uses of
					// it hold the current part's size.
					if(total_file_size < (i+1) * ten_mb)
					{
						ifile_size = total_file_size - (i * ten_mb);
					}
					else
					{
						ifile_size = ten_mb;
					}
					parametersTable.put("Size", (long) ifile_size);
	
					// The int index is promoted to long by ten_mb. For part index 2 this gives
					// SkipBytes 20,000,000 and an inclusive ReadLimit of 29,999,999.
					long bytesSkip = i * ten_mb;
					long readTill = ((i+1) * ten_mb) - 1;
		
					parametersTable.put("SkipBytes", bytesSkip);
					parametersTable.put("ReadLimit", readTill);
					if( localPath !=null)
					{
						parametersTable.put("TempFilePath", localPath);
					}
				}
				
				long identicalInOldInstance = -1;
				if(parentPanel.active)
				{		
					try
					{
						// A recorded size of -1 from backupRunner is treated as no record and
						// counts as not found.
						identicalInOldInstance = parentPanel.backupRunner.getSize(objectName);
					}
					catch(Exception ex)
					{
						this.logger.setStatus("Exception while Getting value from Quick Comparer for adding to XML" + objectName + "Error -" + ex.getMessage());
					}
					//If the local file matches the compared size, mark the entry identical
					if(identicalInOldInstance != -1)
					{
						File currFile = new File(localPath);
						if(currFile.exists())
						{
							// The entry is still added to the batch, but with Status and token set
							// to "Identical". A zero-byte row is shown and deletedCount is raised.
							if(identicalInOldInstance == currFile.length())
							{
								parametersTable.put("Status", "Identical");
								dbQueue.setToken("Identical");
								String estimatedTime = "";
								String timeStamp = LogUtil.formatNow("");
								try
								{
									estimatedTime = LogUtil.getTimeDifference(timeStamp, timeStamp);
								}
								catch(Exception ex)
								{
									this.logger.setStatus("exception  while getting time difference " + ex.getMessage());
								}
								this.logger.setStatus("The File -" + localPath + "has not been added to queue as it found identical in quick Comparer.");
								Object[] newRow = {localPath , timeStamp, timeStamp, estimatedTime, "0.00 B", "0.00 B", "Identical", "", OperationType.Download, ""};
								this.logger.processRows(newRow, TransferStatus.Identical);

								parentPanel.backupRunner.deletedCount = parentPanel.backupRunner.deletedCount + 1;
							}
						}
						else
						{
							this.notFoundCount ++;
						}
					}
					else
					{
						this.notFoundCount ++;
					}
					// Every 5000 processed parts the remote index is refreshed and the identical
					// total is reported.
					if(this.processedCount %5000 == 0)
					{
						if(this.progressReporter != null)
						{
							this.progressReporter.refreshIndex();
						}
						if(this.statusReporter != null)
						{
							this.statusReporter.setIntValue("Total " + parentPanel.backupRunner.deletedCount + " files found Identical while adding to queue.", 0);
						}
						this.logger.setIntValue("Total " + parentPanel.backupRunner.deletedCount + " files found Identical while adding to queue.", 0);
					}
				}
				else
				{
					this.notFoundCount ++;
				}
				if(this.processedCount %5000 == 0)
				{
					if(this.statusReporter != null)
					{
						this.statusReporter.setIntValue("Total " + this.notFoundCount + " files not found with Quick Comparer." , 0);
					}
					this.logger.setIntValue("Total " + this.notFoundCount + " files not found with Quick Comparer." , 0);
				}
				
				// Only multipart entries carry these fields. PartNo counts from 1, IsFirstPart is
				// true for part 1, and LastPart is set only on the final part.
				if(DId != null)
				{
					digester = new FileDigester();
					parametersTable.put("DownloadId", DId);
					dbQueue.setStatus(i + 1);
					parametersTable.put("PartNo", (i + 1));
					if(i == 0)
					{
						parametersTable.put("IsFirstPart",true);
					}
					else
					{
						parametersTable.put("IsFirstPart",false);
					}
					int count = i + 1;
					if(count == number_of_parts)
					{
						parametersTable.put("LastPart",true); 
					}

				}
				// The logger timestamp serves as both the entry endpoint and the pendingBatch key.
				long timeVal =this.logger.getTimestamp();
				dbQueue.setEndpoint(String.valueOf(timeVal));	
				dbQueue.setRegion("ActionDownload");
				dbQueue.setHeaders(parametersTable);
				if(this.s3Bucket != null)
				{
					dbQueue.setContentType(this.s3Bucket.getName());
				}
				else
				{
					this.logger.setStatus("s3 bucket name found null while adding to xml");
				}
				// The object name is stored in the checksum field, the local path in storageClass
				// and the size text in name.
				dbQueue.setChecksum(objectName);
				dbQueue.setStorageClass(localPath);
				dbQueue.setName(String.valueOf(ifile_size));
				
				pendingBatch.put(timeVal, dbQueue);
				this.pendingBytes += ifile_size;
				
				// Counted once per object, on its first part, under the panel's lock because
				// downloadCount lives on the shared panel.
				if(i == 0)
				{
					QueuePanel qp = (QueuePanel) this.logger;
					synchronized(qp)
					{
						qp.downloadCount += 1;
					}
				}
				
				if(this.pendingBatch.size() > this.batchSize)
				{
					try
					{
						this.logger.checkRange(this.pendingBatch, dbQueue.getRegion(), this.pendingBytes);
						this.pendingBytes = 0;
						this.pendingBatch.clear();
					}
					catch(RuntimeException re)
					{
						String exceptionStack = LogUtil.stackTraceToString(re);
						this.logger.removeEntry("DownloadQueue addToXML in createDatabaseQueueBatch:" + re.getMessage() + "Stacktrace " + exceptionStack);
					}
				}
			}
			this.logger.setStatus("Exit:DownloadQueue addToXML");
		} catch (Exception x) 
		{
			String exceptionStack = LogUtil.stackTraceToString(x);
			this.logger.removeEntry("DownloadQueue addToXML" + x.getMessage() + "Stacktrace " + exceptionStack);
		}
	}
	
	/**
	 * Sets the flag that startDownloadFromQueue checks between its steps.
	 */
	public final void requestStop() {
		this.stopRequested = true;
	}
	/**
	 * Resets the flag; the argument is not read.
	 */
	public final void clearStop(boolean temp) {
		this.stopRequested = false;
	}

	/**
	 * Pages through every key in the bucket, 1000 at a time, queueing each one or sending it for
	 * Glacier restore. A null page returns at once, leaving pending entries unflushed.
	 */
	@SneakyThrows
	private void downloadWholeBucket()
	{
		this.logger.setStatus("Enter in Download the whole bucket.");
		org.jets3t.service.c.ab[] folderContents;
		String marker = null;
		org.jets3t.service.StorageObjectsChunk bucketContent = null;
		// Cleared so that resolveLocalPath strips nothing and keeps each full key as the relative
		// local path.
		this.keyPrefix = "";
		int i;
		String remoteObjName;
		String localFilePath;
		long fileSize = 0;
		do
		{
			bucketContent = this.s3Service.a(this.s3Bucket.getName(), null, null, 1000L, marker);
			SequenceCounters.nextCounterC();
			if(bucketContent == null)
			{
				this.logger.setStatus("DownloadQueue DownloadWholeBucket in objS3ObjectsChunk get null");
				return;
			}

			folderContents = org.jets3t.service.c.ab.a(bucketContent.getObjects());

			for(i = 0; i < folderContents.length; i++)
			{
				remoteObjName = folderContents[i].getKey();
				fileSize = folderContents[i].getContentLength();
				localFilePath = this.resolveLocalPath(remoteObjName, null);
				if(localFilePath.equalsIgnoreCase("")) continue;
				
				if(folderContents[i].getStorageClass().equalsIgnoreCase("GLACIER"))
				{
					QueuePanel parentPanel = (QueuePanel) this.logger;
					if(parentPanel.isGlacierObjectToRestore(this.bucketName, remoteObjName))
					{
						queueGlacierRestore(remoteObjName);
						continue;
					}
				}
				
				
				addToXml(remoteObjName, localFilePath, fileSize, ""); //Adding file and folder list
			}
		}
		while ((marker = bucketContent.getPriorLastKey()) != null);

		if(this.pendingBatch.size() > 0) //  Handling rest of entries;
		{
			try
			{
				this.logger.checkRange(this.pendingBatch, "ActionDownload", this.pendingBytes);
				this.pendingBytes = 0;
				this.pendingBatch.clear();
			}
			catch(RuntimeException re)
			{
				String exceptionStack = LogUtil.stackTraceToString(re);
				this.logger.removeEntry("DownloadQueue downloadWholeBucket in createDatabaseQueueBatch:" + re.getMessage() + "Stacktrace " + exceptionStack);
			}
		}

		this.logger.setStatus("Exit from Download the whole queue.");
	}

	/**
	 * Finds the table row whose column 6 equals fileName, reads its XML from column 15 and picks
	 * the docName element with that ID. It then configures the row's stored DownloadWorker from
	 * the element's child values and starts it if it is not running.
	 */
	@SneakyThrows
	public final void startDownloadFromQueue(String parentId, String docName, String fileName, boolean overwrite, boolean skipExisting, Object workerExtra)
	{
		XmlDocument xmlDoc = null;
		try
		{
			this.logger.setStatus("Enter:StartDownloadFromQueue Event");
			NodeList nodes, childNodes;
			String xpathQuery;
			Hashtable childElements;
			// For example, docName "Download" and fileName "42" give "/root/Download[@ID='42']".
			xpathQuery = "/root/" + docName + "[@ID='" + fileName + "']";

			// Get the Xml string from extra column.
			DatabaseQueue tableUtil = this.tableUtil;
			JTable table = this.table;
			DefaultTableModel tableModel = (DefaultTableModel) table.getModel();
			int rowNumber = tableUtil.findRowNumber(tableModel, 6, fileName);
			// If no row matches, nothing starts and nothing is logged.
			if(rowNumber == -1) return;
			String xmlString = null;
			try
			{
				xmlString = (String) tableModel.getValueAt(rowNumber, 15);
				xmlString = new String(xmlString.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
			}
			catch(ArrayIndexOutOfBoundsException ex)
			{
				this.logger.setStatus("Exception while getting xml data when download started from queue Error- " + ex.getMessage()) ;
			}
	
			if (xmlString == null) return;
			xmlDoc = new XmlDocument(xmlString);
			
			
			nodes = tableUtil.getXmlNodes(xmlString, xpathQuery);
	
			if(nodes == null) 
			{
				this.logger.setStatus("get null value form loadXMLString in UploadFolderAndFiles queue");
				return;
			}
	
			if(this.stopRequested) return;
	
			childNodes = nodes.item(0).getChildNodes();
			if(this.stopRequested) return;
	
			childElements = xmlDoc.collectElementValues(childNodes);
	
			Node node = nodes.item(0);
			String nodeID = "";
			if(node.hasAttributes())
			{
				nodeID = node.getAttributes().getNamedItem("ID").getNodeValue();
				// Stored under a key such as "Download-ID", next to the child element values.
				childElements.put(docName + "-" + "ID", nodeID);
			}
			
			DownloadWorker nextThread = null;
			try
			{
				nextThread = (DownloadWorker) this.table.getValueAt(rowNumber, 10);
			}
			catch(ArrayIndexOutOfBoundsException ex)
			{
				// No worker stored for this row
			}
	
			if(nextThread != null)
			{
				// A worker that is already running is left alone, and the method returns.
				if(!nextThread.isAlive())
				{
					nextThread.setName(nodeID);
					nextThread.setTableUpdater(this.tableUtil);
					nextThread.setCommander(this.logger);
					nextThread.setQueueName(this.sourceName);
					nextThread.setCallback(workerExtra);
					nextThread.setTableAndLabel(this.table, this.statusLabel);
					nextThread.setParams(childElements, parentId, docName);
					nextThread.setCommanderFlag(overwrite);
					nextThread.setReportFlag(skipExisting);
	
					nextThread.start();
					this.logger.setStatus("Exit:StartDownloadFromQueue Event");
					return;
				}
				else return;
			}
		}
		catch(RuntimeException re)
		{
			String exceptionStack = LogUtil.stackTraceToString(re);
			this.logger.removeEntry("DownloadQueue startDownloadFromQueue" + re.getMessage() + "Stacktrace " + exceptionStack);
			// The exception is logged and rethrown, so the caller sees the failure; finally still
			// clears the parsed document.
			throw re;
		}
		finally
		{
			if(xmlDoc != null)
			{
				xmlDoc.clear();
			}
		}
	}

	/**
	 * Queues a restore request for one Glacier object. The restore dialog is shown only while
	 * neither panel.overwriteFlag nor panel.failed is set, so its answer and its day count carry
	 * over to later objects.
	 */
	private void queueGlacierRestore(String objectName)
	{
		try
		{
			String key, sValue;
			long timeVal;
			QueuePanel parentPanel = (QueuePanel) this.logger;
			RestoreStatisticsPanel instance = RestoreStatisticsPanel.getInstance(this.statusReporter);
	
			// Locking the shared panel lets only one queue thread show the dialog and set the
			// flags at a time.
			synchronized(parentPanel)
			{
				if(!parentPanel.overwriteFlag && !parentPanel.failed)
				{
					String title = "Restore Glacier Object";
					instance.showRestorePanel(parentPanel.frame, title, this.bucketName, objectName, "10", false);
							
					if(instance.dialogOpen)
					{
						parentPanel.overwriteFlag = true; //for closing dialog only
					}
					else if(instance.refreshing)
					{
						parentPanel.failed = true;
					}
						
					try
					{
						// A non-numeric day count leaves the previous pauseLimit in place.
						String days = instance.daysField.getText();
						parentPanel.pauseLimit = Integer.parseInt(days);
					} 
					catch (NumberFormatException e) { }
				}
			}
			if(parentPanel.failed) instance.dbReady = false;
			
			// Without an accepted dialog, or a ready restore instance, the object is not queued.
			if(!parentPanel.overwriteFlag && (instance == null || !instance.dbReady) )
			{
				return;
			}

			int days = parentPanel.pauseLimit;
			String objectKey = objectName;
			
			try
			{
				timeVal = this.logger.getTimestamp();
		
				String endPoint = String.valueOf(timeVal);
		
				Hashtable parametersTable = new Hashtable();
				key = "SourceBucketName";
				sValue = this.s3Bucket.getName();
				parametersTable.put(key, sValue);
		
				key = "SourceObjectName";
				sValue = objectKey;
				parametersTable.put(key, sValue);
		
				// A restore entry has no local target, so FilePath and Name are left empty.
				key = "FilePath";
				sValue = "";
				parametersTable.put(key, sValue);
		
				key = "Name";
				sValue = "";
				parametersTable.put(key, sValue);

				key = "RestoreForDays";
				parametersTable.put(key, days);

				key = "ReportFileName";
				sValue = this.reportFileName;
				parametersTable.put(key, sValue);

				AwsCredentials keyMap = new AwsCredentials(this.logger);
				Hashtable keysTable = null;
				String awsAccessKey = null, awsSecretKey = null;

				try
				{
					if(this.s3Service.a() != null)
					{
						awsAccessKey = this.s3Service.a().getAccessKey();
						awsSecretKey = this.s3Service.a().getSecretKey();
					}
	
					if(awsAccessKey != null && awsSecretKey != null)
					{
						keysTable = keyMap.transformKeys(awsAccessKey, awsSecretKey, CipherMode.Encryption, System.getProperty("bemachinename"));
					}
				}
				catch(RuntimeException re)
				{
					String exceptionStack = LogUtil.stackTraceToString(re);
					this.logger.removeEntry("DownloadQueue addToXML create destination AWSKeys error-" + re.getMessage() + "Stacktrace " + exceptionStack); 
				}
	
				if(keysTable != null)
				{
					key = "AccessKey";
					sValue = (String) keysTable.get("Akey");
					parametersTable.put(key, sValue);
		
					key = "SecretKey";
					sValue = (String) keysTable.get("Skey");
					parametersTable.put(key, sValue);
				}
				BucketItemDetails dbQueue = new BucketItemDetails();
				dbQueue.setEndpoint(endPoint);
				dbQueue.setRegion("ActionRestoreGlacier");
				dbQueue.setHeaders(parametersTable);
				dbQueue.setContentType(this.s3Bucket.getName());
				dbQueue.setChecksum(objectKey);
				dbQueue.setStorageClass("");
				this.glacierBatch.put(timeVal, dbQueue);		
				try
				{
					// Flushed at once with a byte count of 0, because a restore moves no data to
					// disk.
					this.logger.checkRange(this.glacierBatch, "ActionRestoreGlacier", 0.0);
					this.glacierBatch.clear();
				}
				catch(RuntimeException re)
				{
					String exceptionStack = LogUtil.stackTraceToString(re);
					this.logger.removeEntry("DownloadQueue addToXML in createDatabaseQueueBatch:" + re.getMessage() + "Stacktrace " + exceptionStack);
				}
			} 
			catch (Exception x)
			{
				String exceptionStack = LogUtil.stackTraceToString(x);
				this.logger.removeEntry("DownloadQueue addToXML outer:" + x.getMessage() + "Stacktrace " + exceptionStack);
			}
		}
		catch(Exception ex)
		{
			this.logger.removeEntry("Exception caught while adding glacier object in queue from download operation for object " + objectName) ;
		}
	}

	/**
	 * Queues every key on one listing page. Plain listings go through the Glacier check, while
	 * version listings only resolve a versioned local path. A failed cast is logged and falls
	 * through to the version branch.
	 */
	private void chunkToXml(Listing listing)
	{
		try
		{
			org.jets3t.service.c.ab[] folderContents;
			String version, remoteObjName, localFilePath;
			long fileSize;
			ObjectListing objListing = null;
			try
			{
				objListing = (ObjectListing) listing;
			}
			catch(Exception ex)
			{
				this.logger.setStatus("Exception caught while casting the chunk object  : " + ex.toString()) ;
			}
			if(objListing != null)
			{
				folderContents = objListing.getObjects();
				for(int i = 0; i < folderContents.length; i++)
				{
					remoteObjName = folderContents[i].getKey();
					version = folderContents[i].getVersionId();

					localFilePath = resolveLocalPath(remoteObjName, version);
					if(localFilePath.equalsIgnoreCase("")) continue;
					
					if(folderContents[i].getStorageClass().equalsIgnoreCase("GLACIER"))
					{
						QueuePanel parentPanel = (QueuePanel) this.logger;
						if(parentPanel.isGlacierObjectToRestore(this.bucketName, remoteObjName))
						{
							queueGlacierRestore(remoteObjName);
							continue;
						}
					}
					
					fileSize = folderContents[i].getContentLength();
					addToXml(remoteObjName, localFilePath, fileSize, version); //Adding file and folder list
				}
			}
			else
			{
				VersionListing verListing = null;
				if(listing instanceof VersionListing)
				{
					verListing = (VersionListing) listing;
					if(verListing != null)
					{
						org.jets3t.service.c.d[] versions = verListing.getObjects();
						for(int i = 0; i < versions.length; i++)
						{
							remoteObjName = versions[i].getKey();
							fileSize = -1;
							// Delete markers keep a size of -1, so addToXml queues them as a
							// single part and skips the local size check.
							if(!versions[i].isDeleteMarker())
							{
								fileSize = ((org.jets3t.service.c.ae) (versions[i])).h();
							}
							version = versions[i].getVersionId();
							
							localFilePath = resolveLocalPath(remoteObjName, version);
							if(!localFilePath.equalsIgnoreCase(""))
							addToXml(remoteObjName, localFilePath, fileSize, version); //Adding file and folder list
						}				
					}
				}
			}
		}
		catch(Exception ex)
		{
			this.logger.removeEntry("chunkToXML adding folders to Add to xml in download" + " : " + ex.toString() );
		}
	}

}
