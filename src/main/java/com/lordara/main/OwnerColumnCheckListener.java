/*
 * Sets the widths of a bucket table column from a check box menu item. The item's action command
 * names the column, and setColumnWidth receives the three bucketColumnType widths when the item is
 * checked, or zeros when it is cleared.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

final class OwnerColumnCheckListener	 implements ActionListener{

	private MainController owner=null;
	
	OwnerColumnCheckListener(MainController owner){
		this.owner=owner;
	}

	
	@Override
	public final void actionPerformed(ActionEvent e){
		owner.setStatus(" Enter in actioPerformed for checking Canonical ");
		// The cast requires every event source to be a JCheckBoxMenuItem.
		JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();
		 boolean selected = mi.isSelected();
		 if(selected==true){
		 	owner.setColumnWidth(owner.bucketTable, e.getActionCommand(), owner.bucketColumnType3, owner.bucketColumnType2, owner.bucketColumnType1, "Bucket");
		 }else{
		 	owner.setColumnWidth(owner.bucketTable, e.getActionCommand(), 0, 0, 0, "Bucket");
		 } 
	}

}
