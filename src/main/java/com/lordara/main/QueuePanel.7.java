package com.lordara.main;

import com.lordara.util.BucketItemDetails;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.OperationType;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;
import org.w3c.dom.NodeList;

/**
 * Queue window controller: builds the queue frame, fills the queue table from the database queue
 * in chunks, and stops the workers in runningThreads when asked.
 */
public class QueuePanel implements ViewController {

	public BucketPanel bucket;

	private JPanel queuePanel = null;

	private ThreadGroup runningThreads = new ThreadGroup("RunningThreads");

	private g_2 s3Service = null;

	JFrame frame = null;

	private boolean addingToQueue = false;
	JXTable queueTable = null;
	private JXTable failedTable = null;
	DefaultTableModel queueTableModel = null;

	private JMenuBar menuBar = null;
	/**
	 * Static, so one value is shared by every QueuePanel; it is both the number of queue entries
	 * read per chunk and the row count at which filling pauses.
	 */
	public static int batchSize = 1000;
	Thread statisticsThread = null;
	private Thread chunkThread = null;

	public boolean finished = false;
	boolean stopRequested = false;
	public boolean cancelled2 = false;
	DatabaseQueue database = null;
	/**
	 * Zero-based; the chunk read starts at chunkOffset + 1.
	 */
	long chunkOffset = 0;

	boolean inProgress = false;
	/**
	 * Starts true and only ever turns false here, once inProgress has been seen; until then
	 * fillQueueFromChunk adds nothing.
	 */
	private boolean autoRefresh = true;

	public boolean confirmed = false;

	public boolean overwriteAll = false;
	public boolean skipAll = false;
	public boolean autoClose;
	private boolean closing = false;
	public String lastMessage = "";
	public S3Authenticator helper = null;

	public long copyCount;
	public long elapsedTime;

