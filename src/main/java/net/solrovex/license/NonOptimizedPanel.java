/*
 * Reports optimized drawing as disabled, so Swing does not assume its children never overlap.
 */
package net.solrovex.license;

import javax.swing.JPanel;

final class NonOptimizedPanel extends JPanel
{
    NonOptimizedPanel(final LicenseDialog ld)
    {
    }

    @Override
    public final boolean isOptimizedDrawingEnabled()
    {
        return false;
    }
}
