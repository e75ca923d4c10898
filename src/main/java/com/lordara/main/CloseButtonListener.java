/*
 * Closes the dialog holding the origin access identity list panel when its close button fires,
 * then reports this on the panel's status messenger.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class CloseButtonListener implements ActionListener{

    private OriginAccessIdentityListPanel panel;

    CloseButtonListener(OriginAccessIdentityListPanel oiflp) {
        panel = oiflp;
    }

    public final void actionPerformed(ActionEvent evt) {
        try {
            // The window found from the button's parent is cast to JDialog. A null result skips
            // dispose but still shows the status, and a failed cast lands in the catch.
            JDialog jd = (JDialog) LogUtil.findParentWindow(panel.closeButton.getParent());
            if (jd != null) {
                jd.dispose();
            }
            panel.messenger.showStatus("Cloud Front Origin Access Identity panel get closed",false);
        } catch (Exception ex) {
            panel.logger.removeEntry("Exception while closing origin access identity list dialog " + ex.toString());
        }
    }

}
