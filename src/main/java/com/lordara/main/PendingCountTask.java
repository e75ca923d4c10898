package com.lordara.main;

import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.table.DefaultTableModel;

import com.lordara.util.DatabaseQueue;
import com.lordara.util.QueueStatisticsPanel;

/**
 * Utility class used for getting total,success and pending item count from each queue tables
 */
public final class PendingCountTask implements Runnable {

	/**
	 * Instance of connection
	 */
	private Connection connection = null;	
	
	/**
	 * name of the queue table
	 */
	private String tableName = null;
	
	/**
	 * row index
	 */
	private int rowIndex = 0;
	
	/**
	 *instance of QueueStatisticsPanel
	 */
	private QueueStatisticsPanel stats = null;
	
	/**
	 * instance of DefaultTableModel
	 */
	private DefaultTableModel dm = null;

	/**
	 * total item count in queue
	 */
	private long total = 0;
	/**
	 * success item count in queue
	 */
	private long success = 0;
	/**
	 * pending item count in queue
	 */
	private long pending = 0;

	
	/**
	 * Instantiates a new PendingCountTask object
	 * @param fileQueueHistory instance of FileQueueHistory
	 * @param connection represents queue connection through derby db engine
	 * @param tableName name of the queue table
	 * @param stats instance of QueueStatisticsPanel
	 * @param dm instance of DefaultTableModel
	 * @param rowIndex is the row number which is updated 
	 */
	public PendingCountTask(FileQueueHistory fileQueueHistory,Connection connection,String tableName,QueueStatisticsPanel stats,DefaultTableModel dm,int rowIndex) {
		// The FileQueueHistory argument is not kept.
		this.connection = connection;
		this.tableName = tableName;
		this.stats =stats;
		this.dm=dm;
		this.rowIndex=rowIndex;
	}
	/**
	 * The Run method of Runnable
	 */
	@Override
	public final void run() {
		// Counts are read through the given connection, and this task closes it at the end, so the
		// caller must not use it afterwards.
		DatabaseQueue databaseQueue = new DatabaseQueue();
		databaseQueue.setConnection(connection);
		databaseQueue.getStatisticsCounts(tableName,stats,true,null);
		total = databaseQueue.totalCount;
		success = databaseQueue.completedCount;
		pending = databaseQueue.unfinishedCount;
		// Columns are found by header name, so the model must have Total, Success and Pending
		// columns. The counts replace the placeholders that TableFillTask wrote at rowIndex.
		synchronized(dm) {
			int index= dm.findColumn("Total");
			dm.setValueAt(total, rowIndex, index);
			
			index=dm.findColumn("Success");
			dm.setValueAt(success, rowIndex, index);
			index=dm.findColumn("Pending");
			dm.setValueAt(pending, rowIndex, index);
			// A failure to close is ignored.
			if(connection != null){
				try{
					connection.close();
				}
				catch(SQLException e){
					
				}
			}
		}	
	}
}
