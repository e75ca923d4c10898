/*
 * Paints the owning dialog's logoImage at the top-left corner, then runs the normal panel
 * painting; the image is read anew on every repaint.
 */
package net.solrovex.license;

import java.awt.Graphics;

import javax.swing.JPanel;

final class LogoPanel extends JPanel
{
    private LicenseDialog licenseDialog;

    LogoPanel(final LicenseDialog ld)
    {
        super();
        this.licenseDialog = ld;
    }

    @Override
    protected final void paintComponent(final Graphics g)
    {
        g.drawImage(licenseDialog.logoImage.getImage(), 0, 0, null);
        super.paintComponent(g);
    }
}