	/**
	 * Returns a two-element Vector: [0] is how many chunk entries were walked, [1] is how many
	 * reached the table stage. Every early exit returns [0, 0].
	 */
	final Vector fillQueueFromChunk(final String type) {
		Vector ret = new Vector();
		int totalRecords = 0;
		ret.add(0, 0);
		ret.add(1, 0);
		if (stopRequested) {
			return ret;
		}
		// One-way switch: after the first call made while inProgress is set, the autoRefresh check
		// below no longer blocks filling.
		if (inProgress) {
			autoRefresh = false;

		}
		if (autoRefresh) {
			return ret;
		}
		int totalChunkRecords = 0;
		try {

			Hashtable<String, BucketItemDetails> chunkItems = null;
			// With chunkOffset 2000 and batchSize 1000 this reads entries 2001 to 3000, but the
			// status message reports "2000 to 3000".
			long start = chunkOffset;
			long end = start + batchSize;
			setIntValue(
					"Reading chunk for process from " + start + " to " + end,
					0);
			chunkItems = database.getQueueItems(type, start + 1, end);
			if (chunkItems == null) {
				return ret;
			}
			Set keys = chunkItems.keySet();
			if (keys == null) {
				return ret;
			}
			// Keys are Strings, so the sort is lexicographic: "10" comes before "9".
			Vector sortedKeys = new Vector(chunkItems.keySet());
			Collections.sort(sortedKeys);
			if (chunkItems != null && chunkItems.size() != 0) {
				totalChunkRecords = chunkItems.size();
				setIntValue("Total "
						+ totalChunkRecords
						+ " records found in chunk  from "
						+ start
						+ " to "
						+ (start + ((totalChunkRecords == 0) ? 0
								: totalChunkRecords)), 0);

			} else {
				setIntValue("No records in chunk for process from " + start
						+ " to " + end, 0);
				return ret;
			}
			if (totalChunkRecords == 0) {
				totalRecords = -1;
			}

			for (int j = 0; j < totalChunkRecords; j++) {
				if (stopRequested) {
					break;
				}

				// The table is full. Returning j lets the caller resume inside this chunk, and
				// nothing past index j has been added.
				if (queueTableModel.getRowCount() >= batchSize) {
					ret.set(0, j);
					ret.set(1, totalRecords);
					return ret;
				}

				Vector rowsToInsert = new Vector();
				BucketItemDetails itemDetails = chunkItems.get(sortedKeys
						.get(j));
				if (itemDetails == null) {
					continue;
				}// if entry is null for some reason
				String status = "";
				String eName = "";
				String id = "";
				status = itemDetails.getStatus();
				eName = itemDetails.getActionName();
				id = itemDetails.getId();

				// Only Pending and Merging Parts entries are queued; everything else is skipped
				// without being counted.
				try {
					if (status.equalsIgnoreCase("Pending")
							|| status.equalsIgnoreCase("Merging Parts")) {
					} else {
						continue;
					}
				} catch (RuntimeException e) {
					// A status that throws, including a null status, is logged, and the entry is
					// then processed as if it matched.
					String stackTrace = LogUtil.stackTraceToString(e);
					this.removeEntry("startFillDataBaseQueue gettting status error-"
							+ e.getMessage() + " Stacktrace " + stackTrace);
				}
				// An entry without XML is skipped without being counted.
				String xml = itemDetails.getXml();
				if (null != xml) {
					XmlDocument xmldoc = new XmlDocument(xml);
					NodeList nodes = null;
					try {
						// The parameters sit under the first element named after the action, e.g.
						// ActionUpload.
						nodes = xmldoc.getElementsByName(eName);
					} catch (RuntimeException e) {
						String stackTrace = LogUtil
								.stackTraceToString(e);
						this.removeEntry("startFillDataBaseQueue gettting node values error-1 "
								+ e.getMessage() + " Stacktrace " + stackTrace);
					}
					if (nodes != null) {
						if (stopRequested) {
							break;
						}
						NodeList childNodes = null;
						if (nodes.item(0) != null) {
							childNodes = nodes.item(0).getChildNodes();
						}

						if (childNodes != null) {
							Hashtable hash = null;
							try {
								hash = xmldoc.toHashtable(childNodes);
							} catch (RuntimeException e) {
								String stackTrace = LogUtil
										.stackTraceToString(e);
								this.removeEntry("startFillDataBaseQueue gettting hash values error-2 "
										+ e.getMessage() + " Stacktrace "
										+ stackTrace);
								continue;
							}

							if (null != hash) {
								setStatus("Adding Details to Queue ID :" + id);
								// The entry's database id overrides any ID value carried in the
								// XML.
								hash.put("ID", id);

								if (stopRequested) {
									break;
								}

								String name = null;
								if (hash.get("ObjectName") != null) {
									name = (String) hash.get("ObjectName");
								}
								// When both names are present, SourceObjectName wins.
								if (hash.get("SourceObjectName") != null) {
									name = (String) hash.get("SourceObjectName");
								}
								String logName = withPartPrefix(name, hash);

								if (eName.equalsIgnoreCase("ActionUpload")) {
									long sizeVal = 0;
									try {
										// A missing or non-numeric Size leaves sizeVal at 0.
										sizeVal = Long.parseLong((String)hash.get("Size"));
									} catch (Exception e) {
										//nothing to handle
									}
									addTableRowWithPath(
											(String) hash.get("FilePath"),
											(String) hash.get("ObjectName"),
											(String) hash.get("BucketName"),
											(String) hash.get("ID"),
											OperationType.Upload,
													new UploadFromQueueWorker(
													runningThreads, sizeVal),
											xml, logName);
								}
								if (eName.equalsIgnoreCase("ActionDownload")) {
									addTableRowWithPath(
											(String) hash.get("FilePath"),
											(String) hash.get("ObjectName"),
											(String) hash.get("BucketName"),
											(String) hash.get("ID"),
											OperationType.Download,
											new DownloadWorker(runningThreads),
											xml, logName);
								}
								if (eName.equalsIgnoreCase("ActionDelete")) {
									// While the window is closing, deletes get a DeleteAllThread
									// and use FilePath as the path. Otherwise ObjectName fills
									// both path and name.
									if (!closing) {
										addTableRow(
												(String) hash.get("ObjectName"),
												(String) hash.get("ObjectName"),
												(String) hash.get("BucketName"),
												(String) hash.get("ID"),
												OperationType.Delete,
												new DeleteThread(runningThreads,
														OperationType.Delete),
												xml);
									} else {
										addTableRow(
												(String) hash.get("FilePath"),
												(String) hash.get("ObjectName"),
												(String) hash.get("BucketName"),
												(String) hash.get("ID"),
												OperationType.Delete,
												new DeleteAllThread(
														runningThreads), xml);
									}
								}
								if (eName.equalsIgnoreCase("ActionCopy")) {
									addTableRowWithPath(
											(String) hash.get("FilePath"),
											(String) hash.get("SourceObjectName"),
											(String) hash.get("SourceBucketName"),
											(String) hash.get("ID"),
											OperationType.Copy,
											new CopyWorker(runningThreads),
											xml, logName);
								}
								if (eName.equalsIgnoreCase("ActionMove")) {
									addTableRowWithPath(
											(String) hash.get("FilePath"),
											(String) hash.get("SourceObjectName"),
											(String) hash.get("SourceBucketName"),
											(String) hash.get("ID"),
											OperationType.Move,
											new MoveTask(runningThreads), xml, logName);
								}
								if (eName.equalsIgnoreCase("ActionRename")) {
									addTableRow(
											(String) hash.get("FilePath"),
											(String) hash.get("SourceObjectName"),
											(String) hash.get("SourceBucketName"),
											(String) hash.get("ID"),
											OperationType.Rename,
											new RenameWorker(runningThreads),
											xml);
								}
								// ACL and metadata updates reuse DeleteThread, told apart by the
								// OperationType passed in.
								if (eName.equalsIgnoreCase("ActionUpdateACL")) {
									addTableRow(
											(String) hash.get("ObjectName"),
											(String) hash.get("ObjectName"),
											(String) hash.get("BucketName"),
											(String) hash.get("ID"),
											OperationType.UpdateACL,
											new DeleteThread(runningThreads,
													OperationType.UpdateACL),
											xml);
								}
								if (eName
										.equalsIgnoreCase("ActionUpdateMetaData")) {
									addTableRow(
											(String) hash.get("ObjectName"),
											(String) hash.get("ObjectName"),
											(String) hash.get("BucketName"),
											(String) hash.get("ID"),
											OperationType.UpdateMetaData,
											new DeleteThread(
													runningThreads,
													OperationType.UpdateMetaData),
											xml);
								}
								if (eName.equalsIgnoreCase("ActionRestoreGlacier")) {
									addTableRow(
											(String) hash.get("FilePath"),
											(String) hash.get("SourceObjectName"),
											(String) hash.get("SourceBucketName"),
											(String) hash.get("ID"),
											OperationType.RestoreGlacierObject,
											new RestoreCopyWorker(runningThreads),
											xml);
								}
								// Counted even when eName matches none of the actions above or the
								// row insert failed.
								totalRecords += 1;
								if (stopRequested) {
									break;
								}

							}
						}
					}
				}

			}// for loop ends
			sortedKeys.clear();

		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			this.removeEntry("Exception in Getting chunk" + e.getMessage()
					+ " Stacktrace " + stackTrace);
			stackTrace = LogUtil.stackTraceToString(e);
			// After the dialog, [0, 0] is returned, so the caller sees no progress for this chunk.
			new ErrorDialogHandler("Exception Caught", stackTrace, e, frame)
					.display();
			return ret;
		} // catch

		// The whole chunk was walked, or a stop was requested.
		ret.set(0, totalChunkRecords);
		ret.set(1, totalRecords);

		return ret;

	}

