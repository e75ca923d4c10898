/*
 * Copies the S3 canonical user ID of the identity chosen in OriginAccessIdentityListPanel, held in
 * its selectedCanonicalId field, to the clipboard through ClipboardTextField. With no row selected
 * it only shows a status message.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.ClipboardTextField;

final class IdentityListCopyMenuItemListener implements ActionListener{     
    
    private OriginAccessIdentityListPanel panel;

    IdentityListCopyMenuItemListener(OriginAccessIdentityListPanel oiflp) {
        panel = oiflp;
    }

    
    public final void actionPerformed(ActionEvent evt) {
        try {
            if (panel.identityTable.getSelectedRowCount() == 0) {                                    
                panel.messenger.showStatus("Select any identity to copy S3 Canonical User ID",true);
                return;
            }
            try {
                ClipboardTextField clipboard = new ClipboardTextField();
                // A null or empty id copies nothing and shows no message.
                if (panel.selectedCanonicalId != null && !panel.selectedCanonicalId.equalsIgnoreCase("")) {
                    clipboard.setClipboardText(panel.selectedCanonicalId);
                }
            } catch (Exception clipboardException) {
                panel.messenger.showStatus("Unable to copy S3 Canonical User ID: " + clipboardException.toString(), true);
            }
                
        } catch (Exception ex) {
            panel.logger.removeEntry("Exception in Action event of Menu Item Copy" + ex.toString());
        }
    }
}
