/*
 * On each action, asks the owning DistributionDetailPanel to recompute its origin index and then
 * refresh its table values, in that order, discarding any exception either call throws.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DetailRefreshListener implements ActionListener {
    private DistributionDetailPanel owner;
    DetailRefreshListener(DistributionDetailPanel owner){
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        try {
            owner.updateOriginIndex();
            owner.updateTableValues(true);
        } catch (Exception e) {
        }
    }

}
