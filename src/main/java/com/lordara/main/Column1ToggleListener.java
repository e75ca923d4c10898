package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

/**
 * Class to toggle column 1 of the AppConfig table from a menu item
 */
final class Column1ToggleListener implements ActionListener
{
	private AppConfig explorer;
	
	/**
	 * Creates instance of Column1ToggleListener class
	 * @param explorer AppConfig object
	 */
	Column1ToggleListener(AppConfig explorer)
	{
		this.explorer=explorer;
	}
	
	/**
	 * Shows or hides column 1 depending on the menu item state
	 */
	public final void actionPerformed(ActionEvent event)
	{	    
		// The cast assumes the source is a JCheckBoxMenuItem. Any other source throws
		// ClassCastException.
		JCheckBoxMenuItem checkbox=(JCheckBoxMenuItem)event.getSource();
		//toggling based on the selection state
		if(checkbox.isSelected())
		{   		
		    //display column 1
			explorer.setColumnWidths(1,explorer.column1PreferredWidth,explorer.column1MinWidth,explorer.column1MaxWidth);
			// Showing restores the shared size fields and then packs column 1 with 15 as the
			// second argument. Hiding sets width, min and max to 0.
			explorer.table.packColumn(1,15);
		}
		else
		{   
			//hide column 1
			explorer.setColumnWidths(1,0,0,0);			
		}
	}
}
