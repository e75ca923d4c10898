/*
 * Switches the proxy preferences form between automatic detection and manual entry when the
 * auto-detect box is clicked. Checking the box clears and disables host and port and unchecks the
 * manual-proxy and authentication options. Unchecking it moves to manual entry and refills the
 * form from the temporary proxy settings stored in the application config file, if there are any.
 */
package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.common.CommonUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

final class AutoDetectProxyListener implements ActionListener {

    private ProxySettings owner;

    AutoDetectProxyListener(ProxySettings p_owner) {
        owner = p_owner;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
        // The check box has already toggled when the event fires, so selected means the user just
        // turned auto-detect on.
        if (owner.autoDetectCheckBox.isSelected()) {
            owner.hostField.setText("");
            owner.portField.setText("");
            owner.hostField.setEnabled(false);
            owner.portField.setEnabled(false);
            owner.useProxyCheckBox.setSelected(false);
            owner.proxyAuthCheckBox.setSelected(false);
            owner.setProxyFieldsEnabled(false,false);
        } else {
            owner.hostField.setEnabled(true);
            owner.portField.setEnabled(true);
            owner.hostField.requestFocus();
            owner.autoDetectCheckBox.setSelected(false);
            owner.useProxyCheckBox.setSelected(true);
            owner.setProxyFieldsEnabled(true,false);
            try {
                Hashtable oldProxySettings = CommonUtil.readTempProxySettings(AppConfig.lordaRaConfigFile, "/root/TempProxySettings");
                // A null result means nothing was saved, so the newly enabled fields stay empty
                // for the user to fill in.
                if (oldProxySettings == null) {
                    return;
                }
                owner.showProxyValuesInForm(oldProxySettings);                               
            } catch (Exception auex) {
                String auex_trace = CommonUtil.stackTraceToString(auex);
                owner.logger.removeEntry(" Exception in showPrefrencesBox Auto detect check box Error -" + auex.getMessage() + " Stacktrace " + auex_trace);
            }
        }
    }
}
