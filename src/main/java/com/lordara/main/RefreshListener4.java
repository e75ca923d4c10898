package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refresh button that reloads the ACL of its manager through refreshAcl.
 */
final class RefreshListener4
    implements ActionListener
{

    RefreshListener4(BucketAclManager aclmanager)
    {
        panel = aclmanager;
    }

    public final void actionPerformed(ActionEvent event)
    {
        BucketAclManager.refreshAcl(panel);
    }

    private BucketAclManager panel;
}
