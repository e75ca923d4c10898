/*
 * Decides when the main bucket table calls MainController.showBucketPopup. A press with the middle
 * or right button, or any platform popup trigger, reports the trigger and calls it if the table
 * has rows. A release over a non-empty table enables the bucket actions and calls it for every
 * other button. Both paths send exceptions to the controller, as a friendly message when LogUtil
 * supplies one.
 */
package com.lordara.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import com.lordara.util.LogUtil;

final class BucketTablePopupMouseListener implements MouseListener {
	
	private MainController owner=null;
	 
	 BucketTablePopupMouseListener(MainController owner){
		 this.owner=owner;
	 }
	
	@Override
	 public final void mousePressed(MouseEvent e){
		 try{
		 // The single | evaluates both comparisons, and the result is the same as with ||.
		 boolean rightButton = (e.getButton() == MouseEvent.BUTTON2) | (e.getButton() == MouseEvent.BUTTON3);
				if(rightButton || e.isPopupTrigger()){
					owner.setStatus("Popup is triggered");
					// The status is set even for an empty table; only the popup is skipped, and
					// the return keeps the rest of the press from running.
					if(!(owner.bucketTable.getRowCount() == 0)){
					 owner.showBucketPopup(e);
					}
					return;
				
				}
			}catch(Exception exp){
				// A friendly message goes to setIntValue with 0 and ends the handler; only when
				// none is returned does the raw exception text reach the status bar.
				String error = LogUtil.getUserFriendlyMessage(exp);
				if(error != null){
					owner.setIntValue(error, 0);
					return;
				}
			 	 	owner.setStatus("Exception in mousereleased for Bucket Table Mouse Listenre :"+exp.toString());
		 	 }
	}
	 
	@Override
	 public final void mouseClicked(MouseEvent e){ 
	 }
	 
	@Override
	 public final void mouseEntered(MouseEvent e){	 
	 }
	 
	@Override
	 public final void mouseExited(MouseEvent e){
		
	}
	 
	@Override
	 public final void mouseReleased(MouseEvent e){
	 	try {
	 		 // With no rows there is nothing to act on, so neither the actions nor the popup are
	 		 // touched.
	 		 if(owner.bucketTable.getRowCount() == 0){
	 		 return;
	 		 }
	 		 
	 		// Bucket actions are enabled on every release over a non-empty table, before the
	 		// button is checked.
	 		owner.aquaPanel.setBucketActionsEnabled(true);
	 		 if (e.isPopupTrigger()){
	 			owner.setStatus("Popup is triggered");
	 		 }else{
	 			owner.setStatus("Popup has not been triggered");
	 		 }
	 		 // On release a left click lists the bucket; the middle and right buttons were already
	 		 // handled by the press.
	 		 if (e.getButton() != MouseEvent.BUTTON2 && e.getButton() != MouseEvent.BUTTON3){
	 			owner.showBucketPopup(e); 
	 		 }
	 	}catch(Exception exp){
	 		String error = LogUtil.getUserFriendlyMessage(exp);
			if(error != null){
				owner.setIntValue(error, 0);
				return;
			}
		 	owner.setStatus("Exception in mousereleased for Bucket Table Mouse Listenre :"+exp.toString());
	 	}
	 	    
	 }
}
