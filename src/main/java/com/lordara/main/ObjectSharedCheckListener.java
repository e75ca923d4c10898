/*
 * Sets object-table column width from a checkbox menu item, borrowing the owner's bucketCheck
 * preferred, minimum and maximum widths when checked and using zeros when cleared.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

final class ObjectSharedCheckListener implements ActionListener{
	
	private MainController owner=null;
	
	ObjectSharedCheckListener(MainController owner){
		this.owner=owner;
	}
	
	@Override
	public final void actionPerformed(final ActionEvent event){
		owner.setStatus(" Enter in actionPerformed to Check Object Shared");
		JCheckBoxMenuItem mi = (JCheckBoxMenuItem) event.getSource();
		 boolean selected = mi.isSelected();
		 if(selected==true){
				 // An empty string replaces the action command as the column argument, unlike the
				 // other object column listeners.
				 owner.setColumnWidth(owner.objectTable, "", owner.bucketCheckPreferredWidth, owner.bucketCheckMinWidth, owner.bucketCheckMaxWidth, "Object");
		 }else{
				 owner.setColumnWidth(owner.objectTable, "", 0, 0, 0, "Object");
		 } 
	}
}
