/*
 * Cancel click on the versioning panel: finds the button's enclosing window, clears confirmed, and
 * disposes that window.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

/**
 * Marks the dialog as not confirmed and closes it.
 */
final class VersioningCancelListener implements ActionListener {
    private VersioningPanel panel ;

    VersioningCancelListener(VersioningPanel target) {
        panel = target;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        try {
            // A failed lookup or non-JDialog cast throws before confirmed changes; the empty catch
            // then leaves the flag and the window untouched.
            JDialog versioningDialog =
                (JDialog)LogUtil.findParentWindow(panel.cancelButton.getParent());
            panel.confirmed = false;
            versioningDialog.dispose();
        }
        catch (Exception ex) {
        }
    }
}
