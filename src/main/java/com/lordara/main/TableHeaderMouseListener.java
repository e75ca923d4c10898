/*
 * Handles mouse input on the bucket table header: a click sorts the model rows by the clicked
 * column, alternating direction on each click, and a popup trigger on press or release shows the
 * header popup menu.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import com.lordara.util.LogUtil;

final class TableHeaderMouseListener implements MouseListener{
	
	private MainController owner=null;
	
	TableHeaderMouseListener(MainController owner){
		this.owner=owner;
	}
	

	@Override
	public final void mouseClicked(MouseEvent e){
		try{
		       
			 	Point p = e.getPoint();
			  	int col = owner.bucketTable.columnAtPoint(p);
			  	if(col < 0) return;
			 	// Sorting works on the model, so the view column index is converted in case
			 	// columns were reordered.
			 	col = owner.bucketTable.convertColumnIndexToModel(col);
			 		
			 	owner.sortAllRowsBy(owner.tableModel, col,owner.sortAscending);
			 	// The flag flips after sorting, so the next click sorts the other way, whichever
			 	// column it hits.
			 	owner.sortAscending = !owner.sortAscending;
			 	if(owner.bucketTable == null) return;
			 	owner.bucketTable.revalidate();
			 	owner.bucketTable.repaint();
			 	owner.bucketTable.updateUI();
		}catch(Exception st){
		 	String stacktrace = LogUtil.stackTraceToString(st);
			owner.removeEntry(" Exception in mouseReleased of tableHeader Object Error- "+st.getMessage()+" Stacktrace "+stacktrace+" Cause "+st.getCause());
				
		}
	}
	
	@Override
	public final void mouseEntered(MouseEvent e){	 
	 }
	 
	@Override
	 public final void mouseExited(MouseEvent e){
		
	}
	@Override
	 public final void mousePressed(MouseEvent e){
         if(e.isPopupTrigger()){
             owner.headerPopupMenu.show(e.getComponent(),e.getX(),e.getY());
         }
	 }
	@Override
     public final void mouseReleased(MouseEvent e){
         if(e.isPopupTrigger()){
             owner.headerPopupMenu.show(e.getComponent(),e.getX(),e.getY());
        }
     }
}
