/*
 * Reacts only to a mouse press on the explorer's local cache button: when the button is enabled it
 * reloads the caches and then shows the cache popup. Any exception is logged rather than thrown.
 */
package com.lordara.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import com.lordara.util.LogUtil;

final class CacheButtonMouseListener implements MouseListener {
                
                private AppConfig explorer;
	
		CacheButtonMouseListener(AppConfig explorer){
				this.explorer = explorer;
		}
		
		@Override
		public final void mouseClicked(MouseEvent mouseevent) {		
		}

		@Override
		public final void mousePressed(MouseEvent mouseevent) {			
			// The check is needed because Swing still delivers mouse events to a disabled button;
			// only an ActionListener would skip them.
			if(explorer.btnLocalCache.isEnabled()){
				try{
					// The caches are loaded before the popup is built, so the popup shows the
					// fresh entries.
					explorer.loadCaches();
					AppConfig.showCachePopup(explorer);
				}catch(Exception ex){
					String stacktrace = LogUtil.stackTraceToString(ex);
					explorer.logger.removeEntry("Exception in action event of btnCache of explorer Error-  " + ex.getMessage()+" stacktrace "+stacktrace);
				}
			}			
		}

		@Override
		public final void mouseReleased(MouseEvent mouseevent) {			
		}

		@Override
		public final void mouseEntered(MouseEvent mouseevent) {			
		}

		@Override
		public final void mouseExited(MouseEvent mouseevent) {		
		}

	}
