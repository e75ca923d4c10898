package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Make Private": forwards to BucketAclManager.setPrivatePermissions for its manager. The event itself is not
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
        panel.setPrivatePermissions();
    }

    private BucketAclManager panel;
}
