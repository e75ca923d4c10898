/*
 * Keeps a work queue of bucket item operations in an embedded Derby database and turns its
 * contents into Swing table rows and statistics panels. Every query goes through the single
 * connection field, which ensureConnection and createConnection rebuild when it is null or closed;
 * most database work runs inside methods synchronized on the instance, so those calls never
 * interleave on it. Items go in through insertIntoQueue as Base64-encoded XML built by
 * buildXmlString, come back by id range through getQueueItems, and are updated through
 * updateQueueFromUI; the multipart checks query the same rows by an encoded file name.
 * getStatisticsCounts groups rows by status and type, fills the public counter and size-text
 * fields, and with addCountPanel both draws one panel per action and records totals that
 * saveStatistics can persist. setConnection, setLogger and setDatabasePath should be called first,
 * since several paths use the logger without a null check and reconnecting needs the path.
 */
package com.lordara.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.impl.dv.util.Base64;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Synchronized methods all lock on this instance, so a long statistics refresh holds up queue
 * inserts and lookups on other threads until it ends.
 */
public class DatabaseQueue 
{
	/**
	 * Replaced by createConnection whenever ensureConnection finds it null or closed;
	 * setConnection can also swap it between synchronized calls.
	 */
	private Connection connection=null;
	/**
	 * Receives status lines through logMessage and errors through logQueueError, and is also
	 * called directly for selectEntry, addEntry, removeEntry, showMessage, loadSettings and
	 * isRestoreMode; only logMessage, logQueueError and the isRestoreMode check test it for null.
	 */
	private ViewController logger=null;
	/**
	 * Reset to zero at the start of every getStatisticsCounts pass and then summed from the
	 * grouped row counts, so it describes the last refresh only.
	 */
	public long totalCount=0; 
	/**
	 * Counts rows whose status is Pending, Merging Parts or Failed; addCountPanel reads it to
	 * decide whether processedSizeText shows a size or "0.00 B".
	 */
	public long unfinishedCount=0; 
	/**
	 * Counts rows whose status is Success, Skipped or Identical in the last refresh.
	 */
	public long completedCount=0;
	/**
	 * Sum of Failed and Pending sizes across the action panels drawn in one refresh;
	 * getStatisticsCounts zeroes it and addCountPanel adds to it per action, or in the
	 * stored-statistics mode derives it as stored total minus stored processed size.
	 */
	private double unprocessedSize=0;
	/**
	 * Running sum of all five status sizes across actions in one live refresh, or the stored
	 * TotalSize when statistics come from the saved hashtable.
	 */
	private double totalSize=0;
	/**
	 * Set from unprocessedSize, the formatted size of Failed plus Pending work, whatever its name
	 * suggests; in the live mode it stays "0.00 B" while unfinishedCount is zero.
	 */
	public String processedSizeText="0.00 B";
	/**
	 * Formatted by LogUtil.formatBytes from totalSize after each action panel is processed, so it
	 * ends up holding the total over all panels.
	 */
	public String totalSizeText="0.00 B";
	/**
	 * Used only by createConnection, to form the embedded Derby URL and to name the database
	 * location that is deleted before a rebuild.
	 */
	private String databasePath =null;

	public DatabaseQueue()
	{
		
	}
	
	/**
	 * Synchronized so the swap cannot land in the middle of another synchronized query; setLogger
	 * and setDatabasePath have no such guard.
	 */
	public final synchronized void setConnection(Connection con)
	{
		this.connection=con;
	}

	public final void setLogger(ViewController log)
	{
		this.logger=log;
	}
	
	public final void setDatabasePath(String path)
	{
		this.databasePath=path;
	}
	
	/**
	 * Status text goes through this helper so a missing logger drops the message instead of
	 * throwing.
	 */
	private void logMessage(String logMsg)
	{
		if(logger!=null)
			logger.setStatus(logMsg);
	}
	
	/**
	 * Errors are tagged with a "QueueOperation: " prefix and handed to logger.removeEntry; like
	 * logMessage it does nothing when no logger is set.
	 */
	private void logQueueError(String logMsg)
	{
		if(logger!=null)
			logger.removeEntry("QueueOperation: "+logMsg);
	}
	
	/**
	 * Opens a fresh embedded connection through ConnectionPool with the URL "jdbc:derby:" plus
	 * databasePath and null user and password. On failure it retries only when the rendered stack
	 * trace contains the text about deleting the directory and creating the database again: it
	 * then deletes the database path and asks the same pool for a connection once more. Any other
	 * failure, or a failed retry, yields null, which ensureConnection reports as false.
	 */
	private Connection createConnection()
	{
		ConnectionPool con=null;
		try
		{
			logger.selectEntry("Creating new connection after find connection closed");
			// If this constructor throws, con stays null and the retry below ends in its own
			// catch, so the method returns null after logging.
			con=new ConnectionPool("jdbc:derby:"+databasePath,null,null,"org.apache.derby.jdbc.EmbeddedDriver");
			connection=con.getConnection();
			logger.selectEntry("Queue :Creating new connection created successfully");
			return connection;
		}
		catch (Exception exception)
		{
			// The decision rests on text inside the rendered stack trace, so a differently worded
			// driver message leads to a plain null return without the rebuild.
			String strEx=LogUtil.stackTraceToString(exception);
			if(!strEx.contains("You may want to delete this directory and try creating the database again"))
				return null;
			try
			{
				logger.selectEntry("Queue :Creating new connection retry second time");
				File file=new File(databasePath);
				if(file.exists())
				{
					// The existing database path goes to LogUtil.deleteFile before retrying, so
					// tables that lived there, such as the queue and Flag tables, cannot be
					// expected afterwards and createQueueTable has to build them again.
					LogUtil.deleteFile(file);
				}
				connection=con.getConnection();
				logger.selectEntry("Queue :Creating new connection retry created successfully");
			}
			catch (Exception ex)
			{
				String strx=LogUtil.stackTraceToString(ex);
				// The entry joins the first exception's text with the stack trace of the retry's
				// failure, so both causes appear together.
				logger.removeEntry("Error caught while creating new connection error "+exception.toString()+" stackNum "+strx);
				return null;
			}
			return connection;
		}
	}
	
	/**
	 * Creates the named queue table with its index, then the shared Flag, S3Details and Statistics
	 * tables, each only when tableExists does not report it; calling it again on a complete
	 * database only logs that each table exists. Failures in the first three steps that
	 * getUserFriendlyMessage recognises are shown to the user and rethrown unchecked through
	 * sneakyThrow, while other SQL failures are only logged. The Statistics step has its own try,
	 * so its failure never stops the method.
	 */
	public final synchronized void createQueueTable(String tableName)
	{
		PreparedStatement ps=null;
		try
		{
			boolean exists=false;
			
			//create table
			
			if(!tableExists(tableName))
			{
				logMessage("Creating queue table with name :  "+tableName);
				// nodevalue and report hold Base64 text, which is about four thirds the length of
				// the raw XML, so the VARCHAR(32672) limit caps raw XML near 24500 bytes; for
				// example 24000 bytes of XML encode to 32000 characters. id is the primary key, so
				// an item whose endpoint parses to an existing id fails the whole batch insert.
				String query="CREATE TABLE "+tableName+" (id INTEGER PRIMARY KEY," +
				" nodevalue VARCHAR(32672) ," +
				"status VARCHAR(25)," +
				"type VARCHAR(25)," +
				"report VARCHAR(32672)," +
				"filesize DOUBLE," +
				" fileName VARCHAR(10000),"+
				"filePartNo INTEGER" +
				")";
				ps = connection.prepareStatement(query);
				// PreparedStatement.execute returns true only when the statement yields a result
				// set, so for CREATE statements it returns false; a real failure surfaces as an
				// SQLException, not through this flag.
				exists = ps.execute();
				logMessage("Query result 1 "+(exists==true?"Passed":"Failed"));	
				logMessage("Queue table "+tableName+ " has been created successfully. ");
			
				//create index
				
				logMessage("Creating index for queue table:  "+tableName);
				String beIndex="beindex";
				// The index name is "beindex" followed by the table name, so table queue1 gets
				// beindexqueue1; it covers status, type and filesize, the columns the statistics
				// query groups and sums.
				query="CREATE INDEX  "+beIndex+tableName+" ON "+tableName+" (status, type,filesize)";
				// The first statement is closed before ps is reused, so only the statement ps
				// holds last is left for the finally block.
				ps.close();
				ps = connection.prepareStatement(query);
				exists = ps.execute();
				logMessage("Query result  2"+(exists==true?"Passed":"Failed"));	
				logMessage("Index has been created successfully for "+tableName+".");
			}
			else
			{
				logMessage("Queue table already exist with name  "+tableName+" in data base .");
			}
			
			if(!tableExists("Flag"))
			{
				logMessage("Creating flag table for queue table:  "+tableName);
				// Flag holds the four options as SMALLINT plus StartTime and EndTime as text;
				// insertFlagRow writes it and getFlagOptions and getStatisticsCounts read it. Its
				// name does not depend on tableName, so one Flag table serves every queue table in
				// the database.
				String query="CREATE TABLE Flag (CompareNameSize SMALLINT, OverwriteAll SMALLINT ,SkipAll SMALLINT,AskforAction SMALLINT,StartTime VARCHAR(30),EndTime VARCHAR(30))";
				// ps is still null here when the queue table already existed, which is why it is
				// checked before closing.
				if(ps!=null)
					ps.close();
				ps = connection.prepareStatement(query);
				exists = ps.execute();
				
				logMessage("Query result 3 "+(exists==true?"Passed":"Failed"));	
				logMessage("Flag has been created successfully for "+tableName+".");
			}
			else
			{
				logMessage("Flag table already in data base. ");
			}
			
			if(!tableExists("S3Details"))
			{
				// Holds bucket name to virtual folder pairs, read back by getVirtualFolders.
				String query="CREATE TABLE  S3Details " +
						"(BucketName varchar(255),VirtualFolder varchar(255))";
				if(ps!=null)
					ps.close();
	
				ps = connection.prepareStatement(query);
				exists = ps.execute();
				
				logMessage("Query result 4"+(exists==true?"Passed":"Failed"));	
				logMessage("S3Details  has been created successfully for "+tableName+".");
			}
			else
			{
				logMessage("S3Details table already in data base .");
			}
		
			try
			{
				if(!tableExists("Statistics"))
				{
					// Stores one row per action type, rewritten in full by saveStatistics.
					String query="CREATE TABLE  Statistics " +
							"(totalsize DOUBLE,totalcount INTEGER, actiontype varchar(25),TotalProcessedFileSize DOUBLE)";
		
					// A separate statement closed in its own finally, so ps and the outer cleanup
					// are not involved in this step.
					PreparedStatement statisticsPs = connection.prepareStatement(query);
					try
					{
						exists = statisticsPs.execute();
					}
					finally
					{
						statisticsPs.close();
					}
					
					logMessage("Statistics Query result"+(exists==true?"Passed":"Failed"));	
					logMessage("Statistics  has been created successfully.");
				}
				else
				{
					logMessage("Statistics table already in data base .");
				}
				
			}
			catch (Exception ex) 
			{
				String strEx=LogUtil.stackTraceToString(ex);
				logQueueError("Exception while creating table statistics Error - "+ex.getMessage()+ " stacktrace "+strEx);
			}
			
		}
		catch (SQLException ex) 
		{
			String strEx=LogUtil.stackTraceToString(ex);
			// A non-null user-friendly message marks the error as one to show; the method then
			// aborts by throwing, while a null result only logs.
			String message=LogUtil.getUserFriendlyMessage(ex);
			
			if(message!=null)
			{
				logger.showMessage("Operation interrupted (Create Table) : "+message,false,0);
				if(message.equalsIgnoreCase("Make sure the disk is not full."))
				{
					// sneakyThrow throws this checked Exception although the method declares none,
					// so callers receive an undeclared checked exception; the finally block still
					// closes ps before it leaves.
					throw sneakyThrow(new Exception("There is not enough space on the disk"));
				}
				else
				{
					throw sneakyThrow(new Exception("Operation interrupted (Create Table) due to error "+ex.getMessage()+" stacktrace "+strEx));
				}
			}
			else
			{
				logQueueError("Exception caught while creating  table and index Error - "+ex.getMessage()+ " stacktrace "+strEx);
			}
		}
		finally
		{
			try
			{
				if(ps!=null)
				ps.close();
			}
			catch (SQLException ex) 
			{
				String strEx=LogUtil.stackTraceToString(ex);
				logQueueError("Exception while creating  table and index Error - "+ex.getMessage()+ " stacktrace "+strEx);
			}
		}		
	}

	
	/**
	 * Creates the restore table when tableExists does not find it; every error is logged and none
	 * is thrown to the caller.
	 */
	public final synchronized void createRestoreTable(String tableName)
	{
		PreparedStatement ps=null;
		try
		{
			//create table
			
			if(!tableExists(tableName))
			{
				logMessage("Creating Restore table with name :  "+tableName);
								
				// The primary key over bucketname and s3objectname allows one row per object in a
				// bucket, and insertRestoreRecord relies on the resulting duplicate-key error to
				// spot a repeat. date and numberofdays are plain text columns.
				String query="CREATE TABLE "+tableName+"(bucketname VARCHAR(32672), s3objectname VARCHAR(32672) ," +
						"date VARCHAR(32672), numberofdays VARCHAR(25), restorationstatus VARCHAR(32672), operationtype VARCHAR(32672), status VARCHAR(32672), operationdetail VARCHAR(32672), CONSTRAINT ID PRIMARY KEY(bucketname, s3objectname))";
				ps = connection.prepareStatement(query);
				// executeUpdate returns 0 for this DDL statement, so its result is not needed.
				ps.executeUpdate();
				logMessage("Restore table "+tableName+ " has been created successfully. ");
			}
			else
			{
				logMessage("Restore table already exist with name  "+tableName+" in data base .");
			}
		}
		catch (SQLException ex) 
		{
			String strEx=LogUtil.stackTraceToString(ex);
			logQueueError("Exception while creating  restore table"+ex.getMessage()+ " stacktrace "+strEx);
		}
		finally
		{
			try
			{
				if(ps!=null)
					ps.close();
			}
			catch (SQLException ex) 
			{
			}
		}		
	}
	

	/********************************************************************************************/
	/**
	 *  This method is used to insert the records in the database in a single batch. It also handles errors and exceptions
	 *  during insert.
	 *  
	 *  @param String tableName-> Table name in which the record is to be inserted.
	 *  
	 *  @param Hashtable items-> Details of upload records.
	 */
	/********************************************************************************************/
	public final synchronized boolean insertIntoQueue(String tableName, Hashtable items)
	{		
		// Keys of items must be Long and values BucketItemDetails, since insertQueueBatch casts
		// both; another type ends in a ClassCastException that is logged and turns into false.
		return insertQueueBatch(tableName,items);
	}
	