	private void addTableRow(String path, String name, String bucketName,
			String id, OperationType type, Thread worker, String paramsXml) {
		addTableRowWithPath(path, name, bucketName, id, type, worker,
				paramsXml, null);
	}

	private void addTableRowWithPath(String path, String name,
			String bucketName, String id, OperationType type, Thread worker,
			String paramsXml, String sourcePath) {
		try {
			// A failure is logged and this row is dropped. The caller keeps going and still counts
			// the entry.
			database.addToQueueTable(queueTable, path, name, bucketName, id,
					batchSize, worker, type, paramsXml, sourcePath);

		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			this.removeEntry("Exception in addToTableFromChunk"
					+ e.getMessage() + " Stacktrace " + stackTrace);

		}

	}

	/**
	 * Creates and starts the chunk reader on first use. A thread that has terminated cannot be
	 * started again: Thread.start throws IllegalThreadStateException, which ends up as a status
	 * message.
	 */
	public final void startChunkThread() {
		try {
			if (chunkThread == null) {
				chunkThread = new GetChunkThread(this, "Chunk");
				chunkThread.start();
			}
			if (null != chunkThread) {
				if (chunkThread.getState() == Thread.State.TERMINATED) {
					chunkThread.start();
				}
			}

		} catch (java.lang.IllegalThreadStateException e) {
			this.setStatus("Error in runChunk:" + e.getMessage());
		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			this.removeEntry("Error in runChunk:" + e.getMessage()
					+ " Stacktrace " + stackTrace);
		}

	}

