/*
 * Copies the S3 canonical user ID of the chosen identity to the system clipboard when the copy
 * button fires.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.ClipboardTextField;

final class CopyButtonListener implements ActionListener{    

   private OriginAccessIdentityListPanel panel;

    CopyButtonListener(OriginAccessIdentityListPanel oiflp) {
        panel = oiflp;
    }

    
    public final void actionPerformed(ActionEvent evt) {
         // With no selected row the user gets a flagged status and nothing is copied.
         if (panel.identityTable.getSelectedRowCount() == 0) {
             panel.messenger.showStatus("Select any identity to copy S3 Canonical User ID",true);
                return;
            }
            try {
                ClipboardTextField clipboard = new ClipboardTextField();
                // The value copied is panel.selectedCanonicalId, which the mouse listener sets
                // from column 1 of the row under the pointer; this method does not read the
                // selected row itself. A null or empty value copies nothing and shows no message.
                if (panel.selectedCanonicalId != null && !panel.selectedCanonicalId.equalsIgnoreCase("")) {
                    clipboard.setClipboardText(panel.selectedCanonicalId);
                }
            } catch (Exception clipboardException) {
                panel.messenger.showStatus("Unable to copy S3 Canonical User ID: " + clipboardException.toString(), true);
            }
    }     
                                        
}