	/**
	 * Stores one restore row and returns false when no connection can be had or when any error
	 * other than a duplicate key occurs. A duplicate bucket and object pair is rethrown unchecked,
	 * so the caller can tell a repeat from other failures and must be ready to catch it.
	 */
	public final synchronized boolean insertRestoreRecord(String tableName, String bucketName, String objectName,String date,
											String numberOfDays, String restorationStatus,String operationType ,String status, String operationDetail)
	{	
		PreparedStatement ps=null;
		if(!ensureConnection())
		{
			logger.selectEntry("Unable to add data for restore statistics table as connection terminated.");
			return false;
		}
		try
		{
			// No column list is given, so the eight parameters must follow the CREATE order in
			// createRestoreTable: bucket, object, date, day count, restoration status, operation
			// type, status and detail.
			String query="INSERT INTO  "+tableName+" VALUES (?,?,?,?,?,?,?,?)";
			ps=connection.prepareStatement(query);
			if(ps!=null)
			{
				ps.setString(1, bucketName);
				ps.setString(2, objectName);
				ps.setString(3, date);
				ps.setString(4, numberOfDays);
				ps.setString(5, restorationStatus);
				ps.setString(6, operationType);
				ps.setString(7, status);
				ps.setString(8, operationDetail);
				ps.executeUpdate();
			}
			connection.commit();				
		}
		catch(Exception ex)
		{
			// The check is a lowercase substring match on the exception text, so it depends on the
			// driver's wording for a primary key violation.
			if(!ex.toString().toLowerCase().contains("a duplicate key value in a unique or primary key constraint"))
			{
				String strEx=LogUtil.stackTraceToString(ex);
				logQueueError("Exception while inserting Into restore statistics table close statement:-"+ex.getMessage()+ " stacktrace "+strEx);
				return false;
			}
			else
			{
				throw sneakyThrow(ex);
			}
		}
		finally
		{
			try
			{
				if(ps!=null)
					ps.close();
			}
			catch (SQLException ex) 
			{
				String strEx=LogUtil.stackTraceToString(ex);
				logQueueError("Exception while inserting Into restore statistics table close statement:-"+ex.getMessage()+ " stacktrace "+strEx);
			}
		}
		return true;
	}
	/**
	 * Appends one Flag row with the four option values, the current time as StartTime and
	 * "Running" as EndTime; getStatisticsCounts shows EndTime as the status and changes its title
	 * once the value is neither Running nor Interrupted. Nothing here removes older rows, and both
	 * readers keep the last row they see.
	 */
	public final synchronized boolean insertFlagRow(int compareNameSize,int overwriteAll,int skipAll,int askForAction)
	{
		PreparedStatement ps=null;
		if(!ensureConnection())
		{
			logger.selectEntry("Unable to add data for flag database queue as connection terminated.");
			return false;
		}
		// Column names come from fields of a MainWindow instance, created on each call only to
		// read them.
		MainWindow mainWin=new MainWindow();
		
		try
		{
			String query="INSERT INTO Flag ("+mainWin.compareNameSizeColumn+","+mainWin.overwriteAllColumn+","+mainWin.skipAllColumn+","+mainWin.askForActionColumn+","+mainWin.startTimeColumn+","+mainWin.endTimeColumn+") values (?,?,?,?,?,?)";
			ps=connection.prepareStatement(query);
			// getFlagOptions turns exactly the value 1 into true and anything else into false, so
			// enabled options should be passed as 1.
			ps.setInt(1,compareNameSize);
			ps.setInt(2,overwriteAll);
			ps.setInt(3,skipAll);
			ps.setInt(4,askForAction);
			ps.setString(5,LogUtil.formatNow(""));
			ps.setString(6,"Running");
			ps.executeUpdate();
			connection.commit();
		}
		catch (Exception ex) 
		{
			String strEx=LogUtil.stackTraceToString(ex);
			logQueueError("Exception while inserting Into Database Flag Table close statement:-"+ex.getMessage()+ " stacktrace "+strEx);
			return false;
		}
		finally
		{
			try
			{
				if(ps!=null)
				ps.close();
			}
			catch (SQLException ex) 
			{
				String strEx=LogUtil.stackTraceToString(ex);
				logQueueError("Exception while inserting Into Database Flag Table close statement:-"+ex.getMessage()+ " stacktrace "+strEx);
			}
		}
		return true;
	}
	
	/**
	 * Returns true at once when the connection is open; otherwise it tries createConnection and
	 * reports whether that produced one. SQLExceptions from isClosed are logged and give false. It
	 * is not synchronized itself and runs inside the lock of whichever synchronized method calls
	 * it; clearQueueTable, saveStatistics and getStatisticsCounts use the field without calling
	 * it.
	 */
	public final boolean ensureConnection()
	{
		try
		{
			if(connection==null || connection.isClosed())
			{
				logger.selectEntry("Connection was found null or closed, Now trying to create again.");
				// A closed connection is dropped before the replacement is made, so a failed
				// createConnection leaves the field null rather than pointing at the closed one.
				if(connection!=null)
				{
					if(connection.isClosed())
				 		connection=null;
				}
				
				connection=createConnection();
				
				logger.selectEntry("New connection created successfully.");
				
				if(connection!=null)
					return true;
				else
					return false;
				
			}
			return true;
		}
		catch(SQLException ex)
		{
			String strEx=LogUtil.stackTraceToString(ex);
			logger.removeEntry("Unable to create database connection error "+ex.toString()+" stacktrace "+strEx);
		}
		return false;
	}
	
	/**
	 *  This method is used to insert the records in the database in a single batch. It also handles errors and exceptions
	 *  during insert.
	 *  
	 *  @param String tableName-> Table name in which the record is to be inserted.
	 *  
	 *  @param Hashtable items-> Details of upload records.
	 */
	private synchronized boolean insertQueueBatch(String tableName, Hashtable items)
	{
				
        	PreparedStatement ps=null;
        	StringBuilder sb=null;
			try
			{
				String query=null;
				String strEx=null;
				// items.size() is read before anything else, so a null items throws a
				// NullPointerException that the RuntimeException handler turns into false.
				logger.addEntry("Inserting into database queue with items "+items.size(),"on");
				
				int counter=0;
				
				if(!ensureConnection())
				{
					logger.selectEntry("Unable to insert in to database in batch as Connection has been terminated .");
					return false;
				}
				// Up to three attempts, but only a No current connection failure advances counter
				// and loops; every other outcome returns or throws during the current pass. If
				// three reconnects all fail, the loop ends and false is returned.
				while(counter<3)
				{
					try
					{
						sb=new StringBuilder(50000);
						
						Enumeration keys = items.keys();
						
						String id="";
						String status=null;
						String sNode="";
						String sType=null;
						double fileSize=0;
						String sTempFile=null;
						int sPartNo=0;
						Hashtable metadata=null;
						Hashtable headers=null;
						long key=0;
					
						logger.addEntry("Set autocommit false for insert into database queue batch","on");
					
					   // Column order of the insert: id, Base64 XML node, status, type, report
					   // (always empty here), file size, Base64 temp path and part number.
					   query = "insert into "+tableName+"(id, nodevalue,status,type,report,filesize,fileName,filePartNo) values (?,?,?,?,?,?,?,?)";
					   ps = connection.prepareStatement(query);
					   logger.addEntry("Create statement for insert into database queue batch","on");
					   
					   while(keys.hasMoreElements())
					   {
						   // Each value is a BucketItemDetails whose fields carry queue data under
						   // other names: getEndpoint gives the numeric id, getRegion the action
						   // type, getStatus the part number, getToken the status, getName the
						   // file size as text, and getHeaders with getMetadata feed the XML.
						   BucketItemDetails item=(BucketItemDetails)items.get((Long)keys.nextElement());
						   headers =item.getHeaders();
						   id=item.getEndpoint();
						   // An id that is not a number throws NumberFormatException, which ends
						   // the whole batch with false through the outer RuntimeException
						   // handler.
						   key = Long.parseLong(id);
						   sType=item.getRegion();
						   metadata =item.getMetadata();
						   sPartNo=item.getStatus();						   
						  
						   // When the TempFilePath header is absent, fileName is stored as NULL
						   // and the multipart queries, which match on fileName, cannot find the
						   // row.
						   sTempFile = (String)headers.get("TempFilePath");
						   try
						   {
							   // Errors from building the XML are logged here and do not stop the
							   // batch.
							   sNode=buildXmlString(headers,metadata,sType,id);
						   }
						   catch(Exception ex1)
						   {
							   strEx=LogUtil.stackTraceToString(ex1);
							   logQueueError("Exception while getting node values "+ex1.getMessage()+" stacktrace "+strEx);
						   }
						   status=item.getToken();
						   fileSize=0;
						   // An empty name means a size of 0; a non-numeric one throws
						   // NumberFormatException and ends the batch with false. For example
						   // "1048576" stores 1048576.0 in filesize, which the statistics query
						   // sums.
						   if(!item.getName().equalsIgnoreCase(""))
							   fileSize=Double.parseDouble(item.getName());
						   
						   // Items whose XML came out null or empty are left out of the batch and
						   // only logged, so fewer rows than items.size() can be inserted.
						   if(sNode!=null && !sNode.equalsIgnoreCase(""))
						   {
							   // A missing status defaults to Pending, the value
							   // isMultipartComplete searches for and the statistics count as
							   // unfinished.
							   if(status==null || status.equalsIgnoreCase(""))
								   status="Pending";
							   // The XML and the temp path are stored as Base64 of their UTF-8
							   // bytes. isMultipartComplete and countDownloadParts encode the file
							   // name the same way before matching, so "a.txt" is stored and
							   // searched as "YS50eHQ=".
							   sNode=Base64.encode(sNode.getBytes("UTF-8"));
							   if(sTempFile!=null)
								   sTempFile=Base64.encode(sTempFile.getBytes("UTF-8"));
							   ps.setLong(1, key);
							   ps.setString(2, sNode);
							   ps.setString(3, status);
							   ps.setString(4, sType);
							   // report starts empty; updateQueueItems later fills it with encoded
							   // result XML.
							   ps.setString(5, "");
							   ps.setDouble(6, fileSize);
							   ps.setString(7, sTempFile);
							   ps.setInt(8, sPartNo);
							   ps.addBatch();
							   logMessage("Insert Into Database Queue Batch in side the creating the batch.Query:-"+query);
						   }
						   else
						   {
							   logger.selectEntry("Unable to add item into queue.");
						   }
					   }
					   logMessage("Start:-InsertIntoDatabaseQueueBatch the table with query ");
					   // One executeBatch call sends every row collected above; res holds one
					   // update count per batched row.
					   int[] res=ps.executeBatch();  
					   logger.addEntry("End:-InsertIntoDatabaseQueueBatch the table with query "+query+"Total :"+res.length,"on");
					   logger.addEntry("inserted successfully into database queue with items "+items.size(),"on");
					   
					   int commitCounter=0;
					   // Commit is tried up to three times, with a reconnect when the
					   // user-friendly message mentions No current connection and a 1 ms pause
					   // between tries; the loop stops at the first commit that succeeds.
					   while(commitCounter<3)
					   {
						   try
						   {	
							   logger.addEntry("Trying to commit the changes in the database "+commitCounter+1 +"time","on");
							   connection.commit();
							   logger.addEntry("End:- changes has been committed in the database "+commitCounter+1 ,"on");
							   break;
						   }
						   catch (SQLException e) 
						   {
							   String errorString=LogUtil.getUserFriendlyMessage(e);
							   if(errorString.contains("No current connection"))
									   createConnection();
							   try
							   {
								   logQueueError("Exception caught while comitting into Database  "+e.toString());
								   Thread.sleep(1l);
							   }
							   catch(InterruptedException ie)
							   {
								   String stackTrace=LogUtil.stackTraceToString(ie);
								   logger.addEntry("exception caught interrupted exception error "+ie.toString()+" stackTrace "+stackTrace,"on");
							   }
						   }
						   commitCounter++;
					   }
					   return true;
					}
					catch(UnsupportedEncodingException ex)
				    {
						logQueueError("Exception cought while coverting sNode value in base64"+ex.toString());
						return false;
				    }
					catch(SQLException ex)
					{
						String message=ex.getMessage();
						
						// This exact message triggers one more executeBatch on the same statement
						// and a commit, with no further retry.
						if(message!=null && message.equalsIgnoreCase("SQL logic error or missing database"))
							{
								try
								{
									logMessage(message+" exception, now trying to execute query once more");
									logMessage("Trying autocommit to false");
									logMessage("Start:-insertIntoDatabaseQueueBatch the table in second chance with query "+query);
									int[] res=null;
									if(ps!=null)
									{
										logMessage("Executing query now");
										res=ps.executeBatch();
										logMessage("Successfully executed query");
									}
									logMessage("End:-insertIntoDatabaseQueueBatch the table in second chance with query "+query+"Total :"+res.length);
									connection.commit();
									logMessage("Now committing the changes");
									logMessage("Trying autocommit to true");
									return true;
								}
								catch(Exception ex2)
								{
									strEx=LogUtil.stackTraceToString(ex2);
									logQueueError("Exception caught while inserting Into Database Queue Batch in second chance "+ex.getMessage()+"Query: "+sb.toString()+" stacktrace "+strEx);
									return false;
								}
							}
							else
							{
								String userFriendlyMessage=LogUtil.getUserFriendlyMessage(ex);
								strEx=LogUtil.stackTraceToString(ex);
								
								// With a user-friendly message, disk-full and unrecognised errors
								// abort with an unchecked rethrow, while a lost connection
								// reconnects and loops to rebuild the whole batch from items on a
								// new statement.
								if(userFriendlyMessage!=null)
								{
									logger.showMessage("Operation interrupted ( Batch Insert ): "+userFriendlyMessage,false,0);
									if(userFriendlyMessage.equalsIgnoreCase("Make sure the disk is not full."))
									{
										throw sneakyThrow(new Exception("There is not enough space on the disk"));
									}
									else if(userFriendlyMessage.contains("No current connection"))
									{
										createConnection();
										logger.addEntry("Retrying insert into database as batch : Retry "+counter,"on");
										counter++;
									}
									else
									{
										throw sneakyThrow(new Exception("Operation interrupted while inserting as batch with error "+ex.getMessage()+" Stacktrach stacktrace "+strEx));
									}
								}
								else
								{
									logQueueError("Exception caught while inserting batch in Database   "+ex.getMessage()+"Query: "+sb.toString()+" stacktrace "+strEx);
									return false;
								}
							}										
					}
				}
			
			}
		     catch(RuntimeException  ex)
		     {
		    	String strEx=LogUtil.stackTraceToString(ex);
		    	logQueueError("Exception caught while inserting Into Database Queue Batch :-"+ex.getMessage()+ " stacktrace "+strEx);
		    	return false;
		     }
		    finally
			{
		    	 // Closes whichever statement ps last held; close errors are ignored.
		    	 try
		    	 {
					if(ps!=null)
					ps.close();
				}
		    	 catch (SQLException ex) 
		    	 {
				}
				
		    	 if(sb!=null && sb.length()>0)
		    	 sb.delete(0, sb.length()-1);
			
			}
		    return false;
	}
	
