package com.lordara.main;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * The Class HoverCursorListener.
 * 
 * @Class HoverCursorListener
 * 
 *        When mouse hovered on the some component it will change the cursor Hand to default cursor and vice versa.
 */
final class HoverCursorListener implements MouseListener
{
	private ObjectAclWorker owner;

	/**
	 * HoverCursorListener Constructor.
	 * 
	 * @param owner
	 *            ObjectAclWorker
	 */
	HoverCursorListener(ObjectAclWorker owner)
	{
		this.owner = owner;
	}

	public final void mouseClicked(MouseEvent arg0)
	{
	}

	/**
	 * The hand cursor is set on the whole owner dialog, not on the component being listened to. It
	 * stays until mouseExited puts back the default cursor.
	 */
	public final void mouseEntered(MouseEvent arg0)
	{
		owner.dialog.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public final void mouseExited(MouseEvent arg0)
	{
		owner.dialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public final void mousePressed(MouseEvent arg0)
	{
	}

	public final void mouseReleased(MouseEvent arg0)
	{
	}
}
