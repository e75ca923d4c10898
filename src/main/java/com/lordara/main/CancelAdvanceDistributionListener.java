/*
 * Closes the advanced distribution dialog that contains the panel's cancel button, then reports on
 * the status display whether it was closed or cancelled, chosen by the button's current label.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class CancelAdvanceDistributionListener implements ActionListener {
    
    private OriginAccessIdentityPanel distributionPanel = null;
    
    CancelAdvanceDistributionListener(OriginAccessIdentityPanel distributionPanel) {
        this.distributionPanel = distributionPanel;
    }
    
    public final void actionPerformed(ActionEvent e) {
        try {
            // The window found from the button's parent is cast to JDialog; if it is some other
            // window type, the cast throws and the exception is only logged, so the window stays
            // open.
            JDialog dlgOpenItem = (JDialog) LogUtil.findParentWindow(distributionPanel.cancelButton.getParent());
            if (dlgOpenItem != null) {
                dlgOpenItem.dispose();
            }
            // A label of "Close" in any letter case, after trimming, gives the closed message; any
            // other label gives the cancelled one.
            if (distributionPanel.cancelButton.getText().trim().equalsIgnoreCase("close")) {
                distributionPanel.statusDisplay.showStatus("Distribution advanced get close", false);
            } else {
                distributionPanel.statusDisplay.showStatus("Distribution advanced get cancelled", false);
            }	
        } catch (Exception ex) {
            distributionPanel.log.removeEntry("Exception while cacelling advance distribution panel" + ex.toString());
        }
    }
}