	// get item from queue
	public final synchronized Hashtable getQueueItems(String tableName, long startId, long endId)
	{
			// Returns rows whose ids run from startId to endId inclusive, keyed by Long id; null
			// when the range holds no rows or on failure. For example startId 1 and endId 50
			// return at most 50 items, since id is the primary key.
			return queryQueueItemRange(tableName,startId,endId);
				
	}
	
	/**
	 * Reads the option columns of Flag into a map of four Booleans, where exactly "1" gives true
	 * and any other value false. A NULL column throws a NullPointerException that the
	 * RuntimeException handler turns into null. With several rows each overwrites the previous, so
	 * the last row read wins; with no rows the result is null.
	 */
	public final synchronized Hashtable getFlagOptions()
	{
		try
		{
			PreparedStatement ps=null;
			ResultSet rs = null;
			if(!ensureConnection())
			{
				logger.selectEntry("Unable to get set option property  as Connection has been terminated .");
				return null;
			}
			int counter=0;
			// Up to three tries: an SQL failure with a user-friendly message is shown, the
			// connection is checked through ensureConnection and the query runs again; any other
			// SQL failure returns null at once.
			while(counter<3)
			{
				Hashtable ht = null;
				try
				{
					String query = "select CompareNameSize,OverwriteAll,SkipAll,AskforAction from Flag";
					ps = connection.prepareStatement(query);
					logMessage("Start:-Query execute for chunk (RSetOptionProperty): "+query);
					rs =ps.executeQuery();
					logMessage("End:-Query executed for chunk (RSetOptionProperty): "+query);
			
					while (rs.next())
					{
						if(ht==null)
						{
							ht=new Hashtable();
						}
						if(rs.getString("CompareNameSize").equalsIgnoreCase("1"))
						{
							ht.put("CompareNameSize", true);
						}
						else
						{
							ht.put("CompareNameSize", false);
						}
						if(rs.getString("OverwriteAll").equalsIgnoreCase("1"))
						{
							ht.put("OverwriteAll", true);
						}
						else
						{
							ht.put("OverwriteAll", false);
						}
						if(rs.getString("SkipAll").equalsIgnoreCase("1"))
						{
							ht.put("SkipAll", true);
						}
						else
						{
							ht.put("SkipAll", false);
						}
						if(rs.getString("AskforAction").equalsIgnoreCase("1"))
						{
							ht.put("AskforAction", true);
						}
						else
						{
							ht.put("AskforAction", false);
						}
					}
					return ht;
				}
				
				catch (SQLException ex)
				{
					String strEx1=LogUtil.getUserFriendlyMessage(ex);
					if(strEx1!=null)
					{
						logger.showMessage("Operation interrupted (quick connect option) : "+strEx1,false,0);
						ensureConnection();
					}
					else
					{
						String strEx=LogUtil.stackTraceToString(ex);
						logQueueError("Exception in getting result set values "+ex.getMessage()+" stacktrace "+strEx);
						return null;
					}
				}
				finally
				{
					try
					{
						if(rs!=null)
							rs.close();
						if(ps!=null)
							ps.close();
						// Nulling after close means the next try's finally never closes objects
						// already closed by this one.
						rs = null;
						ps=null;
					}
					catch(Exception ex)
					{
						String strEx = LogUtil.stackTraceToString(ex);
						logQueueError("Exception in getting Result Set Option Property -1 "+ex.getMessage()+ " stacktrace "+strEx);
						return null;
					}
				}
				counter++;
			}
			return null;
		}
		catch(RuntimeException ex)
		{
			String strEx = LogUtil.stackTraceToString(ex);
			logQueueError("Exception in getting Result Set Option Property -2 "+ex.getMessage()+ " stacktrace "+strEx);
		}
		return null;
	}
	/**
	 * 
	 * 
	 * @param min
	 * @param max
	 * @return
	 */
	private synchronized Hashtable queryQueueItemRange(String tableName,long min, long max)
	{
		 PreparedStatement ps=null;
		 ResultSet rs = null;
		
		 try
		 {
			 if(!ensureConnection())
			 {
				 logger.selectEntry("Unable to get result set as Connection has been terminated .");
				 return null;
			 }
			 int counter=0;
			 
			 while(counter<3)
			 {
				 Hashtable ht = null;
				 try
				 {
					 Vector vector=null;
					 // BETWEEN includes both ends; only nodevalue, status, type and id are read,
					 // so the other fields of the returned items stay unset.
					 String query = "select nodevalue,status,type,id from "+tableName+" where id between ?  AND ?";
					 ps = connection.prepareStatement(query);
					 ps.setLong(1, min);
					 ps.setLong(2, max);
					 logMessage("Start:-Query execute for chunk: "+query);
					 rs =ps.executeQuery();
					 logMessage("End:-Query executed for chunk: "+query);
					 while (rs.next())
					 {
			
						 if(vector==null)
						 {
							 vector=new Vector();
						 }
						 if(ht==null)
						 {
							 ht = new Hashtable();
						 }
						 BucketItemDetails item=new BucketItemDetails();
						 String nodevalue=rs.getString("nodevalue");
						 nodevalue=new String(nodevalue.getBytes("UTF-8"),"UTF-8");
						 // The stored XML is Base64-decoded back to UTF-8 text and travels in the
						 // accessKey field; status goes to token, type to region and the id string
						 // to endpoint, the same fields insertQueueBatch reads.
						 item.setAccessKey(new String(Base64.decode(nodevalue),"UTF-8"));
						 item.setToken(rs.getString("status"));
						 item.setRegion(rs.getString("type"));
						 item.setEndpoint(String.valueOf(rs.getLong("id")));
						 // Map keys are Long ids, the same key type insertIntoQueue expects.
						 ht.put(rs.getLong("id"),item);
			
						 vector.add(item);
					 }
					 // ht stays null when no row falls in the range, so an empty range and a
					 // failure both give null.
					 return ht;
				 }
				 catch(UnsupportedEncodingException ex)
				 {
					 String strEx=LogUtil.stackTraceToString(ex);
					logQueueError("Exception in getting Result Set while encoding node values "+ex.getMessage()+" stacktrace "+strEx);
					 return null;
				 }
				 catch (SQLException ex)
				 {
					 String strEx1=LogUtil.getUserFriendlyMessage(ex);
					 if(strEx1!=null)
					 {
						 logger.showMessage("Operation interrupted (result set): "+strEx1,false,0);
						 ensureConnection();
					 }
					 else
					 {
						 String strEx=LogUtil.stackTraceToString(ex);
						 logQueueError("SQL Exception in getting Result Set -1"+ex.getMessage()+ " stacktrace "+strEx);
						 return null;
					 }
				 }
				 finally
				 {
					 try
					 {
						 if(rs!=null)
							 rs.close();
						 if(ps!=null)
							 ps.close();
						 rs = null;
						 ps=null;
					 }
					 catch(Exception ex)
					 {
						String strEx = LogUtil.stackTraceToString(ex);
						logQueueError("Exception in getting Result Set -2 "+ex.getMessage()+ " stacktrace "+strEx);
						return null;
					 }
				 }
				 counter++;
			 }
			 return null;
		 }
		 catch(RuntimeException ex)
		 {
			String strEx = LogUtil.stackTraceToString(ex);
			logQueueError("Exception in getting Result Set -3"+ex.getMessage()+" stacktrace "+strEx);
		 }
		 return null;
		 
	}
	
	/**
	 * Returns every restore row as a Hashtable keyed by lowercase column name, leaving out
	 * operationdetail. An empty table yields an empty Vector; a missing connection or an
	 * unrecognised SQL error yields null.
	 */
	public final synchronized Vector getRestoreRecords(String tableName)
	{
		 try
		 {
			 Vector vector=new Vector();
			 PreparedStatement ps=null;
			 ResultSet rs = null;
			 if(!ensureConnection())
			 {
				 logger.selectEntry("Unable to get result set as Connection has been terminated .");
				 return null;
			 }
			 try
			 {
				 String query = "select * from "+tableName;
				 ps = connection.prepareStatement(query);
				 logMessage("Start:-Query execute for chunk: "+query);
				 rs =ps.executeQuery();
				 logMessage("End:-Query executed for chunk: "+query);
				 while (rs.next())
				 {
					 Hashtable ht = new Hashtable();
					 ht.put("bucketname", rs.getString("bucketname"));
					 ht.put("s3objectname", rs.getString("s3objectname"));
					 ht.put("date", rs.getString("date"));
					 ht.put("numberofdays", rs.getString("numberofdays"));
					 ht.put("restorationstatus", rs.getString("restorationstatus"));
					 ht.put("operationtype", rs.getString("operationtype"));
					 ht.put("status", rs.getString("status"));
					 vector.add(ht);
				 }
				 return vector;
			 }
			 catch (SQLException ex)
			 {
				 // With a user-friendly message the connection is checked but the query is not
				 // retried; the method falls through and returns the rows collected before the
				 // error.
				 String strEx1=LogUtil.getUserFriendlyMessage(ex);
				 if(strEx1!=null)
				 {
					 logger.showMessage("Operation interrupted (result set): "+strEx1,false,0);
					 ensureConnection();
				 }
				 else
				 {
					 String strEx=LogUtil.stackTraceToString(ex);
					logQueueError("SQL Exception in getting Result Set -1"+ex.getMessage()+" stacktrace "+strEx);
					 return null;
				 }
			 }
			 finally
			 {
				 try
				 {
					 if(rs!=null)
						 rs.close();
					 if(ps!=null)
						 ps.close();
					 rs = null;
					 ps=null;
				 }
				 catch(Exception ex)
				 {
					String strEx = LogUtil.stackTraceToString(ex);
					logQueueError("Exception in getting Result Set -2 "+ex.getMessage()+ " stacktrace "+strEx);
					return null;
				 }
			 }
			 return vector;
		 }
		 catch(RuntimeException ex)
		 {
			String strEx = LogUtil.stackTraceToString(ex);
			logQueueError("Exception in getting Result Set -3"+ex.getMessage()+" stacktrace "+strEx);
		 }
		 return null;	
	}
	
	/**
	 * These four wrappers run the same pending-part check for different action type values:
	 * ActionUpload, ActionCopy, ActionMove and ActionDownload.
	 */
	public final synchronized boolean isUploadComplete(String tableName, String fileName)
	{
		return isMultipartComplete(tableName,fileName,"ActionUpload");
	}
	
	public final synchronized boolean isCopyComplete(String tableName, String fileName)
	{
		return isMultipartComplete(tableName,fileName,"ActionCopy");
	}
	
	public final synchronized boolean isMoveComplete(String tableName, String fileName)
	{
		return isMultipartComplete(tableName,fileName,"ActionMove");
		
	}
	
	public final synchronized boolean isDownloadComplete(String tableName, String fileName)
	{
		return isMultipartComplete(tableName,fileName,"ActionDownload");
	}
	
	// Returns true when no part of the file is still pending for the given action
	private synchronized boolean isMultipartComplete(String tableName, String strBytes, String sAction)
	{
		try
		{
			PreparedStatement ps=null;
			ResultSet rs =null;
			if(!ensureConnection())
			{
				logger.selectEntry("Unable to get result set as Connection has been terminated - multipart pending.");
				return false;
			}
			// The plain name is kept so each retry encodes it afresh; strBytes then holds the
			// Base64 form used for matching.
			String fileName=strBytes;
			 int counter=0;
			 
			 while(counter<3)
			 {
				 try
				 {
					 try
					 {
						 	try
						 	{
						 		// UTF-8 is a charset every Java platform must support, so this
						 		// encoding does not fail in practice.
						 		strBytes=Base64.encode(fileName.getBytes("UTF-8"));
							}
						 	catch (UnsupportedEncodingException e)
						 	{
						 		logger.addEntry("Exception caught while endcoding filename - getUnsuccessfulpart Error "+e.toString(),"on");
							}
						 	String query = "select nodevalue,status,type,id from "+tableName+" where fileName =? AND type=? AND status =?";
						 	ps = connection.prepareStatement(query);
						 	ps.setString(1, strBytes);
						 	ps.setString(2, sAction);
						 	ps.setString(3,"Pending");
						 	logMessage("Start:-Query execute for chunk for All Multipart Uploaded : "+query);	
						 	rs =ps.executeQuery();
						 	logMessage("End:-Query executed for chunk for All Multipart Uploaded : "+query);	
						 	// One Pending row is enough to answer false. For example, with parts 1
						 	// and 2 at Success and part 3 Pending the answer is false, and once
						 	// part 3 leaves Pending it becomes true.
						 	if(rs.next())
						 	{
						 		rs.getString("status");
							}
						 	else
						 	{
							   // A file with no rows at all under this name and action also counts
							   // as complete.
							   return true;
							}
						 	return false; 
					 }
			   
					 catch (SQLException ex)
					 {
						 String strEx=LogUtil.stackTraceToString(ex);
						 String strEx1=LogUtil.getUserFriendlyMessage(ex);
						 if(strEx1!=null)
						 {
							 logger.showMessage("Operation interrupted (getting unsuccessful part): "+strEx1,false,0);
							 ensureConnection();
						 }
						 else
						 {
							 logQueueError("SQL Exception in getting Result Set -2 chunk for All Multipart Uploaded "+ex.getMessage()+ " stacktrace "+strEx);
							 return false;
						 }
					 }
					 finally
					 {
						 try
						 {
							 if(rs!=null)
								 rs.close();
							 if(ps!=null)
									ps.close();
							 rs = null;
							 ps=null;
						 }
						 catch(Exception ex)
						 {
							 String strEx = LogUtil.stackTraceToString(ex);
							 logQueueError("Exception in getting Result Set -2 chunk for All Multipart Uploaded "+ex.getMessage()+ " stacktrace "+strEx);
						 }
					 }
					 counter++;
				}
				catch(RuntimeException ex)
				{
					String strEx = LogUtil.stackTraceToString(ex);
					logQueueError("Exception in getting Result Set -3 chunk for All Multipart Uploaded "+ex.getMessage()+ " stacktrace "+strEx);
					return false;
				}
										 
			 }
			 // Reached only after three reconnect-and-retry rounds fail, and reports not complete.
			 return false;
		}
		catch(RuntimeException ex)
		{
			String strEx = LogUtil.stackTraceToString(ex);
			logQueueError("Exception in getting Result Set -3 chunk for All Multipart Uploaded "+ex.getMessage()+ " stacktrace "+strEx);
			return false;
		}
	  }
	
