/*
 * Shows a hand cursor on the manager's aclDialog while the pointer is over the component this
 * listener is attached to, and the default cursor on exit. Clicks, presses and releases do
 * nothing.
 */
package com.lordara.main;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class CursorHoverListener
    implements MouseListener
{

    CursorHoverListener(BucketAclManager aclmanager)
    {
        super();
        panel = aclmanager;
    }

    public final void mouseClicked(MouseEvent mouseevent)
    {
    }

    public final void mouseEntered(MouseEvent mouseevent)
    {
        // The hand shows only while the pointer is over the component.
        panel.aclDialog.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public final void mouseExited(MouseEvent mouseevent)
    {
        // The cursor is set on the whole dialog, not on the component.
        panel.aclDialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void mousePressed(MouseEvent mouseevent)
    {
    }

    public final void mouseReleased(MouseEvent mouseevent)
    {
    }

    private BucketAclManager panel;
}
