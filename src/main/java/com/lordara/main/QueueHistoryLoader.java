/*
 * Loads one queue's embedded Derby database, found under the BEQueue folder of the lordara.home
 * system property, into a Swing table. The whole load runs from the four-argument constructor.
 * getTablevalues opens the database, picks a table and reads each row's report, status and type.
 * parseRecord turns the decoded report's tag values into a 13-column row, and addTableRow appends
 * that row. Progress and errors go to the logger and the status combo, and exceptions inside these
 * methods are logged rather than thrown.
 */
package com.lordara.main;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.table.DefaultTableModel;

import com.lordara.util.ConnectionPool;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;
import org.apache.xerces.impl.dv.util.Base64;
import org.jdesktop.swingx.JXTable;
import org.w3c.dom.NodeList;

public final class QueueHistoryLoader 
{
	private ConnectionPool connectionFactory = null;
	private Connection conn = null;
	private String queueName = "";
	private JXTable table = null;
	private JComboBox statusCombo = null;
	private MainController logger = null;

	public QueueHistoryLoader() 
	{
	}
	
	/**
	 * Stores the table, logger and combo, then loads at once. The no-argument constructor leaves
	 * them null and loads nothing.
	 */
	public QueueHistoryLoader(String queueName, JXTable table,MainController logger, JComboBox statusCombo)
	{
		this.queueName = queueName;
		this.table = table;
		this.logger = logger;
		this.statusCombo = statusCombo;
		getTablevalues();
		
	}
	
	
	private void getTablevalues()
	{
		Statement stmt = null;
		ResultSet rs = null;
		try
		{
			logger.setStatus("GetQueueHistory class:- Enter in getTablevalues()");
			// The table is cleared before the folder check, so a missing BEQueue folder leaves it
			// empty and shows no message.
			LogUtil.clearJXTable(table);
			File dir = new File(System.getProperty("lordara.home"),"BEQueue");
			if (!dir.exists()) return;
			logger.setCellValue("Getting records from "+queueName +" started.Please wait..",statusCombo,0);
		
			String tblname=null;
			String qQuery = null;
			connectionFactory = new ConnectionPool("jdbc:derby:" + dir.getAbsolutePath() + "/" + queueName , null,null,"org.apache.derby.jdbc.EmbeddedDriver");
			try 
			{
				conn = connectionFactory.getConnection();
			}
			catch (SQLException e) 
			{
				logger.setStatus("Exception caught while creating connection for selected database: " + queueName + "Error:" + e.toString());
				JFrame mainFrame = (JFrame) LogUtil.findParentWindow(table);
				// A full disk is told apart only by this text in the exception string. Any other
				// connection failure gets the generic message.
				if (e.toString().contains("There is not enough space on the disk")) 
				{
					logger.addMessageToComboBox(mainFrame,"Unable to get details from selected database " + queueName + " as there is not enough space on the disk.",statusCombo,true,0);
				}
				else logger.addMessageToComboBox(mainFrame,"Unable to get details from selected database " + queueName + " .",statusCombo,true,0);
				return;
			}
			if (conn == null) 
			{
				logger.setCellValue("Database connection could not be created.",statusCombo,0);
				return;
			}
			stmt = conn.createStatement();
			DatabaseMetaData dmd;
			String[] types = {"TABLE"};
			dmd = conn.getMetaData();
			rs = dmd.getTables(null, null, "%", types);
			// Use the first table whose name starts with "be"
			while(rs.next())
			{
				tblname=rs.getString("TABLE_NAME");
				// The loop stops at the first name starting with "be", ignoring case. If none
				// matches, tblname keeps the last table's name; if there are no tables, it stays
				// null. A one-character name makes substring throw, which ends the load through
				// the outer catch.
				String s=tblname.substring(0,2);	
				if(s.equalsIgnoreCase("be")) break;
			}
			rs.close();
			
			qQuery = "select report,status,type"
					+ " from "
					+ tblname;
			rs = stmt.executeQuery(qQuery);
			
			String report="";
			String status="";
			String type="";
			boolean recordFound = false;
			while (rs.next()) 
			{
				recordFound = true;
				report=rs.getString("report");
				status=rs.getString("status");
				type=rs.getString("type");
				Hashtable rootTagNameVal = null;
				// An empty report still adds a row holding only status and type. A null report
				// makes this call throw and stops the whole load.
				if(report.equalsIgnoreCase(""))
				{
					parseRecord(rootTagNameVal,status,type);
				}
				else
				{
					// A non-empty report is read as Base64 text of UTF-8 XML. The row is skipped,
					// with nothing added, unless the first element named after the row's type has
					// a child node.
					byte[] decodedBytes = Base64.decode(report);
					String data1=new String(decodedBytes,"UTF-8");
					XmlDocument xmlDoc= new XmlDocument(data1);
					NodeList nlist =xmlDoc.getElementsByTagName(type);
					if (nlist == null || nlist.item(0) == null) continue;
					NodeList rootNode = nlist.item(0).getChildNodes();
					if (rootNode == null || rootNode.item(0) == null) continue;
					rootTagNameVal=xmlDoc.collectRootTagValues(rootNode);
					parseRecord(rootTagNameVal,status,type);
				}
			}
			logger.setCellValue("Records have been collected.",statusCombo,0);
			// When no row was read, this empty-queue message is set after the collected one, into
			// the same index 0.
			if(recordFound == false) logger.setCellValue("There are no items in  '"+queueName + "' queue to show.",statusCombo,0);
		
		} 
		catch (Exception e) 
		{
			String stkTrace = new StackTraceFormatter().stackTraceOf(e);
			logger.removeEntry("GetQueueHistory class:Exception in  getTablevalues () " + e.getMessage() + "Stacktrace " + stkTrace);
		}
		finally 
		{
			try 
			{
				// This runs after the early returns too, so a connection opened before a failure
				// gets closed. If closing rs throws, stmt and conn are not closed.
				if (rs != null)   rs.close();
				if (stmt != null)   stmt.close();
				if (conn != null)   conn.close();
			} 
			catch (SQLException e) 
			{
				String stkTrace = new StackTraceFormatter().stackTraceOf(e);
				logger.removeEntry("GetQueueHistory class:Exception while closing the statement in  get Table values  " + e.getMessage() + "Stacktrace " + stkTrace);
			}
		}
		logger.setStatus("GetQueueHistory class:- Exit from getTablevalues()");
	}
	
