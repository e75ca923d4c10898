package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards to the static BucketAclManager.tertiaryAction for its manager. The event itself is not
 * passed.
 */
final class TertiaryActionListener
    implements ActionListener
{

    TertiaryActionListener(BucketAclManager aclmanager)
    {
        panel = aclmanager;
    }

    public final void actionPerformed(ActionEvent event)
    {
        BucketAclManager.tertiaryAction(panel);
    }

    private BucketAclManager panel;
}
