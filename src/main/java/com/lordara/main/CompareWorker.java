/*
 * Background thread that records the left table's selected row as a comparison target. It first
 * resets the monitor's editable and multiSelect flags and clears both compare menu labels to
 * "Compare To ". It then copies the row's column 0 and column 2 values into the shared
 * bucketPrefix and contentType fields. Only when the monitor's region and that content type are
 * each Folder or Bucket (ignoring case) does it show a message and call getLeftDetails; otherwise
 * it reports a wrong selection.
 */
package com.lordara.main;

import java.util.Hashtable;

import com.lordara.util.LogUtil;

/**
 * start the listener worker
 *
 */
final class CompareWorker extends Thread{
	
	private CompareStarter starter;

	CompareWorker(CompareStarter starter) {
		super();
		this.starter = starter;
	}

	@Override
	public final void run() {
		try {
		
		starter.owner.editable=false;
		starter.owner.multiSelect=false;
		starter.owner.compareToRightItem.setText("Compare To ");
		starter.owner.compareToLeftItem.setText("Compare To ");
		int selectedRow=starter.owner.leftTable.getSelectedRow();
		// getSelectedRow returns -1 when no row is selected, so stopping here keeps the getValueAt
		// calls below from receiving a negative row index.
		if (selectedRow < 0) {
			starter.owner.showComparerMessage("Wrong selection for comparison",0);
			return;
		}
		// Both reads share one try.
		try{
			starter.owner.bucketPrefix=(String)starter.owner.leftTable.getValueAt(selectedRow,0);
			starter.owner.contentType=(String)starter.owner.leftTable.getValueAt(selectedRow,2);
		}catch (ArrayIndexOutOfBoundsException ex) {
			// no row selected
		}
		// only buckets and folders can be compared
		if((starter.owner.region.equalsIgnoreCase("Folder")||starter.owner.region.equalsIgnoreCase("Bucket"))
				&&(starter.owner.contentType.equalsIgnoreCase("Folder")||starter.owner.contentType.equalsIgnoreCase("Bucket")))
		{
			Hashtable selectedKey=new Hashtable();
			selectedKey.put(starter.owner.bucketPrefix, starter.owner.contentType);
			Hashtable region=new Hashtable();
			region.put(starter.owner.bucketPrefix, starter.owner.region);
			starter.owner.showComparerMessage("Compare to "+starter.owner.objectKey+" is selected from left",0);
			starter.owner.getLeftDetails();
			
	
		}
		else
		{
			starter.owner.showComparerMessage("Wrong selection for comparison",0);
		}
		
		
		
		} catch (Exception e1) {
			// Any exception is logged with its stack trace rather than rethrown, so the thread
			// ends without reaching the caller.
			String stackTrace=LogUtil.stackTraceToString(e1);		
			starter.owner.logger.e("Exception in actionListener left compare to."+e1.getMessage()+"Stacktrace "+stackTrace);
		}
	}
}
