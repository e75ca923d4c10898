/*
 * Keeps the topic table's actions in step with the selected row. On each press and release it
 * passes the selected row's first column to SnsTopicPanel.extractSubscriptionArn, toggles the
 * unsubscribe and get-attribute controls in opposite pairs, and opens the popup on a popup
 * trigger. Menu items and buttons are set together so both routes match.
 */
package com.lordara.main.sns;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * This class implements java.awt.event.MouseListener. It enables or disables the
 * topic panel's subscription actions for the selected row and shows the popup
 * menu on a popup trigger.
 * 
 * @see MouseListener
 * @see MouseEvent
 */
final class SelectionMouseListener implements MouseListener{
	/**
	 * The SnsTopicPanel whose package-visible table, menu items, buttons and popup menu this
	 * listener updates.
	 */
	private SnsTopicPanel owner=null;
	SelectionMouseListener(SnsTopicPanel topicPanel){
		owner = topicPanel; 		
	}
	/**
	 * @see MouseListener#mouseClicked(MouseEvent)
	 */
	@Override
	public final void mouseClicked(MouseEvent evtParam) {
	}
	/**
	 * @see MouseListener#mousePressed(MouseEvent)
	 */
	@Override
	public final void mousePressed(MouseEvent evtParam) {
		Point p = evtParam.getPoint();

		int selRow = owner.topicTable.rowAtPoint(p);
		int selCol = owner.topicTable.columnAtPoint(p);

		// Reads the table's current selection, not the row under the pointer. An empty result
		// disables unsubscribe and enables get-attribute, and any other value reverses both.
		String selArn = SnsTopicPanel.extractSubscriptionArn(owner.topicTable.getStringAt(owner.topicTable.getSelectedRow(), 0));
		if(selArn.equalsIgnoreCase("")){
			owner.unsubscribeMenuItem.setEnabled(false);
			owner.unsubscribeButton.setEnabled(false);
			owner.getAttributeMenuItem.setEnabled(true);
			owner.getAttributeButton.setEnabled(true);			
		}else{
			owner.unsubscribeMenuItem.setEnabled(true);
			owner.unsubscribeButton.setEnabled(true);
			owner.getAttributeMenuItem.setEnabled(false);
			owner.getAttributeButton.setEnabled(false);			
		}
		// The popup check runs in both the pressed and released handlers, because platforms differ
		// on which of the two events reports isPopupTrigger.
		if (evtParam.isPopupTrigger()){
			owner.popupMenu.show(evtParam.getComponent(), evtParam.getX(), evtParam.getY());
			owner.popupMenu.setVisible(true);
		}
	}
	
	/**
	 * @see MouseListener#mouseReleased(MouseEvent)
	 */
	@Override
	public final void mouseReleased(MouseEvent evtParam) {
		Point p = evtParam.getPoint();

		int selRow = owner.topicTable.rowAtPoint(p);
		int selCol = owner.topicTable.columnAtPoint(p);

		// Repeats the mousePressed update, so the controls are recomputed from the selection as it
		// stands on release.
		String selArn = SnsTopicPanel.extractSubscriptionArn(owner.topicTable.getStringAt(owner.topicTable.getSelectedRow(), 0));
		if(selArn.equalsIgnoreCase("")){
			owner.unsubscribeMenuItem.setEnabled(false);
			owner.unsubscribeButton.setEnabled(false);
			owner.getAttributeMenuItem.setEnabled(true);
			owner.getAttributeButton.setEnabled(true);			
		}else{
			owner.unsubscribeMenuItem.setEnabled(true);
			owner.unsubscribeButton.setEnabled(true);
			owner.getAttributeMenuItem.setEnabled(false);
			owner.getAttributeButton.setEnabled(false);			
		}
		if (evtParam.isPopupTrigger()){
			owner.popupMenu.show(evtParam.getComponent(), evtParam.getX(), evtParam.getY());
			owner.popupMenu.setVisible(true);
		}
	}	
	/**
	 * @see MouseListener#mouseEntered(MouseEvent)
	 */
	@Override
	public final void mouseEntered(MouseEvent evt) {
	}
	/**
	 * @see MouseListener#mouseExited(MouseEvent)
	 */
	@Override
	public final void mouseExited(MouseEvent evt) {
	}	
}
