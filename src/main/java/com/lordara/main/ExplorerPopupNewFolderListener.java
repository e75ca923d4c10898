package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * Popup action that calls AppConfig.createFolder(explorer); any exception is logged with its stack trace
 * and does not reach the event thread.
 */
final class ExplorerPopupNewFolderListener implements ActionListener 
	{		
		private AppConfig explorer;
	
		ExplorerPopupNewFolderListener(AppConfig explorer){
				this.explorer = explorer;
		}
		
		@Override
		public final void actionPerformed(ActionEvent actionevent) {
			try{
				AppConfig.createFolder(explorer);
			}catch(Exception ex){				
				String stacktrace = LogUtil.stackTraceToString(ex);
				explorer.logger.removeEntry("Exception in action event of popup explorer createfolder Error -" + ex.getMessage()+ " Stacktrace "+stacktrace);
			}
		}
	}
