package com.lordara.main;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * This class is a thread used to reload the restore statistics table. 
 *
 */
final class RestoreTableRefresher extends Thread 
{

	private RestoreStatisticsPanel restorePanel;
	
	/**
	 * Constructor which is used to instantiate an object of this class.
	 * @param qp
	 */
	RestoreTableRefresher(RestoreStatisticsPanel qp)
	{
		super();
		this.restorePanel=qp;
	}
	
	/**
	 * This method removes all entries from table,and then gets the latest restore records from the database
	 * and updates the table.
	 */
	
	public void run()
	{
	  // Empties the model by removing row 0 until no rows remain, then rebuilds it from the
	  // database records. The table is changed on the event dispatch thread, in the order the
	  // changes are queued; the records and live statuses are read on this thread.
	  SwingUtilities.invokeLater(() -> {
	    restorePanel.statisticsTable.clearSelection();
	    while(((DefaultTableModel) restorePanel.statisticsTable.getModel()).getRowCount() > 0)
	      ((DefaultTableModel) restorePanel.statisticsTable.getModel()).removeRow(0);
	    ((DefaultTableModel)restorePanel.statisticsTable.getModel()).fireTableDataChanged();
	  });
    Vector jobs = restorePanel.statsDb.getRestoreRecords("RestoreRequestDetails_TBL");
    int count = jobs.size();
    Hashtable record = null;
    String bucketname = "";
    String s3objectname = "";
    String date = "";
    String numberofdays = "";
    String status = "";
    String dbStatus = "";
    String operationType = "";
    String executionStatus = "";
    for(int i= 0 ;i < count ; i++)
    {
      record = (Hashtable)jobs.elementAt(i);
      bucketname = (String)record.get("bucketname");
      s3objectname = (String)record.get("s3objectname");
      date = (String)record.get("date");
      numberofdays = (String)record.get("numberofdays");
      dbStatus = (String)record.get("restorationstatus");
      // The live status wins. It is compared case-insensitively with the stored one, the database
      // is updated only when they differ, and the row shows the live value.
      status = restorePanel.getRestoreStatus(bucketname,s3objectname);
      // A failed lookup gives null; the stored status is then shown and kept.
      if(status == null)
        status = dbStatus;
      else if(!status.equalsIgnoreCase(dbStatus))
      {
        restorePanel.updateRestoreStatus(status,bucketname,s3objectname);
      }
      operationType = (String)record.get("operationtype");
      executionStatus = (String)record.get("status");
      
      // The source path column is always filled with an empty string.
      String sortourcebucketpath = "";
      // The values are copied, as the loop has moved on by the time the queued row is added.
      final String[] row = {bucketname,s3objectname,date,numberofdays,status,operationType,executionStatus,sortourcebucketpath};
      SwingUtilities.invokeLater(() -> restorePanel.addStatisticsRow(row[0],row[1],row[2],row[3],row[4],row[5],row[6],row[7]));
    }
    }
    
}
