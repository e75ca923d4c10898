/*
 * Responds to an object-table column checkbox by passing the item's action command to
 * setColumnWidth, with widths that depend on whether the item is checked.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

final class ObjectDateCheckListener implements ActionListener{
	
	private MainController owner=null;
	
	ObjectDateCheckListener(MainController owner){
		this.owner=owner;
	}
	
	
	@Override
	public final void actionPerformed(final ActionEvent event){
		owner.setStatus(" Enter in actionPerformed to Check Object date");
		JCheckBoxMenuItem mi = (JCheckBoxMenuItem) event.getSource();
		 boolean selected = mi.isSelected();
		 // Checked uses the objectColumn preferred, minimum and maximum widths; unchecked sets all
		 // three to zero.
		 if(selected==true){
				 owner.setColumnWidth(owner.objectTable, event.getActionCommand(), owner.objectColumnPreferredWidth, owner.objectColumnMinWidth, owner.objectColumnMaxWidth, "Object");
		 }else{
				 owner.setColumnWidth(owner.objectTable, event.getActionCommand(), 0, 0, 0, "Object");
		 } 
	}
}
