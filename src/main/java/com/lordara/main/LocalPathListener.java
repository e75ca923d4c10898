package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * Handles Enter in the local path field.
 */
final class LocalPathListener implements ActionListener {
                
                private AppConfig explorer;
	
		LocalPathListener(AppConfig explorer){
				this.explorer = explorer;
		}

		@Override
		public final void actionPerformed(ActionEvent actionevent) {
			try{
				// The trimmed path is written back to the field and stored in the cache before
				// loadView() is called.
				String path = explorer.pathText.getText().trim();
				if (explorer.pathText != null) 
					explorer.pathText.setText(path);
				AwsDistribution.insertCacheElement(path,explorer.file);
				explorer.loadView();
			}catch(Exception ex){
				String stacktrace = LogUtil.stackTraceToString(ex);
				explorer.logger.removeEntry("Exception in action event of txtLocalPath of explorer Error- " + ex.getMessage()+" stacktrace "+stacktrace);
			}
		}
	}
