/*
 * Turns an action event into a new ContentPanelThread, so the work it starts runs outside the
 * Swing event thread; that thread reaches the owner controller through this listener.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ContentPanelListener starts a ContentPanelThread when its action event is performed.
 * 
 */
final class ContentPanelListener
    implements ActionListener
{

    ContentPanelListener(BucketObjectController owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        ContentPanelThread thread = new ContentPanelThread(this);
        thread.start();
    }

    final BucketObjectController owner;
}
