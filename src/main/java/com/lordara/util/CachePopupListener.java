/*
 * Opens the cached-path popup when the dropdown button is pressed, rebuilding the menu from the
 * cache file first. The press event is used rather than the click, and the other mouse events do
 * nothing.
 */
package com.lordara.util;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class CachePopupListener implements MouseListener {
private TreeViewPanel panel;
CachePopupListener(TreeViewPanel pnl){
	panel = pnl;
}
	public void mouseClicked(MouseEvent e) {
		
	}

	public void mouseEntered(MouseEvent e) {
		
	}

	public void mouseExited(MouseEvent e) {
		
	}

	public void mousePressed(MouseEvent e) {
		if(panel.dropdownButton.isEnabled()){
		try {
		panel.loadCacheMenu();
		try{
		// loadCacheMenu also returns early when the file is absent, leaving cachePopup as it was,
		// possibly null. This check keeps that stale or null menu from being shown.
		if(!panel.cacheFile.exists()){
			return;
		}
		
		panel.cachePopup.show(panel.pathField,0,panel.pathField.getLocation().y+21);
		}catch (RuntimeException ex) {
			String stack = LogUtil.stackTraceToString(ex);
			panel.logger.removeEntry("Exception while showing Cache Popup for tree Error-" + ex.getMessage()+" stacktrace "+stack);
		}
		}catch (Exception ex) {
			String stack = LogUtil.stackTraceToString(ex);
			panel.logger.removeEntry("Exception in actionevent of btnCache()in tree  Error-" + ex.getMessage()+" stacktrace "+stack);
		}
		}
	}

	public void mouseReleased(MouseEvent e) {
		
	}

}
