/*
 * Handles the Save button in the preferences dialog. It saves the proxy form through the owner and
 * reloads the proxy settings. When an S3 service with an HTTP client exists, it also rebuilds the
 * S3 service from the parent window's access and secret keys. An I/O failure is logged, reported,
 * and closes the dialog; on success this handler reports the result and leaves the dialog open.
 */
package com.lordara.main;

import com.lordara.common.CommonUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

final class SavePreferencesListener implements ActionListener{        

    private ProxySettings owner;  
    
    SavePreferencesListener(ProxySettings p_owner) {
        owner = p_owner;  
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        String stack_trace = "";
        owner.logger.showStatus("Preference setting in process. Please wait...", 0);
        try {
            // valid stays true unless saveProxySettings throws NumberFormatException.
            owner.valid = true;
            owner.saveProxySettings();
        } catch (IOException io) {
            stack_trace = CommonUtil.stackTraceToString(io);
            owner.logger.removeEntry("Error in saveProperties File in preferences:-" + io.getMessage() + " Stacktrace " + stack_trace);
            owner.logger.showStatus("Failed to save the properties file.", 0);
            owner.logger.setStatus("Return from showPrefrencesBox when Error in saveProperties File in preferences");
            owner.dialog.dispose();
            return;
        } catch (NumberFormatException nfe) {
            // The alert appears only when the exception text carries this exact message; any other
            // NumberFormatException just marks the form invalid, with no alert, and leaves the
            // dialog open.
            if (nfe.toString().contains("Unable to save proxy setting,enter valid port number")) {
                owner.logger.showAlert("Unable to save proxy setting, enter valid port number", true, 0);
            }
            owner.valid = false;
            return;
        }
        String proxyHost = owner.hostField.getText().trim();
        String proxyPort = owner.portField.getText().trim();
        owner.autoDetectCheckBox.isShowing();
        // Reached only after a successful save, so the reload sees the values just written.
        CommonUtil.loadProxySettings();
        if (owner.s3Service != null && owner.s3Service.getHttpClient() != null) {
            // A failure here is logged through parentWindow, but the success status below is still
            // shown.
            try {
                CredentialsHelper credential = new CredentialsHelper();
                credential.setLogger(owner.parentWindow);                    
                owner.parentWindow.setCredentials(credential.createS3Service(owner.parentWindow.accessKey, owner.parentWindow.secretKey) );                    
            } catch (Exception ex) {
                stack_trace = CommonUtil.stackTraceToString(ex);
                owner.parentWindow.removeEntry("Exception in showPrefrencesBox " + ex.getMessage() + " Stacktrace " + stack_trace);
            }
        }
        owner.logger.showStatus("Preferences have been set.", 0);
        owner.logger.setStatus("Return from showPrefrencesBox when Preferences setting has been set");
    }
}
