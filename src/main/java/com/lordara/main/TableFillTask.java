package com.lordara.main;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import com.lordara.util.ConnectionPool;
import com.lordara.util.QueueStatisticsPanel;
import com.lordara.util.LogUtil;

/**
 * Utility class used for adding a row with the details of each queue to the table
 */
public final class TableFillTask implements Runnable {

	/**
	 * ResultSet instance holding the tables of the queue database
	 */
	private ResultSet rs = null;
	
	/**
	 * Index of the queue name in the list of table names
	 */
	private int count = 0;
	
	/**
	 * instance of QueueStatisticsPanel
	 */
	private QueueStatisticsPanel stats = null;
	
	/**
	 * instance of DefaultTableModel
	 */
	private DefaultTableModel dm = null;
	
	/**
	 * instance of FileQueueHistory
	 */
	private FileQueueHistory fileQueueHistory = null;

	
	/**
	 * Instantiates a new TableFillTask object
	 * @param fileQueueHistory the FileQueueHistory instance
	 * @param count index of the queue name in the list of table names
	 * @param stats the QueueStatisticsPanel instance
	 * @param dm the  DefaultTableModel instance
	 */
	public TableFillTask(FileQueueHistory fileQueueHistory,int count,QueueStatisticsPanel stats,DefaultTableModel dm) {
		this.fileQueueHistory=fileQueueHistory;
		rs = null;
		this.count = 0;
		this.stats = null;
		this.dm = null;
		this.count=count;
		this.stats = stats;
		this.dm=dm;
	}
     /**
	 * The Run method of Runnable
	 */
	@Override
	public final void run() {
		Connection con = null;
		Vector tableVector= new Vector();
		// count must be a valid index into tableNames.
		String queueName = (String)fileQueueHistory.tableNames.elementAt(count); 
		try {
			String tableName = null;
			// Each queue is a Derby database directory under <lordara.home>/BEQueue.
			// Without that directory no row is added.
			File lordaRaHomeDir = new File(System.getProperty("lordara.home"),"BEQueue");
			if(!lordaRaHomeDir.exists()){
				return;
			}
			fileQueueHistory.logger.setCellValue("Getting records from "+ queueName+" started.Please wait..", fileQueueHistory.parentComponent, 0);
			String derbyDbUrl = "jdbc:derby:"+ lordaRaHomeDir.getAbsolutePath()+"/"+queueName;
			ConnectionPool connPool = new ConnectionPool(derbyDbUrl,
					null, null, "org.apache.derby.jdbc.EmbeddedDriver");
			con = connPool.getConnection();
			String[] tableTypes = {"TABLE"};
			DatabaseMetaData dbmd = con.getMetaData();
			// Same rule as loadPendingItems: the first table starting with "be" in any case,
			// otherwise the last one listed, or null when there are none.
			rs = dbmd.getTables(null, null, "%", tableTypes);
			while (rs.next()) {
				tableName = rs.getString("TABLE_NAME");
				if (tableName.substring(0, 2).equalsIgnoreCase("be")) {
					break;
				}
			}
			// Placeholders shown until PendingCountTask writes the real counts into the same row.
			Hashtable hashtable = new Hashtable();
			hashtable.put("Total", "calculating...");
			hashtable.put("Success", "calculating...");
			hashtable.put("Pending", "calculating...");
			hashtable.put("TableName", tableName);
			SimpleDateFormat dateFormatter = new SimpleDateFormat();
			// The date is the creation time of the queue's database directory, formatted with the
			// default pattern of the default locale.
			Path myFilePath = Paths.get(lordaRaHomeDir.getAbsolutePath()+System.getProperty("file.separator"));
			BasicFileAttributes attrs = Files.readAttributes(myFilePath.resolve(queueName), BasicFileAttributes.class);
			String date=dateFormatter.format(new Date(attrs.creationTime().toMillis()));
			// Row order: queue name, the date twice, pending, success, total, table name.
			tableVector.add(queueName);
			tableVector.add(date);
			tableVector.add(date);
			tableVector.add(hashtable.get("Pending"));
			tableVector.add(hashtable.get("Success"));
			tableVector.add(hashtable.get("Total"));
			tableVector.add(hashtable.get("TableName"));
			int row =0;
			PendingCountTask task;
			// The row index is read, the row inserted and the counts filled under one lock on the
			// model, so another writer holding that lock cannot shift the row in between.
			synchronized(dm){
				row = dm.getRowCount();
				dm.insertRow(row,tableVector);
				// The counting task closes con, so it is not closed here on success.
				task = new PendingCountTask(fileQueueHistory,con,tableName,stats,dm,row);
				task.run();
			}
			try{
				rs.close();
			}catch(SQLException e1){
				fileQueueHistory.logger.setStatus("Exception caught while closing result set " + e1.getMessage());
				return;
			}
		} catch (Exception e) {
			// A full disk is recognised only by this text in the exception string and reported to
			// the user.
			if(e.toString().contains("There is not enough space on the disk")){
				fileQueueHistory.logger.setCellValue("Unable to show you pending queue history as there is not enough space on the disk.", fileQueueHistory.parentComponent, 0);
				try {
					if (rs != null) {
						rs.close();
					}
					if (con != null) {
						con.close();
					}
				} catch (SQLException e1) {
					fileQueueHistory.logger.setStatus("Exception caught while closing result set " + e1.getMessage());
				}
				return;
			}
			try {
				if (rs != null) {
					try{
						rs.close();
					}catch(SQLException e1){
					fileQueueHistory.logger.setStatus("Exception caught while closing result set " + e1.getMessage());
				}
				
				}
				// On the failure path con is closed here, because it may not have reached
				// PendingCountTask.
				if (con != null) {
					con.close();
				}
				String stackTrace = LogUtil.stackTraceToString(e);
				fileQueueHistory.logger.removeEntry("GetPendingQueueHistory class : Method - fillTable() Error -"
						+ e.getMessage() + "Stacktrace " + stackTrace);
			} catch (Exception e1) {
				String stackTrace = LogUtil.stackTraceToString(e1);
				fileQueueHistory.logger.removeEntry("GetPendingQueueHistory class : Method - fillTable() Error -"
						+ e1.getMessage() + "Stacktrace " + stackTrace);
			}
		}
	}
	
	
}
