/*
 * Makes column 0 of the bucket sharing table act as a single choice. A click flips the clicked
 * cell's "true"/"false" text, then sets every other row in that column to "false", so at most one
 * row stays "true".
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import com.lordara.util.LogUtil;

final class BucketSharingTableMouseListener implements MouseListener {
	
	BucketSharingTableMouseListener(BucketSharingPanel owner) {
		this.owner = owner;
	 }
	private BucketSharingPanel owner;

	public final void mouseClicked(MouseEvent e) {

		Point choosedPoint=e.getPoint();
		int rowHit=owner.bucketTable.rowAtPoint(choosedPoint);
		int columnHit=owner.bucketTable.columnAtPoint(choosedPoint);
		// rowAtPoint and columnAtPoint give -1 for a click outside the cells, and such a click
		// changes nothing.
		if(rowHit<0 || columnHit<0){
			return;
		}
		
		Object getCheckStatus=null;
		try
		{
			// An ArrayIndexOutOfBoundsException while reading the cell goes to the status line,
			// and the click is dropped.
			getCheckStatus=owner.bucketTable.getValueAt(rowHit, columnHit);
		}
		catch(ArrayIndexOutOfBoundsException e1)
		{
			owner.frame.setStatus("Exception caught while getting values - "+e1.getMessage());
			return;
		}
		String checkedStatus=getCheckStatus.toString();	

		if(columnHit==0)
		{
			if(checkedStatus.equalsIgnoreCase("false"))
			{
				owner.bucketTable.setValueAt("true",rowHit,columnHit);
			}
			// This test sees the old text, so a cell flipped just above is not flipped back. For
			// example, "FALSE" becomes "true", and any other text is left as it is.
			if(checkedStatus.equalsIgnoreCase("true"))
			{
				owner.bucketTable.setValueAt("false",rowHit,columnHit);
			}

			try
			{
				// all other rows in that column except selectedRow has to be maked unchecked
				try
				{
					int rowCount=owner.bucketTable.getRowCount();
					for(int i=0;i<rowCount;i++)
					{
						// The clicked row is skipped so its new value survives. With rows 0 to 2
						// and row 1 clicked, rows 0 and 2 become "false".
						if(i==rowHit)
						{
							// no need to process the currently selected row
							continue;
						}
						try
						{
							owner.bucketTable.setValueAt("false",i, 0);
						}
						catch(ArrayIndexOutOfBoundsException e1)
						{
							owner.frame.setStatus("Exception caught while setting values in table - "+e1.getMessage());
						}
					}
				}
				catch(RuntimeException e1)
				{
					String str = LogUtil.stackTraceToString(e1);
					owner.frame.removeEntry(" Exception in toggleCheckBox Error-"+e1.getMessage() +" Stacktrace "+ str +" Cause "+e1.getCause());
				}
			}
			catch (Exception e1)
			{
				String str=LogUtil.stackTraceToString(e1);
				owner.frame.removeEntry("Error in initPanel()"+e1.getMessage() +" Stacktrace "+str);
			}
		}
		// Every click that gets past the bounds check repaints the table, including clicks outside
		// column 0.
		owner.bucketTable.updateUI();
	}


public final void mousePressed(MouseEvent e) {
		
	}
	
public final void mouseReleased(MouseEvent e) {
		
	}
	
public final void mouseEntered(MouseEvent e) {
		
	}
	
public final void mouseExited(MouseEvent e) {
		
	}

}
