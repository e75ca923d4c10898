/*
 * Mouse motion listener that puts the default cursor back on the vertical scroll bar of the
 * monitor's bucket scroll pane on every mouse move; drag events are ignored.
 */
package com.lordara.main;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * resets the vertical scroll bar cursor
 *
 */
final class ScrollBarCursorListener implements MouseMotionListener {

	private TaskMonitor owner;

	ScrollBarCursorListener(TaskMonitor owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void mouseDragged(final MouseEvent e) {
		
	}

	@Override
	public final void mouseMoved(final MouseEvent e) {
		// A new default cursor is built on every move event and set unconditionally, whatever
		// cursor the scroll bar had before.
		Cursor cursor=new Cursor(Cursor.DEFAULT_CURSOR); 
		owner.bucketScrollPane.getVerticalScrollBar().setCursor(cursor);

	}
}
