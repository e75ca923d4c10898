package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import com.lordara.util.LogUtil;

/**
 * Class to handle the actionevent of the Properties item of the table popup menu
 */
final class PropertiesActionListener implements ActionListener
{
	private AppConfig explorer;
	
	/**
	 * Creates new instance of PropertiesActionListener
	 */
	PropertiesActionListener(AppConfig explorer)
	{
	 this.explorer=explorer;	
	}

	/**
	 * Action performed for the properties btton.
	 */
	public final void actionPerformed(ActionEvent event)
	{
		// Nothing happens unless currentFile is set and a row is selected. The path comes from the
		// row's column 4, not from currentFile.
		if(explorer.storefil == null)
		    return;
		int rowIndex = explorer.table.getSelectedRow();
	      if (rowIndex < 0)
	         return;
	
		String path=(String)explorer.table.getValueAt(rowIndex,4);
		try{
		// A failure while showing the properties is only logged.
		explorer.showProperties(new File(path));
		}
		catch(Exception ex)
		{
			String stacktrace=LogUtil.stackTraceToString(ex);
			explorer.logger.removeEntry("Exception in actionevent of Properties in explorer Error- "+ex.getMessage()+" Stacktrace "+stacktrace);
		}
	}
 }
