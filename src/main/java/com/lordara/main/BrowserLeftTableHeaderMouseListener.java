/*
 * Sorts the left table when its header is clicked, by the model column behind the clicked view
 * column. Before the sort, LogUtil.removeUpRow takes the up row out of the model, and a folder row
 * is added back afterwards only when that reports a removal. tableDirty is flipped after each
 * completed sort, so successive clicks pass alternating flags to sortAllRowsBy.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import com.lordara.util.LogUtil;

final class BrowserLeftTableHeaderMouseListener implements MouseListener {
	private BrowserPanel owner;
	BrowserLeftTableHeaderMouseListener(BrowserPanel ap){
		owner =ap;
	}
	@Override
	public final void mouseClicked(MouseEvent cme){
		try
		{			
			Point				ap			=		cme.getPoint();
			int 				vc			=  		owner.leftTable.columnAtPoint(ap);
			int					mc			=		owner.leftTable.convertColumnIndexToModel(vc);
			// With no model yet, the click does nothing and tableDirty is left unchanged.
			if(owner.leftTableModel==null)
				return;
			boolean removed = false;
			try{
				// A failing removeUpRow leaves removed false, so no folder row is added after the
				// sort.
				removed						= LogUtil.removeUpRow(owner.leftTableModel);
			}catch(Exception e){}
			
			if(mc == 10)// size column is sorted by model column 13 instead
				owner.sortAllRowsBy(owner.leftTableModel, 13, owner.tableDirty);
			else
				owner.sortAllRowsBy(owner.leftTableModel, mc, owner.tableDirty);
			if(removed) 
				owner.addFolderRow(owner.leftTable);
			if(owner.leftTable == null)
				return;
			owner.leftTable.updateUI();					
			owner.tableDirty=!owner.tableDirty;
		}
		catch(RuntimeException re)
		{
			String stack  = LogUtil.stackTraceToString(re);
			owner.mainWindow.removeEntry("Exception in mouseReleased of tableHeader Object Error- " + re.getMessage() + " Stacktrace " + stack + " Cause " + re.getCause());
		}
	}
	@Override
	public final void mouseEntered(MouseEvent cme){
		
	}
	@Override
	public final void mouseExited(MouseEvent cme){
		
	}
	@Override
	public final void mousePressed(MouseEvent cme){
		
		
	}
	@Override
	public final void mouseReleased(MouseEvent cme){
		
	}
}
