/*
 * Responds to a bucket-table column checkbox in the menu by forwarding its action command and
 * width values to the owner's setColumnWidth for the Bucket table.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

final class BucketCheckListener implements ActionListener{
	
	private MainController owner=null;
	
	BucketCheckListener(MainController owner){
		this.owner=owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e){
	 	owner.setStatus(" Enter in actionPerformed for check Bucket ");
		JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();
		 boolean selected = mi.isSelected();
		 // Selection state picks the widths: the bucketColumnType3, 2 and 1 values when checked,
		 // three zeros when cleared.
		 if(selected==true){
		 	owner.setColumnWidth(owner.bucketTable, e.getActionCommand(), owner.bucketColumnType3, owner.bucketColumnType2, owner.bucketColumnType1, "Bucket");
		 }else{
		 	owner.setColumnWidth(owner.bucketTable, e.getActionCommand(), 0, 0, 0, "Bucket");
		 } 
	}
}
