package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards to the static BucketAclManager.secondaryAction for its manager. The event itself is not
 * passed.
 */
final class SecondaryActionListener
    implements ActionListener
{

    SecondaryActionListener(BucketAclManager aclmanager)
    {
        panel = aclmanager;
    }

    public final void actionPerformed(ActionEvent event)
    {
        BucketAclManager.secondaryAction(panel);
    }

    private BucketAclManager panel;
}
