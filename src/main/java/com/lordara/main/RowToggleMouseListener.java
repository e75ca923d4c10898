/*
 * Flips the selection value in column 0 of the owner's multipart table on each click there, from
 * "false" to "true" or back, and then repaints. Clicks in other columns, or outside any row,
 * change nothing.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class RowToggleMouseListener implements MouseListener{

		private MultipartResumePanel owner = null;
		
		RowToggleMouseListener(MultipartResumePanel owner){

			  this.owner = owner;
		}
		
		@Override
		public final void mouseClicked(MouseEvent e) {
			
			 try {
				 
			  Point p = e.getPoint();
			  
			  int rowIndex = owner.table.rowAtPoint( p );
			  int columnIndex = owner.table.columnAtPoint( p );

			  if ((rowIndex < 0) || (columnIndex < 0)){
				  
			   return;
			  }

			  // Tests the view column, which equals model column 0 because the panel does not
			  // allow column reordering.
			  if (columnIndex == 0){
				  
				  String checkBoxValue = null;

				 try
				 {
					  checkBoxValue = (String)owner.table.getValueAt( rowIndex, columnIndex );
				 }
				 catch(ArrayIndexOutOfBoundsException aioe)
				 {
					  
				 }
				 
				      if ( checkBoxValue != null ){
				    	  
				    	  if ( checkBoxValue.equalsIgnoreCase("false") ){
				    		  
				    		  owner.table.setValueAt( "true", rowIndex, columnIndex );
				    	  }
				    	  
				    	  // This compares the value read before the first write, so a cell that
				    	  // was "false" is set to "true" and is not flipped back here.
				    	  if ( checkBoxValue.equalsIgnoreCase("true") ){
				    		  
				    		  owner.table.setValueAt( "false", rowIndex, columnIndex );
				    	  }
		
				    	   owner.table.updateUI();
				      }
			  }
			 } catch(Exception e1) {

			 }
		}

		@Override
		public final void mouseEntered(MouseEvent e) {
			
		}

		@Override
		public final void mouseExited(MouseEvent e) {
			
		}

		@Override
		public final void mousePressed(MouseEvent e) {
			
		}
		

		@Override
		public final void mouseReleased(MouseEvent e) {
			
		}

	}
