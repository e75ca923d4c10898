/*
 * Reloads the identity list through the panel when the refresh button fires, then shows an
 * unflagged status.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshButtonListener implements ActionListener{
    
  private OriginAccessIdentityListPanel panel;

    RefreshButtonListener(OriginAccessIdentityListPanel oiflp) {
        panel = oiflp;
    }

    
  public final void actionPerformed(ActionEvent evt) {
        // An exception from refreshIdentities is not caught here, so the status is skipped.
        panel.refreshIdentities();
        panel.messenger.showStatus("Cloud Front Origin Access Identity list get refreshed",false);
    }
}