	/**
	 * Counts download rows for the Base64-encoded file name whose status is Success or Merging
	 * Parts; -1 means no connection or a failed query. For example a four-part download with parts
	 * 1 to 3 at Success and part 4 Pending returns 3.
	 */
	public final synchronized int countDownloadParts(String tableName, String strBytes)
	{
		try
		{
			
			PreparedStatement ps=null;
			ResultSet rs =null;
			int ret = -1;
			
			if(!ensureConnection())
			{
				logger.selectEntry("Unable to get result set as Connection has been terminated - getting count multipart download pending.");
				return -1;
			}
			String fileName=strBytes;
				 int counter=0;
				 
				 while(counter<3)
				 {
					 try
					 {
						 	try
						 	{
						 		strBytes=Base64.encode(fileName.getBytes("UTF-8"));
						 	}
						 	catch(UnsupportedEncodingException e)
						 	{
						 		
						 	}
						 	// COUNT(*) always yields one row, so a file with no matching rows
						 	// returns 0, not -1.
						 	String query = "select count(*) as partcount from "+tableName+" where fileName =? AND type=? AND (status=? OR status=?)";
						 	ps = connection.prepareStatement(query);
						 	
						 	ps.setString(1, strBytes);
						 	ps.setString(2, "ActionDownload");
						 	ps.setString(3, "Success");
						 	ps.setString(4, "Merging Parts");
						 	logMessage("Start:-Query execute for getting count  chunk for All Multipart downloaded : "+query);
						 	rs =ps.executeQuery();
						 	logMessage("End:-Query executed for getting count chunk for All Multipart downloaded : "+query);
						 	if(rs.next())
						 	{
						 		int iPartNo= Integer.parseInt(rs.getString("partcount")) ;
						 		ret=iPartNo;
						 	}
						 	else
						 	{
						 		return -1;	
						 	}
						 	return ret;
					 }
					 catch (SQLException ex)
					 {
						 String strEx=LogUtil.stackTraceToString(ex);
						 String strEx1=LogUtil.getUserFriendlyMessage(ex);
						 if(strEx1!=null)
						 {
							 logger.showMessage("Operation interrupted (uploaded part count): "+strEx1,false,0);
							 ensureConnection();
						 }
						 else
						 {
							 logQueueError("SQL Exception in getting Result Set -3 chunk for getting count All Multipart downloaded "+ex.getMessage()+ " stacktrace "+strEx);
							 return -1;
						 }
					 }
					 finally
					 {
						 try
						 {
							 if(rs!=null)
								 rs.close();

								if(ps!=null)
								 ps.close();
								
								rs = null;
								ps=null;
						 }
						 catch(Exception ex)
						 {
								 String strEx = LogUtil.stackTraceToString(ex);
								 logQueueError("Exception in getting Result Set -2 chunk for getting count  All Multipart downloaded "+ex.getMessage()+ " stacktrace "+strEx);
						 }
					 }
					 counter++;
				 }
				 return -1;
			}
			catch(RuntimeException ex)
			{
			   String strEx = LogUtil.stackTraceToString(ex);
			   logQueueError("Exception in getting Result Set -3 chunk for All Multipart downloaded "+ex.getMessage()+ " stacktrace "+strEx);
			}
			return -1;
		}
	
			
		/**
		 * Counts files for an action rather than queue rows. With isCallTable it reads TotalCount
		 * from the map stored under the action in hashtable, which addCountPanel fills during a
		 * live refresh; otherwise it counts rows with filePartNo -1 or 1, so parts numbered 2 and
		 * up are not counted. For example rows numbered 1, 2 and 3 plus one row numbered -1 give
		 * 2. Any failure gives -1.
		 */
		private synchronized int getFileCount(String tableName,String action,Hashtable hashtable,boolean isCallTable)
		{
			if(isCallTable)
			{
				if(hashtable==null)
					return -1;
				
				try
				{
					Hashtable ht=(Hashtable)hashtable.get(action);
					// String.valueOf before parseInt accepts a Long or Integer TotalCount; a
					// missing entry becomes "null", fails parsing and returns -1 after logging, as
					// does a missing action map.
					return Integer.parseInt(String.valueOf(ht.get("TotalCount")));
				}
				catch(Exception ex)
				{
					String strEx = LogUtil.stackTraceToString(ex);
					logQueueError("Exception in getting details from hash "+action+" for total uploaded file statistics with/without multipart  "+ex.getMessage()+ " stacktrace "+strEx);
				}
				return -1;
			}
			else
			{
				try
				{
					PreparedStatement ps=null;
					ResultSet rs =null;
					int ret = -1;
					 if(!ensureConnection())
					 {
						 logger.selectEntry("Unable to get result set as Connection has been terminated - getting for total uploaded file statistics with/without multipart .");
						 return -1;
					 }
					 int counter=0;
					 
					 while(counter<3)
					 {
						 try
						 {
							 String query = "select count(*) as partcount from "+tableName+" where type=? AND (filePartNo=-1 OR filePartNo=1) ";
							 ps = connection.prepareStatement(query);
							 ps.setString(1, action);
							 logMessage("Start:-Query execute for getting count  for total uploaded file statistics with/without multipart : "+query);
							 rs =ps.executeQuery();
							 logMessage("End:-Query execute for getting count  for total uploaded file statistics with/without multipart : "+query);
							 if(rs.next())
							 {
								 int iPartNo= Integer.parseInt(rs.getString("partcount")) ;
								 ret=iPartNo;
							 }
							 else
							 {
								return -1;
							 }
							 return ret;
						 }
						 catch (SQLException ex)
						 {
							 String strEx=LogUtil.stackTraceToString(ex);
							 String strEx1=LogUtil.getUserFriendlyMessage(ex);
							 // Unlike the other readers, an unrecognised SQL error here is only
							 // logged and the loop still retries, up to three times in all.
							 if(strEx1!=null)
							 {
								 logger.showMessage("Operation interrupted (queue statistics): "+strEx1,false,0);
								 ensureConnection();
							 }
							 else
							 {
								 logQueueError("SQL Exception in getting Result Set -4 chunk for getting count for total uploaded file statistics with/without multipart  "+ex.getMessage()+ " stacktrace "+strEx);
							 }
						 }
						 finally
						 {
							 try
							 {
								 if(rs!=null)
									 rs.close();
								 if(ps!=null)
									 ps.close();
								 rs = null;
								 ps=null;
							 }
							 catch(Exception ex)
							 {
								String strEx = LogUtil.stackTraceToString(ex);
								logQueueError("Exception in getting Result Set -2 chunk for getting count  for total uploaded file statistics with/without multipart  "+ex.getMessage()+ " stacktrace "+strEx);
							 }
						 }
						 counter++;
					 }
					 return -1;
				}
				catch(RuntimeException ex)
				{
					String strEx = LogUtil.stackTraceToString(ex);
					logQueueError("Exception in getting Result Set -3 chunk for for total uploaded file statistics with/without multipart  "+ex.getMessage()+ " stacktrace "+strEx);
				}
				return -1;
			}
		}
	
		
		/**
		 * Get all virtual folders from the database
		 * 
		 * @return Hashtable
		 */
		public final synchronized Hashtable getVirtualFolders()
		{
			try
			{
				PreparedStatement ps=null;
				ResultSet rs =null;
				if(!ensureConnection())
				{
					logger.selectEntry("Unable to get virtual folder.");
					return null;
				}
				int counter=0;
				while(counter<3)
				{
					// A new map is built on each try; rows with an empty or null bucket or folder
					// are skipped, and a bucket listed twice keeps the folder from the later row.
					// An empty table yields an empty map, not null.
					Hashtable ht = new Hashtable();
					try
					{
						String query = "SELECT BucketName,VirtualFolder FROM S3Details";
						ps = connection.prepareStatement(query);
						logMessage("Start:-Query execute for chunk: "+query);
						rs =ps.executeQuery();
						logMessage("End:-Query executed for chunk: "+query);
						while (rs.next())
						{
							String strBucketName=rs.getString("BucketName");
							if(strBucketName!=null && !strBucketName.equalsIgnoreCase(""))
							{
								String strVirtualFolder=rs.getString("VirtualFolder");
								if(strVirtualFolder!=null && !strVirtualFolder.equalsIgnoreCase(""))
									ht.put(rs.getString("BucketName"), rs.getString("VirtualFolder"));
							}
						}
						return ht;
					}
					catch(SQLException ex)
					{
						String strEx=LogUtil.stackTraceToString(ex);
						String strEx1=LogUtil.getUserFriendlyMessage(ex);
						if(strEx1!=null)
						{
							logger.showMessage("Operation interrupted (virtual folders) : "+strEx1+" stacktrace "+strEx,false,0);
							ensureConnection();
						}
						else
						{
							logQueueError("SQL Exception in getting value from Result Set -4 "+ex.getMessage()+" stacktrace "+strEx);
							return null;
						}
					}
					finally
					{
						try
						{
							 if(rs!=null)
								 rs.close();
							 if(ps!=null)
								 ps.close();
							 rs = null;
							 ps=null;
						}
						catch(Exception ex)
						{
							String strEx = LogUtil.stackTraceToString(ex);
							logQueueError("Exception in getting Result Set -5 "+ex.getMessage()+ " stacktrace "+strEx);
						}
					}
					counter++;
				}
				return null;
			}
			catch(RuntimeException ex)
			{
				String strEx = LogUtil.stackTraceToString(ex);
				logQueueError("Exception in getting Result Set -6 "+ex.getMessage()+ " stacktrace "+strEx);
			}
			return null;
		}
		
		/**
		 *  This method is used to update the records in the database in a single batch. It also handles errors and exceptions
		 *  during update.
		 *  
		 *  @param String tableName-> Table name in which the records are to be updated.
		 *  
		 *  @param Hashtable items-> Details of upload records.
		 */
		private synchronized boolean updateQueueBatch(String tableName,Hashtable items)
		{
			
			try
			{
				// Null or empty input returns true without touching the database, so an empty
				// batch counts as success.
				if(items==null || items.size()==0)
				{
					return true;
				}
			}
			 catch(Exception ex)
		     {
		    	String strEx=LogUtil.stackTraceToString(ex);
		    	logQueueError("Exception in update Database Queue Batch Error- "+ex.getMessage()+" stacktrace "+strEx);
		     }
			return updateQueueItems(tableName,items);
		}
		/**
		 * Update multiple queue records in one batch
		 */
		private synchronized boolean  updateQueueItems(String tableName, Hashtable items)
		{
			 PreparedStatement ps=null;
			 String query = null;
			 String sStatus = null;
			 String sNode= "";
	    	long key=0;
			String sType=null;
			Hashtable params =null;
			String id=null;
			
			if(!ensureConnection())
			{
		    	logger.selectEntry("Unable to update table in batch due to interrupted connection.");
		    	return false;
			}
			
			int counter=0;
			
			while(counter<3)
			{
				try
				{
					// Each row is matched by both id and type, so an item whose region differs
					// from the stored type updates nothing and is not reported as an error.
					query = "update "+tableName+" set status=?,report=? where id=? and type=?";
					ps = connection.prepareStatement(query);
					Enumeration keys = items.keys();
					while(keys.hasMoreElements())
					{
						// Keys must be Strings here, unlike insertQueueBatch's Long keys;
						// updateQueueFromUI builds them as "1", "2" and so on. A Long key throws a
						// ClassCastException that lands in the generic handler below.
						BucketItemDetails item=(BucketItemDetails)items.get((String)keys.nextElement());
						params=item.getParams();
						id=item.getEndpoint();
						key = Long.parseLong(id);
						sType=item.getRegion();
						sStatus=item.getToken();
						sNode="";
						// getParams supplies the result XML for report; without params the report
						// is the encoding of an empty string, which is empty text.
						if(params!=null)
							sNode=buildXmlString(params,null,sType,id);
						
						if(sNode==null)
							sNode="";
						if(sStatus==null)
							sStatus="";
						
						sNode=Base64.encode(sNode.getBytes("UTF-8"));
						ps.setString(1, sStatus);
						ps.setString(2, sNode);
						ps.setLong(3, key);
						ps.setString(4, sType);
						ps.addBatch();
					}
					logMessage("Start:-Updating the table with query "+query);
					int[] res=ps.executeBatch();  
					logMessage("End:-Updated the table with query "+query+" Total  "+res.length);
					connection.commit();
					logMessage("Start:-Statement closing: ");
					logMessage("End:-Statement closed: ");
					return true;
				}
				catch(Exception ex)
				{
					String strEx;
					// That exact message stops the retries and yields false; a user-friendly error
					// checks the connection and retries, up to three tries in all; anything else
					// is logged and returns false.
					if(ex.getMessage().equalsIgnoreCase("SQL logic error or missing database"))
					{
						strEx=ex.toString();
						logMessage("SQL logic error or missing database Exception while  updating Table Error- "+strEx);
						break;
					}
					else
					{
						String userFriendlyMessage=LogUtil.getUserFriendlyMessage(ex);
						strEx=LogUtil.stackTraceToString(ex);
						
						if(userFriendlyMessage!=null)
						{
							logger.showMessage("Operation interrupted ( update table batch ): "+userFriendlyMessage,false,0);
							ensureConnection();
						}
						else
						{
							logQueueError("Exception in updating Table Error- "+ex.toString()+" stacktrace "+strEx);
							return false;
						}
					}
				}
				finally
				{
					try
					{
						if(ps!=null)
							ps.close();
					}
					catch (SQLException ex) 
					{
						String strEx=LogUtil.stackTraceToString(ex);
						logQueueError("Exception in updating Table close statement:-"+ex.getMessage()+" stacktrace "+strEx);
					}
					// Cleared so the next try's finally never closes the same statement twice.
					ps=null;
				}
			}
			return false;			
		}
			