	/**
	 * Does nothing while the statistics thread is alive. Otherwise it starts a fresh
	 * StatisticsThread.
	 */
	public final void startStatistics() {
		try {
			if (statisticsThread != null && statisticsThread.isAlive()) {
				return;
			}
			statisticsThread = new StatisticsThread(this, "Stat");

		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			this.removeEntry("Error in runStatistics:" + e.getMessage()
					+ " Stacktrace " + stackTrace);
		}

		statisticsThread.start();
	}

	public final void showQueue(final String name) {
		showQueueWindow(name, true);
	}

	public final void showQueueWindow(final String name, final boolean visibility) {
		try {
			// The frame, its menu bar, icon, content and close listener are set up only once per
			// panel.
			if (frame == null) {
				frame = new JFrame("Bucket Explorer Queue");
				frame.setTitle("Bucket Explorer Queue:" + name);

				frame.setJMenuBar(menuBar);
				java.net.URL imURL = com.lordara.main.QueuePanel.class
						.getResource("/images/lordara.png");
				ImageIcon image = new ImageIcon(imURL);
				frame.setIconImage(image.getImage());
				frame.getContentPane().add(queuePanel);

				// Closing the window is left to QueueWindowCloseListener. The frame itself ignores
				// the close button.
				frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				QueueWindowCloseListener closingListener = new QueueWindowCloseListener(
						this);
				frame.addWindowListener(closingListener);

			}
			// Size and centering are reapplied on every call, even when the frame already exists.
			frame.setPreferredSize(new Dimension(900, 570));
			frame.pack();

			LogUtil.computeCenterLocation(frame.getWidth(), frame.getHeight());
			frame.setLocation(LogUtil.centerX, LogUtil.centerY);

		

			// The frame stays hidden while entries are being added to the queue.
			if (!addingToQueue && visibility) {
				frame.setVisible(true);
			}
			s3Service.c = helper.service.c;

		} catch (Exception e) {

			String stackTrace = LogUtil.stackTraceToString(e);
			this.removeEntry("Error in process:" + e.getMessage()
					+ " Stacktrace " + stackTrace);

		}

	}

	// Reads the queue error log and offers to report the warnings found in it.
	private void handleErrorLog(File file) {
		BufferedReader br = null;
		// A missing or empty log produces no dialog.
		if (!file.exists()) {
			return;
		}
		if (file.length() != 0) {
			try {

				StringBuilder fileBuilder = new StringBuilder("");
				br = new BufferedReader(new InputStreamReader(new FileInputStream(
						file),Charset.forName("UTF-8")));
				String strLine = null;
				/* read log line by line */
				while (true) {
					strLine = br.readLine();
					if (strLine != null) {
						// Lines starting with "#" are never reported. The support-team header also
						// discards the text collected before it, except its final character, a
						// newline that trim removes later.
						if(!strLine.startsWith("#")) {
							fileBuilder.append(strLine+"\n");
						} else if(strLine.startsWith("#Errors sent to Support Team") && fileBuilder.length() > 0) {
							// a new report header starts: drop what was collected before it
							fileBuilder.delete(0, fileBuilder.length()-1);
						}
						
							// Reading stops at the first line that takes the collected text past
							// 1000 characters, so only a bounded part of a large log is shown.
							if (strLine != null
									&& fileBuilder.length() > 1000) {
								break;
							}
					}else {
						break;
					}
				}
				
				String str=fileBuilder.toString().trim();
				// A log holding only "#" lines shows nothing.
				if(str.length()>0){
					Exception e = new Exception(str);
					new ErrorDialogHandler(
							"We found some warnings in the queue logs. Although these warnings have not created any critical issues but you can report them to our support team to make our product better. Thanks",
							fileBuilder.toString(), e, file, true, this.frame)
							.display();
				}
			} catch (IOException e) {
				this.setStatus("IOException in handleError log in QueuePanel "
						+ e.getMessage());
			} finally {
				try {
					// br is still null if opening the file failed. The resulting
					// NullPointerException is caught by the RuntimeException branch.
					br.close();
				} catch (IOException e) {
					this.setStatus("Exception while closing reader in handleErrorlog "
							+ e.getMessage());
				} catch (RuntimeException e) {
					this.setStatus("Runtime Exception while closing reader in handleErrorLogs "
							+ e.getMessage());
				}
			}
		}

	}

