/*
 * Removes the selected entries from the trusted signer list when the remove button fires, and does
 * nothing when the list or the selection is empty. Errors go to the panel's log with their stack
 * trace.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class RemoveTrustedSignerListener implements ActionListener {

    private OriginAccessIdentityPanel distributionPanel = null;

    RemoveTrustedSignerListener(OriginAccessIdentityPanel distributionPanel) {
        this.distributionPanel = distributionPanel;
    }

    public final void actionPerformed(ActionEvent e) {
        try {
            distributionPanel.log.setStatus(" OperationOn Advance Distribution: Click on - "
                    + "to remove Trusted Signer");
            if (distributionPanel.trustedSignerModel.getSize() == 0) {
                return;
            }
            int[] indexes = distributionPanel.trustedSignerList.getSelectedIndices();
            if (indexes == null || indexes.length == 0) {
                return;
            }
            // getSelectedIndices returns indices in ascending order, and each removal shifts later
            // items down by one, so the i-th index is reduced by i: selecting 1 and 3 removes
            // index 1 and then index 2.
            for (int i = 0, j = indexes.length; i < j; i++) {
                if (indexes[i] >= 0) {
                    distributionPanel.trustedSignerModel.remove(indexes[i] - i);
                }
            }
        } catch (Exception ex) {
           String stackTrace = LogUtil.stackTraceToString(ex);
            distributionPanel.log.removeEntry("Exception in Action event remove trusted signer to list" + ex.getMessage() + "Stacktrace "
                    + stackTrace);
        }
    }
}
