/*
 * Opens the properties view for the table row the user has selected, using the absolute path held
 * in column 4. It does nothing when no folder has been listed yet or no row is selected.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import com.lordara.util.LogUtil;

final class PropertiesListener implements ActionListener 
	{
	
		private AppConfig explorer;
	
		PropertiesListener(AppConfig explorer){
				this.explorer = explorer;
		}
		
		@Override
		public final void actionPerformed(ActionEvent actionevent) {
			try{
				// storefil is set by the listing task, so it is null until a folder has been
				// shown.
				if (explorer.storefil == null)
				{					
					return;					
				}
				File propertyFile=null;
				// getSelectedRow returns -1 when nothing is selected, and the row's column 4 holds
				// the entry's absolute path.
				int row = explorer.table.getSelectedRow();		
				if(row >=0 ){
					String name = (String)explorer.table.getValueAt(row,4);
					propertyFile = new File(name);				
				}else
					return;
				explorer.showProperties(propertyFile);					
			}catch(Exception ex){
				String stacktrace = LogUtil.stackTraceToString(ex);
				explorer.logger.removeEntry("Exception in action event  of popup explorer Properties Error- " + ex.getMessage()+" stacktrace "+stacktrace);
			}
		}
	}
