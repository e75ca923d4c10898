/*
 * Holds the state of a single object transfer. This covers the source and destination bucket and
 * key, the services for each side, progress widgets, pause and cancel flags, a status message, and
 * multipart details such as version id, part number, byte counts and part size. Callers build it
 * through the long public constructor or through the no-argument one plus setters, and read it
 * back through getters. The class does no transfer work itself. getSize, required by HasSize,
 * reports the value passed as time.
 */
package com.lordara.main;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.jets3t.service.g_2;

import com.lordara.util.ViewController;

public final class TransferJob
  implements HasSize
{
  private JProgressBar progressBar;
  private JComboBox comboBox;
  private g_2 service;
  private g_2 destService;
  private ViewController progressListener;
  private String bucketName;
  private String objectKey;
  private String destBucket;
  private String destKey;
  private String prefix;
  /**
   * cancelled and paused are plain flags changed only through their setters, and nothing in this
   * class reacts to them.
   */
  private boolean cancelled;
  private boolean paused;
  private String message;
  private boolean retry;
  private String versionId;
  private int partNumber;
  private long totalBytes;
  private long bytesDone;
  private long startTime;
  private boolean encrypted;
  /**
   * checksum keeps the same array reference that was passed in, and getChecksum returns that
   * reference.
   */
  private byte[] checksum;
  private long partSize;
  private MultipartConfig handler;
  
  /**
   * In the unset state, strings are empty and references are null. partNumber, totalBytes,
   * bytesDone and startTime are -1, and partSize is 1.
   */
  public TransferJob()
  {
    this.progressBar = null;
    this.comboBox = null;
    this.service = null;
    this.destService = null;
    this.progressListener = null;
    this.bucketName = "";
    this.objectKey = "";
    this.destBucket = "";
    this.destKey = "";
    this.prefix = "";
    this.cancelled = false;
    this.paused = false;
    this.message = null;
    this.retry = false;
    this.versionId = null;
    this.partNumber = -1;
    this.totalBytes = -1L;
    this.bytesDone = -1L;
    this.startTime = -1L;
    this.encrypted = false;
    this.checksum = null;
    this.partSize = 1L;
    this.handler = null;
  }
  
  /**
   * Resets every field to the same defaults as the no-argument constructor, then copies in the
   * names, progress bar and combo box. The two JLabel arguments are not stored.
   */
  private TransferJob(String bucketName, String objectName, String destBucket, String destName, JProgressBar progressbar, JLabel progresslabel, JLabel messagelabel, JComboBox combobox)
  {
    this.progressBar = null;
    this.comboBox = null;
    this.service = null;
    this.destService = null;
    this.progressListener = null;
    this.bucketName = "";
    this.objectKey = "";
    this.destBucket = "";
    this.destKey = "";
    this.prefix = "";
    this.cancelled = false;
    this.paused = false;
    this.message = null;
    this.retry = false;
    this.versionId = null;
    this.partNumber = -1;
    this.totalBytes = -1L;
    this.bytesDone = -1L;
    this.startTime = -1L;
    this.encrypted = false;
    this.checksum = null;
    this.partSize = 1L;
    this.handler = null;
    
    this.bucketName = bucketName;
    this.objectKey = objectName;
    this.destBucket = destBucket;
    this.destKey = destName;
    this.progressBar = progressbar;
    this.comboBox = combobox;
  }
  
  /**
   * Delegates with null as the combo box, so jobs built here have no combo box. Arguments map by
   * position: part to totalBytes, done to bytesDone, time to startTime, and maxSize to partSize.
   * progresslabel, messagelabel and key are not kept.
   */
  public TransferJob(String bucketName, String objectName, String destBucket, String destName, JProgressBar progressbar, JLabel progresslabel, JLabel messagelabel, JComboBox combobox, String versionid, int partnumber, long part, long done, long time, boolean retry, boolean encrypt, byte[] checksum, byte[] key, long maxSize)
  {
    this(bucketName, objectName, destBucket, destName, progressbar, progresslabel, messagelabel, null);
    this.versionId = versionid;
    this.partNumber = partnumber;
    this.totalBytes = part;
    this.bytesDone = done;
    this.startTime = time;
    this.encrypted = encrypt;
    this.checksum = checksum;
    this.partSize = maxSize;
  }
  
  public final void setRetry(boolean retry)
  {
    this.retry = retry;
  }
  
  public final boolean isRetry()
  {
    return this.retry;
  }
  
  public final void setBucketName(String bucketname)
  {
    this.bucketName = bucketname;
  }
  
  public final void setObjectKey(String objectkey)
  {
    this.objectKey = objectkey;
  }
  
  public final void setPrefix(String prefix)
  {
    this.prefix = prefix;
  }
  
  public final String getPrefix()
  {
    return this.prefix;
  }
  
  public final void setService(g_2 service)
  {
    this.service = service;
  }
  
  public final g_2 getService()
  {
    return this.service;
  }
  
  public final void setDestService(g_2 service)
  {
    this.destService = service;
  }
  
  public final g_2 getDestService()
  {
    return this.destService;
  }
  
  public final void setProgressListener(ViewController v)
  {
    this.progressListener = v;
  }
  
  public final ViewController getProgressListener()
  {
    return this.progressListener;
  }
  
  public final String getBucketName()
  {
    return this.bucketName;
  }
  
  public final String getObjectKey()
  {
    return this.objectKey;
  }
  
  public final String getDestBucket()
  {
    return this.destBucket;
  }
  
  public final String getDestKey()
  {
    return this.destKey;
  }
  
  public final JProgressBar getProgressBar()
  {
    return this.progressBar;
  }
  
  public final JComboBox getComboBox()
  {
    return this.comboBox;
  }
  
  public final boolean isCancelled()
  {
    return this.cancelled;
  }
  
  public final void setCancelled(boolean b)
  {
    this.cancelled = b;
  }
  
  public final boolean isPaused()
  {
    return this.paused;
  }
  
  public final void setPaused(boolean b)
  {
    this.paused = b;
  }
  
  public final void setMessage(String s)
  {
    this.message = s;
  }
  
  public final String getMessage()
  {
    return this.message;
  }
  
  /**
   * Returns null unless a version id was given to the public constructor.
   */
  public final String getVersionId()
  {
    return this.versionId;
  }
  
  /**
   * Returns -1 unless a part number was set through the public constructor, its only writer.
   */
  public final int getPartNumber()
  {
    return this.partNumber;
  }
  
  /**
   * Returns the value passed as done, or -1 when unset.
   */
  public final long getBytesDone()
  {
    return this.bytesDone;
  }
  
  /**
   * Returns the value passed as part, or -1 when unset.
   */
  public final long getTotalBytes()
  {
    return this.totalBytes;
  }
  
  /**
   * Returns startTime, which is the time argument from the public constructor, or -1 from the
   * no-argument one.
   */
  @Override
  public final long getSize()
  {
    return this.startTime;
  }
  
  public final byte[] getChecksum()
  {
    return this.checksum;
  }
  
  /**
   * Returns maxSize from the public constructor. The default is 1 rather than -1.
   */
  public final long getPartSize()
  {
    return this.partSize;
  }
  
  public final void setHandler(MultipartConfig mp)
  {
    this.handler = mp;
  }
  
  /**
   * The handler is set only through setHandler and stays null until then.
   */
  public final MultipartConfig getHandler()
  {
    return this.handler;
  }
  
  public final boolean isEncrypted()
  {
    return this.encrypted;
  }
}