	/**
	 * Builds one row in fixed order: status, type, StatusReason, TotalSize, BucketName,
	 * ObjectName, EndTime, StartTime, FilePath, TotalTimeTaken, BytesTranfered, UserName, ETAG.
	 * Keys match ignoring case, so "filepath" fills FilePath. Unknown keys are ignored, and
	 * missing ones stay empty strings.
	 */
	private void parseRecord(Hashtable notifyNameVal, String status, String type)
	{
		try
		{
			logger.setStatus("GetQueueHistory class:- Enter in getValuesFromXml()");
			Object colVal[]=null;
			String statusReason = "";
			String totalSize = "";
			String objName = "";
			String filePath = "";
			String startTime = "";
			String endTime = "";
			String bucketName = "";
			String userName = "";
			String etag = "";
			String totalTimeTaken = "";
			String bytesTranfered = "";
			// A null map gives status and type followed by 11 empty strings.
			if(notifyNameVal==null)
			{
				colVal=new Object[]{status,type,statusReason,totalSize,bucketName,objName,endTime,startTime,filePath,totalTimeTaken,bytesTranfered,userName,etag};
				addTableRow(colVal);
				return;
			}
	
			Enumeration iternotifyNameVal = notifyNameVal.keys();
			while(iternotifyNameVal.hasMoreElements())
			{
				String key=(String)iternotifyNameVal.nextElement();
				// A value that is not a String throws ClassCastException here. The catch below
				// logs it, and that record adds no row.
				String val=(String)notifyNameVal.get(key);
				if(key.equalsIgnoreCase("FilePath")) filePath=val;
				if(key.equalsIgnoreCase("StartTime")) startTime=val;
				if(key.equalsIgnoreCase("EndTime")) endTime=val;
				if(key.equalsIgnoreCase("StatusReason")) statusReason=val;
				if(key.equalsIgnoreCase("ObjectName")) objName=val;
				if(key.equalsIgnoreCase("BucketName")) bucketName=val;
				if(key.equalsIgnoreCase("UserName")) userName=val;
				if(key.equalsIgnoreCase("ETAG")) etag=val;
				if(key.equalsIgnoreCase("TotalTimeTaken")) totalTimeTaken=val;
				if(key.equalsIgnoreCase("TotalSize")) totalSize=val;
				if(key.equalsIgnoreCase("BytesTranfered")) bytesTranfered=val;
			}
			colVal=new Object[]{status,type,statusReason,totalSize,bucketName,objName,endTime,startTime,filePath,totalTimeTaken,bytesTranfered,userName,etag};
			addTableRow(colVal);
			logger.setStatus("GetQueueHistory class:- Exit from getValuesFromXml()");
		}
		catch (RuntimeException e) 
		{
			String stkTrace = new StackTraceFormatter().stackTraceOf(e);
			logger.removeEntry("GetQueueHistory class:Exception in  getValuesFromXml () " + e.getMessage() + "Stacktrace " + stkTrace);
		}
	}
		
	/**
	 * Assumes the table model is a DefaultTableModel; any other model throws ClassCastException,
	 * which the outer catch logs. An ArrayIndexOutOfBoundsException from addRow is only written to
	 * the status.
	 */
	private void addTableRow(Object colVal[])
	{
		try
		{
			logger.setStatus("GetQueueHistory class:- Enter in assignTotable()");
			
	    	try
	    	{
	    		DefaultTableModel dtm = (DefaultTableModel) table.getModel();
	    		dtm.addRow(colVal);
	    	}
	    	catch (ArrayIndexOutOfBoundsException e) {
				logger.setStatus("Assign value to table " + e.getMessage());
		    }
			logger.setStatus("GetQueueHistory class:- Exit from assignTotable()");
		}
		catch (RuntimeException e) 
		{
			String stkTrace = new StackTraceFormatter().stackTraceOf(e);
			logger.removeEntry("GetQueueHistory class:Exception in  assignTotable () " + e.getMessage() + "Stacktrace " + stkTrace);
		}
	}
	
}
