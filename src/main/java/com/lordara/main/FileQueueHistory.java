package com.lordara.main;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.table.DefaultTableModel;

import org.apache.xerces.impl.dv.util.Base64;
import org.jdesktop.swingx.JXTable;
import org.w3c.dom.NodeList;

import com.lordara.util.ConnectionPool;
import com.lordara.util.QueueStatisticsPanel;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

/**
 * Utility class for the pending queue history
 */
public final class FileQueueHistory {

	/**
	 * The queue name.
	 */
	private String queueName = "";
	
	/**
	 * Instance of <code>JXTable</code> class
	 */
	private JXTable table = null;
	
	/**
	 * JComboBox passed as parent component along with the status messages
	 */
	JComboBox  parentComponent = null;
	
	/**
	 * Instance of Vector class
	 */
	Vector tableNames = null;

	/**
	 * the logger instance
	 */
	MainController logger = null;

	/**
	 * default constructor
	 */
	public FileQueueHistory() {
		
	}
	
	/**
	 * Instantiates a new FileQueueHistory object
	 * @param queueName the queue name
	 * @param table represents the table of the queue details
	 * @param logger the logger instance
	 * @param parentComponent the parent component
	 */
	public FileQueueHistory(String queueName, JXTable table, MainController logger, JComboBox parentComponent) {
		this.queueName = queueName;
		this.table = table;
		this.logger = logger;
		this.parentComponent = parentComponent;		
	}
	
