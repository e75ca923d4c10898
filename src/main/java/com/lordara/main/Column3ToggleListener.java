package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

/**
 * Class to toggle column 3 of the AppConfig table from a menu item
 */
final class Column3ToggleListener implements ActionListener
{
	private AppConfig explorer;
	
	/**
	 * Creates instance of Column3ToggleListener class
	 * @param explorer AppConfig object
	 */
	Column3ToggleListener(AppConfig explorer)
	{
		this.explorer=explorer;
	}
	
	/**
	 * Shows or hides column 3 depending on the menu item state
	 */
	public final void actionPerformed(ActionEvent event)
	{   	
		// The cast assumes the source is a JCheckBoxMenuItem. Any other source throws
		// ClassCastException.
		JCheckBoxMenuItem checkbox=(JCheckBoxMenuItem)event.getSource();
		//toggling based on the selection state
		if(checkbox.isSelected())
		{      		
		    //display column 3
			explorer.setColumnWidths(3,explorer.column1PreferredWidth,explorer.column1MinWidth,explorer.column1MaxWidth);		
			// Showing restores the shared size fields and then packs column 3 with 280 as the
			// second argument. Hiding sets width, min and max to 0.
			explorer.table.packColumn(3,280);
		}
		else
		{   
			//hide column 3
			explorer.setColumnWidths(3,0,0,0);
		}
	}
}
