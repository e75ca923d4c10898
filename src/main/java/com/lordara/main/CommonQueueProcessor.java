package com.lordara.main;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.lordara.util.DatabaseQueue;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

/**
 * Processing the Queue Items
 */
public final class CommonQueueProcessor extends Thread {

	/** Helper for looking up queue rows **/
	private  DatabaseQueue helper = null;

	/** The logger **/
	private ViewController logger = null;

	/** Reference to the actual table containing the listing of the queue items **/
	private JTable table = null;

	/** Reference to label that displays the last action performed **/
	private JLabel statusLabel = null;

	/** Reference to label that displays the number of queue items **/
	private JLabel countLabel = null;

	/** Name of the queue **/
	private String queueName = "";

	/** Set when processing has been stopped **/
	private boolean stopped = false;

	/** Details of the item that we are currently processing **/
	private Hashtable currentItem = new Hashtable();

	/** Details of the queue items by their id **/
	private Hashtable itemsById = new Hashtable();

	/**
	 * Object names collected across calls, added together with rowIds so the two stay the same
	 * length; versionIds may be shorter.
	 */
	private ArrayList objectNames = new ArrayList();

	//Identify the versions of the object(s) with a version id.
	private ArrayList versionIds = new ArrayList();

	private ArrayList rowIds = new ArrayList();

	/** You may set this flag if say you want to process the objects in batches **/
	private boolean batchMode = false;

	/** Reference to the id of the queue item that we are working on **/
	private String itemId = null;

	/** Name of the operation that we are performing **/
	private String actionName = null;

	/** Row index of the item that we are working on **/
	private int currentRow = -1;

	/** Reference to Queue Controller **/
	private QueuePanel queueUi = null;


	public CommonQueueProcessor() {
		super();
	}

	//set common helper class instantiate object to method and class level
	public final void setHelper(DatabaseQueue helper) {
		this.helper = helper;
	}

	//set logger class instantiate at class and method level
	public final void setLogger(ViewController logger) {
		this.logger = logger;
	}

	/**
	 * Turns on batch mode; the flag is not used
	 */
	public final void enableBatchMode(boolean flag) {
		// The argument is ignored, and nothing turns batch mode off again.
		this.batchMode = true;
	}

	public final void setView(JTable table, JLabel statusLabel, JLabel countLabel) {
		this.table = table;
		this.statusLabel = statusLabel;
		this.countLabel = countLabel;
	}

	public final void setQueueName(String name) {
		this.queueName = name;
	}

	/**
	 * Set stopped to true when stop is called
	 */
	public final void stopQueue() {
		this.stopped = true;
	}

	/**
	 * Reset stopped to false in resume called
	 */
	public final void resume(boolean fromMenu) {
		this.stopped = false;
	}

