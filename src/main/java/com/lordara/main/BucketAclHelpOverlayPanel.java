/*
 * Panel that returns false from isOptimizedDrawingEnabled, telling Swing that its children may
 * overlap.
 */
package com.lordara.main;

import javax.swing.JPanel;

final class BucketAclHelpOverlayPanel extends JPanel
{

    BucketAclHelpOverlayPanel(BucketAclManager bucketaclmanager)
    {
        super();
    }

    public final boolean isOptimizedDrawingEnabled()
    {
        return false;
    }
}