		/**
		 * Execute Update Query
		 * @param query
		 */
		public final synchronized void executeUpdateQuery(String query)
		{	
			// The query text runs as is through a plain Statement, so the caller must pass
			// complete SQL with values already embedded and quoted. Success commits and returns;
			// only errors that getUserFriendlyMessage recognises are retried, up to three tries,
			// and no failure is reported back to the caller.
			try
			{	
				Statement s=null;
				
				if(!ensureConnection())
				{
					logger.selectEntry("Unable to update database queue for query - "+query);
					return;
				}
				
				int counter=0;
				
				while(counter<3)
				{
					try
					{
						int i;
						s=connection.createStatement();
						i=s.executeUpdate(query);
						
						logMessage("Query Total Result "+i);   
						
						connection.commit();
						
						return;
					}
					catch (SQLException ex)
					{
						String strEx=LogUtil.stackTraceToString(ex);
						String strEx1=LogUtil.getUserFriendlyMessage(ex);
						
						if(strEx1!=null)
						{
							logger.showMessage("Operation interrupted (while setting auto commit)  : "+strEx1,false,0);
							logger.addEntry("Exception caught while executing update database query-2 : "+ex.toString()+" stacktrace "+strEx,"on");
							ensureConnection();
						}
						else
						{
							logQueueError("Exception caught while executing update query for database -2 "+ex.getSQLState()+" stacktrace "+strEx+". Query "+query);
							return;
						}	
					}
					finally
					{
						try
						{
							if(s!=null)
							s.close();
						}
						catch (SQLException ex)
						{
							String strEx=LogUtil.stackTraceToString(ex);
							logQueueError("Exception caught while Closing the statemant in update Database Queue With Query"+ex.getSQLState()+" stacktrace "+strEx);
						}
					}
					counter++;
				}
				return;
				
			}
			catch(RuntimeException ex)
		     {
		    	String strEx=LogUtil.stackTraceToString(ex);
		    	logQueueError("Exception caught while update Database Queue With Query "+ex.getMessage()+ " StackTrace "+strEx);
		     }
		}
		
		/**
		 * Get aggregate value
		 * @param query
		 * @param aggregate
		 * @return
		 */
		public final synchronized long getAggregateValue(String query, String aggregate)
		{
			PreparedStatement ps=null;
			ResultSet rs = null;
			
			try
			{
				// -1 means no value: no connection, a closed connection, an unrecognised error, or
				// no row with a non-empty value in the named column.
				long agregateValue=-1;
				
				if(!ensureConnection())
				{
					logger.selectEntry("Unable to get agregate value - "+query);
					return -1;
				}
				
				int counter=0;
				
				while(counter<3)
				{
					try
					{
						// The connection is checked before and after preparing and after
						// executing, returning -1 as soon as it is found closed.
						if(connection.isClosed())
							return agregateValue;
						
						 ps= connection.prepareStatement(query);
						
						 if(connection.isClosed())
							 return agregateValue;
						
						logMessage("Start:-Executing query "+query);
						rs =ps.executeQuery();
						logMessage("End:-Executed query "+query);
						
						if(connection.isClosed())
							return agregateValue;
						
						// Every row is read and the last non-empty value wins, so the query should
						// yield one row. For example "select count(*) as cnt from q" with
						// aggregate "cnt" returns the row count, while a value such as "2.5" fails
						// Long.parseLong and the RuntimeException handler returns -1.
						while(rs.next())
						{
							 String agregate1=rs.getString(aggregate);
							 if(agregate1!=null && !agregate1.equalsIgnoreCase(""))
							 {
								 agregateValue=Long.parseLong(agregate1);
							 }
						}
						
						return agregateValue;
					}
					catch (SQLException ex)
					{
						String userFriendlyMessage=LogUtil.getUserFriendlyMessage(ex);
						String strEx=LogUtil.stackTraceToString(ex);
						if(userFriendlyMessage!=null)
						{
							logger.showMessage("Operation interrupted (Agregate Value): "+userFriendlyMessage,false,0);
							logger.setStatus("Exception caught while getting values from result set in get Agregate Value"+ex.getSQLState()+" stacktrace "+strEx);
							ensureConnection();
						}
						else
						{
							logQueueError("Exception caught while getting values from result set in get Agregate Value"+ex.getSQLState()+" stacktrace "+strEx);
							return -1;
						}
						
					}
					finally
					{
						try
						{
							if(rs!=null)
								rs.close();
							if(ps!=null)
							ps.close();
						}
						catch (SQLException ex)
						{
							String strEx=LogUtil.stackTraceToString(ex);
							logQueueError("Exception caught while Closing the statemant in get Agregate Value"+ex.getSQLState()+" stacktrace "+strEx);
							
						}
					}
					counter++;
				}
				
				return agregateValue;
			}
		     catch(RuntimeException ex)
		     {
		    	logQueueError("Exception caught while getting Agregate Value"+ex.getMessage());
		     }			
			return -1;
		}
		
		
		/**
		 * get XML-Nodes
		 * @param sContent
		 * @param sPattern
		 * @return
		 */
		public final synchronized NodeList getXmlNodes(String sContent, String sPattern)
		{
			XmlDocument xmlDoc=null;
			NodeList nodeList=null;
			
			try
			{
				
				xmlDoc = new XmlDocument(sContent);
				nodeList = xmlDoc.selectNodes(sPattern);
				
				return nodeList;
			}
			catch(Exception ex)
			{
				String strEx=LogUtil.stackTraceToString(ex);
				logQueueError("Exception in load XML String Error- "+ex.getMessage()+" stacktrace "+strEx);
			}
			finally
			{
				// clear runs in finally, after the node list has been taken, on every path
				// including success.
				if(xmlDoc!=null)
				xmlDoc.clear();
			}
			return nodeList;
		}
		
		/**
		 * Return  xml string
		 */
		public final synchronized String buildXmlString(Hashtable headers,Hashtable metaData, String sType, String id) throws IOException, ParserConfigurationException, TransformerException
		{
			String sContent=null;
			StringWriter stringWriter=null;
			
			try
			{
				
				DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
				DocumentBuilder parser = dbFactory.newDocumentBuilder();
				Document doc = parser.newDocument();
				
				
				// The output has a root element holding one element named after sType, with an ID
				// attribute when id is non-empty; each header becomes a child element named by its
				// key, and metaData, when given, goes under a CustomHeaders child. For example
				// sType ActionUpload, id 7 and one TempFilePath header give root, then
				// ActionUpload with ID 7, then TempFilePath.
				Element elRoot = doc.createElement("root");
				doc.appendChild(elRoot);
				
				// sType and every header or metadata key become element names, so a key with a
				// space or a leading digit makes createElement throw a DOMException; the handler
				// below catches it and the method returns null.
				Element elType = doc.createElement(sType);
				if(id!=null && !id.equalsIgnoreCase(""))
				{
					elType.setAttribute("ID", id);
				}
				
				elRoot.appendChild(elType);
				if(headers!=null)
				{
					// Hashtable enumeration order is unspecified, so equal content can yield child
					// elements in a different order between calls.
					Enumeration keys=headers.keys();
					while(keys.hasMoreElements())
					{
						String sKey=(String)keys.nextElement();
						// Header values go through String.valueOf and may be any object, while
						// metadata values are cast to String and a non-String throws
						// ClassCastException, which also ends in null.
						String val=String.valueOf(headers.get(sKey));
						Element elName = doc.createElement(sKey);
						XmlDocument.setNodeText(doc,elName, val);
						elType.appendChild(elName);
					}
				}
	
				Element elCustom = doc.createElement("CustomHeaders");
				// CustomHeaders is attached only when metaData is not null; updateQueueItems
				// passes null, so its report XML never has this element.
				if(metaData!=null)
				{
					
					elType.appendChild(elCustom);
					Enumeration keys=metaData.keys();
					while(keys.hasMoreElements())
					{
						String sKey=(String)keys.nextElement();
						String val=(String)metaData.get(sKey);
						Element elName = doc.createElement(sKey);
						XmlDocument.setNodeText(doc,elName,val);
						elCustom.appendChild(elName);
					}
				}
				
				
				TransformerFactory tf = TransformerFactory.newInstance();
				Transformer transFormer = tf.newTransformer();
				// The key "indent" is the value of OutputKeys.INDENT.
				transFormer.setOutputProperty("indent", "yes");
				transFormer.setOutputProperty(OutputKeys.VERSION, "1.0");
				transFormer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
				stringWriter = new StringWriter();
				StreamResult result = new StreamResult(stringWriter);
				
				DOMSource source = new DOMSource(doc);
				transFormer.transform(source, result);
				
				
				sContent = result.getWriter().toString();
				 sContent= new String(sContent.getBytes("UTF-8"),"UTF-8");  
			}
			catch(RuntimeException ex)
			{
				String strEx=LogUtil.stackTraceToString(ex);
				logQueueError("Exception caught while getting Node Value for Custom header Error- "+ex.getMessage()+" stacktrace "+strEx);
			}
			finally
			{
				if(stringWriter!=null)
				stringWriter.close();
			}
			return sContent;
		}
		
		/**
		 * get Queue Table Name 
		 * @return
		 */
		
		public final synchronized String getQueueTableName()
		{
			ResultSet rs =null;
			String tablename =null;
			
			try
			{
				if(!ensureConnection())
				{
					logger.selectEntry("Unable to get table name");
					return null;
				}
				try
				{	
					logMessage("Start:-Firing query to get the tablename");
					String types[] = { "TABLE" };
					DatabaseMetaData dbmd = connection.getMetaData();
					// All user tables are listed; names are lowercased before comparing because
					// Derby stores unquoted identifiers in upper case.
					rs = dbmd.getTables(null, null, "%", types);
					logMessage("End:-Fired query to get the tablename");
					logMessage("Start:-Getting the tablename");
					while(rs.next())
					{ 
						tablename = rs.getString("TABLE_NAME");
						tablename=tablename.toLowerCase();
						// The first name starting with "be" ends the scan. If none does, tablename
						// still holds the last name listed and that is returned, and with no
						// tables at all the result is null. A name shorter than two characters
						// makes substring throw, which the outer handler turns into null.
						String table=tablename.substring(0,2);
						if(table.equalsIgnoreCase("be"))
						{
							break;
						}
					}
					logMessage("End:-Got the tablename");
				}
				catch (SQLException ex)
				{
					String strEx=LogUtil.getUserFriendlyMessage(ex);
					String strEx1=LogUtil.stackTraceToString(ex);
					if(strEx!=null)
					{
						// An SQL error with a user-friendly message is shown but the method still
						// returns the name found so far, which may be null.
						logger.showMessage("Operation interrupted (Table Name): "+strEx,false,0);
						logger.setStatus("Exception in getting table name from result set "+ex.getMessage()+ " stacktrace "+strEx1);
					}
					else
					{
						logQueueError("Exception in getting table name from result set "+ex.getMessage()+ " stacktrace "+strEx1);
					}
				}
				finally
				{
					try
					{
						if(rs!=null)
							rs.close();
					}
					catch(Exception ex)
					{
						String strEx = LogUtil.stackTraceToString(ex);
						logQueueError("Exception  while getting Table Name-1 "+ex.getMessage()+ " stacktrace "+strEx);
					}
				}
				return tablename;
			}
			catch(RuntimeException ex)
			{
				String strEx = LogUtil.stackTraceToString(ex);
				logQueueError("Exception in getting table name from result set "+ex.getMessage()+" stacktrace "+strEx);
			}
			return null;
		} 
		/**
		 * check whether already exist table have name which we want to create. 
		 *  i.e check whether queue table already exit
		 *  
		 * @return boolean
		 */
		
		private synchronized boolean tableExists(String tableName)
		{
			boolean exists=false;
			
			try
			{
				 ResultSet rs =null;
				 String tablename = null;
				
				 if(!ensureConnection())
				 {
					logger.selectEntry("Unable to get table existance");
					 return false;
				 }		
				try
				{
					logMessage("Start:-Getting table names form database. ");
					String types[] = { "TABLE" };
					DatabaseMetaData dbmd = connection.getMetaData();
					// The comparison ignores case, so "Flag" matches the upper-case FLAG that
					// Derby records for an unquoted CREATE TABLE Flag.
					rs = dbmd.getTables(null, null, "%", types);
					logMessage("End:-get the tablename. ");
					
					logMessage("Start:-Checking existence of table name. ");
					while(rs.next())
					{ 
						tablename = rs.getString("TABLE_NAME");
						if(tablename!=null)
						{
							if(tablename.equalsIgnoreCase(tableName))
								exists=true;
							else
								continue;
							break;
						}
					}
					logMessage("End:-check existence of table. ");
				}
				catch (SQLException ex)
				{
					 String strEx=LogUtil.getUserFriendlyMessage(ex);
					 String strEx1=LogUtil.stackTraceToString(ex);
					 if(strEx!=null)
					 {
						 logger.showMessage("Operation interrupted : (Table Exist)"+strEx,false,0);
						 logger.setStatus("Exception in getting table name from result set to check existense "+ex.getMessage()+ " stacktrace "+strEx1);
						 // Every failure reads as does not exist, so createQueueTable then tries
						 // to create the table and meets its own error.
						 return false;
					 }
					 else
					 {
						 logQueueError("Exception in getting table name from result set to check existense "+ex.getMessage()+ " stacktrace "+strEx1);
					 }
				}
				finally
				{
					try
					{
						if(rs!=null)
						 rs.close();
					}
					catch(Exception ex)
					{
						 String strEx = LogUtil.stackTraceToString(ex);
						 logQueueError("Exception  while checking existense of queue table "+ex.getMessage()+ " stacktrace "+strEx);
					}
				} 
				return exists;
			}
			catch(RuntimeException ex)
			{
				String strEx = LogUtil.stackTraceToString(ex);
				logQueueError("Exception in checking existence of table name in database  "+ex.getMessage()+" stacktrace "+strEx);
			}
			return false;	
		}

		/**
		 * Returns LogUtil.findRowIndex's answer for the value in the given column, or -1 when that
		 * call throws; it is not synchronized and reads the model without the instance lock.
		 */
		public final int findRowNumber(DefaultTableModel model,int columnPosition,String columnName)
		{
				int rowNumber =-1;
				
				try
				{
					logMessage("Start searchRowNumberInQueueUI:-Search the row number");
					rowNumber=LogUtil.findRowIndex(model,columnPosition,columnName);
					logMessage("End:- searchRowNumberInQueueUISearched the row number"+rowNumber);
			   	}catch(Exception ex)	   	
			   	{
			   		String strEx=LogUtil.stackTraceToString(ex);
			   		logQueueError("Exception caught while searching Row Number In Queue UI "+ex.getMessage()+" stacktrace "+strEx);
			   	}
			   	return rowNumber;
		}
	   
