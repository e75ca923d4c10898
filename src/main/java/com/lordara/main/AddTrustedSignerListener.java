/*
 * Adds the typed account number to the trusted signer list model of the shared
 * OriginAccessIdentityPanel when the add button fires. It first checks that the field is not blank
 * and that the list holds fewer than five entries, and it writes any error to the panel's log.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class AddTrustedSignerListener implements ActionListener {
    
    private OriginAccessIdentityPanel distributionPanel = null;
    
    AddTrustedSignerListener(OriginAccessIdentityPanel distributionPanel) {
        this.distributionPanel = distributionPanel;
    }
    
    public final void actionPerformed(ActionEvent e) {
        try {
            distributionPanel.log.setStatus(" OperationOn Advance Distribution: Click on + to add "
                    + "TrustedSigner");
            String accNumber = distributionPanel.accountNumberField.getText().trim();
            // A blank or whitespace-only field stops here with an error status, because trim has
            // already removed the surrounding spaces.
            if (accNumber == null || accNumber.equalsIgnoreCase("")) {
                distributionPanel.statusDisplay.showStatus("Enter Account Number ",
                        true);
                return;
            }
            // The limit is checked before adding, so a sixth entry is refused; duplicate numbers
            // are not rejected.
            if (distributionPanel.trustedSignerModel.size() == 5) {
                distributionPanel.statusDisplay.showStatus(
                        "You can add maximum 5 trusted signers only", true);
                return;
            }
            // Hyphens are stripped, so "1234-5678-9012" is stored as "123456789012".
            accNumber = accNumber.replace("-", "");
            distributionPanel.trustedSignerModel.addElement(accNumber);
            distributionPanel.accountNumberField.setText("");
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            distributionPanel.log.removeEntry("Exception in Action event add trusted signer to List"
                    + ex.getMessage() + "Stacktrace " + stackTrace);
        }
    }
}
