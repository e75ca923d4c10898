/*
 * Handles the Cancel button in the preferences dialog: it reports the cancellation through the
 * logger's status line and log, then disposes the dialog without saving anything.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelPreferencesListener implements ActionListener {

    private ProxySettings owner;  
    
    CancelPreferencesListener(ProxySettings p_owner) {
         owner = p_owner;  
    }   
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.logger.showStatus("Preferences setting has been cancelled", 0);
        owner.logger.setStatus("Return from showPrefrencesBox when Preferences setting has been cancelled");
        owner.dialog.dispose();
    }
}
