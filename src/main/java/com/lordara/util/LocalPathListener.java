/*
 * Runs when Enter is pressed in the path field. The trimmed text is mirrored, added to the cache
 * file, then applied to the tree through applyPathText.
 */
package com.lordara.util;

import com.lordara.main.AwsDistribution;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LocalPathListener implements ActionListener {
	 private TreeViewPanel panel = null;
	 LocalPathListener(TreeViewPanel pnl){
		 panel = pnl;
	 }
	public final void actionPerformed(ActionEvent e) {  
		 try{
		 String path = this.panel.pathField.getText().trim();
			if(this.panel.mirrorField!=null){
				this.panel.mirrorField.setText(path);
			}
			String setCache = path;
			// If the cache insert throws, applyPathText is skipped and the tree does not move.
			AwsDistribution.insertCacheElement(setCache, this.panel.cacheFile);
		 this.panel.applyPathText();
		 }catch (Exception ex) {
				String stack = LogUtil.stackTraceToString(ex);
				panel.logger.removeEntry("Exception in actionevent of txtLocalPath() in tree Error- " + ex.getMessage()+" stacktrace "+stack);
		 }
 }
	}