		public final synchronized boolean updateQueueStatusUI(DefaultTableModel tableModel,Object obj,int rowNumber,int coloumnNumber)
		{
			try
			{
				// The value is written to column 5, the status cell that addToQueueTable fills
				// with Pending. A row outside the model leaves it unchanged yet still returns
				// true; false follows only an exception.
				if(rowNumber>=0 && rowNumber<tableModel.getRowCount())
				{
					logMessage("Start updateQueueStatusUI:-update the queue from table :"+rowNumber);
					tableModel.setValueAt(obj,rowNumber,5);
					logMessage("End updateQueueStatusUI:-update the queue from table "+rowNumber);
				}
				
				return true;
			}
			catch(IndexOutOfBoundsException ex)
			{
				logMessage("Exception caught while Failing  to update the queue status ");
			}
			catch(RuntimeException ex)
			{
				String strEx=LogUtil.stackTraceToString(ex);
				logQueueError("Exception caught while updating Queue Status UI "+ex.getMessage()+" stacktrace "+strEx);
			}
			logMessage("End updateQueueStatusUI:-failed to update the queue from table "+rowNumber);
			return false;
		}
		
		public final void loadFlagOptions(String sBucketName)
		{
			// Passes the Flag options to logger.loadSettings when getFlagOptions finds a row;
			// nothing happens when it returns null.
			Hashtable htOptions=getFlagOptions();
			if(htOptions!=null)
			{
				logger.loadSettings(htOptions);
			}
		}
		
		/**
		 * Add data to Queue table. 
		 *  i.e it add upload, download , other action data to the JTable
		 */
		public final synchronized void addToQueueTable(JTable tableData,String sFilePath,String sFileName,String sPath,String actionStatus,int iMaxRows,Object jobObject,OperationType transferType, String sBucket)
		{
			addToQueueTable(tableData, sFilePath, sFileName, sPath, actionStatus, iMaxRows, jobObject,transferType, sBucket, null);
		}
		
		public final synchronized void addToQueueTable(JTable tableData,String sFilePath,String sFileName,String sPath,String actionStatus,int iMaxRows,Object jobObject,OperationType transferType, String sBucket, String key)
		{
			try
			{
				// No row is added once the table holds iMaxRows rows or when the bucket is null or
				// empty, and neither case is logged.
				if(tableData.getRowCount()>=iMaxRows)
					return;
				
				if(sBucket==null || sBucket.equalsIgnoreCase(""))
				{
					return;
				}
				String strFolder=null;
				
				// strFolder is the last path segment of sFileName, or for a name ending in "/" the
				// segment before that slash. For example "a/b.txt" gives "b.txt", "photos/2020/"
				// gives "2020" and "docs/" gives "docs".
				if(sFileName!=null)
				{
					strFolder=sFileName;
					int forwardslash=sFileName.lastIndexOf('/');
	    			if(forwardslash!=-1)
	    			{
	    				strFolder=strFolder.substring(forwardslash+1,strFolder.length());
	    			}
					if(strFolder.equalsIgnoreCase("") && forwardslash!=-1)
					{
						String folder=sFileName.substring(0, forwardslash);
						int guidash=folder.lastIndexOf('/');
						if(guidash!=-1)
						{
							strFolder=folder.substring(guidash+1, forwardslash);
						}
						else
						{
							strFolder=folder.substring(0, forwardslash);
						}
					}
				}
					
				// Row layout by column: 0 the text "false", 1 file name or path, 2 folder or key
				// label, 3 sPath, 4 formatted size, 5 status "Pending", 6 actionStatus, 7 empty, 8
				// and 9 transferType, 10 jobObject, 11 and 12 empty labels, 13 full path, 14
				// sFileName and 15 bucket. This order must match the table model's columns, and
				// updateQueueStatusUI writes to column 5.
				Vector rowvector = new Vector();
				rowvector.add("false");
				
				File files = null;
				
				if(sFilePath!=null && sFilePath.equalsIgnoreCase(""))
				{		
					files =new File(sFilePath);
				}
				
				if(files!=null)
				{
					 rowvector.add(files.getName());
					 sFilePath=files.getAbsolutePath();
				}
				else
				{
					 rowvector.add(sFilePath);
				}
				
				// A non-null key replaces the derived segment as the label in column 2.
				if(key!=null)
				{
					strFolder=key;
				}
				
			   	rowvector.add(strFolder);
			   	rowvector.add(sPath);
			   	
				String uploadSize="";
		   		// The size comes from the local file's length, and File.length returns 0 for a
		   		// path that does not exist, which then shows as a formatted zero.
		   		if(sFilePath!=null)
		   		{
		   			files=new File(sFilePath);
		   			Double size=Double.valueOf(Long.valueOf(files.length()).doubleValue());
		   			uploadSize=LogUtil.formatBytes(size);
		   		}
			   	rowvector.add(uploadSize);
			   	rowvector.add("Pending");
			   	rowvector.add(actionStatus);
			   	rowvector.add("");
			   	rowvector.add(transferType);
			   	rowvector.add(transferType);
			   	rowvector.add(jobObject);
			   	rowvector.add(new JLabel());
			   	rowvector.add(new JLabel());
			   	rowvector.add(sFilePath);
				rowvector.add(sFileName);
				rowvector.add(sBucket);
		    	
		    	((DefaultTableModel)tableData.getModel()).addRow(rowvector);
		   	}
		   	catch(Exception ex)
		   	{
		   		// Any failure, including a model that is not a DefaultTableModel, is logged and no
		   		// row is added.
		   		String strEx=LogUtil.stackTraceToString(ex);
		   		logQueueError("Error in add To Queue Table in Queue Opeartions:"+ex.getMessage()+" stacktrace "+strEx);
		   	}
		}
		
		public final synchronized void updateQueueFromUI(Vector content,String tablename)
		{
			try
			{
				Hashtable htData=new Hashtable();
	    		int key=1;
	    		BucketItemDetails item=null;
				// Items without an endpoint are dropped; the rest are rekeyed "1", "2" and so on
				// in order, the String keys updateQueueItems expects.
				for(int i=0;i<content.size();i++)
				{
			    	item=(BucketItemDetails)content.elementAt(i);
			    	if(item!=null && item.getEndpoint()!=null && !item.getEndpoint().equalsIgnoreCase(""))
			    	{
			    		htData.put(String.valueOf(key), item);
			    		key++;
			    	}
				}
				// The caller's Vector is emptied here whether or not the update later succeeds, so
				// it cannot be reused for a retry.
				if(content!=null)
					content.clear();
				if(htData.size()>0)
				{
					try
					{
						// The boolean result is not checked; failures show up only in the log.
						updateQueueBatch(tablename,htData);
					}
					catch(Exception ex)
					{
						String strEx=LogUtil.stackTraceToString(ex);
						logQueueError("Exception in update batch:"+ex.getMessage()+" stacktrace "+strEx);
					}
					htData.clear();
				}
		
			}
			catch (ArrayIndexOutOfBoundsException ex)
			{
				String strEx=LogUtil.stackTraceToString(ex);
				logMessage("Error occurred while updating queue from UI : "+ex.getMessage()+" stacktrace "+strEx);
			}
		}
	
		/**
		 * Replaces the Statistics contents: all rows are deleted, then one row is inserted per
		 * entry of info whose value is a Hashtable, using that map's TotalCount and the top-level
		 * TotalSize and TotalProcessedFileSize for every row. For example TotalCount 3 under
		 * ActionUpload, TotalSize 2048.0 and TotalProcessedFileSize 1024 insert the row 3, 2048.0,
		 * 1024.0, ActionUpload. Any failure returns false without logging.
		 */
		public final synchronized boolean saveStatistics(Hashtable info)
		{
			PreparedStatement insertStatement=null;
			try 
			{
				// The field is used without ensureConnection, so a null connection throws a
				// NullPointerException that the handler below turns into false.
				if (connection.isClosed()==true)
				{
					logMessage("Unable to read statistics from queue as connection is closed.");
					return false;
				}				
			
				try
				{
					// A failed delete is ignored and the insert goes ahead, so old rows can remain
					// beside the new ones.
					PreparedStatement deleteStatement = connection.prepareStatement("Delete from statistics");
					deleteStatement.execute();
					deleteStatement.close();
				}
				catch (Exception e1) 
				{
				}
		        
				String query="INSERT INTO statistics" +
								" (TotalCount,TotalSize,TotalProcessedFileSize,ActionType)" +
								"VALUES (?,?,?,?)";
				
				
				insertStatement = connection.prepareStatement(query);
				
				Enumeration keys = info.keys();
		        while(keys.hasMoreElements())
		        {
		        	String actionType=(String)keys.nextElement();
		        	if(!(info.get(actionType) instanceof Hashtable))
		        		continue;
		        	Hashtable actionStats=(Hashtable)info.get(actionType);
		        	long totalCount=((Number)actionStats.get("TotalCount")).longValue();
		        	// TotalSize must be a Double for this cast, which is how addCountPanel stores
		        	// it; TotalCount and TotalProcessedFileSize may be any Number.
		        	double totalsize=(Double)info.get("TotalSize");
		        	Double totalProcessedFileSize=((Number)info.get("TotalProcessedFileSize")).doubleValue();
		        	
		        	if(insertStatement!=null)
		        	{
			     	    insertStatement.setLong(1, totalCount);
			     	   	insertStatement.setDouble(2, totalsize);
			     	  	insertStatement.setDouble(3, totalProcessedFileSize);
			     	    insertStatement.setString(4, actionType);
		        	}
		     	  	insertStatement.addBatch();
		        }
		                
		        if(insertStatement!=null)
		        {
		        	logMessage("Start:-Executing query "+query);
			         insertStatement.executeBatch();
			         logMessage("End:-Executed query "+query);
		        }
				
	        	insertStatement.close();
				
				return true;
			}
			catch (Exception e)
			{
				return false;
			}
			finally
			{
				try
				{
					if(insertStatement!=null)
						insertStatement.close();
				}
				catch (SQLException ex)
				{
				}
			}
		}
		
