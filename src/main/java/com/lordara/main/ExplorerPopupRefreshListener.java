/*
 * Runs a refresh of the explorer when its popup item fires. Any failure goes to the explorer's
 * logger as message and stack trace, so the popup action ends normally.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * Popup action that calls explorer.refresh(); any exception is logged with its stack trace.
 */
final class ExplorerPopupRefreshListener implements ActionListener 
	{		
		private AppConfig explorer;
	
		ExplorerPopupRefreshListener(AppConfig explorer){
				this.explorer = explorer;
		}
		
		@Override
		public final void actionPerformed(ActionEvent actionevent) {
			try{
				explorer.refresh();
			}catch(Exception ex){
				// Only Exception is caught, so an Error thrown by refresh still propagates.
				String stacktrace = LogUtil.stackTraceToString(ex);
				explorer.logger.removeEntry("Exception in action event of popup explorer refresh  Error- " + ex.getMessage()+" stacktrace "+stacktrace);
			}
		}
	}
