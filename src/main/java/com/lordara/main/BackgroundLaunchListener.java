/*
 * Starts a fresh BackgroundLaunchThread on each click, so showHelpPage runs off the event dispatch
 * thread.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackgroundLaunchListener
    implements ActionListener
{

    BackgroundLaunchListener(BucketAclManager bucketaclmanager)
    {
        super();
        panel = bucketaclmanager;
    }

    public final void actionPerformed(ActionEvent event)
    {
        BackgroundLaunchThread backgroundlaunchthread = new BackgroundLaunchThread(this);
        backgroundlaunchthread.start();
    }

    /**
     * Package-visible because BackgroundLaunchThread reads the manager through this listener.
     */
    final BucketAclManager panel;
}