		/**
		 * Refreshes the statistics view and returns a map from action display name to its status
		 * counts. It rebuilds panelHolder.mainPanel, zeroes the counter fields, runs one grouped
		 * query over the queue table, adds a panel per action type through addCountPanel and a
		 * refresh footer, then fills start time and status from Flag. With isCallTable false it
		 * sums file sizes and writes totals into hashtable; with true it counts only and takes
		 * sizes and file counts from hashtable. Returns null when the connection is closed or an
		 * error escapes the inner handlers.
		 */
		public final synchronized Hashtable getStatisticsCounts(String tableName,QueueStatisticsPanel panelHolder,boolean isCallTable, Hashtable hashtable)
	    {
	    	try
	    	{    
	    		Box box=Box.createVerticalBox();
	    		Box headerBox=Box.createHorizontalBox();
	    		headerBox.add(Box.createHorizontalGlue());
	    		headerBox.add(panelHolder.statsPanel);
	    		headerBox.add(Box.createHorizontalGlue());
	    		box.add(Box.createVerticalStrut(10));
	    		box.add(headerBox);
	    		
	    		Hashtable htUpload=new Hashtable();
	    		Hashtable htDownload=new Hashtable();
	    		Hashtable htDelete=new Hashtable();
	    		Hashtable htCopy=new Hashtable();
	    		Hashtable htMove=new Hashtable();
	    		Hashtable htRename=new Hashtable();
	    		Hashtable htUpdateAcl=new Hashtable();
	    		Hashtable htUpdateMetadata=new Hashtable();
	    		Hashtable htRestore=new Hashtable();
	    		Hashtable statisticsInfo=new Hashtable();
	    		
	    		PreparedStatement ps=null;
	    		ResultSet rs=null;
	    		try
	    		{
	    			if(connection.isClosed())
	    			{
	    				logMessage("Unable to read statistics from queue as connection is closed.");
	    				return null;
	    			}
	    			String query;
	    			if(!isCallTable)
	    			{
	    				// Each result row is one status and type pair; sumsize, the total filesize
	    				// of that group, is selected only in the live mode.
	    				query="select status,type,count(*) as size,SUM(filesize) as sumsize from "+tableName+" group by status,type";
	    			}
	    			else
	    			{
	    				query="select status,type,count(*) as size from "+tableName+" group by status,type";
	    			}
	    			try
	    			{
	    				ps=connection.prepareStatement(query);
	    			}
	    			catch(SQLException e)
	    			{
	    				logQueueError("Exception caught while calling preparestatement :"+e.toString());
	    			}
	    			if(ps!=null)
	    			{
	    				logMessage("Start:-Executing query "+query);
	    				rs=ps.executeQuery();
	    				logMessage("End:-Executed query "+query);
	    			}
	    			// The panel is emptied and given the header box before the rows are read;
	    			// action panels and the footer are appended after it.
	    			panelHolder.mainPanel.removeAll();
	    			panelHolder.mainPanel.add(box);
	    			totalCount=0;
	    			unfinishedCount=0;
	    			completedCount=0;
	    			unprocessedSize=0;
	    			totalSize=0;
	    			while(rs!=null && rs.next())
	    			{
	    				String status=rs.getString("status");
	    				String type=rs.getString("type");
	    				String size=rs.getString("size");
	    				double sumSize=0;
	    				try
	    				{
	    					// findColumn throws when sumsize is absent, which is how the
	    					// count-only query leaves sumSize at 0.
	    					rs.findColumn("sumsize");
	    					sumSize=rs.getDouble("sumsize");
	    				}
	    				catch(SQLException e)
	    				{
	    					// column is only selected when sizes are summed
	    				}
	    				if(status==null && type==null && size==null || status.equalsIgnoreCase("") && type.equalsIgnoreCase("") && size.equalsIgnoreCase(""))
	    				{
	    					continue;
	    				}
	    				// For example rows Success, ActionUpload, 4, 4096 and Pending,
	    				// ActionUpload, 1, 512 give totalCount 5, completedCount 4 and
	    				// unfinishedCount 1, and htUpload maps Success to "4:4096.0" and Pending
	    				// to "1:512.0".
	    				totalCount+=Long.parseLong(size);
	    				if(status.equalsIgnoreCase("Pending") || status.equalsIgnoreCase("Merging Parts"))
	    				{
	    					unfinishedCount+=Long.parseLong(size);
	    				}
	    				if(status.equalsIgnoreCase("Failed"))
	    				{
	    					unfinishedCount+=Long.parseLong(size);
	    				}
	    				if(status.equalsIgnoreCase("Success") || status.equalsIgnoreCase("Skipped") || status.equalsIgnoreCase("Identical"))
	    				{
	    					completedCount+=Long.parseLong(size);
	    				}
	    				if(type.equalsIgnoreCase("ActionUpload"))
	    				{
	    					// Size-bearing actions store "count:sum", while Rename, ACL and
	    					// metadata actions store the bare count; addCountPanel splits on ":"
	    					// to match.
	    					htUpload.put(status, size+":"+sumSize);
	    				}
	    				if(type.equalsIgnoreCase("ActionDownload"))
	    				{
	    					htDownload.put(status, size+":"+sumSize);
	    				}
	    				if(type.equalsIgnoreCase("ActionDelete"))
	    				{
	    					htDelete.put(status, size+":"+sumSize);
	    				}
	    				if(type.equalsIgnoreCase("ActionCopy"))
	    				{
	    					htCopy.put(status, size+":"+sumSize);
	    				}
	    				if(type.equalsIgnoreCase("ActionRestoreGlacier"))
	    				{
	    					htRestore.put(status, size+":"+sumSize);
	    				}
	    				if(type.equalsIgnoreCase("ActionMove"))
	    				{
	    					htMove.put(status, size+":"+sumSize);
	    				}
	    				if(type.equalsIgnoreCase("ActionRename"))
	    				{
	    					htRename.put(status, size);
	    				}
	    				if(type.equalsIgnoreCase("ActionUpdateACL"))
	    				{
	    					htUpdateAcl.put(status, size);
	    				}
	    				if(type.equalsIgnoreCase("ActionUpdateMetaData"))
	    				{
	    					htUpdateMetadata.put(status, size);
	    				}
	    			}
	    			try
	    			{
	    				// Panels are added in this order: Download, Upload, Delete, Restore, Copy,
	    				// Move, Rename, Update ACL, Update Metadata. Only the four transfer
	    				// actions get RealFileCount from getFileCount, which addCountPanel uses
	    				// for the actual file count note.
	    				if(!htDownload.isEmpty())
	    				{
	    					statisticsInfo.put("Download", htDownload);
	    					htDownload.put("RealFileCount", getFileCount(tableName,"ActionDownload",hashtable,isCallTable));
	    					statisticsInfo.put("Download", htDownload);
	    					addCountPanel(htDownload,"Download",panelHolder,hashtable,isCallTable);
	    				}
	    				if(!htUpload.isEmpty())
	    				{
	    					htUpload.put("RealFileCount", getFileCount(tableName,"ActionUpload",hashtable,isCallTable));
	    					statisticsInfo.put("Upload", htUpload);
	    					addCountPanel(htUpload,"Upload",panelHolder,hashtable,isCallTable);
	    				}
	    				if(!htDelete.isEmpty())
	    				{
	    					statisticsInfo.put("Delete", htDelete);
	    					addCountPanel(htDelete,"Delete",panelHolder,hashtable,isCallTable);
	    				}
	    				if(!htRestore.isEmpty())
	    				{
	    					// The returned map uses "Restore Object" while the panel title is
	    					// "Restore Glacier Object", which addCountPanel maps to the
	    					// RestoreGlacier key.
	    					statisticsInfo.put("Restore Object", htRestore);
	    					addCountPanel(htRestore,"Restore Glacier Object",panelHolder,hashtable,isCallTable);
	    				}
	    				if(!htCopy.isEmpty())
	    				{
	    					htCopy.put("RealFileCount", getFileCount(tableName,"ActionCopy",hashtable,isCallTable));
	    					statisticsInfo.put("Copy", htCopy);
	    					addCountPanel(htCopy,"Copy",panelHolder,hashtable,isCallTable);
	    				}
	    				if(!htMove.isEmpty())
	    				{
	    					htMove.put("RealFileCount", getFileCount(tableName,"ActionMove",hashtable,isCallTable));
	    					statisticsInfo.put("Move", htMove);
	    					addCountPanel(htMove,"Move",panelHolder,hashtable,isCallTable);
	    				}
	    				if(!htRename.isEmpty())
	    				{
	    					statisticsInfo.put("Rename", htRename);
	    					addCountPanel(htRename,"Rename",panelHolder,hashtable,isCallTable);
	    				}
	    				if(!htUpdateAcl.isEmpty())
	    				{
	    					statisticsInfo.put("Update ACL", htUpdateAcl);
	    					addCountPanel(htUpdateAcl,"Update ACL",panelHolder,hashtable,isCallTable);
	    				}
	    				if(!htUpdateMetadata.isEmpty())
	    				{
	    					statisticsInfo.put("Update Metadata", htUpdateMetadata);
	    					addCountPanel(htUpdateMetadata,"Update Metadata",panelHolder,hashtable,isCallTable);
	    				}
	    			}
	    			catch(RuntimeException ex)
	    			{
	    				String strEx=LogUtil.stackTraceToString(ex);
	    				logQueueError("Exception caught while getting Counts "+ex.getMessage()+" stacktrace "+strEx);
	    			}
	    			finally
	    			{
	    				// The result set and statement are closed again in later blocks; under
	    				// JDBC, closing an already closed object has no effect.
	    				if(rs!=null)
	    					rs.close();
	    				if(ps!=null)
	    					ps.close();
	    			}
	    			
	    			try
	    			{
	    				logMessage("Start:-Closing result set after executing query "+query);
	    				if(rs!=null)
	    					rs.close();
	    				logMessage("End:-Closed result set after executing query "+query);
	    				logMessage("Start:-Closing Statement after executing query "+query);
	    				if(ps!=null)
	    					ps.close();
	    				logMessage("End:-Closed Statement after executing query "+query);
	    			}
	    			catch(RuntimeException ex)
	    			{
	    				String strEx=LogUtil.stackTraceToString(ex);
	    				logQueueError("Exception caught while geting Counts -2"+ex.getMessage()+" stacktrace "+strEx);
	    			}
	    			finally
	    			{
	    				try
	    				{
	    					if(rs!=null)
	    						rs.close();
	    					if(ps!=null)
	    						ps.close();
	    				}
	    				catch(Exception ex)
	    				{
	    					String strEx=LogUtil.stackTraceToString(ex);
	    					logQueueError("Exception while getting Counts -3"+ex.getMessage()+" stacktrace "+strEx);
	    				}
	    			}
	    			
	    			Font font=new Font("Arial",Font.BOLD,14);
	    			// The footer text names a 30-second refresh; this method only stamps the
	    			// current time into it.
	    			String lastUpdated=LogUtil.formatNow("HH:mm:ss");
	    			JLabel refreshLabel=new JLabel("Statistics refresh every 30 seconds. Last updated "+lastUpdated);
	    			refreshLabel.setFont(font);
	    			Box footerBox=Box.createHorizontalBox();
	    			footerBox.add(Box.createGlue());
	    			footerBox.add(refreshLabel);
	    			footerBox.add(Box.createGlue());
	    			panelHolder.mainPanel.add(footerBox);
	    		}
	    		catch(Exception ex)
	    		{
	    			logQueueError("Exception caught while getting Counts -4"+ex.getMessage());
	    		}
	    		finally
	    		{
	    			try
	    			{
	    				if(rs!=null)
	    					rs.close();
	    				if(ps!=null)
	    					ps.close();
	    			}
	    			catch(Exception ex)
	    			{
	    				String strEx=LogUtil.stackTraceToString(ex);
	    				logQueueError("Exception caught while getting Counts -5"+ex.getMessage()+" stacktrace "+strEx);
	    			}
	    		}
	    		
	    		PreparedStatement flagPs=null;
	    		ResultSet flagRs=null;
	    		String startTime="";
	    		String endTime="";
	    		try
	    		{
	    			// Reads every Flag row and keeps the last one's StartTime and EndTime.
	    			String query="select StartTime,EndTime from Flag";
	    			try
	    			{
	    				flagPs=connection.prepareStatement(query);
	    			}
	    			catch(NullPointerException e)
	    			{
	    				// no connection available
	    			}
	    			if(flagPs!=null)
	    			{
	    				logMessage("Start:-Executing query "+query);
	    				try
	    				{
	    					flagRs=flagPs.executeQuery();
	    				}
	    				catch(SQLException ex)
	    				{
	    					String strEx=LogUtil.stackTraceToString(ex);
	    					logQueueError("Error while getting time atthe start of query execution "+ex.getMessage()+" stacktrace "+strEx);
	    				}
	    				logMessage("End:-Executed query "+query);
	    			}
	    			if(flagRs!=null)
	    			{
	    				while(flagRs.next())
	    				{
	    					startTime=flagRs.getString("StartTime");
	    					endTime=flagRs.getString("EndTime");
	    				}
	    			}
	    			panelHolder.startTimeValue.setText("");
	    			panelHolder.startTimeValue.setText(startTime);
	    			panelHolder.statusValue.setText("");
	    			panelHolder.statusValue.setText(endTime);
	    			// insertFlagRow writes Running; any EndTime other than Running or Interrupted
	    			// is shown under the title "End Time:". A NULL EndTime throws here and is
	    			// logged by the handler below.
	    			if(!endTime.equalsIgnoreCase("Running") && !endTime.equalsIgnoreCase("Interrupted"))
	    			{
	    				panelHolder.statusTitle.setText("End Time:");
	    			}
	    		}
	    		catch(Exception ex)
	    		{
	    			String strEx=LogUtil.stackTraceToString(ex);
	    			logQueueError("getCounts from flag "+ex.getMessage()+" stacktrace "+strEx);
	    		}
	    		finally
	    		{
	    			if(flagPs!=null)
	    			{
	    				try
	    				{
	    					flagPs.close();
	    				}
	    				catch(SQLException ex)
	    				{
	    					String strEx=LogUtil.stackTraceToString(ex);
	    					logQueueError("Exception in closing PreparedStatement in getCount-1"+ex.getMessage()+" stacktrace "+strEx);
	    				}
	    			}
	    			if(flagRs!=null)
	    			{
	    				try
	    				{
	    					flagRs.close();
	    				}
	    				catch(SQLException ex)
	    				{
	    					String strEx=LogUtil.stackTraceToString(ex);
	    					logQueueError("Exception in closing PreparedStatement in getCount-2"+ex.getMessage()+" stacktrace "+strEx);
	    				}
	    			}
	    		}
	    		return statisticsInfo;
	    	}
	    	catch(Exception ex)
	    	{
	    		String strEx=LogUtil.stackTraceToString(ex);
	    		logQueueError("Error occurred while getting count : "+ex.getMessage()+" stacktrace "+strEx);
	    	}
	    	return null;
	    }
			
