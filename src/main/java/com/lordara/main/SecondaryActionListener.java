package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Make Public": forwards to BucketAclManager.setPublicPermissions for its manager. The event itself is not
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
        panel.setPublicPermissions();
    }

    private BucketAclManager panel;
}
