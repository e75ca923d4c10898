/*
 * Sets bucket-table column width from a checkbox menu item, using the bucketCheck preferred,
 * minimum and maximum widths when checked and zeros when cleared.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

final class BucketSharedCheckListener implements ActionListener{

	private MainController owner=null;
	
	BucketSharedCheckListener(MainController owner){
		this.owner=owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e){
		owner.setStatus(" Enter in actionPerformed for checking Bucket Shared ");
		JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();
		boolean selected = mi.isSelected();
		 if(selected==true){
		 	// An empty string goes in place of the action command, so the menu item's text plays
		 	// no part in choosing the column.
		 	owner.setColumnWidth(owner.bucketTable, "", owner.bucketCheckPreferredWidth, owner.bucketCheckMinWidth, owner.bucketCheckMaxWidth, "Bucket");
		 }else{
		 	owner.setColumnWidth(owner.bucketTable, "", 0, 0, 0, "Bucket");
		 } 
	}

}
