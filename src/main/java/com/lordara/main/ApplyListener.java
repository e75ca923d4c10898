/*
 * Handles the apply button of VersioningPanel: it checks the boxes against the panel's mode, asks
 * for MFA details when MFA is involved, writes the outcome into the panel's package fields and
 * closes the dialog. VersioningPanel exposes that outcome once its modal dialog closes.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

final class ApplyListener implements ActionListener {

    private VersioningPanel panel;

    ApplyListener(VersioningPanel passedPanel) {
        panel = passedPanel;
    }
    @Override
    public final void actionPerformed(ActionEvent evt) {
        try {
            // The cast fails if the button does not sit inside a JDialog, and the catch below then
            // reports it.
            JDialog versioningDialog = (JDialog)LogUtil.findParentWindow(panel.applyButton.getParent());

            // Set mode needs at least one box checked. Remove mode refuses only when both boxes
            // are still checked, so unchecking either one is enough.
            if(panel.enableMode){
                if((!panel.versioningCheckBox.isSelected()) && (!panel.mfaCheckBox.isSelected())){
                    JOptionPane.showConfirmDialog(versioningDialog,
                    "versioning must be checked",
                    "Selection Info",
                    JOptionPane.DEFAULT_OPTION);
                    return;
                }
            }else{
                if(panel.versioningCheckBox.isSelected() && panel.mfaCheckBox.isSelected()){
                    JOptionPane.showConfirmDialog(versioningDialog,
                    "versioning must be unchecked",
                    "Selection Info",
                    JOptionPane.DEFAULT_OPTION);
                    return;
                }
            }

           // MFA details are needed whenever MFA was on at the start or is selected now, so
           // removing MFA Delete also prompts for them.
           if((panel.mfaInitial) || (panel.mfaSelected))
            {
                 MfaDetailsPanel mfaPanel =  new MfaDetailsPanel();
                 mfaPanel.setStatusLog(panel.logWriter);
                mfaPanel.setOwner(versioningDialog);
                mfaPanel.show();
                if(mfaPanel.confirmed){
                    panel.mfaCode = mfaPanel.getCredentials();
                    panel.mfaSerialKey = mfaPanel.getSerialNumber();

                    versioningDialog.dispose();
                    panel.confirmed = true;
                   if(panel.mfaSerialKey  != null)
                    LogUtil.cache.put("MFA_SerialKey", panel.mfaSerialKey);
                }
                else{
                    // Declining the MFA details closes the dialog as not confirmed, and mfaCode
                    // and mfaSerialKey keep their earlier values.
                    panel.mfaSerialHint = null;
                    panel.confirmed = false;
                    versioningDialog.dispose();
                }
               
            }
            else{
                panel.mfaSerialHint = null;
                panel.mfaSerialKey = null;

                panel.confirmed = true;
                versioningDialog.dispose();
            }
        }
        catch (Exception ex) {
           panel.logWriter.setStatus("BucketOperationEvent Class: Exception caught in setting button enabledisable for versioning "+ex.toString());
             panel.statusDisplay.showStatus("Unable to update versioning status.", false);
        }

    }

}
