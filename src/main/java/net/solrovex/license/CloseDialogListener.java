/*
 * Disposes the dialog given at construction whenever the bound control fires, so each listener
 * instance closes exactly one dialog.
 */
package net.solrovex.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CloseDialogListener implements ActionListener
{
    private JDialog dialog = null;

    CloseDialogListener(final JDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        this.dialog.dispose();
    }
}
