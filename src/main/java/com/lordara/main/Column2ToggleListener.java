package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

/**
 * Class to toggle column 2 of the AppConfig table from a menu item
 */
final class Column2ToggleListener implements ActionListener
{
	private AppConfig explorer;
	
	/**
	 * Creates instance of Column2ToggleListener class
	 * @param explorer AppConfig object
	 */
	Column2ToggleListener(AppConfig explorer)
	{
		this.explorer=explorer;
	}
	
	/**
	 * Shows or hides column 2 depending on the menu item state
	 */
	public final void actionPerformed(ActionEvent event)
	{   
		// The cast assumes the source is a JCheckBoxMenuItem. Any other source throws
		// ClassCastException.
		JCheckBoxMenuItem checkbox=(JCheckBoxMenuItem)event.getSource(); 
		//toggling based on the selection state
		if(checkbox.isSelected())
		{   		
		    //display column 2
			explorer.setColumnWidths(2,explorer.column1PreferredWidth,explorer.column1MinWidth,explorer.column1MaxWidth);
			// Showing restores the shared size fields and then packs column 2 with 20 as the
			// second argument. Hiding sets width, min and max to 0.
			explorer.table.packColumn(2,20);
		}
		else
		{   
			//hide column 2
			explorer.setColumnWidths(2,0,0,0);			
		}
	}
}
