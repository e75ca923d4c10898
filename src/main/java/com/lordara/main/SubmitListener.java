/*
 * Starts origin access identity generation on the panel when the submit button fires; exceptions
 * are not caught here.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitListener implements ActionListener {
    
    private OriginAccessIdentityPanel distributionPanel = null;
    
    SubmitListener(OriginAccessIdentityPanel distributionPanel) {
        this.distributionPanel = distributionPanel;
    }
    
    public final void actionPerformed(ActionEvent e) {
        distributionPanel.generateOriginAccessIdentity();
    }
}