	/**
	 * Reads the queue item with the given id from the table and starts it
	 */
	public final  void startOperationFromQueue(String columnName,String rowId) {
		XmlDocument querydoc = null;
		try {
			logger.setStatus("Enter in start operation from queue.");
			this.queueUi = (QueuePanel) logger;

			// rowId is placed inside single quotes, so it must contain no single quote.
			String xpath =
				"/root/" + columnName + "[@ID='" + rowId
				+ "']";

			if (this.stopped)
			{
				return;
			}

			int rindex = -1;

			//Get the exact row index of the row on which we want to work.
			rindex = this.helper.findRow((DefaultTableModel)
					this.table.getModel(),
					6,
					rowId);

			if (rindex == -1)
			{
				return;
			}

			String xmlString = null;
			try{
				// Column 15 must hold a String; any other type throws ClassCastException, which
				// the outer handler logs.
				xmlString = new String(
						((String) ((DefaultTableModel) table.getModel()).getValueAt(rindex, 15)).getBytes("UTF-8"),"UTF-8");

			}catch(ArrayIndexOutOfBoundsException  e){
				logger.setStatus("Ignoring Array out of bound Exception while getting value from table "+e.getMessage());
			}

			if (xmlString ==null)
			{
				return;
			}

			//Query the document
			querydoc = new XmlDocument(xmlString);

			NodeList nl = this.helper.getXmlNodes(
					xmlString, xpath);
			if( nl  == null )
			{
				logger.setStatus("get null value form loadXMLString in CommonQueueProcessor queue");
				return;
			}

			if (this.stopped)
			{
				return;
			}

			// Relies on at least one matching node; an empty result throws NullPointerException
			// into the outer handler.
			NodeList retrievedNodes =  nl.item(0).getChildNodes();

			if (this.stopped)
			{
				return;
			}
			Hashtable row = querydoc.collectRootTagValues(retrievedNodes);

			if (this.stopped)
			{
				return;
			}

			Node node = nl.item(0);

			NamedNodeMap att = null;
			String id = "";
			if (node.hasAttributes()) {

				att = node.getAttributes();
				Node nodeId = att.getNamedItem("ID");
				// A node that has attributes but no ID attribute throws NullPointerException here.
				id = nodeId.getNodeValue();
				row.put(columnName + "-" + "ID", id);

			}

			this.currentRow = rindex;
			this.itemId = id;
			this.actionName = columnName;
			//Add row number and action name
			row.put("Row",new Integer(rindex));
			row.put("Action",columnName);

			String name = (String)row.get("ObjectName");

			if(name != null){
				this.objectNames.add(name);
				this.rowIds.add(id);

			}

			//set version id also
			String vName = (String)row.get("VersionId");
			if(vName != null){
				this.versionIds.add(vName);
			}

			//copy the lists so that clearing them does not affect this item
			ArrayList copyObjectNames =  new ArrayList(this.objectNames);
			ArrayList copyVersionIds = new ArrayList(this.versionIds);
			ArrayList copyRowIds = new ArrayList(this.rowIds);

			row.put("MultiObjects", copyObjectNames);
			row.put("versionIdList", copyVersionIds);
			row.put("RowIdList",copyRowIds);

			this.currentItem = row;

			this.itemsById.put(id, row);

			//In batch mode wait until enough objects are collected
			if (this.batchMode && this.objectNames.size() < this.queueUi.maxConcurrent){
				return;
			}
			//Clear existing list
			this.objectNames.clear();
			this.versionIds.clear();
			this.rowIds.clear();

			// If stopped at this point, the collected names were already cleared above and are
			// dropped.
			if (!this.stopped) {
				processItemList();
				logger.setStatus("Exit from start operation from queue.");
			}

		} catch (Exception e) {
			String stackTrace = LogUtil.getStackTrace(e);
			logger.removeEntry("Exception caught while performing UdateACL in startOperationFromQueue"+ e.getMessage()+ " Stacktrace "+stackTrace);

		}finally {
			if(querydoc != null){
				querydoc.clear();
			}
		}
	}

	/**
	 * Call a queue processing object and pass the details of the current task
	 */
	public synchronized final void processItemList() {
		try{
			logger.setStatus("Enter in process item list.");

			if (this.currentItem == null || this.currentItem.size()==0 ) {
				return;
			}
			DeleteThread processor = null;


			try{
				// Column 10 holds the thread that processes this row; a thread already started is
				// skipped.
				processor =	(DeleteThread) this.table.getValueAt(this.currentRow, 10);

			}catch(ArrayIndexOutOfBoundsException e){
				logger.setStatus("Ignoring Array out of bound Exception while getting value from table "+e.getMessage());
			}

			if (processor ==null)
			{
				return;
			}

			if(processor.getState()!=Thread.State.NEW)
				return;

			processor.setName(this.itemId);
			processor.setHelper(this.helper);
			processor.setLogger(this.logger);
			processor.setView(this.table, this.statusLabel,
					this.countLabel);

			processor.setQueueName(this.queueName);

			// A copy is handed over so that clearing currentItem below does not empty the
			// processor's item.
			processor.setItem(new Hashtable(this.currentItem),actionName);

			try
			{
				// A thread can be started only once; starting it again throws
				// IllegalThreadStateException, which is logged.
				processor.start();
			}
			catch(IllegalThreadStateException e)
			{
				this.logger.selectEntry("Could not start operation for Id" + this.itemId + " in queue: " + this.queueName);
			}


			// These lists are cleared even when start failed, so that item is not retried from
			// here.
			this.currentItem.clear();
			this.objectNames.clear();
			this.versionIds.clear();
			this.rowIds.clear();

		}catch(Exception e){
			String stackTrace = LogUtil.getStackTrace(e);
			logger.removeEntry("Exception caught while performing processing item list"+ e.getMessage()+ " Stacktrace "+stackTrace);
		}

	}
}
