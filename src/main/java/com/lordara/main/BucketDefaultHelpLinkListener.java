package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Set as BucketDefault for new object" link: opens the help page on bucket default permissions.
 */
final class BucketDefaultHelpLinkListener
    implements ActionListener
{

    BucketDefaultHelpLinkListener(BucketAclManager aclmanager)
    {
        panel = aclmanager;
    }

    public final void actionPerformed(ActionEvent event)
    {
        panel.showBucketDefaultHelp();
    }

    private BucketAclManager panel;
}
