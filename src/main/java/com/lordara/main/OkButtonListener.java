/*
 * Forwards the OK press to the panel's hideBuckets, which closes the dialog and saves the hide
 * flags.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkButtonListener implements ActionListener {

    private HideBucketPanel panel;
    
    OkButtonListener(HideBucketPanel value) {
        panel = value;
    }

    public final void actionPerformed(ActionEvent e) {
        panel.hideBuckets();
    }
}