	    /**
	     * Builds one titled panel of Success, Failed, Identical, Skipped, Pending and Total counts
	     * for an action and adds it to panelHolder.mainPanel. In the live mode it also accumulates
	     * totalSize and unprocessedSize and records TotalSize, TotalProcessedFileSize and the
	     * action's TotalCount in hashtable; in the stored mode it reads them back. Any parsing or
	     * casting error is logged and the panel is skipped.
	     */
	    private void addCountPanel(Hashtable counts,String sAction,QueueStatisticsPanel panelHolder,Hashtable hashtable,boolean isCallTable)
	    {
	    	String successCount="0";
	    	String failedCount="0";
	    	String skippedCount="0";
	    	String identicalCount="0";
	    	String pendingCount="0";
	    	String realFileCount="0";
	    	double successSize=0;
	    	double failedSize=0;
	    	double skippedSize=0;
	    	double identicalSize=0;
	    	double pendingSize=0;
	    	try
	    	{
	    		Enumeration keys=counts.keys();
	    		while(keys.hasMoreElements())
	    		{
	    			// Long.parseLong on each count only checks it is numeric, so a bad value
	    			// aborts the panel instead of showing text.
	    			String sKey=keys.nextElement().toString();
	    			if(sKey.equalsIgnoreCase("Success"))
	    			{
	    				// Rename and the update actions carry a bare count; every other action,
	    				// Delete included, carries "count:sum". "Update MetaData" matches the
	    				// "Update Metadata" title because the comparison ignores case.
	    				if(!sAction.equalsIgnoreCase("Rename") && !sAction.equalsIgnoreCase("Update ACL") && !sAction.equalsIgnoreCase("Update MetaData") && !sAction.equalsIgnoreCase("Update Version ACL"))
	    				{
	    					String[] parts=counts.get(sKey).toString().split(":");
	    					successCount=parts[0];
	    					successSize=Double.parseDouble(parts[1]);
	    				}
	    				else
	    				{
	    					successCount=counts.get(sKey).toString();
	    				}
	    				Long.parseLong(successCount);
	    			}
	    			if(sKey.equalsIgnoreCase("Pending"))
	    			{
	    				if(!sAction.equalsIgnoreCase("Rename") && !sAction.equalsIgnoreCase("Update ACL") && !sAction.equalsIgnoreCase("Update MetaData") && !sAction.equalsIgnoreCase("Update Version ACL"))
	    				{
	    					String[] parts=counts.get(sKey).toString().split(":");
	    					pendingCount=parts[0];
	    					pendingSize=Double.parseDouble(parts[1]);
	    				}
	    				else
	    				{
	    					pendingCount=counts.get(sKey).toString();
	    				}
	    				Long.parseLong(pendingCount);
	    			}
	    			if(sKey.equalsIgnoreCase("Failed"))
	    			{
	    				if(!sAction.equalsIgnoreCase("Rename") && !sAction.equalsIgnoreCase("Update ACL") && !sAction.equalsIgnoreCase("Update MetaData") && !sAction.equalsIgnoreCase("Update Version ACL"))
	    				{
	    					String[] parts=counts.get(sKey).toString().split(":");
	    					failedCount=parts[0];
	    					failedSize=Double.parseDouble(parts[1]);
	    				}
	    				else
	    				{
	    					failedCount=counts.get(sKey).toString();
	    				}
	    				Long.parseLong(failedCount);
	    			}
	    			if(sKey.equalsIgnoreCase("Identical"))
	    			{
	    				if(!sAction.equalsIgnoreCase("Rename") && !sAction.equalsIgnoreCase("Update ACL") && !sAction.equalsIgnoreCase("Update MetaData") && !sAction.equalsIgnoreCase("Update Version ACL"))
	    				{
	    					String[] parts=counts.get(sKey).toString().split(":");
	    					identicalCount=parts[0];
	    					identicalSize=Double.parseDouble(parts[1]);
	    				}
	    				else
	    				{
	    					identicalCount=counts.get(sKey).toString();
	    				}
	    				Long.parseLong(identicalCount);
	    			}
	    			if(sKey.equalsIgnoreCase("Skipped"))
	    			{
	    				if(!sAction.equalsIgnoreCase("Rename") && !sAction.equalsIgnoreCase("Update ACL") && !sAction.equalsIgnoreCase("Update MetaData") && !sAction.equalsIgnoreCase("Update Version ACL"))
	    				{
	    					String[] parts=counts.get(sKey).toString().split(":");
	    					skippedCount=parts[0];
	    					skippedSize=Double.parseDouble(parts[1]);
	    				}
	    				else
	    				{
	    					skippedCount=counts.get(sKey).toString();
	    				}
	    				Long.parseLong(skippedCount);
	    			}
	    			// The case-insensitive match finds the RealFileCount key set by
	    			// getStatisticsCounts.
	    			if(sKey.equalsIgnoreCase("realFileCount"))
	    			{
	    				realFileCount=String.valueOf(counts.get(sKey).toString());
	    			}
	    		}
	    		
	    		String actionKey;
	    		// Maps the display title to the suffix after "Action", so hashtable keys line up
	    		// with the queue's type values, for example "Update ACL" becomes ActionUpdateACL
	    		// and "Upload" ActionUpload; getFileCount reads TotalCount back under these keys.
	    		switch(sAction.toLowerCase())
	    		{
	    			case "update acl":
	    				actionKey="UpdateACL";
	    				break;
	    			case "update metadata":
	    				actionKey="UpdateMetaData";
	    				break;
	    			case "restore glacier object":
	    				actionKey="RestoreGlacier";
	    				break;
	    			default:
	    				actionKey=sAction;
	    				break;
	    		}
	    		
	    		if(!isCallTable)
	    		{
	    			// For example Success 600, Failed 100 and Pending 300 bytes add 1000 to
	    			// totalSize and 400 to unprocessedSize, so TotalProcessedFileSize becomes 600.
	    			// The sums carry across the action panels of one refresh.
	    			totalSize+=failedSize+identicalSize+pendingSize+skippedSize+successSize;
	    			totalSizeText=LogUtil.formatBytes(Double.valueOf(totalSize));
	    			unprocessedSize+=failedSize+pendingSize;
	    			if(unfinishedCount==0)
	    			{
	    				processedSizeText="0.00 B";
	    			}
	    			else
	    			{
	    				processedSizeText=LogUtil.formatBytes(Double.valueOf(unprocessedSize));
	    			}
	    			if(hashtable!=null)
	    			{
	    				Hashtable actionStats=(Hashtable)hashtable.get("Action"+actionKey);
	    				if(actionStats==null)
	    				{
	    					actionStats=new Hashtable();
	    					hashtable.put("Action"+actionKey, actionStats);
	    				}
	    				hashtable.put("TotalSize", totalSize);
	    				if(totalSize-unprocessedSize>0)
	    				{
	    					try
	    					{
	    						// The cast truncates toward zero before Long.valueOf, so 600.7
	    						// stores 600.
	    						hashtable.put("TotalProcessedFileSize", Long.valueOf(String.valueOf((long)(totalSize-unprocessedSize))));
	    					}
	    					catch(NumberFormatException e)
	    					{
	    						try
	    						{
	    							hashtable.put("TotalProcessedFileSize", Long.parseLong(String.valueOf(totalSize-unprocessedSize)));
	    						}
	    						catch(NumberFormatException e1)
	    						{
	    							hashtable.put("TotalProcessedFileSize", 0L);
	    						}
	    					}
	    				}
	    				else
	    				{
	    					hashtable.put("TotalProcessedFileSize", 0L);
	    				}
	    				// TotalCount is updated only when getStatisticsCounts supplied
	    				// RealFileCount, that is for Upload, Download, Copy and Move; other
	    				// actions keep whatever map is there, or an empty one.
	    				if(counts.get("RealFileCount")!=null)
	    				{
	    					actionStats.put("TotalCount", counts.get("RealFileCount"));
	    				}
	    			}
	    		}
	    		else if(hashtable!=null)
	    		{
	    			// TotalSize must be present as a Double, otherwise unboxing throws and the
	    			// panel is skipped. For example TotalSize 2048.0 and TotalProcessedFileSize
	    			// 1024 give unprocessedSize 1024.
	    			double storedTotalSize=(Double)hashtable.get("TotalSize");
	    			totalSize=storedTotalSize;
	    			try
	    			{
	    				if(hashtable.get("TotalProcessedFileSize")!=null)
	    				{
	    					unprocessedSize=storedTotalSize-Double.valueOf(String.valueOf(hashtable.get("TotalProcessedFileSize")));
	    				}
	    				else
	    				{
	    					hashtable.put("TotalProcessedFileSize", 0L);
	    				}
	    			}
	    			catch(Exception e)
	    			{
	    				logger.removeEntry("Exception caught while reading total processfilesize for statistiscs "+e.toString());
	    			}
	    			totalSizeText=LogUtil.formatBytes(Double.valueOf(totalSize));
	    			processedSizeText=LogUtil.formatBytes(Double.valueOf(unprocessedSize));
	    		}
	    		
	    		JPanel panel=new JPanel();
	    		panel.setLayout(new GridBagLayout());
	    		GridBagConstraints constraints=new GridBagConstraints();
	    		constraints.anchor=GridBagConstraints.CENTER;
	    		constraints.insets=new Insets(10,5,5,10);
	    		constraints.fill=GridBagConstraints.HORIZONTAL;
	    		constraints.gridwidth=1;
	    		Font font=new Font("Arial",Font.PLAIN,14);
	    		Font boldFont=new Font("Arial",Font.BOLD,14);
	    		String title=sAction;
	    		// In restore mode the Copy panel is titled Restore.
	    		if(sAction.equalsIgnoreCase("copy") && logger!=null && logger.isRestoreMode())
	    		{
	    			title="Restore";
	    		}
	    		panel.setBorder(new TitledBorder(BorderFactory.createTitledBorder(title),"",TitledBorder.CENTER,TitledBorder.TOP,new Font("Arial",Font.BOLD,18)));
	    		JLabel successLabel=new JLabel("Success :");
	    		successLabel.setFont(font);
	    		JLabel failedLabel=new JLabel("Failed :");
	    		failedLabel.setFont(font);
	    		JLabel pendingLabel=new JLabel("Pending :");
	    		pendingLabel.setFont(font);
	    		JLabel identicalLabel=new JLabel("Identical :");
	    		identicalLabel.setFont(font);
	    		JLabel skippedLabel=new JLabel("Skipped :");
	    		skippedLabel.setFont(font);
	    		JLabel totalLabel=new JLabel("Total :");
	    		totalLabel.setFont(font);
	    		Color darkGreen=new Color(0,100,0);
	    		JLabel successValue=new JLabel(" "+successCount);
	    		successValue.setFont(boldFont);
	    		successValue.setForeground(darkGreen);
	    		JLabel failedValue=new JLabel(" "+failedCount);
	    		failedValue.setFont(boldFont);
	    		failedValue.setForeground(Color.red);
	    		JLabel pendingValue=new JLabel(" "+pendingCount);
	    		pendingValue.setFont(boldFont);
	    		pendingValue.setForeground(Color.blue);
	    		JLabel identicalValue=new JLabel(" "+identicalCount);
	    		identicalValue.setFont(boldFont);
	    		identicalValue.setForeground(Color.blue);
	    		JLabel skippedValue=new JLabel(" "+skippedCount);
	    		skippedValue.setFont(boldFont);
	    		skippedValue.setForeground(Color.blue);
	    		// Total is the sum of the five status counts; for Upload, Download, Copy and Move
	    		// the actual file count is appended when it differs and is not -1, so five part
	    		// rows from two files show "5 ( Actual File Count :2 )".
	    		long total=Long.parseLong(successCount)+Long.parseLong(failedCount)+Long.parseLong(pendingCount)+Long.parseLong(identicalCount)+Long.parseLong(skippedCount);
	    		JLabel totalValue=new JLabel(" "+total);
	    		if((sAction.equalsIgnoreCase("upload") || sAction.equalsIgnoreCase("download") || sAction.equalsIgnoreCase("copy") || sAction.equalsIgnoreCase("move")) && total!=Integer.parseInt(realFileCount) && !realFileCount.equalsIgnoreCase("-1"))
	    		{
	    			totalValue=new JLabel(" "+total+" ( Actual File Count :"+realFileCount+" )");
	    		}
	    		totalValue.setFont(boldFont);
	    		panel.add(successLabel,constraints);
	    		panel.add(successValue,constraints);
	    		panel.add(failedLabel,constraints);
	    		panel.add(failedValue,constraints);
	    		panel.add(identicalLabel,constraints);
	    		panel.add(identicalValue,constraints);
	    		panel.add(skippedLabel,constraints);
	    		panel.add(skippedValue,constraints);
	    		panel.add(pendingLabel,constraints);
	    		panel.add(pendingValue,constraints);
	    		panel.add(totalLabel,constraints);
	    		panel.add(totalValue,constraints);
	    		panelHolder.mainPanel.add(panel,constraints);
	    	}
	    	catch(Exception ex)
	    	{
	    		String strEx=LogUtil.stackTraceToString(ex);
	    		logQueueError("Exception caught while  creating  New Box  "+ex.getMessage()+" stacktrace "+strEx);
	    	}
		}
	    
	    /**
	     * Deletes every row of the named table; the table and its index remain. It uses the
	     * connection field without calling ensureConnection.
	     */
	    public final synchronized void clearQueueTable(String tableName)
	    {
	    	PreparedStatement ps=null;
	    	try
	    	{
	    		logMessage("Creating queue table with name :  "+tableName);
	    		String query="DELETE FROM "+tableName;
	    		ps=connection.prepareStatement(query);
	    		int result=ps.executeUpdate();
	    		logMessage("Query Total result "+result);
	    		logMessage("Queue table "+tableName+" has been deleted successfully. ");
	    		logMessage("Deleting index for queue table:  "+tableName);
	    		logMessage("Index has been deleted successfully for "+tableName+".");
	    	}
	    	catch(SQLException ex)
	    	{
	    		String strEx=LogUtil.stackTraceToString(ex);
	    		logQueueError("Exception while deleting records table and index Error - "+ex.getMessage()+" stacktrace "+strEx);
	    	}
	    	finally
	    	{
	    		try
	    		{
	    			if(ps!=null)
	    				ps.close();
	    		}
	    		catch(SQLException ex)
	    		{
	    			String strEx=LogUtil.stackTraceToString(ex);
	    			logQueueError("Exception while deleting records table and index Error - "+ex.getMessage()+" stacktrace "+strEx);
	    		}
	    	}
	    }
	    
	    /**
	     * The queue workers' names for the lookups above: the row of a value in a column, a
	     * cell update, whether every part of a multipart copy, move, upload or download is done,
	     * the downloaded part count, emptying a table, the Flag row and the statistics, and the
	     * Flag options handed to the logger.
	     */
	    public final int findRow(DefaultTableModel model, int columnPosition, String value)
	    {
	    	// Gives the same answer as findRowNumber, -1 when the lookup fails.
	    	return findRowNumber(model, columnPosition, value);
	    }

	    public final boolean setCellValue(DefaultTableModel tableModel, String value, int rowNumber, int columnNumber)
	    {
	    	// Like setCellStatus, this writes into column 5.
	    	return updateQueueStatusUI(tableModel, value, rowNumber, columnNumber);
	    }

	    public final boolean setCellStatus(DefaultTableModel tableModel, String value, int rowNumber, int columnNumber)
	    {
	    	return updateQueueStatusUI(tableModel, value, rowNumber, columnNumber);
	    }

	    public final boolean areAllPartsCompleted(String tableName, String fileName)
	    {
	    	// True when no Pending copy part of the file remains.
	    	return isCopyComplete(tableName, fileName);
	    }

	    public final boolean hasPendingMove(String tableName, String fileName)
	    {
	    	// Returns the completion answer, so true means no Pending move part remains.
	    	return isMoveComplete(tableName, fileName);
	    }

	    public final boolean hasPendingUpload(String tableName, String fileName)
	    {
	    	// Returns the completion answer, so true means no Pending upload part remains.
	    	return isUploadComplete(tableName, fileName);
	    }

	    public final boolean isPartsDownloaded(String tableName, String fileName)
	    {
	    	// True when no download part of the file is still Pending.
	    	return isDownloadComplete(tableName, fileName);
	    }

	    public final int countDownloadedParts(String tableName, String fileName)
	    {
	    	// -1 means the count could not be read.
	    	return countDownloadParts(tableName, fileName);
	    }

	    public final void deleteAllRecords(String tableName)
	    {
	    	// Empties the table without dropping it.
	    	clearQueueTable(tableName);
	    }

	    public final boolean saveFlagOptions(int compareNameSize, int overwriteAll, int skipAll, int askForAction)
	    {
	    	// Appends a new Flag row on each call, with EndTime set to Running.
	    	return insertFlagRow(compareNameSize, overwriteAll, skipAll, askForAction);
	    }

	    public final Hashtable loadStatistics(String tableName, QueueStatisticsPanel panelHolder, boolean isCallTable, Hashtable hashtable)
	    {
	    	// Returns null when the connection is closed or the refresh fails.
	    	return getStatisticsCounts(tableName, panelHolder, isCallTable, hashtable);
	    }

	    public final void refreshStatisticsPanel(Hashtable statistics)
	    {
	    	// Fills statistics through a live refresh of the queue table.
	    	collectStatistics(statistics);
	    }

	    public final void refreshStatistics(String bucketName)
	    {
	    	// The bucket name is only passed along to loadFlagOptions.
	    	loadFlagOptions(bucketName);
	    }

	    /**
	     * Runs a live-mode refresh on the table found by getQueueTableName with a new panel
	     * holder; its lasting effects are the counter and size fields and the totals written into
	     * statistics, and a null statistics map still updates the fields.
	     */
	    public final void collectStatistics(Hashtable statistics)
	    {
	    	QueueStatisticsPanel panelHolder=new QueueStatisticsPanel(logger);
	    	getStatisticsCounts(getQueueTableName(),panelHolder,false,statistics);
	    }
	    
	    // Rethrows a checked exception without declaring it
	    @SuppressWarnings("unchecked")
	    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	    {
	    	// The cast to T is unchecked and erased, so at run time the original Throwable is
	    	// thrown unchanged; at call sites T is inferred as RuntimeException, which lets
	    	// callers write throw sneakyThrow(...) without a throws clause. No value is ever
	    	// returned.
	    	throw (T) thrown;
	    }

}
