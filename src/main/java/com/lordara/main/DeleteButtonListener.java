/*
 * Deletes the selected origin access identity after the user confirms, passing its ID to
 * panel.identityService.i and then removing the row from the table model. Where an exception has a
 * user-friendly message, that message is shown.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class DeleteButtonListener implements ActionListener{ 

    private OriginAccessIdentityListPanel panel;

    DeleteButtonListener(OriginAccessIdentityListPanel oiflp) {
        panel = oiflp;
    }

    
   public final void actionPerformed(ActionEvent evt) {
        try {
            if (panel.identityTable.getSelectedRowCount() == 0) {                                    
                panel.messenger.showStatus("Select any identity to delete",true);
                return;
            }
            // The confirmation dialog is parented on the window holding the delete button.
            // Answering No returns before anything is read or changed.
            JDialog jd = new JDialog((JDialog) LogUtil.findParentWindow(panel.deleteButton.getParent()), "Delete Origin Access Identity");
            if (LogUtil.showConfirmDialog(jd, "Are you sure you want to delete the Origin Access Identity ?","Yes", "No", "Delete Origin Access Identity") == false) {                
                return;
            }
            // View indices are converted to model indices because sorting or filtering can reorder
            // the table's rows; column 0 holds the identity ID.
            String id = (String) panel.tableModel.getValueAt(panel.identityTable.convertRowIndexToModel(panel.identityTable.getSelectedRow()), 0);
            panel.identityService.i(id);
            panel.logger.setStatus("Deleting AccessIdentity " + id + " at row: " + panel.identityTable.getSelectedRow());
            // The row is removed only after the service call returns, so an exception there leaves
            // the table unchanged.
            panel.tableModel.removeRow(panel.identityTable.convertRowIndexToModel(panel.identityTable.getSelectedRow()));
            panel.messenger.showStatus("Cloud Front Origin Access Identity '" + id + "' has been successfully deleted",true);
        } catch (Exception ex) {
            String userFriendlyErrorMessage = LogUtil.getUserFriendlyMessage(ex);
            if (userFriendlyErrorMessage != null) {
                panel.messenger.showStatus(userFriendlyErrorMessage, true);
            } else {
                panel.logger.removeEntry("Exception while deleting selected bucket " + ex.toString());
            }
            // This status is shown after either branch above.
            panel.messenger.showStatus("Unable to delete Cloud Front Origin Access Identity ",false);
        }
    }                 
}