	/*
	 * This method iterates through the queue entries, gets the worker of each
	 * entry and terminates the action appropriately by calling its terminate
	 * method.
	 */

	private void stopAllOperations() {
		// The whole group is suspended while the table is walked, so workers cannot run while
		// their rows are terminated. It is resumed before closeRunningThreads.
		try {
			int rowIndex;
			Thread thread = null;
			if (runningThreads != null) {
				runningThreads.suspend();
			}

			int rowCount = queueTableModel.getRowCount();
			// Rows are visited from last to first. The bounds check is repeated because the row
			// count can shrink during the walk.
			for (int i = (rowCount - 1); i >= 0; i--) {
				rowIndex = i;
				if (rowIndex >= 0
						&& rowIndex < queueTableModel.getRowCount()) {
					String key = null;
					try {
						key = (String) queueTableModel.getValueAt(rowIndex, 5);
					} catch (ArrayIndexOutOfBoundsException e) {
						this.setStatus("Exception caught while getting values for: "
								+ key + "-Error- " + e.getMessage());
						continue;
					}
					if (key != null) {
						rowIndex = queueTable.convertRowIndexToModel(rowIndex);
						OperationType obj = null;
						try {
							try {
								obj = (OperationType) queueTable.getValueAt(
										rowIndex, 9);
							} catch (ArrayIndexOutOfBoundsException e) {
								this.setStatus("Exception caught while getting values for: "
										+ obj + "-Error- " + e.getMessage());
							}
							if (obj != null) {
								switch (obj) {
								case Upload: {
									UploadFromQueueWorker uploadWorker = (UploadFromQueueWorker) getValueAtRow(rowIndex);
									if (uploadWorker != null) {
										uploadWorker.terminate();
									}
									break;
								}
								case Download: {
									DownloadWorker downloadWorker = (DownloadWorker) getValueAtRow(rowIndex);
									if (downloadWorker != null) {
										downloadWorker.terminate();
									}
									break;
								}
								case Delete:
									thread = (Thread) getValueAtRow(rowIndex);
									if (thread != null) {

										if (thread instanceof DeleteAllThread) {
											((DeleteAllThread) thread).terminate();
										} else if (thread instanceof CommonQueueProcessor) {
											((CommonQueueProcessor) thread).terminate();

										}else {
											// Workers without their own terminate method are
											// stopped with Thread.stop. A SecurityException only
											// produces a status message.
											try{
												((Thread) thread).stop();
												}catch(SecurityException ex) {
													this.setStatus("SecurityException caught while deleting object from Queue - "  + ex.getMessage());
												}
										}
									}
									break;
								case Copy:
									thread = (Thread) getValueAtRow(rowIndex);
									if (thread != null) {
										if (thread instanceof CopyWorker) {
											((CopyWorker) thread).terminate();
										}else {
											try{
												((Thread) thread).stop();
											}catch(SecurityException ex) {
												this.setStatus("SecurityException caught while Copying object from Queue - "  + ex.getMessage());
											}
										}
									}
									break;
								case Move:
									thread = (Thread) getValueAtRow(rowIndex);
									if (thread != null) {
										if (thread instanceof MoveTask) {
											((MoveTask) thread).terminate();
										}else {
											try{
												((Thread) thread).stop();
											}catch(SecurityException ex) {
												this.setStatus("SecurityException caught while Moving object from Queue - "  + ex.getMessage());
											}
										}
									}
									break;
								case Rename:
								case UpdateACL:
								case UpdateMetaData:
									thread = (Thread) getValueAtRow(rowIndex);
									// For these types, only RenameQueueThread workers are
									// cancelled. Workers of any other class are left running here.
									if (thread != null &&thread instanceof RenameQueueThread) {
											((RenameQueueThread) thread).cancel();
									
									}
									break;
								default:
									break;
								}
								if (rowIndex == -1) {
									return;
								}

							}
						} catch (ArrayIndexOutOfBoundsException ae) {
							String stackTrace = LogUtil
									.stackTraceToString(ae);
							this.setStatus("Error in stopAllOperations to find TYPE and continue :"
									+ ae.getMessage()
									+ " Stacktrace "
									+ stackTrace);
						}
					}

				}
			}

			if (runningThreads != null) {
				runningThreads.resume();
			}
			closeRunningThreads();
		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			this.removeEntry("Error in stopAllOperation:" + e.getMessage()
					+ " Stacktrace " + stackTrace);
		}

	}

}