	/**
	 * sets the logger instance
	 * @param logger the new logger instance
	 */
	public final void setLogger(MainController logger) {
		this.logger = logger;
	}
	/**
	 * sets the Vector of table names
	 *  @param tableNameVector vector of table names
	 */
	public final void setTableNames(Vector tableNameVector){
		this.tableNames = tableNameVector;
	}
	/**
	 * sets the JComboxBox of parent component
	 *  @param parentComponent of JComboBox
	 */
	public final void setParentComponent(JComboBox parentComponent){
		this.parentComponent = parentComponent;
	}
	/**
	 * This method load the data from the local Database corresponding to the queue name provided when this class 
	 * was instantiated.
	 */
	public final void loadPendingItems() {

		Connection con = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			logger.setStatus("GetPendingQueueHistory class:- Enter in getTableValues()");
			// Clearing first means each call shows only the current pending rows, with none left
			// over from an earlier load.
			LogUtil.clearJXTable(table);
			// Each queue is an embedded Derby database directory under
			// <lordara.home>/BEQueue. Without that directory there is nothing to load and
			// the table stays empty.
			File lordaRaHomeDir = new File(System.getProperty("lordara.home"),"BEQueue");
			if(!lordaRaHomeDir.exists()){
				return;
			}
			logger.setCellValue("Getting records from "+ queueName+" started.Please wait..", parentComponent, 0);
			String tableName = null;
			// For example, home /h and queue q1 give jdbc:derby:/h/BEQueue/q1.
			String derbyDbUrl = "jdbc:derby:"+ lordaRaHomeDir.getAbsolutePath()+"/"+queueName;
			ConnectionPool connPool = new ConnectionPool(derbyDbUrl,
					null, null, "org.apache.derby.jdbc.EmbeddedDriver");
			con = connPool.getConnection();
			String[] tableTypes = {"TABLE"};
			DatabaseMetaData dbmd = con.getMetaData();
			// Picks the first table whose name starts with "be" in any case. If none matches,
			// tableName keeps the last name listed, or stays null when the database has no tables.
			// A name shorter than two characters makes substring throw, which lands in the catch
			// below.
			rs = dbmd.getTables(null, null, "%", tableTypes);
			while (rs.next()) {
				tableName = rs.getString("TABLE_NAME");
				if (tableName.substring(0, 2).equalsIgnoreCase("be")) {
					break;
				}
			}
			rs.close();

			// A table name cannot be bound as a parameter, so it is concatenated and only the
			// status value is bound.
			String selectQry = "SELECT * FROM " + tableName+ " WHERE status=?"; 
			pst = con.prepareStatement(selectQry);
			pst.setString(1, "Pending");
			rs = pst.executeQuery();
			boolean isData = false;
			String id;
			String status;
			String xml;
			String nodeValue;
			String operation;
			XmlDocument queueXmlDoc = null; 
			NodeList nodes_Arg0 =null; 
			NodeList nodes = null;
			Hashtable<String, String> xmlTable = null;
			//Iterate each item inside queue
			while (rs.next()) {
				id = null;
				status = null;
				xmlTable = null;
				xml = null;
				nodeValue = null;
				operation = null;
				queueXmlDoc = null; 
				nodes_Arg0 =null; 
				nodes = null;
				// isData turns true for every pending row, even one skipped below, so the final
				// message appears only when the query returned no rows at all.
				isData = true;
				id = rs.getString("id");
				status = rs.getString("status");
				nodeValue = rs.getString("nodevalue");
				operation = rs.getString("type");
				// An empty payload has nothing to decode, so the row is skipped. A null nodevalue
				// would throw here and end the whole load.
				if (nodeValue.equalsIgnoreCase("")) {
					logger.setCellValue("There are no pending items in '"+ queueName+"'", parentComponent, 0);
					continue;
				}
				
				// The payload is Base64 of UTF-8 XML. Its first element named after the operation
				// type holds the parameters as child nodes.
				xml = new String(Base64.decode(nodeValue), "UTF-8");
				queueXmlDoc = new XmlDocument(xml);
				nodes = queueXmlDoc.getElementsByTagName(operation);
				
				if(nodes == null || nodes.item(0)==null){
					continue;
				}
				nodes_Arg0= nodes.item(0).getChildNodes();
				//skip operations which do not have any params
				if(nodes_Arg0 == null || nodes_Arg0.item(0)==null){
					continue;
				}
				xmlTable = queueXmlDoc.collectRootTagValues(nodes_Arg0);
				addRowFromXml(xmlTable, status, operation,id);
			}
			logger.setCellValue("Records have been collected", parentComponent, 0);
			//No items inside queue
			if (!isData) {
				logger.setCellValue("There are no Pending items in  '"+ queueName+"'", parentComponent, 0);
			}
			logger.setStatus("GetPendingQueueHistory class:- Exit from getTableValues()");
		} catch (Exception e) {
			// A full disk is recognised only by this text in the exception string. It is shown to
			// the user instead of going to the error log.
			if(e.toString().contains("There is not enough space on the disk")){
				logger.setCellValue("Unable to get details as there is not enough space on the disk.", parentComponent, 0);
				return;
			}
			logger.removeEntry("GetPendingQueueHistory class : Exception in  getTableValues() "
					+ (e.getMessage()) + (e.getCause()));
		} finally {
			try {
				// Closed in reverse order of opening.
				if (rs != null) {
					rs.close();
					rs = null;
				}
				if (pst != null) {
					pst.close();
					pst = null;
				}
				if (con != null) {
					con.close();
					con = null;
				}
			} catch (SQLException e) {
				String stackTrace = LogUtil.stackTraceToString(e);
				logger.removeEntry("GetPendingQueueHistory class:- Exception in updateTable() "
						+ e.getMessage() + "Stacktrace " + stackTrace);
			}
		}
	}

	/**
	 * Get the values from the Hashtable, corresponding to the queue item.
	 * 
	 * @param xmlTable
	 *            the Hashtable corresponding to the queue item
	 * @param status
	 *            the status of the queue item
	 * @param operation
	 *            the operation name
	 * @param id
	 *            unique id of each item in queue
	 */
	private void addRowFromXml(Hashtable xmlTable, String status,
			String operation, String id) {
		try {
			logger.setStatus("GetPendingQueueHistory class:- Enter in getValuesFromXml()");
			String filePath = "";
			String bucketName = "";
			String objName = "";
			// A null table still adds a row, with empty path, bucket and object columns.
			if (xmlTable == null) {
				addTableRow(new Object[] { status, operation, filePath,
						bucketName, objName, id });
				return;
			}
			// Keys match case-insensitively. Other keys are ignored, and a missing key leaves an
			// empty string in its column.
			Enumeration keyValues = xmlTable.keys();
			while (keyValues.hasMoreElements()) {
				String key = (String) keyValues.nextElement();
				String value = (String) xmlTable.get(key);

				if (key.equalsIgnoreCase("FilePath")) {
					filePath = value;
				}
				if (key.equalsIgnoreCase("ObjectName")) {
					objName = value;
				}
				if (key.equalsIgnoreCase("BucketName")) {
					bucketName = value;
				}
			}

			// Column order: operation, status, file path, bucket, object name, id.
			addTableRow(new Object[] { operation, status, filePath, bucketName,
					objName, id });
			logger.setStatus("GetPendingQueueHistory class:-Exit from getValuesFromXml()");

		} catch (RuntimeException re) {
			String stackTrace = LogUtil.stackTraceToString(re);
			logger.removeEntry("GetPendingQueueHistory class : Exception in  getValuesFromXml() "
					+ (re.getMessage()) + (re.getCause()) + "Stacktrace " + stackTrace);
		}
	}

	/**
	 * This method adds one element to the table
	 * @param elements Object array of one row of the table
	 */
	private void addTableRow(Object[] elements) {
		try {
			logger.setStatus("GetPendingQueueHistory class:- Enter in assignTotable()");
			try {
				DefaultTableModel dm = (DefaultTableModel)table.getModel();
				// An ArrayIndexOutOfBoundsException from the model is only written as status, so
				// that row is dropped without reaching the error log.
				dm.addRow(elements);
			} catch (ArrayIndexOutOfBoundsException e) {
				logger.setStatus("Assign value to table " + e.getMessage());
			}
			logger.setStatus("GetPendingQueueHistory class:- Exit from assignTotable()");
		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			logger.removeEntry("GetPendingQueueHistory class : Exception in  assignTotable() "
					+ (e.getMessage())+ (e.getCause()) + "Stacktrace " + stackTrace);
		}
	}
	/**
	 * This method fills the table with the details of each queue
	 */
	public final void fillTable(DefaultTableModel dm) { 
		try {
			// Each queue's task runs on this thread in tableNames order, so rows are appended in
			// that order. A null tableNames throws and is logged by the catch.
			int tableSize = tableNames.size();
		    // One statistics panel is shared by every task.
		    QueueStatisticsPanel stats = new QueueStatisticsPanel(logger);
			for(int count=0;count<tableSize;count++){
				TableFillTask task = new TableFillTask(this, count, stats, dm);
				task.run();
			}
			logger.setCellValue("Records have been collected", parentComponent, 0);
		} catch (Exception e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			logger.removeEntry("GetPendingQueueHistory class:- Exception in updateTable() "
					+ e.getMessage() + "Stacktrace " + stackTrace);
		}
	}
 }
