/*
 * Sends the path chosen in a combo box to the explorer: it writes the path into the path field and
 * then navigates there.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class ComboBoxListener implements ActionListener { 
		
		private AppConfig explorer;

		ComboBoxListener(AppConfig explorer){
				this.explorer = explorer;
		}
		
		@Override
		public final void actionPerformed(ActionEvent actionevent) {
			// The path comes from the event's action command, not from the selected item.
			String path = actionevent.getActionCommand();			
			try{
				// The text field is set before navigate runs.
				explorer.setPathText(path);
				explorer.navigate(path);				
			}catch(Exception ex){
				String stacktrace = LogUtil.stackTraceToString(ex);
				explorer.logger.removeEntry("Exception while assigning combo values to panel Error- " + ex.getMessage()+" stacktrace "+stacktrace);
			}
		}
	}
