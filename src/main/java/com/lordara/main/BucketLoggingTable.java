/*
 * A JXTable that shows a tooltip for model column 7 and paints rows in alternating colours. The
 * tooltip reads the bucket name at the hovered row of frame.bucketTable, asks frame.bucketPanel
 * for that bucket's logging target, and names it. Failures are passed to frame.removeEntry and the
 * status bar, and the method then returns null.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import org.jdesktop.swingx.JXTable;

import com.lordara.util.AppConfig;
import com.lordara.util.LogUtil;

final class BucketLoggingTable extends JXTable{
	
	
	private MainController frame;
	BucketLoggingTable(MainController parentFrame){
		super();
		this.frame = parentFrame;
	}
	
	public final String getToolTipText(MouseEvent e) {

		try{
			String tip = "";
		    Point p = e.getPoint();
		    int rowIndex = rowAtPoint(p);
		    int colIndex = columnAtPoint(p);
		    int realColumnIndex = 0;
		
	
		    // A point outside every row or column returns the empty tip at once.
		    if(rowIndex < 0)
		    {
		    	return tip;
		    }
		    if(colIndex < 0)
		    {
		    	return tip;
		    }
		    // The column is tested in model terms, so the tooltip stays on the same data column
		    // after the user reorders columns.
		    realColumnIndex = convertColumnIndexToModel(colIndex);
		    String accesstToolTip = null;
		     if(realColumnIndex == 7)
		    {
		    	 String bucketTarget = null;
		    	try{
		    		// The hovered row index is used as-is on bucketTable, so the tip names the
		    		// right bucket only when both tables list buckets in the same row order; an
		    		// out-of-range row just sets a status message and leaves bucketTarget null.
		    		bucketTarget = (String)frame.bucketTable.getValueAt(rowIndex, 0);
		    	}catch(ArrayIndexOutOfBoundsException exc){
		    		frame.setStatus("Ignoring array out of bound error due to getting value from bucket table");
		    	}
			    if(bucketTarget != null)
			    {
			    	String targetBucketName = frame.bucketPanel.getTargetBucketLogging(bucketTarget);
			    	// A null target is treated as empty, and an empty target leaves the tip as "".
			    	if(targetBucketName == null)
			    		targetBucketName = "";
			    	if(!targetBucketName.equalsIgnoreCase(""))
			    		tip = bucketTarget + " is current  being logged to " + targetBucketName;
			    }
		    }

		    return tip;
		}catch (Exception es3) {
			String stack2 = LogUtil.stackTraceToString(es3);
			frame.removeEntry("Exception While setting tooltip for Bucket Logging " + es3.getMessage()
					+ "Stacktrace " + stack2+" Cause "+es3.getCause());
			frame.setStatus("Exception in setting tooltip for Bucket Logging " + es3.getMessage());
			return null;
		}
	}
	
	public final Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component component = super.prepareRenderer(renderer, row, column);
		// Even rows get AppConfig.highlightColor and odd rows get white, so row 0 is highlighted
		// and row 1 is white; a selected cell then overrides both with blue on white.
		if ((row%2)==0) {
			component.setBackground(AppConfig.highlightColor);

		}
		else{
			component.setBackground(Color.WHITE);
		}
		
		if (isCellSelected(row, column)) {
			component.setBackground(Color.BLUE);
			component.setForeground(Color.WHITE);
		}
		else
			component.setForeground(Color.BLACK);
		return component;
	}

}
