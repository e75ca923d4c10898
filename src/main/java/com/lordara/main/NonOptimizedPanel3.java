package com.lordara.main;

import javax.swing.JPanel;

final class NonOptimizedPanel3 extends JPanel
{

    NonOptimizedPanel3(BucketAclManager bucketaclmanager)
    {
        super();
    }

    /**
     * Returning false tells Swing that children may overlap, so it paints them accordingly.
     */
    public final boolean isOptimizedDrawingEnabled()
    {
        return false;
    }
}
