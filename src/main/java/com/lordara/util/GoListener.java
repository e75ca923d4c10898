/*
 * Explores the trimmed path-field text in the tree when the Go button fires, ignoring blank input.
 * Unlike the Enter handler, it neither records the path in the cache nor updates the mirror field.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GoListener implements ActionListener {
	     private TreeViewPanel panel = null;
		 GoListener(TreeViewPanel pnl){
			 panel = pnl;
		 }
		
		@SuppressWarnings("static-access")
		public final void actionPerformed(ActionEvent e) {
try {
	 String path = panel.pathField.getText().trim();
			
			if (!path.trim().equalsIgnoreCase(""))
				panel.tree.explorePath(path);
}catch (RuntimeException ex) {
	String stack = LogUtil.stackTraceToString(ex);
	panel.logger.removeEntry("Exception in actionevent of btnGo() in tree Error-" + ex.getMessage()+" stacktrace "+stack);
}
			
		}
		
		}
