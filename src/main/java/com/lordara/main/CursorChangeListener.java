/*
 * On every mouse move, resets bucketCombo's cursor to the default cursor; drag events are ignored.
 */
package com.lordara.main;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

final class CursorChangeListener implements MouseMotionListener {
	private ComparerPanel owner;
	
	CursorChangeListener(ComparerPanel owner) {
		this.owner = owner;
	}

	public final void mouseDragged(MouseEvent e) {}
    
	public final void mouseMoved(MouseEvent evt) {
		Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
		owner.bucketCombo.setCursor(cursor);
	}
}
