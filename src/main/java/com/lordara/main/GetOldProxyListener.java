/*
 * Handles the manual-proxy check box as the counterpart of the auto-detect handler. Checking it
 * enables host and port, turns auto-detect off and refills the form from the temporary proxy
 * settings in the application config file. Unchecking it clears and disables the fields, reselects
 * auto-detect and drops authentication.
 */
package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.common.CommonUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

final class GetOldProxyListener implements ActionListener {

    private ProxySettings owner;

    GetOldProxyListener(ProxySettings p_owner) {
        owner = p_owner;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
        // The box already shows its new state when the event fires.
        if (owner.useProxyCheckBox.isSelected()) {
            owner.hostField.setEnabled(true);
            owner.portField.setEnabled(true);
            owner.hostField.requestFocus();
            owner.autoDetectCheckBox.setSelected(false);
            owner.setProxyFieldsEnabled(true,false);
            try {
                Hashtable oldProxySettings = CommonUtil.readTempProxySettings(AppConfig.lordaRaConfigFile, "/root/TempProxySettings");
                // Without saved settings, the freshly enabled fields stay empty.
                if (oldProxySettings == null) {
                    return;
                }
                owner.showProxyValuesInForm(oldProxySettings);                
            } catch (Exception ex) {
                String ex_trace = CommonUtil.stackTraceToString(ex);
                owner.logger.removeEntry(" Exception in showPrefrencesBox chkGetOldProxy Error -" + ex.getMessage() + " Stacktrace " + ex_trace);
            }
        } else {
            owner.hostField.setText("");
            owner.portField.setText("");
            owner.hostField.setEnabled(false);
            owner.portField.setEnabled(false);
            owner.useProxyCheckBox.setSelected(false);
            // Reselecting auto-detect keeps one of the two proxy modes chosen.
            owner.autoDetectCheckBox.setSelected(true);
            owner.proxyAuthCheckBox.setSelected(false);
            owner.setProxyFieldsEnabled(false,false);
        }
    }
}
