/*
 * Moves the explorer one folder up. It lists the folder held in currentParentPath and then sets
 * that field to its own parent, so each click climbs one more level. A null or empty
 * currentParentPath shows the default folder instead.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import com.lordara.util.LogUtil;

final class UpButtonListener implements ActionListener {
                
                private AppConfig explorer;
	
		UpButtonListener(AppConfig explorer){
				this.explorer = explorer;
		}

		@Override
		public final void actionPerformed(ActionEvent actionevent) {
			try{
				// The table is emptied first, so both branches start from an empty view.
				AwsDistribution.emptyTable(explorer.table);
				if(null == explorer.currentParentPath){
					explorer.showDefaultFolder();				
					return;
				}else if(explorer.currentParentPath.equalsIgnoreCase("")){
					explorer.showDefaultFolder();				
					return;
				}
				explorer.setPathText(explorer.currentParentPath);
				explorer.listLocalFiles(explorer.lmodel,new File(explorer.currentParentPath),explorer.currentParentPath);
				// For example, "/home/u" is listed and the field becomes "/home". At a root,
				// getParent returns null, so the next click shows the default folder.
				explorer.currentParentPath = new File(explorer.currentParentPath).getParent();				
			}catch(Exception ex){
				String stacktrace = LogUtil.stackTraceToString(ex);
				explorer.logger.removeEntry("Exception in actionevent of btnUp of explorer Error- " + ex.getMessage()+" stacktrace "+stacktrace);
			}
		}
	}
